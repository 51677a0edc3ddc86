/*
 * Connects VideoSearchActivity's annotated fields and handlers to the views under the given root.
 * The search edit text gets a TextWatcher that forwards only onTextChanged, and the clear, back
 * and search views get debounced click listeners. unbind clears the fields, removes the watcher
 * and every listener, and throws IllegalStateException if called again.
 */
package net.duohuo.magappx.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

public class VideoSearchActivity_ViewBinding<T extends VideoSearchActivity> implements Unbinder {
  protected T target;

  private View view2131232537;

  /**
   * Kept so unbind can remove this exact watcher instance from the edit text.
   */
  private TextWatcher view2131232537TextWatcher;

  private View view2131232460;

  private View view2131231580;

  private View view2131232536;

  @UiThread
  public VideoSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same view serves as the shortSearchEdit field and as the source of text-change
    // callbacks.
    view = Utils.findRequiredView(source, R.id.short_search_edit, "field 'shortSearchEdit' and method 'onTextChanged'");
    target.shortSearchEdit = Utils.castView(view, R.id.short_search_edit, "field 'shortSearchEdit'", EditText.class);
    view2131232537 = view;
    view2131232537TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only this callback reaches the activity; beforeTextChanged and afterTextChanged are left
        // empty.
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131232537TextWatcher);
    view = Utils.findRequiredView(source, R.id.search_clear, "field 'searchClearV' and method 'onClear'");
    target.searchClearV = view;
    view2131232460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onClear takes a View parameter.
        target.onClear(p0);
      }
    });
    target.reecommendTitleV = Utils.findRequiredViewAsType(source, R.id.reecommend_title, "field 'reecommendTitleV'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MagListView.class);
    target.stub = Utils.findRequiredViewAsType(source, R.id.empty_box, "field 'stub'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.icon_navi_back, "method 'cancel'");
    view2131231580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // The short_search_cancel view calls onSearch, which runs a search.
    view = Utils.findRequiredView(source, R.id.short_search_cancel, "method 'onSearch'");
    view2131232536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shortSearchEdit = null;
    target.searchClearV = null;
    target.reecommendTitleV = null;
    target.listView = null;
    target.stub = null;

    ((TextView) view2131232537).removeTextChangedListener(view2131232537TextWatcher);
    view2131232537TextWatcher = null;
    view2131232537 = null;
    // The remaining click listeners are removed and the stored views released.
    view2131232460.setOnClickListener(null);
    view2131232460 = null;
    view2131231580.setOnClickListener(null);
    view2131231580 = null;
    view2131232536.setOnClickListener(null);
    view2131232536 = null;
  }
}
