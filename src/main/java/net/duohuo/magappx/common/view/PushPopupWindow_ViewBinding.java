/*
 * Binds a PushPopupWindow to its layout: the constructor stores the box view in boxV and sends
 * clicks on open to openAndCloseClick, and unbind undoes both. The open view is kept in a field
 * only so unbind can remove its listener. unbind may run once; a second call throws.
 */
package net.duohuo.magappx.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class PushPopupWindow_ViewBinding<T extends PushPopupWindow> implements Unbinder {
  protected T target;

  private View view2131232042;

  @UiThread
  public PushPopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field or method in its message,
    // when the id is missing, so the layout must contain both box and open.
    target.boxV = Utils.findRequiredView(source, R.id.box, "field 'boxV'");
    view = Utils.findRequiredView(source, R.id.open, "method 'openAndCloseClick'");
    view2131232042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAndCloseClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.boxV = null;

    view2131232042.setOnClickListener(null);
    view2131232042 = null;

    this.target = null;
  }
}
