/*
 * Connects RegisterActivity to its layout: the constructor finds each view by id in source, casts
 * it to the field's type, stores it in the activity, and attaches listeners that forward focus,
 * text and click events to the activity's handler methods. Views that get listeners are also kept
 * in this object's own fields, together with the two text watchers, so unbind can detach exactly
 * those listeners. unbind nulls the activity's view fields and then removes the listeners; it
 * works once, since it clears target and throws on a second call.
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
import net.duohuo.uikit.view.DhCheckBox;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the name field so unbind can remove its focus listener and the watcher in the next
   * field.
   */
  private View view2131231935;

  private TextWatcher view2131231935TextWatcher;

  /**
   * Each remaining view field holds a view that received a listener in the constructor.
   */
  private View view2131231942;

  private View view2131232110;

  private View view2131232113;

  private View view2131232344;

  private View view2131231645;

  private TextWatcher view2131231645TextWatcher;

  private View view2131231646;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The name field carries three bindings: the field, focus and text change.
    view = Utils.findRequiredView(source, R.id.name, "field 'nameV', method 'onNameFocusChange', and method 'onTextChanged'");
    target.nameV = Utils.castView(view, R.id.name, "field 'nameV'", EditText.class);
    view2131231935 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onNameFocusChange(p0, p1);
      }
    });
    // Only the text-changed callback of the watcher is used.
    view2131231935TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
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
    // name_clear is stored as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.name_clear, "field 'nameClearV' and method 'onClear'");
    target.nameClearV = view;
    view2131231942 = view;
    // DebouncingOnClickListener ignores further clicks arriving in quick succession before it
    // re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear(p0);
      }
    });
    // Views with no handler are only assigned, not kept here, since unbind has nothing to detach
    // from them.
    target.namelineV = Utils.findRequiredView(source, R.id.nameline, "field 'namelineV'");
    view = Utils.findRequiredView(source, R.id.password, "field 'passwordV' and method 'onPswdFocusChange'");
    target.passwordV = Utils.castView(view, R.id.password, "field 'passwordV'", EditText.class);
    view2131232110 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onPswdFocusChange(p0, p1);
      }
    });
    target.pswdlineV = Utils.findRequiredView(source, R.id.pswdline, "field 'pswdlineV'");
    view = Utils.findRequiredView(source, R.id.password_show_or_hide, "field 'passwordShowOrHide' and method 'setPasswordShowOrHide'");
    target.passwordShowOrHide = Utils.castView(view, R.id.password_show_or_hide, "field 'passwordShowOrHide'", ImageView.class);
    view2131232113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPasswordShowOrHide(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'registerV' and method 'onRegister'");
    target.registerV = Utils.castView(view, R.id.register, "field 'registerV'", TextView.class);
    view2131232344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister(p0);
      }
    });
    target.inviteBoxV = Utils.findRequiredView(source, R.id.invite_box, "field 'inviteBoxV'");
    target.inviteTipV = Utils.findRequiredViewAsType(source, R.id.invite_tip, "field 'inviteTipV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invite_code, "field 'inviteCodeV', method 'onInviteFocusChange', and method 'onInviteChanged'");
    target.inviteCodeV = Utils.castView(view, R.id.invite_code, "field 'inviteCodeV'", EditText.class);
    view2131231645 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onInviteFocusChange(p0, p1);
      }
    });
    // Kept in a field because removeTextChangedListener needs this same watcher instance.
    view2131231645TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInviteChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131231645TextWatcher);
    target.invitelineV = Utils.findRequiredView(source, R.id.inviteline, "field 'invitelineV'");
    view = Utils.findRequiredView(source, R.id.invite_code_clear, "field 'inviteClearV' and method 'inviteCodeClear'");
    target.inviteClearV = view;
    view2131231646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteCodeClear(p0);
      }
    });
    // The sex boxes are bound only as fields; their check listeners come from onCreate.
    target.sexMan = Utils.findRequiredViewAsType(source, R.id.sex_man, "field 'sexMan'", DhCheckBox.class);
    target.sexWoman = Utils.findRequiredViewAsType(source, R.id.sex_woman, "field 'sexWoman'", DhCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to its views before detaching the listeners.
    target.nameV = null;
    target.nameClearV = null;
    target.namelineV = null;
    target.passwordV = null;
    target.pswdlineV = null;
    target.passwordShowOrHide = null;
    target.registerV = null;
    target.inviteBoxV = null;
    target.inviteTipV = null;
    target.inviteCodeV = null;
    target.invitelineV = null;
    target.inviteClearV = null;
    target.sexMan = null;
    target.sexWoman = null;

    // Each listener saved by the constructor is removed so the views no longer call back into the
    // activity.
    view2131231935.setOnFocusChangeListener(null);
    ((TextView) view2131231935).removeTextChangedListener(view2131231935TextWatcher);
    view2131231935TextWatcher = null;
    view2131231935 = null;
    view2131231942.setOnClickListener(null);
    view2131231942 = null;
    view2131232110.setOnFocusChangeListener(null);
    view2131232110 = null;
    view2131232113.setOnClickListener(null);
    view2131232113 = null;
    view2131232344.setOnClickListener(null);
    view2131232344 = null;
    view2131231645.setOnFocusChangeListener(null);
    ((TextView) view2131231645).removeTextChangedListener(view2131231645TextWatcher);
    view2131231645TextWatcher = null;
    view2131231645 = null;
    view2131231646.setOnClickListener(null);
    view2131231646 = null;

    // Clearing target marks this binding as used, so a later unbind throws.
    this.target = null;
  }
}
