/*
 * Binds NavigatorBar's fields to views under a root view and wires two click handlers: navi_back
 * calls finish and navi_bar calls naviBarClick. Required lookups throw when an id is missing. The
 * second and third actions, the text action and the title arrow are optional lookups that may be
 * left null. unbind nulls every field, removes both listeners and clears the target. A second
 * unbind throws IllegalStateException.
 */
package net.duohuo.magappx.common.comp.navibar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class NavigatorBar_ViewBinding<T extends NavigatorBar> implements Unbinder {
  protected T target;

  private View naviBackClickView;

  private View naviBarClickView;

  @UiThread
  public NavigatorBar_ViewBinding(T target, View view) {
    this.target = target;

    target.naviBackTextV = Utils.findRequiredViewAsType(view, R.id.navi_back_text, "field 'naviBackTextV'", TextView.class);
    View view0;
    // One lookup serves both the field and the click handler. The view is found once, cast for the
    // field and kept so unbind can detach its listener.
    view0 = Utils.findRequiredView(view, R.id.navi_back, "field 'naviBackV' and method 'finish'");
    target.naviBackV = Utils.castView(view0, R.id.navi_back, "field 'naviBackV'", LinearLayout.class);
    naviBackClickView = view0;
    // The debounced listener swallows repeat clicks until the main thread re-enables it, so one
    // tap calls finish once.
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
    target.naviTitleV = Utils.findRequiredViewAsType(view, R.id.navi_title, "field 'naviTitleV'", TextView.class);
    target.naviActionV = Utils.findRequiredViewAsType(view, R.id.navi_action, "field 'naviActionV'", ImageView.class);
    target.naviActionSecondV = Utils.findOptionalViewAsType(view, R.id.navi_action_second, "field 'naviActionSecondV'", ImageView.class);
    target.naviActionThirdV = Utils.findOptionalViewAsType(view, R.id.navi_action_third, "field 'naviActionThirdV'", ImageView.class);
    target.naviActionTextV = Utils.findOptionalViewAsType(view, R.id.navi_action_text, "field 'naviActionTextV'", TextView.class);
    // navi_bar is looked up as required even though its field is @Nullable, because it also
    // carries the click handler.
    view0 = Utils.findRequiredView(view, R.id.navi_bar, "method 'naviBarClick'");
    target.naviBarV = Utils.castView(view0, R.id.navi_bar, "field 'naviBarV'", RelativeLayout.class);
    naviBarClickView = view0;
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.naviBarClick();
      }
    });
    target.naviTitleMoreV = Utils.findOptionalViewAsType(view, R.id.navi_title_more, "field 'naviTitleMoreV'", ImageView.class);
    // navigatorBar is bound as a plain View, which is why addView checks for ViewGroup before
    // adding.
    target.navigatorBar = Utils.findRequiredView(view, R.id.navigator_bar, "field 'navigatorBar'");
    target.iconNaviBackV = Utils.findRequiredViewAsType(view, R.id.icon_navi_back, "field 'iconNaviBackV'", ImageView.class);
    target.lineV = Utils.findRequiredView(view, R.id.navi_line, "field 'lineV'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.naviBackTextV = null;
    target.naviBackV = null;
    target.naviTitleV = null;
    target.naviActionV = null;
    target.naviActionSecondV = null;
    target.naviActionThirdV = null;
    target.naviActionTextV = null;
    target.naviBarV = null;
    target.naviTitleMoreV = null;
    target.navigatorBar = null;
    target.iconNaviBackV = null;
    target.lineV = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // target.
    naviBackClickView.setOnClickListener(null);
    naviBackClickView = null;
    naviBarClickView.setOnClickListener(null);
    naviBarClickView = null;

    this.target = null;
  }
}
