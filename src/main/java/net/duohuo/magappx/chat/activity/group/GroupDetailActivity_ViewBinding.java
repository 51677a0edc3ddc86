/*
 * Connects GroupDetailActivity's annotated fields and click handlers to the views inside a given
 * source view. The constructor looks up each id, casts the view to the field's type and stores it
 * on the target. The two clickable layouts are also kept in fields here so unbind can detach their
 * listeners. unbind nulls every field it set, and it can run only once: a second call finds target
 * null and throws.
 */
package net.duohuo.magappx.chat.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class GroupDetailActivity_ViewBinding<T extends GroupDetailActivity> implements Unbinder {
  protected T target;

  private View view2131231510;

  private View view2131231497;

  @UiThread
  public GroupDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is not in the layout, so every id
    // listed here must exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.group_announcement, "field 'groupAnnouncement'");
    target.groupAnnouncement = Utils.castView(view, R.id.group_announcement, "field 'groupAnnouncement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_members, "field 'groupMembers'");
    target.groupMembers = Utils.castView(view, R.id.group_members, "field 'groupMembers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_notify_tb, "field 'groupNotifyTb'");
    target.groupNotifyTb = Utils.castView(view, R.id.group_notify_tb, "field 'groupNotifyTb'", ToggleButton.class);
    // This layout is both a field and a click source, so it is looked up once, stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.group_announcement_layout, "field 'groupAnnouncementLayout' and method 'click'");
    target.groupAnnouncementLayout = Utils.castView(view, R.id.group_announcement_layout, "field 'groupAnnouncementLayout'", LinearLayout.class);
    view2131231497 = view;
    // DebouncingOnClickListener ignores a tap that comes right after another, so a double tap
    // calls click() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_member_layout, "field 'groupMemberLayout' and method 'onclick'");
    target.groupMemberLayout = Utils.castView(view, R.id.group_member_layout, "field 'groupMemberLayout'", RelativeLayout.class);
    view2131231510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupAnnouncement = null;
    target.groupMembers = null;
    target.groupNotifyTb = null;
    target.groupAnnouncementLayout = null;
    target.groupMemberLayout = null;

    // Each listener is cleared while its view is still held, because this field is the only
    // reference left to that view.
    view2131231497.setOnClickListener(null);
    view2131231497 = null;
    view2131231510.setOnClickListener(null);
    view2131231510 = null;

    this.target = null;
  }
}
