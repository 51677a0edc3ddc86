/*
 * Wires the views of an AllCircleDataView for ButterKnife. The constructor looks up each annotated
 * view in the inflated source, casts it where a type is declared and stores it in the target's
 * field. It also attaches a click listener to item_view that forwards to the target's onClick.
 * unbind clears every field and the listener, and may run only once.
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

public class AllCircleDataView_ViewBinding<T extends AllCircleDataView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener; the target field alone would already be null by
   * then.
   */
  private View view2131231676;

  @UiThread
  public AllCircleDataView_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so a
    // missing view fails at bind time, not later.
    target.iconV = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconV'", FrescoImageView.class);
    target.msgDotV = Utils.findRequiredView(source, net.duohuo.magapp.R.id.msg_dot, "field 'msgDotV'");
    target.nameV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.name, "field 'nameV'", TextView.class);
    target.desV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.des, "field 'desV'", TextView.class);
    target.addV = Utils.findRequiredViewAsType(source, R.id.add, "field 'addV'", ImageView.class);
    target.exitV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.exit, "field 'exitV'", ImageView.class);
    // item_view serves as both the itemV field and the click source, so one lookup feeds both.
    view2131231676 = Utils.findRequiredView(source, net.duohuo.magapp.R.id.item_view, "field 'itemV' and method 'onClick'");
    target.itemV = view2131231676;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap cannot finish the activity twice.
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
    // A second unbind throws instead of doing nothing, which shows up a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconV = null;
    target.msgDotV = null;
    target.nameV = null;
    target.desV = null;
    target.addV = null;
    target.exitV = null;
    target.itemV = null;

    view2131231676.setOnClickListener(null);
    view2131231676 = null;

    this.target = null;
  }
}
