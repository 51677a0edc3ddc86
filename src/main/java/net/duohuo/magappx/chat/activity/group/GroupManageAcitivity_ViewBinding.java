/*
 * Binds GroupManageAcitivity's apply toggle and sends taps on the toggle, the update row and the
 * manage row to their handlers, each with the tapped view. Only the toggle becomes a field on the
 * target; the other two views are kept here only so unbind can remove their listeners. unbind
 * clears the one target field and all three listeners, then nulls target, so a second call throws.
 */
package net.duohuo.magappx.chat.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class GroupManageAcitivity_ViewBinding<T extends GroupManageAcitivity> implements Unbinder {
  protected T target;

  private View view2131232901;

  private View view2131231859;

  private View view2131230853;

  @UiThread
  public GroupManageAcitivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.apply_toggle, "field 'applyToggleV' and method 'applyToggleClick'");
    target.applyToggleV = Utils.castView(view, R.id.apply_toggle, "field 'applyToggleV'", ToggleButton.class);
    view2131230853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, passed through to the handler's View parameter.
        target.applyToggleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update, "method 'updateGroupInforClick'");
    view2131232901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateGroupInforClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage, "method 'setManagerClick'");
    view2131231859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setManagerClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.applyToggleV = null;

    view2131230853.setOnClickListener(null);
    view2131230853 = null;
    view2131232901.setOnClickListener(null);
    view2131232901 = null;
    view2131231859.setOnClickListener(null);
    view2131231859 = null;

    this.target = null;
  }
}
