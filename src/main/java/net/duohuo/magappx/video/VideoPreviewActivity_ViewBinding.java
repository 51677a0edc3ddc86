/*
 * Connects VideoPreviewActivity's annotated fields and click handlers to the views under the given
 * root, and undoes that in unbind. The constructor looks up each view by id, stores it in the
 * matching activity field and, for clickable views, installs a DebouncingOnClickListener that
 * calls the activity method. Each clickable view is also kept in a private field so unbind can
 * detach its listener later. unbind may run only once, because it nulls target and a second call
 * throws IllegalStateException.
 */
package net.duohuo.magappx.video;

import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class VideoPreviewActivity_ViewBinding<T extends VideoPreviewActivity> implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These private fields hold the clickable views only so their listeners can be removed in
   * unbind.
   */
  private View view2131230923;

  private View view2131232000;

  private View view2131231364;

  private View view2131231368;

  private View view2131231926;

  private View view2131231927;

  private View view2131231254;

  private View view2131231177;

  @UiThread
  public VideoPreviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, and the quoted text names the field in
    // the error raised when the view is missing or has the wrong type.
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview_video, "field 'preview'", GLSurfaceView.class);
    target.picV = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'nextV' and method 'nextClick'");
    target.nextV = view;
    view2131232000 = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier debounced click has
    // been re-enabled, which limits rapid repeated taps on Next.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
    target.bottomItemV = Utils.findRequiredView(source, R.id.bottom_item, "field 'bottomItemV'");
    // The filter text and the filter icon both call filterClick; the music text and icon below
    // both call musicClick in the same way.
    view = Utils.findRequiredView(source, R.id.filter_text, "field 'filterTextV' and method 'filterClick'");
    target.filterTextV = Utils.castView(view, R.id.filter_text, "field 'filterTextV'", TextView.class);
    view2131231368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_icon, "field 'fileterIconV' and method 'filterClick'");
    target.fileterIconV = view;
    view2131231364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterClick();
      }
    });
    target.rightItemV = Utils.findRequiredView(source, R.id.right_item, "field 'rightItemV'");
    view = Utils.findRequiredView(source, R.id.music_text, "field 'musicTextV' and method 'musicClick'");
    target.musicTextV = Utils.castView(view, R.id.music_text, "field 'musicTextV'", TextView.class);
    view2131231927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.musicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.music_icon, "field 'musicIconV' and method 'musicClick'");
    target.musicIconV = view;
    view2131231926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.musicClick();
      }
    });
    // The black, delete_video and concat views have no activity field; only their click methods
    // are bound.
    view = Utils.findRequiredView(source, R.id.black, "method 'blackClick'");
    view2131230923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_video, "method 'deleteVideoClick'");
    view2131231254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteVideoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.concat, "method 'concatClick'");
    view2131231177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.concatClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken because the field is cleared before the activity's views are released.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview = null;
    target.picV = null;
    target.nextV = null;
    target.bottomItemV = null;
    target.filterTextV = null;
    target.fileterIconV = null;
    target.rightItemV = null;
    target.musicTextV = null;
    target.musicIconV = null;

    // Listeners are removed so the views no longer hold listeners that point at the activity.
    view2131232000.setOnClickListener(null);
    view2131232000 = null;
    view2131231368.setOnClickListener(null);
    view2131231368 = null;
    view2131231364.setOnClickListener(null);
    view2131231364 = null;
    view2131231927.setOnClickListener(null);
    view2131231927 = null;
    view2131231926.setOnClickListener(null);
    view2131231926 = null;
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
    view2131231177.setOnClickListener(null);
    view2131231177 = null;
  }
}
