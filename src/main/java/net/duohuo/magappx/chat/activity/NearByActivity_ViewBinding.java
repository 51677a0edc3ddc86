/*
 * Binds the four @BindView fields of NearByActivity to views found by id in the given source view,
 * and clears them again on unbind.
 */
package net.duohuo.magappx.chat.activity;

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

public class NearByActivity_ViewBinding<T extends NearByActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NearByActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is a required view: a layout without the id causes an error when binding, rather
    // than a null field.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MagListView.class);
    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs_box, "field 'tabsLayout'", ViewGroup.class);
    target.floatAd = Utils.findRequiredViewAsType(source, R.id.floatButton, "field 'floatAd'", ImageView.class);
    target.floatAdV = Utils.findRequiredViewAsType(source, R.id.float_ad, "field 'floatAdV'", FrescoImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.tabsLayout = null;
    target.floatAd = null;
    target.floatAdV = null;

    this.target = null;
  }
}
