/*
 * Connects the annotated fields of FroumListHeadDataView to the views of its inflated layout. The
 * constructor finds each required id in source, casts the view to the field's type and stores it
 * on the target. Only the join button gets a click listener, which calls isAddClick, and that view
 * is kept in isAddClickView. unbind sets every bound field to null, detaches that listener and
 * throws if it is called a second time.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

public class FroumListHeadDataView_ViewBinding<T extends FroumListHeadDataView> implements Unbinder {
  protected T target;

  private View isAddClickView;

  @UiThread
  public FroumListHeadDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The bare R imported here is the core module's, so only the icon id comes from it; every
    // other lookup names the app's R in full.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", FrescoImageView.class);
    target.title = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.store_name, "field 'title'", TextView.class);
    target.leav = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.leav, "field 'leav'", FrescoImageView.class);
    target.inforV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.infor, "field 'inforV'", TextView.class);
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.is_add, "field 'isAdd' and method 'isAddClick'");
    target.isAdd = Utils.castView(view, net.duohuo.magapp.R.id.is_add, "field 'isAdd'", TextView.class);
    isAddClickView = view;
    // The tap is debounced, and isAddClick takes no argument, so the tapped view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isAddClick();
      }
    });
    target.des = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.des, "field 'des'", TextView.class);
    target.moderatorsView = Utils.findRequiredView(source, net.duohuo.magapp.R.id.moderators_view, "field 'moderatorsView'");
    target.activeUserView = Utils.findRequiredView(source, net.duohuo.magapp.R.id.active_user, "field 'activeUserView'");
    target.moderatorsCount = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.moderators_count, "field 'moderatorsCount'", TextView.class);
    // The order user_head1, user_head2, user_head3 is the order in which bindView fills slots by
    // moderator index, and head1 to head4 likewise follow fan index.
    target.userHead = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.user_head1, "field 'userHead'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.user_head2, "field 'userHead'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.user_head3, "field 'userHead'", FrescoImageView.class));
    target.head = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.head1, "field 'head'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.head2, "field 'head'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.head3, "field 'head'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.head4, "field 'head'", FrescoImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a repeated call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.title = null;
    target.leav = null;
    target.inforV = null;
    target.isAdd = null;
    target.des = null;
    target.moderatorsView = null;
    target.activeUserView = null;
    target.moderatorsCount = null;
    target.userHead = null;
    target.head = null;

    // Removing the listener from the view stops it from keeping a reference to the unbound target.
    isAddClickView.setOnClickListener(null);
    isAddClickView = null;

    this.target = null;
  }
}
