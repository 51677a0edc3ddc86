/*
 * Connects ChangePhoneActivity's fields and handlers to views under a source view. Each required
 * view is looked up by id, cast and assigned to the matching field, and the interactive ones get
 * listeners that call back into the activity. The two edit fields call onTextChanged on each
 * change and the two clear icons call onClear. The code, submit and country views call codeGet,
 * onChangePhone and choiceCountry. Views that carry listeners are kept in private fields so unbind
 * can detach each listener and null each field; a second unbind throws.
 */
package net.duohuo.magappx.main.user;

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

public class ChangePhoneActivity_ViewBinding<T extends ChangePhoneActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a later unbind call detects that the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * These views and watchers are kept so unbind can remove the exact watcher instances and
   * listeners added here.
   */
  private View phoneEditView;
  private TextWatcher phoneEditWatcher;
  private View phoneClearButton;
  private View codeEditView;
  private TextWatcher codeEditWatcher;
  private View codeClearButton;
  private View codeGetButton;
  private View changePhoneButton;
  private View choiceCountryButton;

  @UiThread
  public ChangePhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView fails if the id is missing, and the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phoneV' and method 'onTextChanged'");
    target.phoneV = Utils.castView(view, R.id.phone, "field 'phoneV'", EditText.class);
    phoneEditView = view;
    // Only onTextChanged forwards to the activity; the before and after callbacks do nothing, so
    // the handler runs once per edit.
    phoneEditWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0,int p1,int p2,int p3) {
        target.onTextChanged();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0,int p1,int p2,int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneEditWatcher);
    view = Utils.findRequiredView(source, R.id.phone_clear, "field 'phoneClearV' and method 'onClear'");
    target.phoneClearV = Utils.castView(view, R.id.phone_clear, "field 'phoneClearV'", ImageView.class);
    phoneClearButton = view;
    // Butter Knife's DebouncingOnClickListener drops a click that comes right after another, so a
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clear icons call the same onClear with the tapped view, which finds its field
        // through that view's parent.
        target.onClear(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code, "field 'codeV' and method 'onTextChanged'");
    target.codeV = Utils.castView(view, R.id.code, "field 'codeV'", EditText.class);
    codeEditView = view;
    codeEditWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0,int p1,int p2,int p3) {
        target.onTextChanged();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0,int p1,int p2,int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(codeEditWatcher);
    view = Utils.findRequiredView(source, R.id.code_clear, "field 'codeClearV' and method 'onClear'");
    target.codeClearV = Utils.castView(view, R.id.code_clear, "field 'codeClearV'", ImageView.class);
    codeClearButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_get, "field 'codeGetV' and method 'codeGet'");
    target.codeGetV = Utils.castView(view, R.id.code_get, "field 'codeGetV'", TextView.class);
    codeGetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codeGet();
      }
    });
    // Views without listeners are only assigned to fields and not kept here, since unbind has
    // nothing to detach from them.
    target.changePhoneIcon = Utils.findRequiredViewAsType(source, R.id.change_phone_icon, "field 'changePhoneIcon'", ImageView.class);
    target.changePhoneText = Utils.findRequiredViewAsType(source, R.id.change_phone_text, "field 'changePhoneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_phone, "field 'changePhone' and method 'onChangePhone'");
    target.changePhone = Utils.castView(view, R.id.change_phone, "field 'changePhone'", RelativeLayout.class);
    changePhoneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePhone(p0);
      }
    });
    target.countryV = Utils.findRequiredViewAsType(source, R.id.country, "field 'countryV'", TextView.class);
    target.regionV = Utils.findRequiredViewAsType(source, R.id.region, "field 'regionV'", TextView.class);
    target.layoutV = Utils.findRequiredView(source, R.id.layout, "field 'layoutV'");
    // The country picker row has no field in the activity, only a click handler.
    view = Utils.findRequiredView(source, R.id.choice_country, "method 'choiceCountry'");
    choiceCountryButton = view;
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
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneV = null;
    target.phoneClearV = null;
    target.codeV = null;
    target.codeClearV = null;
    target.codeGetV = null;
    target.changePhoneIcon = null;
    target.changePhoneText = null;
    target.changePhone = null;
    target.countryV = null;
    target.regionV = null;
    target.layoutV = null;

    ((TextView) phoneEditView).removeTextChangedListener(phoneEditWatcher);
    phoneEditWatcher = null;
    phoneEditView = null;

    phoneClearButton.setOnClickListener(null);
    phoneClearButton = null;
    ((TextView) codeEditView).removeTextChangedListener(codeEditWatcher);
    codeEditWatcher = null;
    codeEditView = null;

    codeClearButton.setOnClickListener(null);
    codeClearButton = null;
    codeGetButton.setOnClickListener(null);
    codeGetButton = null;
    changePhoneButton.setOnClickListener(null);
    changePhoneButton = null;
    choiceCountryButton.setOnClickListener(null);
    choiceCountryButton = null;

    // Clearing the target marks the binding as released for the check at the start of unbind.
    this.target = null;
  }
}
