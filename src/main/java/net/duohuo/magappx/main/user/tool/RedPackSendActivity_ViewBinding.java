/*
 * Connects a RedPackSendActivity to its layout. The constructor finds each required view under
 * source, casts it, and stores it in the activity's fields. It also attaches debounced click
 * listeners that call pay() and clickNumberClick(), and resolves two colours through the context's
 * theme. The two clicked-view fields hold the views that carry listeners, so unbind() can detach
 * them. unbind() may run only once: it nulls the target's view fields, clears the listeners and
 * target, and throws IllegalStateException on a second call.
 */
package net.duohuo.magappx.main.user.tool;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.RedTabView;

public class RedPackSendActivity_ViewBinding<T extends RedPackSendActivity> implements Unbinder {
  /**
   * Held from the constructor until unbind(); a null value is what marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * The to_pay view, kept only so unbind() can remove its click listener.
   */
  private View toPayClickedView;

  private View clickNumberClickedView;

  @UiThread
  public RedPackSendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view has another type, so every id used here must exist in the layout.
    target.moneyV = Utils.findRequiredViewAsType(source, R.id.money, "field 'moneyV'", EditText.class);
    target.numV = Utils.findRequiredViewAsType(source, R.id.num, "field 'numV'", EditText.class);
    target.desV = Utils.findRequiredViewAsType(source, R.id.des, "field 'desV'", EditText.class);
    // to_pay is both stored as toPayV and given a click handler, so it is looked up once and the
    // same view serves both.
    view = Utils.findRequiredView(source, R.id.to_pay, "field 'toPayV' and method 'pay'");
    target.toPayV = Utils.castView(view, R.id.to_pay, "field 'toPayV'", TextView.class);
    toPayClickedView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not call pay()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pay();
      }
    });
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_all, "field 'moneyTv'", TextView.class);
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabView'", RedTabView.class);
    target.randomHintV = Utils.findRequiredView(source, R.id.random_hint, "field 'randomHintV'");
    target.randomWriteHintV = Utils.findRequiredView(source, R.id.random_write_hint, "field 'randomWriteHintV'");
    target.rlShareHintV = Utils.findRequiredView(source, R.id.rl_share_hint, "field 'rlShareHintV'");
    target.clickNumberHintV = Utils.findRequiredViewAsType(source, R.id.click_number_hint, "field 'clickNumberHintV'", TextView.class);
    target.redPacketRefundV = Utils.findRequiredViewAsType(source, R.id.red_packet_refund, "field 'redPacketRefundV'", TextView.class);
    // click_number only gets a listener; no field of the activity holds this view.
    view = Utils.findRequiredView(source, R.id.click_number, "method 'clickNumberClick'");
    clickNumberClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickNumberClick();
      }
    });
    // Colours are resolved with the view's own resources and theme, so themed colour resources
    // give the same value the layout sees.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.grey_light_deep = Utils.getColor(res, theme, R.color.grey_light_deep);
    target.grey_dark = Utils.getColor(res, theme, R.color.grey_dark);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moneyV = null;
    target.numV = null;
    target.desV = null;
    target.toPayV = null;
    target.moneyTv = null;
    target.tabView = null;
    target.randomHintV = null;
    target.randomWriteHintV = null;
    target.rlShareHintV = null;
    target.clickNumberHintV = null;
    target.redPacketRefundV = null;

    // Listeners are removed before the references are dropped, because the anonymous listeners
    // capture target and would otherwise keep reaching the activity.
    toPayClickedView.setOnClickListener(null);
    toPayClickedView = null;
    clickNumberClickedView.setOnClickListener(null);
    clickNumberClickedView = null;

    this.target = null;
  }
}
