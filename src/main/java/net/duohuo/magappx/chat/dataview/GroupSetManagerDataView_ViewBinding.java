/*
 * Connects GroupSetManagerDataView's fields to views of the inflated row and sends taps on the
 * cancel button and the member layout to its handlers. Each lookup is required, so a layout
 * missing one of these ids fails in the constructor. unbind() nulls the fields and detaches both
 * listeners. A second call throws IllegalStateException because target is already null.
 */
package net.duohuo.magappx.chat.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.SwipeMenuLayout;

public class GroupSetManagerDataView_ViewBinding<T extends GroupSetManagerDataView> implements Unbinder {
  protected T target;

  private View cancelClickView;

  /**
   * Kept only for unbind; the member layout gets a listener but no field.
   */
  private View layoutClickView;

  @UiThread
  public GroupSetManagerDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headV = Utils.findRequiredViewAsType(source, R.id.head, "field 'headV'", FrescoImageView.class);
    target.headTag = Utils.findRequiredViewAsType(source, R.id.head_tag, "field 'headTag'", FrescoImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    // The cancel view is both stored in cancelV and given the cancelClick listener from this
    // single lookup.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelV' and method 'cancelClick'");
    target.cancelV = Utils.castView(view, R.id.cancel, "field 'cancelV'", TextView.class);
    cancelClickView = view;
    // Debouncing drops rapid repeat taps, so one tap sends one revoke request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    target.swipeMenuLayoutV = Utils.findRequiredViewAsType(source, R.id.swipe_menu_layout, "field 'swipeMenuLayoutV'", SwipeMenuLayout.class);
    view = Utils.findRequiredView(source, R.id.memberlayout, "method 'layoutClick'");
    layoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeat unbind after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headV = null;
    target.headTag = null;
    target.nameV = null;
    target.cancelV = null;
    target.swipeMenuLayoutV = null;

    // Removing listeners releases their references to the data view before the holders are nulled.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    layoutClickView.setOnClickListener(null);
    layoutClickView = null;

    this.target = null;
  }
}
