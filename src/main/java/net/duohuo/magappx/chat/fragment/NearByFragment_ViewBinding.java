/*
 * Connects NearByFragment's @BindView fields to views in its inflated layout and clears them
 * again. The constructor looks up each view by id and type through Utils.findRequiredViewAsType,
 * which throws if a view is missing or has the wrong type. unbind sets each of those fields to
 * null and drops the target, so a second unbind call throws IllegalStateException.
 */
package net.duohuo.magappx.chat.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

public class NearByFragment_ViewBinding<T extends NearByFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NearByFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.navigator_bar, "field 'viewGroup'", ViewGroup.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MagListView.class);
    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs_box, "field 'tabsLayout'", ViewGroup.class);
    target.floatAd = Utils.findRequiredViewAsType(source, R.id.floatButton, "field 'floatAd'", ImageView.class);
    target.floatAdV = Utils.findRequiredViewAsType(source, R.id.float_ad, "field 'floatAdV'", FrescoImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewGroup = null;
    target.listview = null;
    target.tabsLayout = null;
    target.floatAd = null;
    target.floatAdV = null;

    this.target = null;
  }
}
