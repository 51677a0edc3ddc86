/*
 * Binds CircleFragmentGroup's layout views into its fields: navi_tabs, navi_title, listview and
 * navibar are cast to their types, navigator_bar is kept as a plain View, and navi_action is both
 * stored as an ImageView and given a debouncing listener that passes the tapped view to
 * onNavActionClick. unbind() nulls every field, detaches that listener and drops the target, so a
 * second call throws IllegalStateException.
 */
package net.duohuo.magappx.circle.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.common.view.NavibarView;

public class CircleFragmentGroup_ViewBinding<T extends CircleFragmentGroup> implements Unbinder {
  protected T target;

  /**
   * Holds the navi_action view so unbind() can take its listener off.
   */
  private View view2131231952;

  @UiThread
  public CircleFragmentGroup_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.naviTabs = Utils.findRequiredViewAsType(source, R.id.navi_tabs, "field 'naviTabs'", LinearLayout.class);
    target.naviTitle = Utils.findRequiredViewAsType(source, R.id.navi_title, "field 'naviTitle'", TextView.class);
    // One lookup serves both the field and the click handler, so the listener sits on the same
    // view whose icon the fragment sets.
    view = Utils.findRequiredView(source, R.id.navi_action, "field 'naviActionV' and method 'onNavActionClick'");
    target.naviActionV = Utils.castView(view, R.id.navi_action, "field 'naviActionV'", ImageView.class);
    view2131231952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavActionClick(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MagListView.class);
    target.navibarView = Utils.findRequiredViewAsType(source, R.id.navibar, "field 'navibarView'", NavibarView.class);
    target.normalNaviV = Utils.findRequiredView(source, R.id.navigator_bar, "field 'normalNaviV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.naviTabs = null;
    target.naviTitle = null;
    target.naviActionV = null;
    target.listView = null;
    target.navibarView = null;
    target.normalNaviV = null;

    view2131231952.setOnClickListener(null);
    view2131231952 = null;

    this.target = null;
  }
}
