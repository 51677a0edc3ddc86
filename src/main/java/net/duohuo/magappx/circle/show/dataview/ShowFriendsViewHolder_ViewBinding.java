/*
 * Connects a ShowFriendsViewHolder to its inflated layout. The constructor looks up each required
 * view in source, casts it to the field's declared type and stores it on the target. For clickable
 * views it also installs a debouncing listener that forwards the tap to a target method. Views
 * that carry a listener are kept in private fields so unbind can later detach exactly those
 * listeners. The content text and the item_view row both route to itemClick, while three views
 * share onClick and are told apart by the view passed in; unbind may run only once.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

/**
 * T lets this binding serve subclasses of ShowFriendsViewHolder, whose inherited fields it fills
 * and later clears.
 */
public class ShowFriendsViewHolder_ViewBinding<T extends ShowFriendsViewHolder> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * Each *ClickView field keeps the exact view that received a listener so unbind can remove it;
   * the eight such fields match the eight setOnClickListener calls in the constructor.
   */
  private View contentClickView;

  private View contentMoreClickView;

  private View locationBoxClickView;

  private View moreClickView;

  private View applaudsClickView;

  private View commentMoreClickView;

  private View circleNameClickView;

  /**
   * item_view gets no field on the target, so this reference is the only handle kept to it.
   */
  private View itemClickView;

  @UiThread
  public ShowFriendsViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // content is resolved through the core module's R, unlike most ids here, so the layout must
    // use that module's id for this view.
    view = Utils.findRequiredView(source, R.id.content, "field 'contentV' and method 'itemClick'");
    target.contentV = Utils.castView(view, R.id.content, "field 'contentV'", TextView.class);
    contentClickView = view;
    // Tapping the text opens the item the same way as tapping the row, through itemClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.content_more, "field 'contentMoreV' and method 'onClick'");
    target.contentMoreV = Utils.castView(view, net.duohuo.magapp.R.id.content_more, "field 'contentMoreV'", TextView.class);
    contentMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onClick tell this view apart from more and commentMore, which use the
        // same handler.
        target.onClick(p0);
      }
    });
    // Fields without a handler use findRequiredViewAsType, which finds and casts in one step.
    target.locationName = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.location_name, "field 'locationName'", TextView.class);
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.location_box, "field 'locationBox' and method 'locationBoxClick'");
    target.locationBox = Utils.castView(view, net.duohuo.magapp.R.id.location_box, "field 'locationBox'", LinearLayout.class);
    locationBoxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationBoxClick();
      }
    });
    // time, like content, comes from the core module's R.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.longcontentV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.longcontent, "field 'longcontentV'", TextView.class);
    target.covepicV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.covepic, "field 'covepicV'", FrescoImageView.class);
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.more, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, net.duohuo.magapp.R.id.more, "field 'more'", ImageView.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.applaudsCount = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.applauds_count, "field 'applaudsCount'", TextView.class);
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.applauds, "field 'applaudboxs' and method 'applaudsClick'");
    target.applaudboxs = Utils.castView(view, net.duohuo.magapp.R.id.applauds, "field 'applaudboxs'", LinearLayout.class);
    applaudsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applaudsClick();
      }
    });
    // Five separate comment text fields are bound, one per slot id, each required to exist in the
    // layout.
    target.firstComment = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.first_comment, "field 'firstComment'", TextView.class);
    target.secondComment = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.second_comment, "field 'secondComment'", TextView.class);
    target.thirdComment = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.third_comment, "field 'thirdComment'", TextView.class);
    target.forthComment = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.forth_comment, "field 'forthComment'", TextView.class);
    target.fifthComment = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.fifth_comment, "field 'fifthComment'", TextView.class);
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.comment_more, "field 'commentMore' and method 'onClick'");
    target.commentMore = Utils.castView(view, net.duohuo.magapp.R.id.comment_more, "field 'commentMore'", TextView.class);
    commentMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentBox = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.comment_box, "field 'commentBox'", LinearLayout.class);
    // Plain View fields need no cast, so findRequiredView alone is enough.
    target.commentLineV = Utils.findRequiredView(source, net.duohuo.magapp.R.id.comment_line, "field 'commentLineV'");
    target.llBoxV = Utils.findRequiredView(source, net.duohuo.magapp.R.id.ll_box, "field 'llBoxV'");
    target.commentBoxTopV = Utils.findRequiredView(source, net.duohuo.magapp.R.id.commentboxtop, "field 'commentBoxTopV'");
    target.videoPlayV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.video_play, "field 'videoPlayV'", ImageView.class);
    target.viewLongV = Utils.findRequiredView(source, net.duohuo.magapp.R.id.view_long, "field 'viewLongV'");
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.circle_name, "field 'circleNameV' and method 'circleNameClick'");
    target.circleNameV = Utils.castView(view, net.duohuo.magapp.R.id.circle_name, "field 'circleNameV'", TextView.class);
    circleNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.circleNameClick();
      }
    });
    target.topicPartivipationCover = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.topic_participation_cover, "field 'topicPartivipationCover'", FrescoImageView.class);
    target.goodsContentBoxV = Utils.findRequiredView(source, net.duohuo.magapp.R.id.goods_content_box, "field 'goodsContentBoxV'");
    target.goodsPicV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.goods_pic, "field 'goodsPicV'", FrescoImageView.class);
    target.goodsTitlev = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.goods_title, "field 'goodsTitlev'", TextView.class);
    target.goodsLikeNumV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.goods_like_num, "field 'goodsLikeNumV'", TextView.class);
    target.goodsPriceV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.goods_price, "field 'goodsPriceV'", TextView.class);
    target.purchaseV = Utils.findRequiredView(source, net.duohuo.magapp.R.id.purchase, "field 'purchaseV'");
    target.certDesV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.cert_des, "field 'certDesV'", TextView.class);
    target.headBoxV = Utils.findRequiredView(source, net.duohuo.magapp.R.id.head_box, "field 'headBoxV'");
    target.nameBoxV = Utils.findRequiredView(source, net.duohuo.magapp.R.id.name_box, "field 'nameBoxV'");
    target.picBoxV = Utils.findRequiredView(source, net.duohuo.magapp.R.id.pic_box, "field 'picBoxV'");
    // item_view is bound only for its click: it calls itemClick and stores no field on the target.
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.item_view, "method 'itemClick'");
    itemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before it could call setOnClickListener on listener fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentV = null;
    target.contentMoreV = null;
    target.locationName = null;
    target.locationBox = null;
    target.time = null;
    target.longcontentV = null;
    target.covepicV = null;
    target.more = null;
    target.applaudsCount = null;
    target.applaudboxs = null;
    target.firstComment = null;
    target.secondComment = null;
    target.thirdComment = null;
    target.forthComment = null;
    target.fifthComment = null;
    target.commentMore = null;
    target.commentBox = null;
    target.commentLineV = null;
    target.llBoxV = null;
    target.commentBoxTopV = null;
    target.videoPlayV = null;
    target.viewLongV = null;
    target.circleNameV = null;
    target.topicPartivipationCover = null;
    target.goodsContentBoxV = null;
    target.goodsPicV = null;
    target.goodsTitlev = null;
    target.goodsLikeNumV = null;
    target.goodsPriceV = null;
    target.purchaseV = null;
    target.certDesV = null;
    target.headBoxV = null;
    target.nameBoxV = null;
    target.picBoxV = null;

    // The listener is removed before the reference is dropped; nulling only the field would leave
    // the view holding a listener that captures target.
    contentClickView.setOnClickListener(null);
    contentClickView = null;
    contentMoreClickView.setOnClickListener(null);
    contentMoreClickView = null;
    locationBoxClickView.setOnClickListener(null);
    locationBoxClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    applaudsClickView.setOnClickListener(null);
    applaudsClickView = null;
    commentMoreClickView.setOnClickListener(null);
    commentMoreClickView = null;
    circleNameClickView.setOnClickListener(null);
    circleNameClickView = null;
    itemClickView.setOnClickListener(null);
    itemClickView = null;

    this.target = null;
  }
}
