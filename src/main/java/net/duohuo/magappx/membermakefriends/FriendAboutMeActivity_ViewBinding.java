/*
 * Binds FriendAboutMeActivity's editTextV and tipsV to layout views and forwards every text change
 * in the edit field to onTextChange(). unbind() undoes both, so the activity keeps no view
 * references or watcher after teardown.
 */
package net.duohuo.magappx.membermakefriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class FriendAboutMeActivity_ViewBinding<T extends FriendAboutMeActivity> implements Unbinder {
  protected T target;

  private View editTextView;

  private TextWatcher editTextWatcher;

  @UiThread
  public FriendAboutMeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws if the required view is missing, and the description string goes into
    // that error message.
    view = Utils.findRequiredView(source, R.id.edit_text, "field 'editTextV' and method 'onTextChange'");
    target.editTextV = Utils.castView(view, R.id.edit_text, "field 'editTextV'", EditText.class);
    editTextView = view;
    // Only onTextChanged is forwarded. The handler reads the text itself, so the callback
    // arguments are dropped.
    editTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editTextWatcher);
    target.tipsV = Utils.findRequiredView(source, R.id.tips, "field 'tipsV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared first. The watcher is then removed through the saved editTextView,
    // not through the target's now-null field.
    target.editTextV = null;
    target.tipsV = null;

    ((TextView) editTextView).removeTextChangedListener(editTextWatcher);
    editTextWatcher = null;
    editTextView = null;

    this.target = null;
  }
}
