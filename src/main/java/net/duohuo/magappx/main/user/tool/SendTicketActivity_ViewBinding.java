/*
 * Binds SendTicketActivity's container, send button, quantity and description fields, and quantity
 * row from source, and routes debounced taps on send to send(). unbind() nulls those fields,
 * detaches the send listener and clears target. A second call to unbind() throws
 * IllegalStateException.
 */
package net.duohuo.magappx.main.user.tool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class SendTicketActivity_ViewBinding<T extends SendTicketActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the send listener.
   */
  private View sendClickedView;

  @UiThread
  public SendTicketActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.contain, "field 'container'", ViewGroup.class);
    // send is both stored as sendV and made clickable, so one lookup serves the field, the
    // listener and sendClickedView.
    view = Utils.findRequiredView(source, R.id.send, "field 'sendV' and method 'send'");
    target.sendV = view;
    sendClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.send();
      }
    });
    target.numV = Utils.findRequiredViewAsType(source, R.id.num, "field 'numV'", EditText.class);
    target.desV = Utils.findRequiredViewAsType(source, R.id.des, "field 'desV'", EditText.class);
    // numlayoutV is kept as a plain View because the activity only reads and sets its visibility.
    target.numlayoutV = Utils.findRequiredView(source, R.id.numlayout, "field 'numlayoutV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.sendV = null;
    target.numV = null;
    target.desV = null;
    target.numlayoutV = null;

    // The listener is cleared before the reference is dropped, since it captures target.
    sendClickedView.setOnClickListener(null);
    sendClickedView = null;

    this.target = null;
  }
}
