/*
 * Connects a PhoneBindActivity's layout to its fields and routes that layout's UI events to its
 * methods. The constructor looks up each view by id, stores it on the activity, and attaches a
 * listener. Typing in either the phone or the code field calls target.onTextChanged(). The clear
 * buttons call onClear, the get-code button calls codeGet, the login row calls onLogin, and the
 * country chooser calls choiceCountry. unbind() reverses all of this and may run only once per
 * binding.
 */
package net.duohuo.magappx.main.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

/**
 * target is set in the constructor and nulled by unbind(), so a null target means the bindings are
 * already cleared.
 */
public class PhoneBindActivity_ViewBinding<T extends PhoneBindActivity> implements Unbinder {
  protected T target;

  /**
   * Each private view reference is a second handle on a bound view. unbind() uses it to detach
   * listeners after the matching target field has been nulled.
   */
  private View phoneV;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the exact object that was
   * added.
   */
  private TextWatcher phoneVTextWatcher;

  private View phoneClearV;

  private View codeV;

  private TextWatcher codeVTextWatcher;

  private View codeClearV;

  private View codeGetV;

  private View loginV;

  private View choiceCountryView;

  @UiThread
  public PhoneBindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is absent from the layout. The description
    // string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phoneV' and method 'onTextChanged'");
    target.phoneV = Utils.castView(view, R.id.phone, "field 'phoneV'", EditText.class);
    phoneV = view;
    // Only onTextChanged forwards to the activity, and it passes no arguments, so the activity
    // must re-read the field text itself.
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
    view = Utils.findRequiredView(source, R.id.phone_clear, "field 'phoneClearV' and method 'onClear'");
    target.phoneClearV = Utils.castView(view, R.id.phone_clear, "field 'phoneClearV'", ImageView.class);
    phoneClearV = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onClear once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear(p0);
      }
    });
    // The code field forwards to the same onTextChanged as the phone field, so one method
    // recomputes state after an edit to either field.
    view = Utils.findRequiredView(source, R.id.code, "field 'codeV' and method 'onTextChanged'");
    target.codeV = Utils.castView(view, R.id.code, "field 'codeV'", EditText.class);
    codeV = view;
    codeVTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(codeVTextWatcher);
    view = Utils.findRequiredView(source, R.id.code_clear, "field 'codeClearV' and method 'onClear'");
    target.codeClearV = Utils.castView(view, R.id.code_clear, "field 'codeClearV'", ImageView.class);
    codeClearV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_get, "field 'codeGetV' and method 'codeGet'");
    target.codeGetV = Utils.castView(view, R.id.code_get, "field 'codeGetV'", TextView.class);
    codeGetV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codeGet();
      }
    });
    // These views only populate fields and get no listener, so no private reference is kept for
    // them.
    target.loginIcon = Utils.findRequiredViewAsType(source, R.id.login_icon, "field 'loginIcon'", ImageView.class);
    target.loginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'loginV' and method 'onLogin'");
    target.loginV = Utils.castView(view, R.id.login, "field 'loginV'", RelativeLayout.class);
    loginV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin(p0);
      }
    });
    target.countryV = Utils.findRequiredViewAsType(source, R.id.country, "field 'countryV'", TextView.class);
    target.regionV = Utils.findRequiredViewAsType(source, R.id.region, "field 'regionV'", TextView.class);
    target.layoutV = Utils.findRequiredView(source, R.id.layout, "field 'layoutV'");
    // This view is bound only for its click handler and has no target field, so the private
    // reference is the only thing that holds it.
    view = Utils.findRequiredView(source, R.id.choice_country, "method 'choiceCountry'");
    choiceCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceCountry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target fields are cleared first. Listener removal below still works because it goes
        // through the private references, not the target.
        target.phoneV = null;
    target.phoneClearV = null;
    target.codeV = null;
    target.codeClearV = null;
    target.codeGetV = null;
    target.loginIcon = null;
    target.loginText = null;
    target.loginV = null;
    target.countryV = null;
    target.regionV = null;
    target.layoutV = null;

    ((TextView) phoneV).removeTextChangedListener(phoneVTextWatcher);
    phoneVTextWatcher = null;
    phoneV = null;
    // Passing null removes the debouncing listener, so a late click cannot call into an unbound
    // activity.
    phoneClearV.setOnClickListener(null);
    phoneClearV = null;
    ((TextView) codeV).removeTextChangedListener(codeVTextWatcher);
    codeVTextWatcher = null;
    codeV = null;
    codeClearV.setOnClickListener(null);
    codeClearV = null;
    codeGetV.setOnClickListener(null);
    codeGetV = null;
    loginV.setOnClickListener(null);
    loginV = null;
    choiceCountryView.setOnClickListener(null);
    choiceCountryView = null;

    // Clearing target is what makes any later unbind() call hit the exception above.
    this.target = null;
  }
}
