/*
 * Binds a ShortSearch-style search screen onto an IndexSearchActivity: the search field, cancel
 * and clear controls, result list and web view, after the base web binding has used the same
 * context. The constructor looks up each view and stores it into the target. It routes text edits
 * to onTextChanged, and clicks on cancel, clear and back to onSearch, onClear and cancel. Views
 * that carry a listener are also kept in private fields, because unbind nulls the target's fields
 * but still needs those views to detach the listeners.
 */
package net.duohuo.magappx.more;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.common.web.BaseWebActivity_ViewBinding;

public class IndexSearchActivity_ViewBinding<T extends IndexSearchActivity> extends BaseWebActivity_ViewBinding<T> {

    @UiThread
    public IndexSearchActivity_ViewBinding(final T target, View source) {
        super(target, source.getContext());

        View view;
        // findRequiredView fails with this description when the layout lacks the id, so a missing
        // view breaks at bind time rather than at first use.
        view = Utils.findRequiredView(source, R.id.short_search_edit, "field 'shortSearchEdit' and method 'onTextChanged'");
        target.shortSearchEdit = Utils.castView(view, R.id.short_search_edit, "field 'shortSearchEdit'", EditText.class);
        shortSearchEditV = view;
        // Only onTextChanged forwards, with no arguments, on every change whether typed or set in
        // code; the activity must read the text itself.
        shortSearchEditWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(shortSearchEditWatcher);
        view = Utils.findRequiredView(source, R.id.short_search_cancel, "field 'shortSearchCancel' and method 'onSearch'");
        target.shortSearchCancel = Utils.castView(view, R.id.short_search_cancel, "field 'shortSearchCancel'", TextView.class);
        shortSearchCancelV = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // fast double tap calls onSearch once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch(p0);
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MagListView.class);

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);

        target.searchClearV = Utils.findRequiredView(source, R.id.search_clear, "field 'searchClearV' and method 'onClear'");
        // The view is held twice: unbind nulls the target's field, while this private copy stays
        // to clear its listener.
        searchClearV = target.searchClearV;
        searchClearV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClear(p0);
            }
        });


        backNaviV = Utils.findRequiredView(source, R.id.icon_navi_back, "method 'cancel'");
        backNaviV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel(v);
            }
        });


    }

    @Override
    public void unbind() {
        // Read before super.unbind() so the nulling below uses the target held on entry, whatever
        // the base unbind does to this.target.
        T target = this.target;

        super.unbind();
        target.shortSearchEdit = null;
        target.shortSearchCancel = null;
        target.listView = null;

        target.webView = null;
        target.searchClearV = null;
        ((TextView) shortSearchEditV).removeTextChangedListener(shortSearchEditWatcher);
        shortSearchEditWatcher = null;
        shortSearchEditV = null;

        shortSearchCancelV.setOnClickListener(null);
        shortSearchCancelV = null;

        searchClearV.setOnClickListener(null);
        searchClearV = null;
        backNaviV.setOnClickListener(null);
        backNaviV = null;
    }

    private View shortSearchEditV;
    private TextWatcher shortSearchEditWatcher;
    private View shortSearchCancelV;

    private View searchClearV;
    private View backNaviV;
}
