/*
 * Connects a ShowListHeadTab to its inflated layout. The constructor finds each view by id, stores
 * it in the target's fields, attaches click listeners that forward to leftClick, rightClick and
 * screenClick, and resolves the two colours against the source's theme. unbind reverses this by
 * nulling the view fields and detaching the listeners. It may run once; a second call throws
 * IllegalStateException.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class ShowListHeadTab_ViewBinding<T extends ShowListHeadTab> implements Unbinder {
  protected T target;

  /**
   * Views that carry listeners are kept here so unbind can detach them.
   */
  private View nearbyDynamicClickView;

  private View nearbyUserClickView;

  private View screenClickView;

  @UiThread
  public ShowListHeadTab_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is absent or has the wrong type, so the layout must
    // contain every one of these views.
    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabsLayout'", ViewGroup.class);
    target.nearTabs = Utils.findRequiredViewAsType(source, R.id.near_tabs, "field 'nearTabs'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.nearby_dynamic, "field 'nearbyDynamic' and method 'leftClick'");
    target.nearbyDynamic = Utils.castView(view, R.id.nearby_dynamic, "field 'nearbyDynamic'", TextView.class);
    nearbyDynamicClickView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after an accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nearby_user, "field 'nearbyUser' and method 'rightClick'");
    target.nearbyUser = Utils.castView(view, R.id.nearby_user, "field 'nearbyUser'", TextView.class);
    nearbyUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    target.listLineLeft = Utils.findRequiredView(source, R.id.list_line_left, "field 'listLineLeft'");
    target.listLineRight = Utils.findRequiredView(source, R.id.list_line_right, "field 'listLineRight'");
    // The screen id comes from the core module's resources rather than the app's R, and it gets
    // only a click handler, no field.
    view = Utils.findRequiredView(source, net.duohuo.core.R.id.screen, "method 'screenClick'");
    screenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.screenClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Passing the theme lets theme-dependent colour resources resolve to the current theme's
    // value.
    target.grey = Utils.getColor(res, theme, R.color.grey_dark);
    target.grey_shallow = Utils.getColor(res, theme, R.color.grey_shallow);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The colour ints are left in place; only the views and listeners are released.
    target.tabsLayout = null;
    target.nearTabs = null;
    target.nearbyDynamic = null;
    target.nearbyUser = null;
    target.listLineLeft = null;
    target.listLineRight = null;

    nearbyDynamicClickView.setOnClickListener(null);
    nearbyDynamicClickView = null;
    nearbyUserClickView.setOnClickListener(null);
    nearbyUserClickView = null;
    screenClickView.setOnClickListener(null);
    screenClickView = null;

    this.target = null;
  }
}
