/*
 * Binds an AdvertPopupWindow to its content. The ad image fills the imgadV field and forwards taps
 * to imgadClick with the tapped view, and the close button forwards taps to adCloseClick. The
 * views are remembered only so unbind can remove their listeners; unbind clears everything and
 * throws if called twice.
 */
package net.duohuo.magappx.common.view.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class AdvertPopupWindow_ViewBinding<T extends AdvertPopupWindow> implements Unbinder {
  protected T target;

  private View view2131231619;

  private View view2131231686;

  @UiThread
  public AdvertPopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_ad, "field 'imgadV' and method 'imgadClick'");
    // castView checks that the found view is a FrescoImageView and throws with the quoted field
    // name otherwise.
    target.imgadV = Utils.castView(view, R.id.img_ad, "field 'imgadV'", FrescoImageView.class);
    view2131231619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgadClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_ad, "method 'adCloseClick'");
    view2131231686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.adCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgadV = null;

    // Removing the listeners breaks the reference from the views back to target before the fields
    // are cleared.
    view2131231619.setOnClickListener(null);
    view2131231619 = null;
    view2131231686.setOnClickListener(null);
    view2131231686 = null;

    this.target = null;
  }
}
