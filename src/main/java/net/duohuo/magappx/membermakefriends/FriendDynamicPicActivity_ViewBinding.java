/*
 * Binds FriendDynamicPicActivity's viewPager and contentV and routes clicks on the close view to
 * onClose(). unbind() clears both fields and removes that click listener.
 */
package net.duohuo.magappx.membermakefriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class FriendDynamicPicActivity_ViewBinding<T extends FriendDynamicPicActivity> implements Unbinder {
  protected T target;

  private View closeView;

  @UiThread
  public FriendDynamicPicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // The content id comes from the core library's R, while the other ids here come from the app's
    // R.
    target.contentV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.content, "field 'contentV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClose'");
    closeView = view;
    // Butter Knife's debouncing listener drops extra clicks that arrive while one is being
    // handled, so a quick double tap closes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.contentV = null;

    // The close view has no target field, so this saved reference is the only way to detach its
    // listener.
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
