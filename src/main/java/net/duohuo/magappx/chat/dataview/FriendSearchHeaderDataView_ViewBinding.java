/*
 * Binds a FriendSearchHeaderDataView to its layout. The constructor looks up friend_search first,
 * stores it on the target as a LinearLayout and attaches a debounced listener that calls onclick,
 * then fills the fans text, fans layout and options container. unbind nulls those four fields,
 * detaches the listener and clears the target so a second call throws.
 */
package net.duohuo.magappx.chat.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class FriendSearchHeaderDataView_ViewBinding<T extends FriendSearchHeaderDataView> implements Unbinder {
  protected T target;

  /**
   * Holds the search view so unbind can remove its listener.
   */
  private View view2131231432;

  @UiThread
  public FriendSearchHeaderDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout missing any of these ids fails during construction
    // rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.friend_search, "field 'friendSearch' and method 'onclick'");
    target.friendSearch = Utils.castView(view, R.id.friend_search, "field 'friendSearch'", LinearLayout.class);
    view2131231432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
    target.friendFansTv = Utils.findRequiredViewAsType(source, R.id.friend_fans_tv, "field 'friendFansTv'", TextView.class);
    target.friendFans = Utils.findRequiredViewAsType(source, R.id.friend_fans, "field 'friendFans'", LinearLayout.class);
    target.dataViewOption = Utils.findRequiredViewAsType(source, R.id.data_view_option, "field 'dataViewOption'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.friendSearch = null;
    target.friendFansTv = null;
    target.friendFans = null;
    target.dataViewOption = null;

    view2131231432.setOnClickListener(null);
    view2131231432 = null;

    this.target = null;
  }
}
