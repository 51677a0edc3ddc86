/*
 * Connects one list item's views to a ShowItemDataViewOld object and routes taps on some of them
 * to that object's handler methods. The constructor looks up each view by id inside the inflated
 * source view, stores it in a field of the target, and, for clickable views, attaches a listener
 * that calls back into the target. The same views are also kept in private fields here so that
 * unbind can later detach those listeners. The constructor must run once before the target's
 * fields are read, and unbind may be called only once after that.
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
 * Holds one target and the views it wired. It implements Unbinder so the owner can drop every view
 * reference and listener in a single call when the item is discarded.
 */
public class ShowItemDataViewOld_ViewBinding<T extends ShowItemDataViewOld> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind. A null value marks the bindings as
   * already released.
   */
  protected T target;

  /**
   * Each of these fields keeps a view that was given a click listener. Without them, unbind could
   * not reach the view again to detach the listener, because some of these views, such as
   * item_view, are never stored on the target.
   */
  private View contentClickView;

  private View contentMoreClickView;

  private View locationBoxClickView;

  private View moreClickView;

  private View applaudsClickView;

  private View commentMoreClickView;

  private View circleNameClickView;

  private View itemClickView;

  /**
   * Every lookup is required: if an id is missing from source, or the found view has the wrong
   * class, ButterKnife's Utils throws IllegalStateException and the binding stops partway. Each
   * listener is a DebouncingOnClickListener, which ignores a second click that arrives while an
   * earlier one is still being handled.
   */
  @UiThread
  public ShowItemDataViewOld_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The content and time ids come from the core module's R, while the rest use the app module's
    // R. Changing the import would point these lookups at different ids.
    view = Utils.findRequiredView(source, R.id.content, "field 'contentV' and method 'itemClick'");
    target.contentV = Utils.castView(view, R.id.content, "field 'contentV'", TextView.class);
    contentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    // content_more, more and comment_more all forward to the same onClick, passing the tapped
    // view. The target has to tell them apart from that argument.
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.content_more, "field 'contentMoreV' and method 'onClick'");
    target.contentMoreV = Utils.castView(view, net.duohuo.magapp.R.id.content_more, "field 'contentMoreV'", TextView.class);
    contentMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The location name is only stored and gets no listener. Taps are handled one level up by
    // location_box.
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
    // applauds_count holds the count text, while the click goes to the enclosing applauds box
    // bound just below it.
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
    // These are kept as plain View because no particular widget class is needed, so there is no
    // cast check on them.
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
    // item_view gets a listener but no target field, and both it and content call itemClick. A tap
    // on content is therefore handled the same way as a tap on the whole item.
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.item_view, "method 'itemClick'");
    itemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
  }

  /**
   * The CallSuper annotation requires a subclass that overrides this method to call this version,
   * or its fields and listeners are left attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, and also against unbind on a binding whose target was never
    // set.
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

    // The listener objects capture target, so each view would keep the target alive until its
    // listener is replaced with null. The matching field is cleared next so this binding no longer
    // holds the view either.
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

    // Cleared last, so the null check above fails on any later call.
    this.target = null;
  }
}
