/*
 * Fills TicketOpenActivity's head, name, subtitle, description and box fields from source, and
 * makes getticket call getTicket() through a debounced listener. getticket has no field of its
 * own, so getTicketClickedView is the only reference kept for removing its listener. unbind()
 * reverses the constructor once: it nulls the fields, detaches the listener and drops target, and
 * a second call throws IllegalStateException.
 */
package net.duohuo.magappx.main.user.tool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.magapp.R;

public class TicketOpenActivity_ViewBinding<T extends TicketOpenActivity> implements Unbinder {
  protected T target;

  private View getTicketClickedView;

  @UiThread
  public TicketOpenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each id must be present with the given type, or the lookup throws an exception naming the
    // field.
    target.headV = Utils.findRequiredViewAsType(source, R.id.head, "field 'headV'", SimpleDraweeView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    target.subtitleV = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitleV'", TextView.class);
    target.desV = Utils.findRequiredViewAsType(source, R.id.des, "field 'desV'", TextView.class);
    target.box = Utils.findRequiredViewAsType(source, R.id.box, "field 'box'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.getticket, "method 'getTicket'");
    getTicketClickedView = view;
    // Debouncing ignores taps that come close together, so a quick double tap sends one claim
    // request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getTicket();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headV = null;
    target.nameV = null;
    target.subtitleV = null;
    target.desV = null;
    target.box = null;

    // Detaching before nulling stops the listener, which captures target, from keeping the
    // activity reachable.
    getTicketClickedView.setOnClickListener(null);
    getTicketClickedView = null;

    this.target = null;
  }
}
