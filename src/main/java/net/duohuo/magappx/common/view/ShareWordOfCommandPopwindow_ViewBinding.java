/*
 * Connects a ShareWordOfCommandPopwindow to its layout. The constructor fills titleV and contentV
 * and attaches a debouncing click listener to each of seven clickable views, each forwarding to a
 * handler on the popup; unbind removes them all. Each clickable view is held in its own field only
 * so unbind can remove its listener later. The constructor must run before any handler can fire.
 * unbind may be called once, and a second call throws IllegalStateException.
 */
package net.duohuo.magappx.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;

public class ShareWordOfCommandPopwindow_ViewBinding<T extends ShareWordOfCommandPopwindow> implements Unbinder {
  protected T target;

  private View view2131233062;

  private View view2131231094;

  private View view2131232288;

  private View view2131232291;

  private View view2131232552;

  private View view2131230944;

  private View view2131231722;

  @UiThread
  public ShareWordOfCommandPopwindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not a TextView, and
    // names the field in its message.
    target.titleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleV'", TextView.class);
    target.contentV = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentV'", TextView.class);
    // wx_friend and circle_friend share wxFriendClick, and qq and qq_qzone share qqClick, so the
    // two buttons in each pair behave the same.
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.wx_friend, "method 'wxFriendClick'");
    view2131233062 = view;
    // DebouncingOnClickListener drops a click that arrives while another bound click is still
    // being handled, so a quick double tap launches or dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxFriendClick();
      }
    });
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.circle_friend, "method 'wxFriendClick'");
    view2131231094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxFriendClick();
      }
    });
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.qq, "method 'qqClick'");
    view2131232288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqClick();
      }
    });
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.qq_qzone, "method 'qqClick'");
    view2131232291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqClick();
      }
    });
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.sina, "method 'sinaClick'");
    view2131232552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sinaClick();
      }
    });
    // box gets a listener even though boxClick is empty, because that listener is what makes taps
    // on box do nothing.
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.box, "method 'boxClick'");
    view2131230944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.boxClick();
      }
    });
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.layout, "method 'layoutClicl'");
    view2131231722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutClicl();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copied to a local so that the null check and the field clearing work on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleV = null;
    target.contentV = null;

    // Each stored view loses its listener before its field is cleared, which lets go of the popup
    // that the listener holds.
    view2131233062.setOnClickListener(null);
    view2131233062 = null;
    view2131231094.setOnClickListener(null);
    view2131231094 = null;
    view2131232288.setOnClickListener(null);
    view2131232288 = null;
    view2131232291.setOnClickListener(null);
    view2131232291 = null;
    view2131232552.setOnClickListener(null);
    view2131232552 = null;
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131231722.setOnClickListener(null);
    view2131231722 = null;

    this.target = null;
  }
}
