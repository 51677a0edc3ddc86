/*
 * Wires the views of a CircleGroupDataView for ButterKnife. The title and the two slot containers
 * are stored in the target, and each container forwards clicks to its own handler, right to
 * OnclickRight and left to onClickLeft. Three arrays are built from pairs of ids, the first id of
 * each pair for the left slot and the second for the right, matching the indexes bindView uses.
 * unbind clears every field and both listeners and throws if called twice.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

public class CircleGroupDataView_ViewBinding<T extends CircleGroupDataView> implements Unbinder {
  protected T target;

  /**
   * Holds the right slot so unbind can remove its listener.
   */
  private View view2131231673;

  /**
   * Holds the left slot, for the same reason.
   */
  private View view2131231667;

  @UiThread
  public CircleGroupDataView_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.text, "field 'title'", TextView.class);
    // The right container is both the itemRight field and the source of clicks for OnclickRight.
    view2131231673 = Utils.findRequiredView(source, net.duohuo.magapp.R.id.item_right, "field 'itemRight' and method 'OnclickRight'");
    target.itemRight = view2131231673;
    view2131231673.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, though the handler reads only its data.
        target.OnclickRight(p0);
      }
    });
    // The left container likewise feeds itemLeft and onClickLeft.
    view2131231667 = Utils.findRequiredView(source, net.duohuo.magapp.R.id.item_left, "field 'itemLeft' and method 'onClickLeft'");
    target.itemLeft = view2131231667;
    view2131231667.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft(p0);
      }
    });
    // Order matters: number goes to index 0 (left) and numbers to index 1 (right); swapping them
    // would put counts under the wrong circle.
    target.number = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.number, "field 'number'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, net.duohuo.magapp.R.id.numbers, "field 'number'", TextView.class));
    // icon is the left image and icons the right, paired the same way.
    target.icon = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", FrescoImageView.class), 
        Utils.<FrescoImageView>findRequiredViewAsType(source, net.duohuo.magapp.R.id.icons, "field 'icon'", FrescoImageView.class));
    // name is the left label and names the right.
    target.name = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.name, "field 'name'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, net.duohuo.magapp.R.id.names, "field 'name'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.itemRight = null;
    target.itemLeft = null;
    target.number = null;
    target.icon = null;
    target.name = null;

    // The listeners are removed after the fields are cleared, using the views kept in this class.
    view2131231673.setOnClickListener(null);
    view2131231673 = null;
    view2131231667.setOnClickListener(null);
    view2131231667 = null;

    this.target = null;
  }
}
