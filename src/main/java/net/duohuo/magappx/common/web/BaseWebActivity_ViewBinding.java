package net.duohuo.magappx.common.web;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;

/**
 * Base of the search screens' bindings: BaseWebActivity binds no view of its own, so this only
 * holds the target for the subclass bindings.
 */
public class BaseWebActivity_ViewBinding<T extends BaseWebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseWebActivity_ViewBinding(T target, Context context) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
