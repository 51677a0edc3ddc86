/*
 * Connects one list item's views to a ShowItemDataView object and routes taps on some of them to
 * that object's handler methods. The constructor finds each view by id inside the inflated source
 * view, stores it in a target field, and, for clickable views, attaches a listener that calls the
 * target back. The same views are also kept in private fields so that unbind can detach those
 * listeners later. This binding covers more views than the older variant, including a header, a
 * share control, a like icon and a comment entry. The constructor runs once, and unbind may follow
 * only once.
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
 * Owns the link between one target and its views until unbind is called. After that, the target's
 * view fields are null and the tapped views no longer call back into it.
 */
public class ShowItemDataView_ViewBinding<T extends ShowItemDataView> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind. A null value means the bindings are
   * already gone.
   */
  protected T target;

  /**
   * One field for each view that received a listener, twelve in all, each detached in unbind.
   * shareClickView is the only way back to the share view, because no target field stores it.
   */
  private View contentClickView;

  private View contentMoreClickView;

  private View locationBoxClickView;

  private View applaudsClickView;

  private View commentMoreClickView;

  private View longcontentClickView;

  private View itemClickView;

  private View commentClickView;

  private View zanClickView;

  private View circleNameClickView;

  private View purchaseClickView;

  private View shareClickView;

  /**
   * Each lookup is required: a missing id or a view of the wrong class makes ButterKnife's Utils
   * throw IllegalStateException, leaving earlier fields set and later ones unset. Each listener is
   * a DebouncingOnClickListener, so a repeated tap that arrives while the previous one is still
   * being handled is dropped.
   */
  @UiThread
  public ShowItemDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'headView'", LinearLayout.class);
    target.connectView = Utils.findRequiredViewAsType(source, R.id.connectView, "field 'connectView'", LinearLayout.class);
    target.viewShare = Utils.findRequiredView(source, R.id.view_share, "field 'viewShare'");
    // content and time are looked up with the core module's R, while every other id uses the
    // imported app-module R. Swapping these qualifiers would resolve different ids.
    view = Utils.findRequiredView(source, net.duohuo.core.R.id.content, "field 'contentV' and method 'itemClick'");
    target.contentV = Utils.castView(view, net.duohuo.core.R.id.content, "field 'contentV'", TextView.class);
    contentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    // Both content_more and comment_more forward to the same onClick with the tapped view as its
    // argument. The target must branch on that view to know which one was pressed.
    view = Utils.findRequiredView(source, R.id.content_more, "field 'contentMoreV' and method 'onClick'");
    target.contentMoreV = Utils.castView(view, R.id.content_more, "field 'contentMoreV'", TextView.class);
    contentMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.locationName = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'locationName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.location_box, "field 'locationBox' and method 'locationBoxClick'");
    target.locationBox = Utils.castView(view, R.id.location_box, "field 'locationBox'", LinearLayout.class);
    locationBoxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationBoxClick();
      }
    });
    target.time = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.time, "field 'time'", TextView.class);
    target.applaudsCount = Utils.findRequiredViewAsType(source, R.id.applauds_count, "field 'applaudsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.applauds, "field 'applaudboxs' and method 'applaudsClick'");
    target.applaudboxs = Utils.castView(view, R.id.applauds, "field 'applaudboxs'", LinearLayout.class);
    applaudsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applaudsClick();
      }
    });
    target.firstComment = Utils.findRequiredViewAsType(source, R.id.first_comment, "field 'firstComment'", TextView.class);
    target.secondComment = Utils.findRequiredViewAsType(source, R.id.second_comment, "field 'secondComment'", TextView.class);
    target.thirdComment = Utils.findRequiredViewAsType(source, R.id.third_comment, "field 'thirdComment'", TextView.class);
    target.forthComment = Utils.findRequiredViewAsType(source, R.id.forth_comment, "field 'forthComment'", TextView.class);
    target.fifthComment = Utils.findRequiredViewAsType(source, R.id.fifth_comment, "field 'fifthComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment_more, "field 'commentMore' and method 'onClick'");
    target.commentMore = Utils.castView(view, R.id.comment_more, "field 'commentMore'", TextView.class);
    commentMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentBox = Utils.findRequiredViewAsType(source, R.id.comment_box, "field 'commentBox'", LinearLayout.class);
    target.llBoxV = Utils.findRequiredView(source, R.id.ll_box, "field 'llBoxV'");
    // longcontent, content and item_view all call itemClick. Tapping any of the three therefore
    // leads to the same handler on the target.
    view = Utils.findRequiredView(source, R.id.longcontent, "field 'longcontentV' and method 'itemClick'");
    target.longcontentV = Utils.castView(view, R.id.longcontent, "field 'longcontentV'", TextView.class);
    longcontentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    target.covepicV = Utils.findRequiredViewAsType(source, R.id.covepic, "field 'covepicV'", FrescoImageView.class);
    view = Utils.findRequiredView(source, R.id.item_view, "field 'itemV' and method 'itemClick'");
    target.itemV = Utils.castView(view, R.id.item_view, "field 'itemV'", LinearLayout.class);
    itemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    // comment and zan each have their own handler, separate from the shared itemClick.
    view = Utils.findRequiredView(source, R.id.comment, "field 'commentV' and method 'commentClick'");
    target.commentV = Utils.castView(view, R.id.comment, "field 'commentV'", TextView.class);
    commentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.zan, "field 'zanPic' and method 'zanClick'");
    target.zanPic = Utils.castView(view, R.id.zan, "field 'zanPic'", ImageView.class);
    zanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zanClick();
      }
    });
    target.videoPlayV = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlayV'", ImageView.class);
    // view_long is cast to ViewGroup, so the layout must give this id to a container. A plain view
    // under this id would make the cast throw.
    target.viewLongV = Utils.findRequiredViewAsType(source, R.id.view_long, "field 'viewLongV'", ViewGroup.class);
    target.lineV = Utils.findRequiredView(source, R.id.line, "field 'lineV'");
    view = Utils.findRequiredView(source, R.id.circle_name, "field 'circleNameV' and method 'circleNameClick'");
    target.circleNameV = Utils.castView(view, R.id.circle_name, "field 'circleNameV'", TextView.class);
    circleNameClickView = view;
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
    // purchaseV is stored as a plain View without a cast check, and it is also the view whose
    // listener calls purchaseClick.
    view = Utils.findRequiredView(source, R.id.purchase, "field 'purchaseV' and method 'purchaseClick'");
    target.purchaseV = view;
    purchaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.purchaseClick();
      }
    });
    // The share control is bound only for its click and is passed to setShare. viewShare and
    // shareIconRedV are separate views that have no listener.
    view = Utils.findRequiredView(source, R.id.share, "method 'setShare'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setShare(p0);
      }
    });
  }

  /**
   * CallSuper requires any overriding subclass to call this version so that all fields and
   * listeners are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind is called again, and also if the target was never set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Each listener captures target, so a view that outlives this binding would keep the target
    // reachable until its listener is set to null. The field is cleared right after so this
    // binding no longer holds the view.
    contentClickView.setOnClickListener(null);
    contentClickView = null;
    contentMoreClickView.setOnClickListener(null);
    contentMoreClickView = null;
    locationBoxClickView.setOnClickListener(null);
    locationBoxClickView = null;
    applaudsClickView.setOnClickListener(null);
    applaudsClickView = null;
    commentMoreClickView.setOnClickListener(null);
    commentMoreClickView = null;
    longcontentClickView.setOnClickListener(null);
    longcontentClickView = null;
    itemClickView.setOnClickListener(null);
    itemClickView = null;
    commentClickView.setOnClickListener(null);
    commentClickView = null;
    zanClickView.setOnClickListener(null);
    zanClickView = null;
    circleNameClickView.setOnClickListener(null);
    circleNameClickView = null;
    purchaseClickView.setOnClickListener(null);
    purchaseClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;

    // Cleared last, so the check above turns any repeat call into an exception.
    this.target = null;
  }
}
