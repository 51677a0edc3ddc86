/*
 * Connects GridViewPhotoDataView to its inflated view: the constructor finds the required pic
 * view, stores it in the target's field and routes taps through a debouncing listener to click().
 * unbind() reverses this and clears the target, so a second call throws IllegalStateException.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class GridViewPhotoDataView_ViewBinding<T extends GridViewPhotoDataView> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener from the same view.
   */
  private View view2131232138;

  @UiThread
  public GridViewPhotoDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pic, "field 'pic' and method 'click'");
    target.pic = Utils.castView(view, R.id.pic, "field 'pic'", FrescoImageView.class);
    view2131232138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.pic = null;

    view2131232138.setOnClickListener(null);
    view2131232138 = null;

    this.target = null;
  }
}
