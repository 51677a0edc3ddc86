/*
 * Wires a ShowDetailHeadCircleDataView to its inflated layout. It fills the icon, title,
 * description and box fields from required ids and makes the item view call moreClick on a tap.
 * unbind clears them and may run once.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class ShowDetailHeadCircleDataView_ViewBinding<T extends ShowDetailHeadCircleDataView> implements Unbinder {
  protected T target;

  private View itemView;

  @UiThread
  public ShowDetailHeadCircleDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", FrescoImageView.class);
    // The title id comes from the core module's R class, not the app's, so the layout must use
    // that id for the title view.
    target.titleV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.title, "field 'titleV'", TextView.class);
    target.connectV = Utils.findRequiredViewAsType(source, R.id.connect, "field 'connectV'", TextView.class);
    target.boxV = Utils.findRequiredView(source, R.id.circle_box, "field 'boxV'");
    // The item view has no field in the target; it is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.item, "method 'moreClick'");
    itemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pic = null;
    target.titleV = null;
    target.connectV = null;
    target.boxV = null;

    itemView.setOnClickListener(null);
    itemView = null;

    this.target = null;
  }
}
