/*
 * Connects the file_name, down_progress and open views to FileDownLoadActivity's fields and sends
 * clicks on open to openClick, passing the clicked view. unbind clears the fields and the
 * listener, and it throws if called a second time.
 */
package net.duohuo.magappx.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class FileDownLoadActivity_ViewBinding<T extends FileDownLoadActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the open view so unbind can remove its click listener after openV is nulled.
   */
  private View view2131232042;

  @UiThread
  public FileDownLoadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.fileNameV = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileNameV'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.down_progress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.open, "field 'openV' and method 'openClick'");
    target.openV = Utils.castView(view, R.id.open, "field 'openV'", TextView.class);
    view2131232042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because openClick takes a View parameter.
        target.openClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fileNameV = null;
    target.progressBar = null;
    target.openV = null;

    view2131232042.setOnClickListener(null);
    view2131232042 = null;

    this.target = null;
  }
}
