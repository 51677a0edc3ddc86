/*
 * Connects the group detail layout to a GroupDetailActivity. The constructor looks up each
 * required view in the source hierarchy and stores it in a field of the target. It also gives
 * seven views click listeners that call a method on the target, and keeps those seven views in its
 * own fields so unbind can later detach the listeners. unbind must be called at most once; after
 * it runs, the target's view fields are null.
 */
package net.duohuo.magappx.openimui.group;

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
  /**
   * The activity that receives the bound views. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Clickable views are kept only so unbind can remove their listeners. Each listener captures the
   * target, so a view with a listener still attached keeps the target reachable.
   */
  private View announcementLayoutView;

  private View memberLayoutView;

  private View dissolutionView;

  private View manageView;

  private View qrCodeView;

  private View disposeView;

  private View reportView;

  /**
   * Each Utils lookup throws when the id is missing from source or the view has the wrong class.
   * The quoted text names the field or method, for use in that message.
   */
  @UiThread
  public GroupDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.groupAnnouncement = Utils.findRequiredViewAsType(source, R.id.group_announcement, "field 'groupAnnouncement'", TextView.class);
    target.groupMembers = Utils.findRequiredViewAsType(source, R.id.group_members, "field 'groupMembers'", TextView.class);
    target.groupNotifyTb = Utils.findRequiredViewAsType(source, R.id.group_notify_tb, "field 'groupNotifyTb'", ToggleButton.class);
    // A view that is both a field and a click target is found once as a plain View and then cast
    // for the field. The uncast reference is kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.group_announcement_layout, "field 'groupAnnouncementLayout' and method 'click'");
    target.groupAnnouncementLayout = Utils.castView(view, R.id.group_announcement_layout, "field 'groupAnnouncementLayout'", LinearLayout.class);
    announcementLayoutView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread after a handled click, so a quick double tap reaches click() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_member_layout, "field 'groupMemberLayout' and method 'onclick'");
    target.groupMemberLayout = Utils.castView(view, R.id.group_member_layout, "field 'groupMemberLayout'", RelativeLayout.class);
    memberLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
    target.topChat = Utils.findRequiredViewAsType(source, R.id.group_top_chat, "field 'topChat'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.dissolution_group, "field 'dissolutionGroup' and method 'dissolutionGroupClick'");
    target.dissolutionGroup = Utils.castView(view, R.id.dissolution_group, "field 'dissolutionGroup'", TextView.class);
    dissolutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dissolutionGroupClick();
      }
    });
    target.applyText = Utils.findRequiredViewAsType(source, R.id.apply_text, "field 'applyText'", TextView.class);
    target.addGroupNumber = Utils.findRequiredViewAsType(source, R.id.add_group_number, "field 'addGroupNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_manage, "field 'groupManageView' and method 'groupManageClick'");
    target.groupManageView = Utils.castView(view, R.id.group_manage, "field 'groupManageView'", LinearLayout.class);
    manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupManageClick();
      }
    });
    // The QR code, dispose and report views have no target field. They are looked up only to
    // attach click handlers, and they are held only here.
    view = Utils.findRequiredView(source, R.id.group_qr_code, "method 'groupQRcodeClick'");
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupQRcodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_dispose, "method 'groupRisposeClick'");
    disposeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupRisposeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_report, "method 'groupReportClick'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupReportClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. A second call throws here instead of failing on the
    // listener views, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupAnnouncement = null;
    target.groupMembers = null;
    target.groupNotifyTb = null;
    target.groupAnnouncementLayout = null;
    target.groupMemberLayout = null;
    target.topChat = null;
    target.dissolutionGroup = null;
    target.applyText = null;
    target.addGroupNumber = null;
    target.groupManageView = null;

    // Listeners are removed before the views are dropped, so the views stop referencing the target
    // through their anonymous listeners.
    announcementLayoutView.setOnClickListener(null);
    announcementLayoutView = null;
    memberLayoutView.setOnClickListener(null);
    memberLayoutView = null;
    dissolutionView.setOnClickListener(null);
    dissolutionView = null;
    manageView.setOnClickListener(null);
    manageView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    disposeView.setOnClickListener(null);
    disposeView = null;
    reportView.setOnClickListener(null);
    reportView = null;

    // Cleared last, because this field is the state checked at the top of unbind.
    this.target = null;
  }
}
