/*
 * Wires a VideoGridDataView to its inflated layout. The constructor binds the title field and
 * attaches debouncing click listeners to six views. The cover calls picCoverClick, the small left
 * image and its title call picLeftClick, the small right image and its title call picRightClick,
 * and the album view calls albumClick. The constructor then fills the four three-element arrays in
 * slot order: cover, left, right. unbind clears the fields and listeners in one pass and throws if
 * it is called again.
 */
package net.duohuo.magappx.video.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

public class VideoGridDataView_ViewBinding<T extends VideoGridDataView> implements Unbinder {
  protected T target;

  /**
   * Each of these fields keeps one clickable view so that unbind can remove its listener; the
   * cover, both small images and both small titles held here are the same objects later placed in
   * picCoverVs and titleVs.
   */
  private View view2131232160;

  private View view2131232200;

  private View view2131232185;

  private View view2131232201;

  private View view2131232197;

  private View view2131230808;

  @UiThread
  public VideoGridDataView_ViewBinding(final T target, View source) {
    this.target = target;

    // R is imported from the core module in this class, so title resolves to a core id, while
    // every other lookup names the app module's R in full.
    target.titleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleV'", TextView.class);
    view2131232160 = Utils.findRequiredView(source, net.duohuo.magapp.R.id.pic_cover, "method 'picCoverClick'");
    // DebouncingOnClickListener ignores a click that arrives while a previous debounced click is
    // still being handled, so a quick double tap runs the handler once.
    view2131232160.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picCoverClick();
      }
    });
    view2131232200 = Utils.findRequiredView(source, net.duohuo.magapp.R.id.pic_small_left, "method 'picLeftClick'");
    view2131232200.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picLeftClick();
      }
    });
    // The title text under the left image is also a tap target and runs the same handler as the
    // image itself.
    view2131232185 = Utils.findRequiredView(source, net.duohuo.magapp.R.id.pic_left_title, "method 'picLeftClick'");
    view2131232185.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picLeftClick();
      }
    });
    view2131232201 = Utils.findRequiredView(source, net.duohuo.magapp.R.id.pic_small_right, "method 'picRightClick'");
    view2131232201.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picRightClick();
      }
    });
    view2131232197 = Utils.findRequiredView(source, net.duohuo.magapp.R.id.pic_right_title, "method 'picRightClick'");
    view2131232197.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picRightClick();
      }
    });
    view2131230808 = Utils.findRequiredView(source, net.duohuo.magapp.R.id.album, "method 'albumClick'");
    view2131230808.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.albumClick();
      }
    });
    // The order must match the slot indexes used by VideoGridDataView, 0 cover, 1 left, 2 right,
    // because its constructor sizes picCoverVs[0] as the large image and its click handlers pass
    // these indexes.
    target.picCoverVs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.pic_cover, "field 'picCoverVs'", FrescoImageView.class),
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.pic_small_left, "field 'picCoverVs'", FrescoImageView.class),
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.pic_small_right, "field 'picCoverVs'", FrescoImageView.class));
    target.titleVs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.pic_cover_title, "field 'titleVs'", TextView.class),
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.pic_left_title, "field 'titleVs'", TextView.class),
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.pic_right_title, "field 'titleVs'", TextView.class));
    target.durationVs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.pic_cover_duration, "field 'durationVs'", TextView.class),
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.pic_left_duration, "field 'durationVs'", TextView.class),
        Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.pic_right_duration, "field 'durationVs'", TextView.class));
    // boxVs are plain Views, so no type check is made; bindView toggles their visibility to show
    // or hide whole slots.
    target.boxVs = Utils.arrayOf(
        Utils.findRequiredView(source, net.duohuo.magapp.R.id.cover_box, "field 'boxVs'"),
        Utils.findRequiredView(source, net.duohuo.magapp.R.id.pic_left_box, "field 'boxVs'"),
        Utils.findRequiredView(source, net.duohuo.magapp.R.id.pic_right_box, "field 'boxVs'"));
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleV = null;
    target.picCoverVs = null;
    target.titleVs = null;
    target.durationVs = null;
    target.boxVs = null;

    // Listeners are removed before the references are dropped so that the views no longer call
    // back into the target after unbinding.
    view2131232160.setOnClickListener(null);
    view2131232160 = null;
    view2131232200.setOnClickListener(null);
    view2131232200 = null;
    view2131232185.setOnClickListener(null);
    view2131232185 = null;
    view2131232201.setOnClickListener(null);
    view2131232201 = null;
    view2131232197.setOnClickListener(null);
    view2131232197 = null;
    view2131230808.setOnClickListener(null);
    view2131230808 = null;

    // target is cleared last, so a repeated unbind throws at the null check above instead of
    // touching fields that are already null.
    this.target = null;
  }
}
