/*
 * Binds SearchPeopleActivity's search field, cancel button, result list, clear view and back icon
 * to the activity, and routes their events to its handler methods. The constructor finds each view
 * in the source tree, stores it in the target's field and in a private field here, and attaches a
 * text watcher or a debounced click listener. unbind reverses this: it nulls the target's fields,
 * detaches each listener through the private references and then drops the target. A second call
 * to unbind finds the target null and throws.
 */
package net.duohuo.magappx.chat.activity;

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

public class SearchPeopleActivity_ViewBinding<T extends net.duohuo.magappx.chat.activity.SearchPeopleActivity> implements Unbinder {
  protected T target;

  private View view2131231434;

  /**
   * Kept so unbind can remove this exact watcher instance, because an edit text can hold several
   * watchers and removal needs the same object.
   */
  private TextWatcher view2131231434TextWatcher;

  private View view2131231433;

  private View view2131232460;

  private View view2131231580;

  @UiThread
  public SearchPeopleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView throws an exception that names the
    // field and method in this description string, so binding stops here.
    view = Utils.findRequiredView(source, R.id.friend_search_edit, "field 'friendSearchEdit' and method 'onTextChanged'");
    target.friendSearchEdit = Utils.castView(view, R.id.friend_search_edit, "field 'friendSearchEdit'", EditText.class);
    view2131231434 = view;
    view2131231434TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131231434TextWatcher);
    view = Utils.findRequiredView(source, R.id.friend_search_cancel, "field 'friendSearchCancel' and method 'onSearchClick'");
    target.friendSearchCancel = Utils.castView(view, R.id.friend_search_cancel, "field 'friendSearchCancel'", TextView.class);
    view2131231433 = view;
    // The debouncing listener drops a click that comes while an earlier debounced click is still
    // being handled, so rapid taps reach onSearchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.search_listView, "field 'searchListView'", MagListView.class);
    view = Utils.findRequiredView(source, R.id.search_clear, "field 'searchClearV' and method 'onClear'");
    target.searchClearV = view;
    view2131232460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the clear handler receives the clicked view.
        target.onClear(p0);
      }
    });
    // The back icon has no field on the activity, so only the private reference here keeps it for
    // unbind.
    view = Utils.findRequiredView(source, R.id.icon_navi_back, "method 'onCancelClick'");
    view2131231580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.friendSearchEdit = null;
    target.friendSearchCancel = null;
    target.searchListView = null;
    target.searchClearV = null;

    ((TextView) view2131231434).removeTextChangedListener(view2131231434TextWatcher);
    view2131231434TextWatcher = null;
    view2131231434 = null;
    view2131231433.setOnClickListener(null);
    view2131231433 = null;
    view2131232460.setOnClickListener(null);
    view2131232460 = null;
    view2131231580.setOnClickListener(null);
    view2131231580 = null;

    this.target = null;
  }
}
