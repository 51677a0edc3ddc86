/*
 * Connects the picuploadlayout view under a root to CommentView.picupLoadLayoutCilck through a
 * debounced click listener, and unbind removes it again. The lookup is required, so a root without
 * that id throws while binding. A second unbind throws IllegalStateException because the target is
 * already cleared.
 */
package net.duohuo.magappx.common.comp.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class CommentView_ViewBinding<T extends CommentView> implements Unbinder {
  protected T target;

  private View picuploadLayoutClickView;

  @UiThread
  public CommentView_ViewBinding(T target, View target1) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(target1, R.id.picuploadlayout, "method 'picupLoadLayoutCilck'");
    picuploadLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so the handler can apply the alpha effect to it.
        target.picupLoadLayoutCilck(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    picuploadLayoutClickView.setOnClickListener(null);
    picuploadLayoutClickView = null;

    this.target = null;
  }
}
