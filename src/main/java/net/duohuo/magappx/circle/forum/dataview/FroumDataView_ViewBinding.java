/*
 * Binds a two-slot forum item layout to a FroumDataView. The constructor looks up each required
 * child view in source, stores some on the target, wires debounced click listeners that forward to
 * the target's handler methods, and fills paired arrays where index 0 is the first slot and index
 * 1 the matching "_two" view. The six view fields keep the clickable views so unbind can detach
 * their listeners. unbind clears everything once; a second call throws.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class FroumDataView_ViewBinding<T extends FroumDataView> implements Unbinder {
  /**
   * The object being bound; it stays set until unbind, which nulls it and uses that null to reject
   * a repeat call.
   */
  protected T target;

  /**
   * Each of these six fields holds one clickable view only so unbind can remove its listener;
   * bigPicListTwoV is the only one also stored on the target.
   */
  private View view2131230912;

  private View view2131230911;

  private View view2131231532;

  private View view2131231533;

  private View view2131230841;

  private View view2131230842;

  @UiThread
  public FroumDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent from source, and the
    // description string goes only into that error message.
    view = Utils.findRequiredView(source, R.id.big_pic_list_two, "field 'bigPicListTwoV' and method 'itemTwoClick'");
    target.bigPicListTwoV = view;
    view2131230912 = view;
    // The anonymous listener captures the final target, so the view keeps calling into the target
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemTwoClick();
      }
    });
    // big_pic_list gets a click handler but no field on the target, so only this binding keeps a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.big_pic_list, "method 'itemClick'");
    view2131230911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.headView, "method 'headClick'");
    view2131231532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.headView_two, "method 'headTwoClick'");
    view2131231533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headTwoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.applaudbox, "method 'applaudboxClick'");
    view2131230841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applaudboxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.applaudbox_two, "method 'applaudboxTwoClick'");
    view2131230842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applaudboxTwoClick();
      }
    });
    // Each array pairs the first slot's view at index 0 with its "_two" counterpart at index 1,
    // e.g. picVs[0] is covermap and picVs[1] is covermap_two, so both slots can be addressed by
    // the same index.
    target.picVs = Utils.arrayOf(
        Utils.<FrescoImageView>findRequiredViewAsType(source, R.id.covermap, "field 'picVs'", FrescoImageView.class), 
        Utils.<FrescoImageView>findRequiredViewAsType(source, R.id.covermap_two, "field 'picVs'", FrescoImageView.class));
    target.picNumberVs = Utils.arrayOf(
        Utils.<TextView>findRequiredViewAsType(source, R.id.pic_number, "field 'picNumberVs'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.pic_number_two, "field 'picNumberVs'", TextView.class));
    target.headVs = Utils.arrayOf(
        Utils.<FrescoImageView>findRequiredViewAsType(source, R.id.head, "field 'headVs'", FrescoImageView.class), 
        Utils.<FrescoImageView>findRequiredViewAsType(source, R.id.head_two, "field 'headVs'", FrescoImageView.class));
    target.userNameVs = Utils.arrayOf(
        Utils.<TextView>findRequiredViewAsType(source, R.id.user_name, "field 'userNameVs'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.user_name_two, "field 'userNameVs'", TextView.class));
    target.applaudiconVs = Utils.arrayOf(
        Utils.<ImageView>findRequiredViewAsType(source, R.id.applaudicon, "field 'applaudiconVs'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.applaudicon_two, "field 'applaudiconVs'", ImageView.class));
    target.applaudsCountVs = Utils.arrayOf(
        Utils.<TextView>findRequiredViewAsType(source, R.id.applauds_count, "field 'applaudsCountVs'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.applauds_count_two, "field 'applaudsCountVs'", TextView.class));
    // The same index order holds where the ids are named differently: des pairs des with des2, and
    // iconPlays pairs icon_play1 with icon_play2.
    target.des = Utils.arrayOf(
        Utils.<TextView>findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.des2, "field 'des'", TextView.class));
    target.headTag = Utils.arrayOf(
        Utils.<FrescoImageView>findRequiredViewAsType(source, R.id.head_tag, "field 'headTag'", FrescoImageView.class), 
        Utils.<FrescoImageView>findRequiredViewAsType(source, R.id.head_tag_two, "field 'headTag'", FrescoImageView.class));
    target.iconPlays = Utils.arrayOf(
        Utils.<ImageView>findRequiredViewAsType(source, R.id.icon_play1, "field 'iconPlays'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.icon_play2, "field 'iconPlays'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only fields that were assigned on the target are cleared; the six click-only views were
    // never stored there.
    target.bigPicListTwoV = null;
    target.picVs = null;
    target.picNumberVs = null;
    target.headVs = null;
    target.userNameVs = null;
    target.applaudiconVs = null;
    target.applaudsCountVs = null;
    target.des = null;
    target.headTag = null;
    target.iconPlays = null;

    // Each listener is removed before its field is nulled, because the listener still holds the
    // target and the view could otherwise keep calling it.
    view2131230912.setOnClickListener(null);
    view2131230912 = null;
    view2131230911.setOnClickListener(null);
    view2131230911 = null;
    view2131231532.setOnClickListener(null);
    view2131231532 = null;
    view2131231533.setOnClickListener(null);
    view2131231533 = null;
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
    view2131230842.setOnClickListener(null);
    view2131230842 = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
