/*
 * Binds views in a source layout to fields of a ShowListActivity and sends taps on four of those
 * views to its handler methods. The constructor looks up each required view by id, casting it
 * where the field needs a typed view. It keeps each clicked view in a private field so that unbind
 * can remove that view's listener. unbind clears the fields and listeners and may run only once.
 */
package net.duohuo.magappx.circle.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magapp.view.SecTabView;

public class ShowListActivity_ViewBinding<T extends ShowListActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds a view that got a click listener; unbind uses them to detach
   * it.
   */
  private View view2131231957;

  private View view2131231954;

  private View view2131231392;

  private View view2131231962;

  @UiThread
  public ShowListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.naviAction = Utils.findRequiredViewAsType(source, R.id.navi_action, "field 'naviAction'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.navi_action_second, "field 'joinV' and method 'joinClick'");
    target.joinV = Utils.castView(view, R.id.navi_action_second, "field 'joinV'", ImageView.class);
    view2131231954 = view;
    // The debouncing listener drops a repeat tap that arrives right after one it accepted, so a
    // fast double tap calls joinClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_action_third, "field 'shareV' and method 'shareClick'");
    target.shareV = Utils.castView(view, R.id.navi_action_third, "field 'shareV'", ImageView.class);
    view2131231957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.page, "field 'viewPager'", ViewPager.class);
    target.tabsBox = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabsBox'", SecTabView.class);
    // floatButton and navi_bar have no target field, only a handler, so these private references
    // are the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.floatButton, "method 'floatButtonClick'");
    view2131231392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floatButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_bar, "method 'naviBarClick'");
    view2131231962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.naviBarClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.naviAction = null;
    target.joinV = null;
    target.shareV = null;
    target.viewPager = null;
    target.tabsBox = null;

    // Removing each listener drops the anonymous class, which holds the target.
    view2131231954.setOnClickListener(null);
    view2131231954 = null;
    view2131231957.setOnClickListener(null);
    view2131231957 = null;
    view2131231392.setOnClickListener(null);
    view2131231392 = null;
    view2131231962.setOnClickListener(null);
    view2131231962 = null;

    this.target = null;
  }
}
