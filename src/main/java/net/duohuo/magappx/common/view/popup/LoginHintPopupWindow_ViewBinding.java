/*
 * Binds a LoginHintPopupWindow to its content by id. boxV gets the box view, and the open button
 * gets a debounced click listener that calls openAndCloseClick with the tapped view. unbind nulls
 * boxV, removes that listener and clears target, so a second call throws IllegalStateException.
 */
package net.duohuo.magappx.common.view.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class LoginHintPopupWindow_ViewBinding<T extends LoginHintPopupWindow> implements Unbinder {
  protected T target;

  private View view2131232042;

  @UiThread
  public LoginHintPopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if either id is missing from the layout, using the quoted text to
    // name the field or method.
    target.boxV = Utils.findRequiredView(source, R.id.box, "field 'boxV'");
    view = Utils.findRequiredView(source, R.id.open, "method 'openAndCloseClick'");
    view2131232042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openAndCloseClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.boxV = null;

    view2131232042.setOnClickListener(null);
    view2131232042 = null;

    this.target = null;
  }
}
