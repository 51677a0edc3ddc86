/*
 * Wires a CircleUserDataView to its item view. The constructor looks up each required child view
 * by id and stores it in the target's fields. It routes taps on the item view, debounced, to the
 * target's onClick, and routes long presses to its onLongClick. unbind undoes all of this and may
 * run only once.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

public class CircleUserDataView_ViewBinding<T extends CircleUserDataView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still detach both listeners after the target's itemV field has been
   * cleared.
   */
  private View itemClickView;

  @UiThread
  public CircleUserDataView_ViewBinding(final T target, View source) {
    this.target = target;

    // The icon id comes from the core R class, while the other ids come from the app's R; a
    // missing view makes the lookup throw rather than leave a null field.
    target.iconV = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconV'", FrescoImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.name, "field 'nameV'", TextView.class);
    target.fiipperV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.flipper, "field 'fiipperV'", ViewFlipper.class);
    target.updatecountV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.updatecount, "field 'updatecountV'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.item_view, "field 'itemV', method 'onClick', and method 'onLongClick'");
    target.itemV = view;
    itemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The target's return value goes straight back to Android and decides whether the long
        // press counts as consumed.
        return target.onLongClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconV = null;
    target.nameV = null;
    target.fiipperV = null;
    target.updatecountV = null;
    target.itemV = null;

    itemClickView.setOnClickListener(null);
    itemClickView.setOnLongClickListener(null);
    itemClickView = null;

    this.target = null;
  }
}
