/*
 * Connects a RedPacketPopupWindow to its layout. The constructor assigns six view fields and
 * attaches debouncing click listeners to open, detail and red_bg; unbind nulls the fields and
 * removes those listeners. The three clickable views are held in fields only so unbind can reach
 * them. unbind may run once, and a second call throws IllegalStateException.
 */
package net.duohuo.magappx.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class RedPacketPopupWindow_ViewBinding<T extends RedPacketPopupWindow> implements Unbinder {
  protected T target;

  private View view2131232042;

  private View view2131231268;

  private View view2131232335;

  @UiThread
  public RedPacketPopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // open is both a field and a click target, so one lookup feeds target.openV and the listener.
    // The description names both, for the error message thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.open, "field 'openV' and method 'onClick'");
    target.openV = view;
    view2131232042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.subtitleV = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitleV'", TextView.class);
    target.desV = Utils.findRequiredViewAsType(source, R.id.des, "field 'desV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detail, "field 'detailV' and method 'toDetail'");
    // castView checks that the detail view already found is a TextView before storing it. The
    // listener is attached to that same view.
    target.detailV = Utils.castView(view, R.id.detail, "field 'detailV'", TextView.class);
    view2131231268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetail();
      }
    });
    target.headV = Utils.findRequiredViewAsType(source, R.id.head, "field 'headV'", FrescoImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    // red_bg has no field; it is looked up only so its clicks go to the empty boxClick.
    view = Utils.findRequiredView(source, R.id.red_bg, "method 'boxClick'");
    view2131232335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.boxClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared first, then listeners. target is nulled last, which makes any later
    // unbind call throw.
    target.openV = null;
    target.subtitleV = null;
    target.desV = null;
    target.detailV = null;
    target.headV = null;
    target.nameV = null;

    view2131232042.setOnClickListener(null);
    view2131232042 = null;
    view2131231268.setOnClickListener(null);
    view2131231268 = null;
    view2131232335.setOnClickListener(null);
    view2131232335 = null;

    this.target = null;
  }
}
