/*
 * Connects a FansShowDataView to its layout: the constructor assigns the avatar, badge and
 * fans_item views to the target by id and sends taps on fans_item to onClick. unbind clears them
 * and the listener in one pass and throws if called again.
 */
package net.duohuo.magappx.chat.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class FansShowDataView_ViewBinding<T extends FansShowDataView> implements Unbinder {
  protected T target;

  private View view2131231345;

  @UiThread
  public FansShowDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.friendFansAvatar = Utils.findRequiredViewAsType(source, R.id.friend_fans_avatar, "field 'friendFansAvatar'", FrescoImageView.class);
    target.headTag = Utils.findRequiredViewAsType(source, R.id.head_tag, "field 'headTag'", FrescoImageView.class);
    view = Utils.findRequiredView(source, R.id.fans_item, "field 'fansItem' and method 'onClick'");
    // castView checks that the view found for fans_item is a LinearLayout before storing it; the
    // uncast reference is the one that gets the listener.
    target.fansItem = Utils.castView(view, R.id.fans_item, "field 'fansItem'", LinearLayout.class);
    view2131231345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.friendFansAvatar = null;
    target.headTag = null;
    target.fansItem = null;

    // Clearing the listener stops the view from holding the target through the anonymous listener
    // after unbind.
    view2131231345.setOnClickListener(null);
    view2131231345 = null;

    this.target = null;
  }
}
