/*
 * Wires PicCaptchaWindow's annotated fields and handlers to its inflated layout, and can undo that
 * wiring. The constructor finds each required view in source and casts it into the target's field.
 * It also attaches a click listener or text watcher that forwards to onNext, onCaptchaChange or
 * onRefreshPic. unbind clears those fields and detaches the same listeners, using the views and
 * watcher kept in its own fields.
 */
package net.duohuo.magappx.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class PicCaptchaWindow_ViewBinding<T extends PicCaptchaWindow> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still detach listeners after the target's own fields are cleared.
   */
  private View nextView;
  private View editView;
  private TextWatcher editTextWatcher;
  private View piccodeView;

  @UiThread
  public PicCaptchaWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, and the description names the field and method in the
    // error.
    view = Utils.findRequiredView(source, R.id.next, "field 'nextV' and method 'onNext'");
    target.nextV = Utils.castView(view, R.id.next, "field 'nextV'", TextView.class);
    nextView = view;
    // Drops clicks that follow another too closely, so rapid taps reach onNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "field 'editV' and method 'onCaptchaChange'");
    target.editV = Utils.castView(view, R.id.edit, "field 'editV'", TextView.class);
    editView = view;
    // Only onTextChanged forwards, matching the TEXT_CHANGED callback the target asked for.
    editTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCaptchaChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editTextWatcher);
    view = Utils.findRequiredView(source, R.id.piccode, "field 'piccodeV' and method 'onRefreshPic'");
    target.piccodeV = Utils.castView(view, R.id.piccode, "field 'piccodeV'", FrescoImageView.class);
    piccodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefreshPic();
      }
    });
    // These two only need a plain View reference, so no cast or listener is set.
    target.errorV = Utils.findRequiredView(source, R.id.error, "field 'errorV'");
    target.loadingV = Utils.findRequiredView(source, R.id.loading, "field 'loadingV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and fails rather than touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.nextV = null;
    target.editV = null;
    target.piccodeV = null;
    target.errorV = null;
    target.loadingV = null;
    nextView.setOnClickListener(null);
    nextView = null;
    ((TextView) editView).removeTextChangedListener(editTextWatcher);
    editTextWatcher = null;
    editView = null;
    piccodeView.setOnClickListener(null);
    piccodeView = null;
    this.target = null;
  }
}
