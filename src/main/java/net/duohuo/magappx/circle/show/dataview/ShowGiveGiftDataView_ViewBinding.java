/*
 * Connects a ShowGiveGiftDataView to its layout. The constructor finds each required view in
 * source, casts it where a type is needed and assigns it to the target. The gift_head_all image
 * and the icon get debouncing listeners that call giftHeadAllClick and iconClick. The six
 * gift_head ids are gathered in order into the giftHeadsv array, so slot i holds the view of id
 * gift_head(i+1). unbind clears the fields and both listeners, and may run only once.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class ShowGiveGiftDataView_ViewBinding<T extends ShowGiveGiftDataView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View giftHeadAllClickView;

  private View iconClickView;

  @UiThread
  public ShowGiveGiftDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.itemV = Utils.findRequiredView(source, R.id.item, "field 'itemV'");
    target.giftView = Utils.findRequiredView(source, R.id.gift_view, "field 'giftView'");
    target.lineV = Utils.findRequiredView(source, R.id.line, "field 'lineV'");
    target.textView = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.text, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gift_head_all, "field 'giftHeadAllV' and method 'giftHeadAllClick'");
    target.giftHeadAllV = Utils.castView(view, R.id.gift_head_all, "field 'giftHeadAllV'", ImageView.class);
    giftHeadAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giftHeadAllClick();
      }
    });
    target.giftEmpty = Utils.findRequiredView(source, R.id.gift_empty, "field 'giftEmpty'");
    view = Utils.findRequiredView(source, net.duohuo.core.R.id.icon, "field 'iconV' and method 'iconClick'");
    target.iconV = Utils.castView(view, net.duohuo.core.R.id.icon, "field 'iconV'", FrescoImageView.class);
    iconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iconClick();
      }
    });
    target.paddingV = Utils.findRequiredView(source, R.id.padding, "field 'paddingV'");
    target.fiipperV = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'fiipperV'", ViewFlipper.class);
    // The array is built in argument order, giftHeadsv[0] being gift_head1 through giftHeadsv[5]
    // being gift_head6; any missing id fails the whole bind.
    target.giftHeadsv = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.gift_head1, "field 'giftHeadsv'", FrescoImageView.class), Utils.findRequiredViewAsType(source, R.id.gift_head2, "field 'giftHeadsv'", FrescoImageView.class), Utils.findRequiredViewAsType(source, R.id.gift_head3, "field 'giftHeadsv'", FrescoImageView.class), Utils.findRequiredViewAsType(source, R.id.gift_head4, "field 'giftHeadsv'", FrescoImageView.class), Utils.findRequiredViewAsType(source, R.id.gift_head5, "field 'giftHeadsv'", FrescoImageView.class), Utils.findRequiredViewAsType(source, R.id.gift_head6, "field 'giftHeadsv'", FrescoImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemV = null;
    target.giftView = null;
    target.lineV = null;
    target.textView = null;
    target.giftHeadAllV = null;
    target.giftEmpty = null;
    target.iconV = null;
    target.paddingV = null;
    target.fiipperV = null;
    target.giftHeadsv = null;

    // Removing the listeners means the views no longer reach target through the anonymous classes.
    giftHeadAllClickView.setOnClickListener(null);
    giftHeadAllClickView = null;
    iconClickView.setOnClickListener(null);
    iconClickView = null;

    this.target = null;
  }
}
