/*
 * Wires StoreDataView to its view: the title and content TextViews are looked up and assigned to
 * the target, and the view with id layout gets a debouncing listener that calls click(). unbind()
 * clears both fields, detaches the listener and drops the target; calling it twice throws
 * IllegalStateException.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;

public class StoreDataView_ViewBinding<T extends StoreDataView> implements Unbinder {
  protected T target;

  private View view2131231722;

  @UiThread
  public StoreDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.title, "field 'name'", TextView.class);
    target.contentV = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentV'", TextView.class);
    // The click view is not stored on the target, only kept here so unbind() can detach it.
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.layout, "method 'click'");
    view2131231722 = view;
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
    target.name = null;
    target.contentV = null;

    view2131231722.setOnClickListener(null);
    view2131231722 = null;

    this.target = null;
  }
}
