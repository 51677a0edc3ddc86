/*
 * Wires SearchPositionActivity's views at bind time. It looks up the list, the edit box and the
 * clear button by id and assigns them to the activity's fields. It forwards every text change in
 * the edit box to onTextChanged, and routes clicks on the clear, back and search views to onClear,
 * cancelClick and searchClick. Each view that gets a listener is kept in a field so unbind can
 * detach the listener and clear the activity's references.
 */
package net.duohuo.magappx.circle.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

public class SearchPositionActivity_ViewBinding<T extends SearchPositionActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View view2131231187;

  /**
   * Kept so the same watcher instance can be removed in unbind.
   */
  private TextWatcher view2131231187TextWatcher;

  private View view2131232460;

  private View view2131231580;

  private View view2131232453;

  @UiThread
  public SearchPositionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its variants throw if the id is missing from the layout, using the
    // quoted text to name the field or method.
    target.listV = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listV'", MagListView.class);
    view = Utils.findRequiredView(source, net.duohuo.core.R.id.content, "field 'contentV' and method 'onTextChanged'");
    target.contentV = Utils.castView(view, net.duohuo.core.R.id.content, "field 'contentV'", EditText.class);
    view2131231187 = view;
    view2131231187TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only the during-change callback is forwarded; the before and after callbacks do nothing.
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131231187TextWatcher);
    view = Utils.findRequiredView(source, R.id.search_clear, "field 'searchClearV' and method 'onClear'");
    target.searchClearV = view;
    view2131232460 = view;
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable runs, so a
    // double tap triggers onClear once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear(p0);
      }
    });
    // The back view is not stored in an activity field; it is found only to attach cancelClick.
    view = Utils.findRequiredView(source, R.id.icon_navi_back, "method 'cancelClick'");
    view2131231580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'searchClick'");
    view2131232453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listV = null;
    target.contentV = null;
    target.searchClearV = null;

    ((TextView) view2131231187).removeTextChangedListener(view2131231187TextWatcher);
    // The watcher is removed before these references are dropped, so later text changes no longer
    // reach the activity.
    view2131231187TextWatcher = null;
    view2131231187 = null;

    // Click listeners are cleared on the saved views so they hold no reference to the activity
    // after unbinding.
    view2131232460.setOnClickListener(null);
    view2131232460 = null;
    view2131231580.setOnClickListener(null);
    view2131231580 = null;
    view2131232453.setOnClickListener(null);
    view2131232453 = null;

    this.target = null;
  }
}
