/*
 * Binds the full-screen player's views from a source view into VideoPlayFullScreenActivity's
 * fields and routes four click targets to its methods through ButterKnife's debouncing listener.
 * play_icon is both a field, cast to ImageView as stopPlayImage, and a click target.
 * play_textview, full_screen_image and finish_view are click targets only. unbind nulls the
 * fields, detaches the four listeners and clears target, so it can succeed only once.
 */
package net.duohuo.magappx.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoTextureView;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.video.widget.MediaController;

public class VideoPlayFullScreenActivity_ViewBinding<T extends VideoPlayFullScreenActivity> implements Unbinder {
  protected T target;

  /**
   * Raw views held only so unbind can remove their listeners; three of them have no activity
   * field.
   */
  private View playIcon;

  private View playTextview;

  private View fullScreenImageV;

  private View finishViewV;

  @UiThread
  public VideoPlayFullScreenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.videoToastV = Utils.findRequiredView(source, R.id.video_toast, "field 'videoToastV'");
    target.picV = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picV'", FrescoImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", PLVideoTextureView.class);
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", MediaController.class);
    view = Utils.findRequiredView(source, R.id.play_icon, "field 'stopPlayImage' and method 'playIconClick'");
    // One lookup feeds both the typed stopPlayImage field and the untyped playIcon listener
    // holder.
    target.stopPlayImage = Utils.castView(view, R.id.play_icon, "field 'stopPlayImage'", ImageView.class);
    playIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playIconClick();
      }
    });
    target.loadingV = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingV'");
    view = Utils.findRequiredView(source, R.id.play_textview, "method 'playTextviewClick'");
    playTextview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playTextviewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.full_screen_image, "method 'fullScreenImageClick'");
    fullScreenImageV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fullScreenImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_view, "method 'finishViewClick'");
    finishViewV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, and null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.videoToastV = null;
    target.picV = null;
    target.videoView = null;
    target.mediaController = null;
    target.stopPlayImage = null;
    target.loadingV = null;

    // Each listener captures target, so it is detached before its holder is dropped, leaving no
    // path from a view back to the activity.
    playIcon.setOnClickListener(null);
    playIcon = null;
    playTextview.setOnClickListener(null);
    playTextview = null;
    fullScreenImageV.setOnClickListener(null);
    fullScreenImageV = null;
    finishViewV.setOnClickListener(null);
    finishViewV = null;

    // Cleared after every listener is gone, so a repeated unbind throws instead of dereferencing
    // null holders.
    this.target = null;
  }
}
