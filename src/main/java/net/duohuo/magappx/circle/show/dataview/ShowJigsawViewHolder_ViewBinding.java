/*
 * Connects a ShowJigsawViewHolder to the views of one inflated item layout through the Butter
 * Knife runtime. The constructor looks up each view under the source view by id and stores it in a
 * field of the target holder. Tappable views get debounced click listeners that call methods on
 * the target, and those views are also kept in this binding's own fields. unbind reverses all of
 * it: it nulls the holder's view fields, detaches each listener and drops the target. The
 * constructor has to run before unbind, and unbind can succeed only once.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

/**
 * The type parameter lets this binding serve ShowJigsawViewHolder or any subclass of it, and
 * target keeps that static type.
 */
public class ShowJigsawViewHolder_ViewBinding<T extends ShowJigsawViewHolder> implements Unbinder {
  /**
   * Stays set from construction until unbind, and unbind uses null here to tell that bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Each private view field holds one view that got a click listener, so unbind can detach that
   * listener later.
   */
  private View view2131231187;

  private View view2131231194;

  private View view2131231822;

  private View view2131230845;

  private View view2131231167;

  private View view2131231838;

  private View view2131231676;

  private View view2131231155;

  private View view2131233082;

  private View view2131231099;

  private View view2131232268;

  private View view2131232508;

  @UiThread
  public ShowJigsawViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.headView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'headView'", LinearLayout.class);
    target.connectView = Utils.findRequiredViewAsType(source, R.id.connectView, "field 'connectView'", LinearLayout.class);
    target.viewShare = Utils.findRequiredView(source, R.id.view_share, "field 'viewShare'");
    // One local is reused for every view that needs both a field and a listener, so each one is
    // copied into its own private field before the next lookup.
    View view;
    // This id and the time id come from net.duohuo.core.R, not the app's R, so they must exist in
    // the core module's resources.
    view = Utils.findRequiredView(source, net.duohuo.core.R.id.content, "field 'contentV' and method 'itemClick'");
    target.contentV = Utils.castView(view, net.duohuo.core.R.id.content, "field 'contentV'", TextView.class);
    view2131231187 = view;
    // A DebouncingOnClickListener drops further clicks until its re-enable runs on the main
    // thread, so a quick double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    // contentMoreV and commentMoreV both send clicks to onClick with the tapped view, so the
    // target must tell them apart by that view.
    view = Utils.findRequiredView(source, R.id.content_more, "field 'contentMoreV' and method 'onClick'");
    target.contentMoreV = Utils.castView(view, R.id.content_more, "field 'contentMoreV'", TextView.class);
    view2131231194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.locationName = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'locationName'", TextView.class);
    // A tap anywhere in locationBox, not only on locationName, calls locationBoxClick.
    view = Utils.findRequiredView(source, R.id.location_box, "field 'locationBox' and method 'locationBoxClick'");
    target.locationBox = Utils.castView(view, R.id.location_box, "field 'locationBox'", LinearLayout.class);
    view2131231822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationBoxClick();
      }
    });
    target.time = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.time, "field 'time'", TextView.class);
    target.applaudsCount = Utils.findRequiredViewAsType(source, R.id.applauds_count, "field 'applaudsCount'", TextView.class);
    // The applauds view is stored as a LinearLayout, and its child applaudsCount is bound
    // separately above.
    view = Utils.findRequiredView(source, R.id.applauds, "field 'applaudboxs' and method 'applaudsClick'");
    target.applaudboxs = Utils.castView(view, R.id.applauds, "field 'applaudboxs'", LinearLayout.class);
    view2131230845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applaudsClick();
      }
    });
    // The five comment text views are bound individually, so the layout must contain all five ids
    // even when fewer comments are shown.
    target.firstComment = Utils.findRequiredViewAsType(source, R.id.first_comment, "field 'firstComment'", TextView.class);
    target.secondComment = Utils.findRequiredViewAsType(source, R.id.second_comment, "field 'secondComment'", TextView.class);
    target.thirdComment = Utils.findRequiredViewAsType(source, R.id.third_comment, "field 'thirdComment'", TextView.class);
    target.forthComment = Utils.findRequiredViewAsType(source, R.id.forth_comment, "field 'forthComment'", TextView.class);
    target.fifthComment = Utils.findRequiredViewAsType(source, R.id.fifth_comment, "field 'fifthComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment_more, "field 'commentMore' and method 'onClick'");
    target.commentMore = Utils.castView(view, R.id.comment_more, "field 'commentMore'", TextView.class);
    view2131231167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentBox = Utils.findRequiredViewAsType(source, R.id.comment_box, "field 'commentBox'", LinearLayout.class);
    target.llBoxV = Utils.findRequiredView(source, R.id.ll_box, "field 'llBoxV'");
    // content, longcontent and item_view all call itemClick, so taps on either text view and on
    // the item container take the same path.
    view = Utils.findRequiredView(source, R.id.longcontent, "field 'longcontentV' and method 'itemClick'");
    target.longcontentV = Utils.castView(view, R.id.longcontent, "field 'longcontentV'", TextView.class);
    view2131231838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    target.covepicV = Utils.findRequiredViewAsType(source, R.id.covepic, "field 'covepicV'", FrescoImageView.class);
    view = Utils.findRequiredView(source, R.id.item_view, "field 'itemV' and method 'itemClick'");
    target.itemV = Utils.castView(view, R.id.item_view, "field 'itemV'", LinearLayout.class);
    view2131231676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    // commentV is the tap target for commentClick, while commentBox holds the comment list.
    view = Utils.findRequiredView(source, R.id.comment, "field 'commentV' and method 'commentClick'");
    target.commentV = Utils.castView(view, R.id.comment, "field 'commentV'", TextView.class);
    view2131231155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick();
      }
    });
    // zanPic is an ImageView, so zanClick receives no view and has to read any state it needs from
    // the target.
    view = Utils.findRequiredView(source, R.id.zan, "field 'zanPic' and method 'zanClick'");
    target.zanPic = Utils.castView(view, R.id.zan, "field 'zanPic'", ImageView.class);
    view2131233082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zanClick();
      }
    });
    target.videoPlayV = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlayV'", ImageView.class);
    target.viewLongV = Utils.findRequiredViewAsType(source, R.id.view_long, "field 'viewLongV'", ViewGroup.class);
    target.lineV = Utils.findRequiredView(source, R.id.line, "field 'lineV'");
    // circleNameClick gets no argument, so the target must already know the circle being shown.
    view = Utils.findRequiredView(source, R.id.circle_name, "field 'circleNameV' and method 'circleNameClick'");
    target.circleNameV = Utils.castView(view, R.id.circle_name, "field 'circleNameV'", TextView.class);
    view2131231099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.circleNameClick();
      }
    });
    target.topicPartivipationCover = Utils.findRequiredViewAsType(source, R.id.topic_participation_cover, "field 'topicPartivipationCover'", FrescoImageView.class);
    target.shareIconRedV = Utils.findRequiredViewAsType(source, R.id.share_icon_red, "field 'shareIconRedV'", ImageView.class);
    target.goodsContentBoxV = Utils.findRequiredView(source, R.id.goods_content_box, "field 'goodsContentBoxV'");
    target.goodsPicV = Utils.findRequiredViewAsType(source, R.id.goods_pic, "field 'goodsPicV'", FrescoImageView.class);
    target.goodsTitlev = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goodsTitlev'", TextView.class);
    target.goodsLikeNumV = Utils.findRequiredViewAsType(source, R.id.goods_like_num, "field 'goodsLikeNumV'", TextView.class);
    target.goodsPriceV = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPriceV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.purchase, "field 'purchaseV' and method 'purchaseClick'");
    // castView is skipped here, so no type check runs and purchaseV takes the looked-up view as a
    // plain View.
    target.purchaseV = view;
    view2131232268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.purchaseClick();
      }
    });
    target.headBoxV = Utils.findRequiredView(source, R.id.head_box, "field 'headBoxV'");
    target.nameBoxV = Utils.findRequiredView(source, R.id.name_box, "field 'nameBoxV'");
    target.picBoxV = Utils.findRequiredView(source, R.id.pic_box_show, "field 'picBoxV'");
    // The share view is found only to receive a listener, so the target gets no field for it.
    // setShare still receives the tapped view.
    view = Utils.findRequiredView(source, R.id.share, "method 'setShare'");
    view2131232508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setShare(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so the null check and every later write use one reference.
    T target = this.target;
    // A second unbind, or an unbind after a failed clear, throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view field set in the constructor stops the holder from keeping the item's
    // views after unbind.
    target.headView = null;
    target.connectView = null;
    target.viewShare = null;
    target.contentV = null;
    target.contentMoreV = null;
    target.locationName = null;
    target.locationBox = null;
    target.time = null;
    target.applaudsCount = null;
    target.applaudboxs = null;
    target.firstComment = null;
    target.secondComment = null;
    target.thirdComment = null;
    target.forthComment = null;
    target.fifthComment = null;
    target.commentMore = null;
    target.commentBox = null;
    target.llBoxV = null;
    target.longcontentV = null;
    target.covepicV = null;
    target.itemV = null;
    target.commentV = null;
    target.zanPic = null;
    target.videoPlayV = null;
    target.viewLongV = null;
    target.lineV = null;
    target.circleNameV = null;
    target.topicPartivipationCover = null;
    target.shareIconRedV = null;
    target.goodsContentBoxV = null;
    target.goodsPicV = null;
    target.goodsTitlev = null;
    target.goodsLikeNumV = null;
    target.goodsPriceV = null;
    target.purchaseV = null;
    target.headBoxV = null;
    target.nameBoxV = null;
    target.picBoxV = null;

    // Each stored view has its listener removed before the reference is dropped. Otherwise the
    // view would still hold the listener, and through it this binding and the target.
    view2131231187.setOnClickListener(null);
    view2131231187 = null;
    view2131231194.setOnClickListener(null);
    view2131231194 = null;
    view2131231822.setOnClickListener(null);
    view2131231822 = null;
    view2131230845.setOnClickListener(null);
    view2131230845 = null;
    view2131231167.setOnClickListener(null);
    view2131231167 = null;
    view2131231838.setOnClickListener(null);
    view2131231838 = null;
    view2131231676.setOnClickListener(null);
    view2131231676 = null;
    view2131231155.setOnClickListener(null);
    view2131231155 = null;
    view2131233082.setOnClickListener(null);
    view2131233082 = null;
    view2131231099.setOnClickListener(null);
    view2131231099 = null;
    view2131232268.setOnClickListener(null);
    view2131232268 = null;
    view2131232508.setOnClickListener(null);
    view2131232508 = null;

    // Cleared last, so the check at the top of unbind rejects any later call.
    this.target = null;
  }
}
