/*
 * Connects a JoinCircleDataView to its row view. It looks up the icon, dot, name, description,
 * add, exit and item views by id into the target's fields. It then sets debounced click listeners:
 * add and exit both call addClick, and the item calls onClick. unbind clears every field and
 * listener and can be called once only.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

public class JoinCircleDataView_ViewBinding<T extends JoinCircleDataView> implements Unbinder {
  protected T target;

  /**
   * The three click views are kept here so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View addClickView;

  private View exitClickView;

  private View itemClickView;

  @UiThread
  public JoinCircleDataView_ViewBinding(final T target, View source) {
    this.target = target;

    target.iconV = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconV'", FrescoImageView.class);
    target.msgDotV = Utils.findRequiredView(source, net.duohuo.magapp.R.id.msg_dot, "field 'msgDotV'");
    target.nameV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.name, "field 'nameV'", TextView.class);
    target.desV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.des, "field 'desV'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add, "field 'addV' and method 'addClick'");
    // castView checks that the found view is an ImageView and otherwise fails with the field name
    // in its message.
    target.addV = Utils.castView(view, R.id.add, "field 'addV'", ImageView.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    // Exit shares addClick with add, so either button toggles membership according to the item's
    // current joined flag.
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.exit, "field 'exitV' and method 'addClick'");
    target.exitV = Utils.castView(view, net.duohuo.magapp.R.id.exit, "field 'exitV'", ImageView.class);
    exitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.item_view, "field 'itemV' and method 'onClick'");
    target.itemV = view;
    itemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconV = null;
    target.msgDotV = null;
    target.nameV = null;
    target.desV = null;
    target.addV = null;
    target.exitV = null;
    target.itemV = null;

    addClickView.setOnClickListener(null);
    addClickView = null;
    exitClickView.setOnClickListener(null);
    exitClickView = null;
    itemClickView.setOnClickListener(null);
    itemClickView = null;

    this.target = null;
  }
}
