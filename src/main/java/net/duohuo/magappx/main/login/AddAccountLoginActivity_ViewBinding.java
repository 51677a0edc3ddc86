/*
 * Wires AddAccountLoginActivity to its layout. The constructor looks up each required view in
 * source and assigns the activity's fields. It attaches text watchers on the name and password
 * fields that call onTextChanged, and debounced click listeners for the clear, show/hide, login
 * and forget controls. Each bound view and watcher is kept in a field so unbind can detach it.
 * unbind then clears every reference and may run only once.
 */
package net.duohuo.magappx.main.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class AddAccountLoginActivity_ViewBinding<T extends AddAccountLoginActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already cleared.
   */
  protected T target;

  /**
   * These view fields exist only so unbind can detach the listeners set on them.
   */
  private View view2131231935;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher view2131231935TextWatcher;

  private View view2131231942;

  private View view2131232110;

  private TextWatcher view2131232110TextWatcher;

  private View view2131232111;

  private View view2131232113;

  private View view2131231829;

  private View view2131231401;

  @UiThread
  public AddAccountLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup fail with the quoted description instead of leaving the
    // field null.
    target.loginIcon = Utils.findRequiredViewAsType(source, R.id.login_icon, "field 'loginIcon'", ImageView.class);
    // One view serves both as the nameV field and as the source of the text watcher.
    view = Utils.findRequiredView(source, R.id.name, "field 'nameV' and method 'onTextChanged'");
    target.nameV = Utils.castView(view, R.id.name, "field 'nameV'", EditText.class);
    view2131231935 = view;
    view2131231935TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only this callback forwards, so every change in either field recomputes both clear
        // buttons and the label alpha; the before and after callbacks do nothing.
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131231935TextWatcher);
    view = Utils.findRequiredView(source, R.id.name_clear, "field 'nameClearV' and method 'onClear'");
    target.nameClearV = view;
    view2131231942 = view;
    // The debouncing listener ignores rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clear buttons go to the same onClear, which finds its field through the button's
        // parent.
        target.onClear(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password, "field 'passwordV' and method 'onTextChanged'");
    target.passwordV = Utils.castView(view, R.id.password, "field 'passwordV'", EditText.class);
    view2131232110 = view;
    view2131232110TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131232110TextWatcher);
    view = Utils.findRequiredView(source, R.id.password_clear, "field 'passwordClearV' and method 'onClear'");
    target.passwordClearV = view;
    view2131232111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear(p0);
      }
    });
    target.loginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginText'", TextView.class);
    // The show/hide control has no field; the activity only receives it as the clicked view and
    // reads its label there.
    view = Utils.findRequiredView(source, R.id.password_show_or_hide, "method 'setPasswordShowOrHide'");
    view2131232113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPasswordShowOrHide(p0);
      }
    });
    // Debouncing here adds to the loadingIcon check in onLogin against double submits.
    view = Utils.findRequiredView(source, R.id.login, "method 'onLogin'");
    view2131231829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget, "method 'toForget'");
    view2131231401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toForget(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after unbinding.
    target.loginIcon = null;
    target.nameV = null;
    target.nameClearV = null;
    target.passwordV = null;
    target.passwordClearV = null;
    target.loginText = null;

    ((TextView) view2131231935).removeTextChangedListener(view2131231935TextWatcher);
    view2131231935TextWatcher = null;
    view2131231935 = null;
    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131231942.setOnClickListener(null);
    view2131231942 = null;
    ((TextView) view2131232110).removeTextChangedListener(view2131232110TextWatcher);
    view2131232110TextWatcher = null;
    view2131232110 = null;
    view2131232111.setOnClickListener(null);
    view2131232111 = null;
    view2131232113.setOnClickListener(null);
    view2131232113 = null;
    view2131231829.setOnClickListener(null);
    view2131231829 = null;
    view2131231401.setOnClickListener(null);
    view2131231401 = null;

    // Cleared last; this is what makes the check at the top of unbind reject a repeat call.
    this.target = null;
  }
}
