/*
 * Connects a PhoneLoginActivity's layout to its fields and routes events to its handlers. The
 * phone field gets both a focus listener and a text watcher. The clear button calls onClear, the
 * country row calls choiceCountry, and the login button calls getCode. Fields typed as plain View
 * are assigned without a cast. unbind() nulls every field, then detaches each listener through
 * private references, and throws if called twice.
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

public class PhoneLoginActivity_ViewBinding<T extends PhoneLoginActivity> implements Unbinder {
  protected T target;

  private View phoneV;

  private TextWatcher phoneVTextWatcher;

  private View phoneClearV;

  private View layoutV;

  private View loginV;

  @UiThread
  public PhoneLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves three bindings: the field, the focus handler and the text handler.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phoneV', method 'onFocusChange', and method 'onTextChanged'");
    target.phoneV = Utils.castView(view, R.id.phone, "field 'phoneV'", EditText.class);
    phoneV = view;
    // Focus changes are forwarded with the view and the new focus state, which the activity uses
    // to recolour the underline.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // Only onTextChanged forwards, with no arguments. The activity re-reads phoneV to decide what
    // to show.
    phoneVTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(phoneVTextWatcher);
    target.phoneLineV = Utils.findRequiredView(source, R.id.phoneline, "field 'phoneLineV'");
    view = Utils.findRequiredView(source, R.id.phone_clear, "field 'phoneClearV' and method 'onClear'");
    // The target field is a plain View, so it is assigned without castView.
    target.phoneClearV = view;
    phoneClearV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear(p0);
      }
    });
    target.countryV = Utils.findRequiredViewAsType(source, R.id.country, "field 'countryV'", TextView.class);
    target.regionV = Utils.findRequiredViewAsType(source, R.id.region, "field 'regionV'", TextView.class);
    // The whole country layout is the click target, so a tap anywhere on it reaches choiceCountry.
    view = Utils.findRequiredView(source, R.id.layout, "field 'layoutV' and method 'choiceCountry'");
    target.layoutV = view;
    layoutV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceCountry();
      }
    });
    // The login button calls getCode, so a tap starts the SMS-code request rather than logging in
    // directly.
    view = Utils.findRequiredView(source, R.id.login, "field 'loginV' and method 'getCode'");
    target.loginV = view;
    loginV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    // These views are bound as fields only and get no listeners.
    target.loginIcon = Utils.findRequiredViewAsType(source, R.id.login_icon, "field 'loginIcon'", ImageView.class);
    target.loginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginText'", TextView.class);
    target.phonetipsV = Utils.findRequiredView(source, R.id.phonetips, "field 'phonetipsV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.phoneV = null;
    target.phoneLineV = null;
    target.phoneClearV = null;
    target.countryV = null;
    target.regionV = null;
    target.layoutV = null;
    target.loginV = null;
    target.loginIcon = null;
    target.loginText = null;
    target.phonetipsV = null;

    // The focus listener is removed as well as the watcher, so neither can call into the activity
    // after unbinding.
    phoneV.setOnFocusChangeListener(null);
    ((TextView) phoneV).removeTextChangedListener(phoneVTextWatcher);
    phoneVTextWatcher = null;
    phoneV = null;
    phoneClearV.setOnClickListener(null);
    phoneClearV = null;
    layoutV.setOnClickListener(null);
    layoutV = null;
    loginV.setOnClickListener(null);
    loginV = null;

    // Clearing target marks this binding as spent.
    this.target = null;
  }
}
