/*
 * Wires the three buttons of a VideoToolsDataView. search, history and recode each get a
 * debouncing click listener that calls toSearch, toHistory or toRecode on the target. No target
 * fields are assigned because the class binds no child views. unbind only removes the listeners
 * and throws on a second call.
 */
package net.duohuo.magappx.video.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class VideoToolsDataView_ViewBinding<T extends VideoToolsDataView> implements Unbinder {
  protected T target;

  /**
   * These three fields exist only so that unbind can remove the listeners it attached.
   */
  private View view2131232453;

  private View view2131231553;

  private View view2131232320;

  @UiThread
  public VideoToolsDataView_ViewBinding(final T target, View source) {
    this.target = target;

    view2131232453 = Utils.findRequiredView(source, R.id.search, "method 'toSearch'");
    view2131232453.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view2131231553 = Utils.findRequiredView(source, R.id.history, "method 'toHistory'");
    view2131231553.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHistory();
      }
    });
    // The recode view must exist in the layout even when the target hides it, because
    // findRequiredView throws only when the id is missing, not when the view is gone from display.
    view2131232320 = Utils.findRequiredView(source, R.id.recode, "method 'toRecode'");
    view2131232320.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRecode();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131232453.setOnClickListener(null);
    view2131232453 = null;
    view2131231553.setOnClickListener(null);
    view2131231553 = null;
    view2131232320.setOnClickListener(null);
    view2131232320 = null;

    this.target = null;
  }
}
