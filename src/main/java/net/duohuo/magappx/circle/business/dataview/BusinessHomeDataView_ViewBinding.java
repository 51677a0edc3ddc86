/*
 * Connects a BusinessHomeDataView to its inflated layout. The constructor fills the target's view
 * fields by id, wires eleven clickable views to the target's handlers, and collects two groups of
 * views into arrays. unbind clears every field and listener and may run only once. Six views
 * (shop_circle, photo_layout, phone_layout, address_layout, guanzhu_layout and consultation) all
 * call the single onClick(View), so that method must tell them apart by the view it receives.
 * business_shop and order both call orderClick.
 */
package net.duohuo.magappx.circle.business.dataview;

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

import com.tencent.smtt.sdk.WebView;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.FlowLayout;

/**
 * T lets this binding accept any subclass of BusinessHomeDataView as the target.
 */
public class BusinessHomeDataView_ViewBinding<T extends BusinessHomeDataView> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * Each ...ClickView field keeps the view that carries a listener, only so that unbind can remove
   * that listener later.
   */
  private View picClickView;

  private View shopCircleClickView;

  private View businessShopClickView;

  private View orderClickView;

  private View likeViewClickView;

  private View youhuiTextClickView;

  private View photoLayoutClickView;

  private View phoneLayoutClickView;

  private View addressLayoutClickView;

  private View guanzhuLayoutClickView;

  private View consultationClickView;

  /**
   * Must run on the main thread with the root view of the target's layout. A missing id or a wrong
   * view type throws IllegalStateException naming the field or method, which stops binding at that
   * point and leaves the later fields unset.
   */
  @UiThread
  public BusinessHomeDataView_ViewBinding(final T target, View view) {
    this.target = target;

    target.layoutV = Utils.findRequiredViewAsType(view, R.id.layout, "field 'layoutV'", ViewGroup.class);
    // This id comes from a different package's R class but is still looked up in the same view
    // tree.
    target.bottomWebView = Utils.findRequiredViewAsType(view, com.umeng.R.id.webView, "field 'bottomWebView'", WebView.class);
    // The pic view is looked up once and used twice: castView checks that it is a FrescoImageView
    // before storing it in picV, and the same view then gets the click listener.
    picClickView = Utils.findRequiredView(view, R.id.pic, "field 'picV' and method 'clickPic'");
    target.picV = Utils.castView(picClickView, R.id.pic, "field 'picV'", FrescoImageView.class);
    // Debounced, so a quick second tap on the picture is dropped while the first is still being
    // handled.
    picClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPic();
      }
    });
    target.storeName = Utils.findRequiredViewAsType(view, R.id.store_name, "field 'storeName'", TextView.class);
    target.leavPic = Utils.findRequiredViewAsType(view, R.id.leav, "field 'leavPic'", FrescoImageView.class);
    target.likePic = Utils.findRequiredViewAsType(view, R.id.like_pic, "field 'likePic'", ImageView.class);
    target.clickCount = Utils.findRequiredViewAsType(view, R.id.click_count, "field 'clickCount'", TextView.class);
    target.shopTime = Utils.findRequiredViewAsType(view, R.id.shop_time, "field 'shopTime'", TextView.class);
    target.youhuiView = Utils.findRequiredViewAsType(view, R.id.youhui_layout, "field 'youhuiView'", LinearLayout.class);
    target.youhuiCardView = Utils.findRequiredViewAsType(view, R.id.youhui_card, "field 'youhuiCardView'", LinearLayout.class);
    target.pivView = Utils.findRequiredViewAsType(view, R.id.pic_view, "field 'pivView'", LinearLayout.class);
    target.phoneTextView = Utils.findRequiredViewAsType(view, R.id.phone, "field 'phoneTextView'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(view, net.duohuo.core.R.id.title, "field 'titleText'", TextView.class);
    target.contentV = Utils.findRequiredViewAsType(view, net.duohuo.core.R.id.content, "field 'contentV'", TextView.class);
    target.shopCount = Utils.findRequiredViewAsType(view, R.id.shop_count, "field 'shopCount'", TextView.class);
    // bottomView, bgView, scrollView and paddingView are kept as plain Views, so only View methods
    // can be called on them without a cast.
    target.bottomView = Utils.findRequiredView(view, R.id.bottom_view, "field 'bottomView'");
    // shop_circle is both stored as a plain View field and wired to onClick.
    shopCircleClickView = Utils.findRequiredView(view, R.id.shop_circle, "field 'shopCircle' and method 'onClick'");
    target.shopCircle = shopCircleClickView;
    shopCircleClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, which lets onClick branch on which of its six sources fired.
        target.onClick(p0);
      }
    });
    target.attentionTextV = Utils.findRequiredViewAsType(view, R.id.attention_text, "field 'attentionTextV'", TextView.class);
    target.attentionImg = Utils.findRequiredViewAsType(view, R.id.attention_img, "field 'attentionImg'", ImageView.class);
    target.topicFlowLayoutV = Utils.findRequiredViewAsType(view, R.id.topic_flow_layout, "field 'topicFlowLayoutV'", FlowLayout.class);
    target.bgView = Utils.findRequiredView(view, R.id.bg_view, "field 'bgView'");
    target.scrollView = Utils.findRequiredView(view, net.duohuo.core.R.id.scrollView, "field 'scrollView'");
    target.paddingView = Utils.findRequiredView(view, R.id.padding_view, "field 'paddingView'");
    // business_shop is stored as a field and also bound to orderClick, the same handler the order
    // view uses below, so a tap on either one behaves the same.
    businessShopClickView = Utils.findRequiredView(view, R.id.business_shop, "field 'businessShopV' and method 'orderClick'");
    target.businessShopV = businessShopClickView;
    businessShopClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderClick();
      }
    });
    target.shopImg = Utils.findRequiredViewAsType(view, R.id.shop_img, "field 'shopImg'", FrescoImageView.class);
    target.shopName = Utils.findRequiredViewAsType(view, R.id.shop_name, "field 'shopName'", TextView.class);
    target.scoreV = Utils.findRequiredViewAsType(view, R.id.score, "field 'scoreV'", TextView.class);
    target.startingPrice = Utils.findRequiredViewAsType(view, R.id.starting_price, "field 'startingPrice'", TextView.class);
    target.distributionPrice = Utils.findRequiredViewAsType(view, R.id.distribution_price, "field 'distributionPrice'", TextView.class);
    target.discountView = Utils.findRequiredView(view, R.id.discount, "field 'discountView'");
    target.shopView = Utils.findRequiredViewAsType(view, R.id.shop_view, "field 'shopView'", ViewGroup.class);
    // errorView is bound to the pic_error_view id.
    target.errorView = Utils.findRequiredViewAsType(view, R.id.pic_error_view, "field 'errorView'", ViewGroup.class);
    orderClickView = Utils.findRequiredView(view, R.id.order, "method 'orderClick'");
    // order has no field of its own; its tap reaches orderClick in the same way as
    // business_shop's.
    orderClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderClick();
      }
    });
    likeViewClickView = Utils.findRequiredView(view, R.id.like_view, "method 'lickClick'");
    likeViewClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lickClick();
      }
    });
    // youhui_text has no field on the target; it serves only as a click source for YouhuiClick.
    youhuiTextClickView = Utils.findRequiredView(view, R.id.youhui_text, "method 'YouhuiClick'");
    youhuiTextClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.YouhuiClick();
      }
    });
    // This view and the four after it have no fields of their own, and each passes the tapped view
    // to onClick.
    photoLayoutClickView = Utils.findRequiredView(view, R.id.photo_layout, "method 'onClick'");
    photoLayoutClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    phoneLayoutClickView = Utils.findRequiredView(view, R.id.phone_layout, "method 'onClick'");
    phoneLayoutClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    addressLayoutClickView = Utils.findRequiredView(view, R.id.address_layout, "method 'onClick'");
    addressLayoutClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    guanzhuLayoutClickView = Utils.findRequiredView(view, R.id.guanzhu_layout, "method 'onClick'");
    guanzhuLayoutClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    consultationClickView = Utils.findRequiredView(view, R.id.consultation, "method 'onClick'");
    consultationClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Array order follows the ids score_img1 through score_img5, so index 0 is score_img1; any
    // code that indexes scoreImgs relies on this order, and all five views must exist.
    target.scoreImgs = Utils.arrayOf(
        Utils.findRequiredViewAsType(view, R.id.score_img1, "field 'scoreImgs'", ImageView.class), 
        Utils.findRequiredViewAsType(view, R.id.score_img2, "field 'scoreImgs'", ImageView.class), 
        Utils.findRequiredViewAsType(view, R.id.score_img3, "field 'scoreImgs'", ImageView.class), 
        Utils.findRequiredViewAsType(view, R.id.score_img4, "field 'scoreImgs'", ImageView.class), 
        Utils.findRequiredViewAsType(view, R.id.score_img5, "field 'scoreImgs'", ImageView.class));
    // Index 0 is coupon, 1 is promotion and 2 is pay, in that fixed order.
    target.labels = Utils.arrayOf(
        Utils.findRequiredViewAsType(view, R.id.coupon, "field 'labels'", TextView.class), 
        Utils.findRequiredViewAsType(view, R.id.promotion, "field 'labels'", TextView.class), 
        Utils.findRequiredViewAsType(view, R.id.pay, "field 'labels'", TextView.class));
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here, before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields releases the target's references into the view tree, so the target
    // must not use these fields after unbind.
    target.layoutV = null;
    target.bottomWebView = null;
    target.picV = null;
    target.storeName = null;
    target.leavPic = null;
    target.likePic = null;
    target.clickCount = null;
    target.shopTime = null;
    target.youhuiView = null;
    target.youhuiCardView = null;
    target.pivView = null;
    target.phoneTextView = null;
    target.titleText = null;
    target.contentV = null;
    target.shopCount = null;
    target.bottomView = null;
    target.shopCircle = null;
    target.attentionTextV = null;
    target.attentionImg = null;
    target.topicFlowLayoutV = null;
    target.bgView = null;
    target.scrollView = null;
    target.paddingView = null;
    target.businessShopV = null;
    target.shopImg = null;
    target.shopName = null;
    target.scoreV = null;
    target.startingPrice = null;
    target.distributionPrice = null;
    target.discountView = null;
    target.shopView = null;
    target.errorView = null;
    target.scoreImgs = null;
    target.labels = null;

    // Listeners are removed before the click views are dropped, so the views stop calling back
    // into the target.
    picClickView.setOnClickListener(null);
    picClickView = null;
    shopCircleClickView.setOnClickListener(null);
    shopCircleClickView = null;
    businessShopClickView.setOnClickListener(null);
    businessShopClickView = null;
    orderClickView.setOnClickListener(null);
    orderClickView = null;
    likeViewClickView.setOnClickListener(null);
    likeViewClickView = null;
    youhuiTextClickView.setOnClickListener(null);
    youhuiTextClickView = null;
    photoLayoutClickView.setOnClickListener(null);
    photoLayoutClickView = null;
    phoneLayoutClickView.setOnClickListener(null);
    phoneLayoutClickView = null;
    addressLayoutClickView.setOnClickListener(null);
    addressLayoutClickView = null;
    guanzhuLayoutClickView.setOnClickListener(null);
    guanzhuLayoutClickView = null;
    consultationClickView.setOnClickListener(null);
    consultationClickView = null;

    // Cleared last, so any further unbind hits the check above.
    this.target = null;
  }
}
