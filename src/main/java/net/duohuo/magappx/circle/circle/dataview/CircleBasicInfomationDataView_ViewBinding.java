/*
 * Wires the views of a CircleBasicInfomationDataView for ButterKnife. The icon, info, create-time
 * and add views are looked up in the source and stored in the target. Clicks on add go to onClick
 * with the clicked view, and clicks on show_box go to itemClick; show_box has no field. The white
 * color is resolved against the source context's theme and written into the target. unbind clears
 * the view fields and both listeners but leaves the int color as it is.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

public class CircleBasicInfomationDataView_ViewBinding<T extends CircleBasicInfomationDataView> implements Unbinder {
  protected T target;

  /**
   * Both click sources are kept here so unbind can remove their listeners.
   */
  private View view2131230793;

  private View view2131232543;

  @UiThread
  public CircleBasicInfomationDataView_ViewBinding(final T target, View source) {
    this.target = target;

    target.iconV = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconV'", FrescoImageView.class);
    target.infoV = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoV'", TextView.class);
    target.createTimeV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.create_time, "field 'createTimeV'", TextView.class);
    // add is first found as a plain View so it can carry the listener, then cast for the field.
    view2131230793 = Utils.findRequiredView(source, R.id.add, "field 'addV' and method 'onClick'");
    // castView throws if the add view is not a TextView.
    target.addV = Utils.castView(view2131230793, R.id.add, "field 'addV'", TextView.class);
    view2131230793.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // show_box is bound only for its click; the target keeps no reference to it.
    view2131232543 = Utils.findRequiredView(source, net.duohuo.magapp.R.id.show_box, "method 'itemClick'");
    view2131232543.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    Context context = source.getContext();
    // Resolving through the theme lets a themed color value apply; the result is a plain int
    // stored on the target.
    target.white = Utils.getColor(context.getResources(), context.getTheme(), net.duohuo.magapp.R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconV = null;
    target.infoV = null;
    target.createTimeV = null;
    target.addV = null;

    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131232543.setOnClickListener(null);
    view2131232543 = null;

    // Clearing target last means the guard above stops any later unbind.
    this.target = null;
  }
}
