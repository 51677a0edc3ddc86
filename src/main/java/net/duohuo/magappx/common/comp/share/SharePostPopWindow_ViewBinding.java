/*
 * Connects SharePostPopWindow to its inflated layout. It looks up each required view by id, stores
 * the sina view and the WeChat and QQ view arrays on the target, and attaches click listeners that
 * call the target's share and dismiss methods. Each clicked view is also kept in its own field, so
 * unbind can detach the listener and drop the reference. unbind clears the target's fields and
 * removes every listener, and it may run only once; a second call throws IllegalStateException.
 */
package net.duohuo.magappx.common.comp.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class SharePostPopWindow_ViewBinding<T extends SharePostPopWindow> implements Unbinder {
  protected T target;

  private View view2131232552;

  private View view2131231094;

  private View view2131233062;

  private View view2131232288;

  private View view2131232291;

  private View view2131231722;

  private View view2131231685;

  /**
   * Runs on the UI thread during ButterKnife.bind. findRequiredView throws when an id is absent
   * from the layout and names the field or method in the message, so a layout that loses one of
   * these views fails while the popup is being built.
   */
  @UiThread
  public SharePostPopWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sina, "field 'sinaV' and method 'shareSina'");
    target.sinaV = view;
    view2131232552 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap starts one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareSina();
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_friend, "method 'shareCircleFriend'");
    view2131231094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareCircleFriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_friend, "method 'shareWx'");
    view2131233062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWx();
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "method 'shareQq'");
    view2131232288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareQq();
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_qzone, "method 'shareQqZone'");
    view2131232291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareQqZone();
      }
    });
    // The background layout and the close icon both route to sharePostBgClick.
    view = Utils.findRequiredView(source, R.id.layout, "method 'sharePostBgClick'");
    view2131231722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sharePostBgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'sharePostBgClick'");
    view2131231685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sharePostBgClick();
      }
    });
    // circle_friend, wx_friend, qq and qq_qzone are looked up again to fill the arrays; these are
    // the same view objects that carry the click listeners above.
    target.WeiXinVs = Utils.arrayOf(
        Utils.findRequiredView(source, R.id.circle_friend, "field 'WeiXinVs'"), 
        Utils.findRequiredView(source, R.id.wx_friend, "field 'WeiXinVs'"));
    target.qqVs = Utils.arrayOf(
        Utils.findRequiredView(source, R.id.qq, "field 'qqVs'"), 
        Utils.findRequiredView(source, R.id.qq_qzone, "field 'qqVs'"));
  }

  /**
   * Clearing target makes a repeat call hit the guard, and nulling every view field releases the
   * popup's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sinaV = null;
    target.WeiXinVs = null;
    target.qqVs = null;

    view2131232552.setOnClickListener(null);
    view2131232552 = null;
    view2131231094.setOnClickListener(null);
    view2131231094 = null;
    view2131233062.setOnClickListener(null);
    view2131233062 = null;
    view2131232288.setOnClickListener(null);
    view2131232288 = null;
    view2131232291.setOnClickListener(null);
    view2131232291 = null;
    view2131231722.setOnClickListener(null);
    view2131231722 = null;
    view2131231685.setOnClickListener(null);
    view2131231685 = null;

    this.target = null;
  }
}
