/*
 * Binds a ShortSearchActivity's search field, cancel and clear controls, web view and tool area to
 * its layout, on top of the base web binding. Each view is looked up and stored into the target.
 * Text edits go to onTextChanged, and clicks on cancel, clear and back go to onSearch, onClear and
 * cancel. Views with listeners are also held privately, so unbind can first null the target's
 * fields and then detach those listeners, dropping the watcher and click handlers that would
 * otherwise keep calling the activity.
 */
package net.duohuo.magappx.more;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.web.BaseWebActivity_ViewBinding;

public class ShortSearchActivity_ViewBinding<T extends ShortSearchActivity> extends BaseWebActivity_ViewBinding<T>{

    @UiThread
    public ShortSearchActivity_ViewBinding(final T target, View source) {
        super(target, source.getContext());

        View view;
        // A required lookup: a layout without this id fails here with the given description
        // instead of leaving the field null.
        view = Utils.findRequiredView(source, R.id.short_search_edit, "field 'shortSearchEdit' and method 'onTextChanged'");
        target.shortSearchEdit = Utils.castView(view, R.id.short_search_edit, "field 'shortSearchEdit'", EditText.class);
        shortSearchEditV = view;
        // Of the three callbacks only onTextChanged does work, and it passes nothing on, so the
        // activity reads the current text from shortSearchEdit.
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
        // Debouncing means a second tap arriving before the main thread re-enables clicks is
        // dropped, so onSearch runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch(p0);
            }
        });
        target.activitySearchPeople = Utils.findRequiredViewAsType(source, R.id.activity_search_people, "field 'activitySearchPeople'", LinearLayout.class);

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        // tooltitleV is bound as a plain View, with no cast, unlike the typed lookups beside it.
        target.tooltitleV = Utils.findRequiredView(source, R.id.tooltitle, "field 'tooltitleV'");
        target.toollayoutV = Utils.findRequiredViewAsType(source, R.id.toollayout, "field 'toollayoutV'", LinearLayout.class);
        target.tipV = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tipV'", TextView.class);
        target.searchClearV = Utils.findRequiredView(source, R.id.search_clear, "field 'searchClearV' and method 'onClear'");
        // Kept in this binding as well as in the target, because unbind clears the target's field
        // before it removes the click listener.
        searchClearV = target.searchClearV;
        searchClearV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClear(p0);
            }
        });


        // The back icon has no target field; only its click is bound.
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
        // Taken into a local before super.unbind(), so the lines below keep working on the target
        // held on entry.
        T target = this.target;

        super.unbind();
        target.shortSearchEdit = null;
        target.shortSearchCancel = null;
        target.activitySearchPeople = null;

        target.webView = null;
        target.tooltitleV = null;
        target.toollayoutV = null;
        target.tipV = null;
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
