/*
 * Connects a business list activity to its layout. The constructor looks up the list, the
 * navigation-bar parts, the tabs box and the floating button in source and stores them on target.
 * It attaches debounced listeners that call selectClick, shareClick, floatButtonClick and
 * detailsClick, and it resolves a drawable and a colour once through the source view's theme. The
 * four clickable views are kept privately so that unbind, which may run only once, can detach
 * their listeners before releasing target.
 */
package net.duohuo.magappx.circle.business;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

/** @noinspection ALL*/
public class BusinessListActivity_ViewBinding<T extends BusinessListActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as cleared.
   */
  protected T target;

  /**
   * The navi_action view, kept only so unbind can remove its listener; the next three fields do
   * the same for navi_action_second, floatButton and navi_action_third.
   */
  private View view2131231952;

  private View view2131231954;

  private View view2131231392;

  private View view2131231957;

  @UiThread
  public BusinessListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MagListView.class);
    target.iconNaviBack = Utils.findRequiredViewAsType(source, R.id.icon_navi_back, "field 'iconNaviBack'", ImageView.class);
    target.naviBackText = Utils.findRequiredViewAsType(source, R.id.navi_back_text, "field 'naviBackText'", TextView.class);
    View view;
    // Each clickable navigation action is both stored on target and given a listener from a single
    // lookup, with castView confirming that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.navi_action, "field 'searchV' and method 'selectClick'");
    target.searchV = Utils.castView(view, R.id.navi_action, "field 'searchV'", ImageView.class);
    view2131231952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_action_second, "field 'shareV' and method 'shareClick'");
    target.shareV = Utils.castView(view, R.id.navi_action_second, "field 'shareV'", ImageView.class);
    view2131231954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
    target.naviBar = Utils.findRequiredViewAsType(source, R.id.navi_bar, "field 'naviBar'", RelativeLayout.class);
    target.naviLine = Utils.findRequiredView(source, R.id.navi_line, "field 'naviLine'");
    target.navigatorBar = Utils.findRequiredViewAsType(source, R.id.navigator_bar, "field 'navigatorBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.floatButton, "field 'floatAdV' and method 'floatButtonClick'");
    target.floatAdV = Utils.castView(view, R.id.floatButton, "field 'floatAdV'", ImageView.class);
    view2131231392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floatButtonClick();
      }
    });
    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs_box, "field 'tabsLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.navi_action_third, "field 'detailV' and method 'detailsClick'");
    target.detailV = Utils.castView(view, R.id.navi_action_third, "field 'detailV'", ImageView.class);
    view2131231957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailsClick();
      }
    });
    // Resources are read with the source view's context and theme, so a themed drawable or colour
    // resolves as it would in that activity; both values are fixed at bind time and not refreshed
    // later.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.navi_fade_bg = Utils.getDrawable(res, theme, R.drawable.navi_fade_bg);
    target.navigator_action = Utils.getColor(res, theme, R.color.navigator_action);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here rather than detaching listeners from views already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.iconNaviBack = null;
    target.naviBackText = null;
    target.searchV = null;
    target.shareV = null;
    target.naviBar = null;
    target.naviLine = null;
    target.navigatorBar = null;
    target.floatAdV = null;
    target.tabsLayout = null;
    target.detailV = null;

    // The listeners capture target, so clearing them stops the views from keeping the activity
    // reachable.
    view2131231952.setOnClickListener(null);
    view2131231952 = null;
    view2131231954.setOnClickListener(null);
    view2131231954 = null;
    view2131231392.setOnClickListener(null);
    view2131231392 = null;
    view2131231957.setOnClickListener(null);
    view2131231957 = null;

    this.target = null;
  }
}
