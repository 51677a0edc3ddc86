/*
 * Wires the views of a video course detail screen into the activity's fields and sends clicks on
 * eight views to the activity's handler methods, following Butter Knife's Unbinder contract. The
 * constructor looks up each view under source by id and casts it when a typed field needs it. For
 * clickable views it also attaches a DebouncingOnClickListener that calls the matching method on
 * the target. Each clickable view is kept in a private field so unbind can later detach its
 * listener. unbind undoes all of this once, and a second call throws.
 */
package net.duohuo.magappx.specialcolumn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoTextureView;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.common.view.MagWebView;
import net.duohuo.magappx.video.widget.MediaController;

public class VideoCourseDetailActivity_ViewBinding<T extends VideoCourseDetailActivity> implements Unbinder {
  /**
   * Held until unbind clears it; a null target is what marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Keeps the play icon view so unbind can remove its listener; each view field below does the
   * same for its own clickable view.
   */
  private View view2131232230;

  private View view2131232226;

  private View view2131232234;

  private View view2131231441;

  private View view2131230966;

  private View view2131231172;

  private View view2131231155;

  private View view2131231371;

  @UiThread
  public VideoCourseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, so one reference can be cast into a field, stored for unbind
    // and given a listener.
    View view;
    target.listV = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listV'", MagListView.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.listview_empty, "field 'emptyLayout'");
    target.emptyImageV = Utils.findRequiredViewAsType(source, R.id.list_empty_image, "field 'emptyImageV'", ImageView.class);
    target.emptyTextV = Utils.findRequiredViewAsType(source, R.id.list_empty_text, "field 'emptyTextV'", TextView.class);
    target.videoPayBoxV = Utils.findRequiredViewAsType(source, R.id.video_pay_box, "field 'videoPayBoxV'", ViewGroup.class);
    target.picV = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picV'", FrescoImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", PLVideoTextureView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MagWebView.class);
    // The play icon is both a field and a click target, so the untyped view is found once, cast
    // for the field, then stored and given its listener.
    view = Utils.findRequiredView(source, R.id.play_icon, "field 'stopPlayImage' and method 'playIconClick'");
    target.stopPlayImage = Utils.castView(view, R.id.play_icon, "field 'stopPlayImage'", ImageView.class);
    view2131232230 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has finished on
    // the main loop, so a rapid double tap calls playIconClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_again, "field 'playAgainV' and method 'playAgainClick'");
    // playAgainV is a plain View field, so the found view is stored without a cast.
    target.playAgainV = view;
    view2131232226 = view;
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
    target.playTextview = Utils.castView(view, R.id.play_textview, "field 'playTextview'", TextView.class);
    view2131232234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playTextviewClick();
      }
    });
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", MediaController.class);
    view = Utils.findRequiredView(source, R.id.full_screen_image, "field 'fullScreenImageV' and method 'fullScreenImageClick'");
    target.fullScreenImageV = Utils.castView(view, R.id.full_screen_image, "field 'fullScreenImageV'", ImageView.class);
    view2131231441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fullScreenImageClick();
      }
    });
    target.errorTipV = Utils.findRequiredView(source, R.id.error_tip, "field 'errorTipV'");
    target.buylayoutV = Utils.findRequiredView(source, R.id.buy_layout, "field 'buylayoutV'");
    view = Utils.findRequiredView(source, R.id.buy, "field 'buyV' and method 'onBuy'");
    target.buyV = Utils.castView(view, R.id.buy, "field 'buyV'", TextView.class);
    view2131230966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuy();
      }
    });
    // The comment view, comment and finish views bind only a click method and have no field on the
    // target, so the private field is their only reference for unbind.
    view = Utils.findRequiredView(source, R.id.comment_view, "method 'commentLocation'");
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "method 'commentClick'");
    view2131231155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "method 'naviBackFinish'");
    view2131231371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.naviBackFinish();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and failing here stops a second call from
    // dereferencing the view fields nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each target field drops the activity's references to the bound views.
    target.listV = null;
    target.emptyLayout = null;
    target.emptyImageV = null;
    target.emptyTextV = null;
    target.videoPayBoxV = null;
    target.picV = null;
    target.videoView = null;
    target.webView = null;
    target.stopPlayImage = null;
    target.playAgainV = null;
    target.loadingV = null;
    target.videoToastV = null;
    target.videoToastDesV = null;
    target.playTextview = null;
    target.mediaController = null;
    target.fullScreenImageV = null;
    target.errorTipV = null;
    target.buylayoutV = null;
    target.buyV = null;

    // Listeners are removed before the view fields are nulled, because each anonymous listener
    // holds the target, and the view would otherwise keep calling into it.
    view2131232230.setOnClickListener(null);
    view2131232230 = null;
    view2131232226.setOnClickListener(null);
    view2131232226 = null;
    view2131232234.setOnClickListener(null);
    view2131232234 = null;
    view2131231441.setOnClickListener(null);
    view2131231441 = null;
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131231155.setOnClickListener(null);
    view2131231155 = null;
    view2131231371.setOnClickListener(null);
    view2131231371 = null;

    // Cleared last, so the null check above fires on any later call.
    this.target = null;
  }
}
