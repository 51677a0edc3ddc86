/*
 * Binds VideoDetailActivity's views from a source view into the activity's fields and routes
 * eleven click targets to its methods. The constructor resolves each id once, casting where the
 * field is typed, and keeps the clickable views in private holders. unbind later clears the
 * activity's fields, detaches every listener through those holders and drops target. The
 * constructor must run before unbind, and unbind can succeed only once, since a null target marks
 * the bindings as cleared.
 */
package net.duohuo.magappx.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoTextureView;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.LocalListView;
import net.duohuo.magappx.common.view.MagWebView;
import net.duohuo.magappx.video.widget.MediaController;

public class VideoDetailActivity_ViewBinding<T extends VideoDetailActivity> implements Unbinder {
  /**
   * Held until unbind; setting it to null is what makes any later unbind call throw instead of
   * clearing twice.
   */
  protected T target;

  /**
   * Each private View below keeps the raw clicked view for one listener so unbind can detach it;
   * playIcon, comment, commentView and iconNaviBack have no matching activity field and exist only
   * for this.
   */
  private View playAgainV;

  private View playTextview;

  private View fullScreenImageV;

  private View purchaseV;

  private View vipOpeningV;

  private View trySeeV;

  private View vipPlayV;

  private View playIcon;

  private View comment;

  private View commentView;

  private View iconNaviBack;

  @UiThread
  public VideoDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that also gets a click listener, and reassigned before each wiring.
    View view;
    target.blankForStatueV = Utils.findRequiredView(source, R.id.blank_for_statue, "field 'blankForStatueV'");
    target.videoPayBoxV = Utils.findRequiredViewAsType(source, R.id.video_pay_box, "field 'videoPayBoxV'", ViewGroup.class);
    target.picV = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picV'", FrescoImageView.class);
    target.picMp3V = Utils.findRequiredViewAsType(source, R.id.pic_mp3, "field 'picMp3V'", FrescoImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", PLVideoTextureView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MagWebView.class);
    // The description names both the field and the click method, so an error for this id points at
    // both users of it.
    view = Utils.findRequiredView(source, R.id.play_again, "field 'playAgainV' and method 'playAgainClick'");
    target.playAgainV = view;
    // Stored uncast because the listener only needs a View, and the activity's field takes the
    // same plain View.
    playAgainV = view;
    // ButterKnife's debouncing listener calls doClick, which forwards to the activity method; the
    // same shape repeats for every clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playAgainClick();
      }
    });
    target.loadingV = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingV'");
    target.videoToastV = Utils.findRequiredView(source, R.id.video_toast, "field 'videoToastV'");
    target.videoToastDesV = Utils.findRequiredViewAsType(source, R.id.video_toast_des, "field 'videoToastDesV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_textview, "field 'playTextview' and method 'playTextviewClick'");
    // castView checks the type after the lookup, so one lookup serves both the typed TextView
    // field and the untyped listener holder.
    target.playTextview = Utils.castView(view, R.id.play_textview, "field 'playTextview'", TextView.class);
    playTextview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playTextviewClick();
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", LocalListView.class);
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", MediaController.class);
    view = Utils.findRequiredView(source, R.id.full_screen_image, "field 'fullScreenImageV' and method 'fullScreenImageClick'");
    target.fullScreenImageV = Utils.castView(view, R.id.full_screen_image, "field 'fullScreenImageV'", ImageView.class);
    fullScreenImageV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fullScreenImageClick();
      }
    });
    target.errorTipV = Utils.findRequiredView(source, R.id.error_tip, "field 'errorTipV'");
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.shadowV = Utils.findRequiredView(source, R.id.shadow, "field 'shadowV'");
    target.vipBoxV = Utils.findRequiredView(source, R.id.vip_box, "field 'vipBoxV'");
    target.vipToastTextV = Utils.findRequiredViewAsType(source, R.id.vip_toast_text, "field 'vipToastTextV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.purchase, "field 'purchaseV' and method 'purchaseClick'");
    target.purchaseV = Utils.castView(view, R.id.purchase, "field 'purchaseV'", TextView.class);
    purchaseV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.purchaseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_opening, "field 'vipOpeningV' and method 'vipOpeningClcik'");
    target.vipOpeningV = Utils.castView(view, R.id.vip_opening, "field 'vipOpeningV'", TextView.class);
    vipOpeningV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipOpeningClcik();
      }
    });
    view = Utils.findRequiredView(source, R.id.try_see, "field 'trySeeV' and method 'trySeeClick'");
    target.trySeeV = Utils.castView(view, R.id.try_see, "field 'trySeeV'", TextView.class);
    trySeeV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trySeeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_play, "field 'vipPlayV' and method 'vipPlayClick'");
    target.vipPlayV = Utils.castView(view, R.id.vip_play, "field 'vipPlayV'", TextView.class);
    vipPlayV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipPlayClick();
      }
    });
    target.vipBgV = Utils.findRequiredViewAsType(source, R.id.vip_bg, "field 'vipBgV'", FrescoImageView.class);
    // play_icon, comment, comment_view and icon_navi_back are click targets only; the activity
    // holds no field for them.
    view = Utils.findRequiredView(source, R.id.play_icon, "method 'playIconClick'");
    playIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "method 'commentClick'");
    comment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_view, "method 'commentLocation'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_navi_back, "method 'naviBackFinish'");
    iconNaviBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.naviBackFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing these fields means the activity no longer references any bound view after
    // unbinding.
    target.blankForStatueV = null;
    target.videoPayBoxV = null;
    target.picV = null;
    target.picMp3V = null;
    target.videoView = null;
    target.webView = null;
    target.playAgainV = null;
    target.loadingV = null;
    target.videoToastV = null;
    target.videoToastDesV = null;
    target.playTextview = null;
    target.listview = null;
    target.mediaController = null;
    target.fullScreenImageV = null;
    target.errorTipV = null;
    target.seekBar = null;
    target.shadowV = null;
    target.vipBoxV = null;
    target.vipToastTextV = null;
    target.purchaseV = null;
    target.vipOpeningV = null;
    target.trySeeV = null;
    target.vipPlayV = null;
    target.vipBgV = null;

    // Listeners are removed before the holders are nulled; each anonymous listener captures
    // target, so a listener left attached would keep the activity reachable from its view.
    playAgainV.setOnClickListener(null);
    playAgainV = null;
    playTextview.setOnClickListener(null);
    playTextview = null;
    fullScreenImageV.setOnClickListener(null);
    fullScreenImageV = null;
    purchaseV.setOnClickListener(null);
    purchaseV = null;
    vipOpeningV.setOnClickListener(null);
    vipOpeningV = null;
    trySeeV.setOnClickListener(null);
    trySeeV = null;
    vipPlayV.setOnClickListener(null);
    vipPlayV = null;
    playIcon.setOnClickListener(null);
    playIcon = null;
    comment.setOnClickListener(null);
    comment = null;
    commentView.setOnClickListener(null);
    commentView = null;
    iconNaviBack.setOnClickListener(null);
    iconNaviBack = null;

    // Cleared last so every step above still has target, and any later unbind throws.
    this.target = null;
  }
}
