/*
 * Binds the flow layout field of a HotSearchHistoryDataView and routes debounced close-box clicks
 * to cleanClick. The close-box view is kept privately so unbind can remove its listener after
 * clearing the target's field.
 */
package net.duohuo.magappx.more.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.SimpleFlowLayout;

public class HotSearchHistoryDataView_ViewBinding<T extends HotSearchHistoryDataView> implements Unbinder {
  protected T target;

  private View closeBoxV;

  @UiThread
  public HotSearchHistoryDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topicFlowLayoutV = Utils.findRequiredViewAsType(source, R.id.topic_flow_layout, "field 'topicFlowLayoutV'", SimpleFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.close_box, "method 'cleanClick'");
    closeBoxV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topicFlowLayoutV = null;

    // Detaching here stops a later click from reaching the unbound data view.
    closeBoxV.setOnClickListener(null);
    closeBoxV = null;

    this.target = null;
  }
}
