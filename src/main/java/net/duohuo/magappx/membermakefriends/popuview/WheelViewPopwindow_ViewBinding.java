/*
 * Fills WheelViewPopwindow's container and title fields and wires the confirm button to
 * confirmClikc. Both lookups are required, so a missing id or wrong type fails binding. unbind
 * nulls the fields, removes the confirm listener and clears the target, and a second call throws.
 */
package net.duohuo.magappx.membermakefriends.popuview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class WheelViewPopwindow_ViewBinding<T extends WheelViewPopwindow> implements Unbinder {
  protected T target;

  private View confirmView;

  @UiThread
  public WheelViewPopwindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The container must be a LinearLayout, because the popup clears it and adds the wheel to it.
    target.layout = Utils.findRequiredViewAsType(source, R.id.view, "field 'layout'", LinearLayout.class);
    // The title id comes from the core library's R class, not the app's.
    target.titlevV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.title, "field 'titlevV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'confirmClikc'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClikc();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A target that is already null means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout = null;
    target.titlevV = null;

    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
