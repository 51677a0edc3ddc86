/*
 * Binds the views of a group member row onto a ChatGroupMemberDataView and routes taps on the row
 * to its itemClick method. The constructor looks up each view by id in the given source view and
 * writes it into the target's package-visible fields. unbind clears those fields and the listener
 * again, so it must be called once, after the constructor, on the UI thread.
 */
package net.duohuo.magappx.chat.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.SwipeMenuLayout;

public class ChatGroupMemberDataView_ViewBinding<T extends ChatGroupMemberDataView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the same row view it was attached to.
   */
  private View view2131231659;

  @UiThread
  public ChatGroupMemberDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headV = Utils.findRequiredViewAsType(source, R.id.head, "field 'headV'", FrescoImageView.class);
    target.headTag = Utils.findRequiredViewAsType(source, R.id.head_tag, "field 'headTag'", FrescoImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'nameV'", TextView.class);
    target.forbidV = Utils.findRequiredView(source, R.id.panel_addBlack, "field 'forbidV'");
    target.removeV = Utils.findRequiredView(source, R.id.remove, "field 'removeV'");
    target.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipe_menu_layout, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
    // The item view only receives the listener and is not stored on the target; the tap passes the
    // clicked view straight through to itemClick.
    view = Utils.findRequiredView(source, R.id.item, "method 'itemClick'");
    view2131231659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headV = null;
    target.headTag = null;
    target.nameV = null;
    target.forbidV = null;
    target.removeV = null;
    target.swipeMenuLayout = null;

    view2131231659.setOnClickListener(null);
    view2131231659 = null;

    this.target = null;
  }
}
