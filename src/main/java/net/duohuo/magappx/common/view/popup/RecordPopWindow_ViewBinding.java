/*
 * Binds a RecordPopWindow's views when built and clears them in unbind. The constructor finds each
 * view by id in source and writes it into the target's field. For the record state, cancel and
 * submit views it also keeps the view and sets a click listener that calls the target's handler.
 * unbind nulls the target's fields, removes those three listeners and drops the target, so it may
 * run only once.
 */
package net.duohuo.magappx.common.view.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.video.videorecord.view.CircleProgressBar;

/**
 * Binds the record popup's views and routes taps on the record button, cancel and submit to
 * their handlers.
 */
public class RecordPopWindow_ViewBinding<T extends RecordPopWindow> implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can take its click listener off again; the same holds for the two fields
   * below.
   */
  private View recordStateView;

  private View cancelView;

  private View submitView;

  @UiThread
  public RecordPopWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is not found in source or the view is not of the
    // given class; the quoted text names the field in that failure.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", CircleProgressBar.class);
    target.tvTipV = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTipV'", TextView.class);
    target.tvTimeV = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTimeV'", TextView.class);
    // A view with both a field and a click handler is looked up once and then cast, so the
    // listener goes on the same view the field holds.
    view = Utils.findRequiredView(source, R.id.iv_record_state, "field 'ivRecordStateV' and method 'ivRecordStateClick'");
    target.ivRecordStateV = Utils.castView(view, R.id.iv_record_state, "field 'ivRecordStateV'", ImageView.class);
    recordStateView = view;
    // DebouncingOnClickListener drops a second tap that lands right after the first, so the
    // handler is not called twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivRecordStateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancelV' and method 'cancelClick'");
    target.tvCancelV = Utils.castView(view, R.id.tv_cancel, "field 'tvCancelV'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmitV' and method 'submitClick'");
    target.tvSubmitV = Utils.castView(view, R.id.tv_submit, "field 'tvSubmitV'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.tvTipV = null;
    target.tvTimeV = null;
    target.ivRecordStateV = null;
    target.tvCancelV = null;
    target.tvSubmitV = null;

    // The listeners call the target's handlers, so removing them drops their hold on the target.
    recordStateView.setOnClickListener(null);
    recordStateView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
