/*
 * Wires the more button of a UserHintLoginDataView to its moreClick method with a debounced click
 * listener. No view fields are bound, so unbind only detaches that listener and clears the target,
 * and a second call throws.
 */
package net.duohuo.magappx.main.user.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class UserHintLoginDataView_ViewBinding<T extends UserHintLoginDataView> implements Unbinder {

  protected T target;

  private View moreView;

  @UiThread public UserHintLoginDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Only the click handler is bound; the target has no field for this view, so it is kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.more, "method 'moreClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Detaching the listener lets the view no longer call into a data view that has been unbound.
    moreView.setOnClickListener(null);
    moreView = null;

    this.target = null;
  }
}
