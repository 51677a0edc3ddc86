/*
 * Wires the views of a CircleDataView for ButterKnife. The icon, dot, name and description views
 * are looked up and stored in the target's fields. The add and exit views both forward clicks to
 * addClick, and item_view forwards to onClick. All three click sources are kept so unbind can
 * remove their listeners before it clears the fields; unbind may run only once.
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

public class CircleDataView_ViewBinding<T extends CircleDataView> implements Unbinder {
  protected T target;

  /**
   * Holds add, exit and item_view separately from the target fields, so their listeners can still
   * be removed after those fields are cleared.
   */
  private View view2131230793;

  private View view2131231329;

  private View view2131231676;

  @UiThread
  public CircleDataView_ViewBinding(final T target, View source) {
    this.target = target;

    target.iconV = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconV'", FrescoImageView.class);
    target.msgDotV = Utils.findRequiredView(source, net.duohuo.magapp.R.id.msg_dot, "field 'msgDotV'");
    target.nameV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.name, "field 'nameV'", TextView.class);
    target.desV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.des, "field 'desV'", TextView.class);
    // add is found as a plain View for the listener and then cast for the field.
    view2131230793 = Utils.findRequiredView(source, R.id.add, "field 'addV' and method 'addClick'");
    // castView throws if the view with the add id is not an ImageView.
    target.addV = Utils.castView(view2131230793, R.id.add, "field 'addV'", ImageView.class);
    view2131230793.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    // exit goes to the same addClick as add, so both views toggle membership the same way.
    view2131231329 = Utils.findRequiredView(source, net.duohuo.magapp.R.id.exit, "field 'exitV' and method 'addClick'");
    target.exitV = Utils.castView(view2131231329, net.duohuo.magapp.R.id.exit, "field 'exitV'", ImageView.class);
    view2131231329.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    // item_view needs no cast because the field is a plain View.
    view2131231676 = Utils.findRequiredView(source, net.duohuo.magapp.R.id.item_view, "field 'itemV' and method 'onClick'");
    target.itemV = view2131231676;
    // Debouncing drops a second tap that arrives before the first has been handled, so a quick
    // double tap opens the link once.
    view2131231676.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws instead of clearing things again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconV = null;
    target.msgDotV = null;
    target.nameV = null;
    target.desV = null;
    target.addV = null;
    target.exitV = null;
    target.itemV = null;

    // Listeners are removed so the views no longer point to a released target.
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131231329.setOnClickListener(null);
    view2131231329 = null;
    view2131231676.setOnClickListener(null);
    view2131231676 = null;

    this.target = null;
  }
}
