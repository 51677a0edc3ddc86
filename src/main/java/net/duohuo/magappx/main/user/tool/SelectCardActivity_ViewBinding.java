/*
 * Binds the activity's listV field to the view with id listview inside the given source view when
 * constructed, and clears it again on unbind. unbind can run once only, since it forgets the
 * target.
 */
package net.duohuo.magappx.main.user.tool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

public class SelectCardActivity_ViewBinding<T extends SelectCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listV = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listV'", MagListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listV = null;

    this.target = null;
  }
}
