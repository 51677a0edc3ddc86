/*
 * Connects a business homepage activity to its inflated layout. The constructor looks up each
 * required view in source, stores it in the matching field of target, and attaches debounced click
 * listeners that forward to target's handlers. Six clickable areas share target.onClick and pass
 * in the clicked view, while pic, like_view and youhui_text each call their own no-argument
 * method. The clickable views are also kept in this object's private fields so that unbind, which
 * must run after construction and only once, can detach every listener and null every reference.
 */
package net.duohuo.magappx.circle.business;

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

/** @noinspection ALL*/
public class BusinessHomepageActivity_ViewBinding<T extends BusinessHomepageActivity> implements Unbinder {
  /**
   * The activity being bound; it is non-null from construction until unbind, which sets it to null
   * and uses that null to detect a second call.
   */
  protected T target;

  /**
   * Holds the pic view only so unbind can clear its listener; each view field below plays the same
   * role for one clickable view, in the order the constructor assigns them.
   */
  private View view2131232138;

  private View view2131232525;

  private View view2131231762;

  private View view2131233080;

  private View view2131232137;

  private View view2131232132;

  private View view2131230800;

  private View view2131231520;

  private View view2131231184;

  /**
   * Runs on the UI thread; any required id missing from source, or a view of the wrong type, makes
   * the Butter Knife lookups throw, so the layout must contain every id named here.
   */
  @UiThread
  public BusinessHomepageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.layoutV = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layoutV'", ViewGroup.class);
    // This id, like those for title and content, comes from another module's R class, yet it is
    // looked up in the same source tree as the rest.
    target.bottomWebView = Utils.findRequiredViewAsType(source, com.umeng.R.id.webView, "field 'bottomWebView'", WebView.class);
    View view;
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a FrescoImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.pic, "field 'picV' and method 'clickPic'");
    target.picV = Utils.castView(view, R.id.pic, "field 'picV'", FrescoImageView.class);
    view2131232138 = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread has
    // handled the previous one, so a quick double tap calls clickPic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPic();
      }
    });
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.leavPic = Utils.findRequiredViewAsType(source, R.id.leav, "field 'leavPic'", FrescoImageView.class);
    target.likePic = Utils.findRequiredViewAsType(source, R.id.like_pic, "field 'likePic'", ImageView.class);
    target.clickCount = Utils.findRequiredViewAsType(source, R.id.click_count, "field 'clickCount'", TextView.class);
    target.shopTime = Utils.findRequiredViewAsType(source, R.id.shop_time, "field 'shopTime'", TextView.class);
    target.youhuiView = Utils.findRequiredViewAsType(source, R.id.youhui_layout, "field 'youhuiView'", LinearLayout.class);
    target.youhuiCardView = Utils.findRequiredViewAsType(source, R.id.youhui_card, "field 'youhuiCardView'", LinearLayout.class);
    target.pivView = Utils.findRequiredViewAsType(source, R.id.pic_view, "field 'pivView'", LinearLayout.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneTextView'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.title, "field 'titleText'", TextView.class);
    target.contentV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.content, "field 'contentV'", TextView.class);
    target.shopCount = Utils.findRequiredViewAsType(source, R.id.shop_count, "field 'shopCount'", TextView.class);
    target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    view = Utils.findRequiredView(source, R.id.shop_circle, "field 'shopCircle' and method 'onClick'");
    target.shopCircle = view;
    view2131232525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the shared onClick tell which of the six areas was tapped.
        target.onClick(p0);
      }
    });
    target.attentionTextV = Utils.findRequiredViewAsType(source, R.id.attention_text, "field 'attentionTextV'", TextView.class);
    target.attentionImg = Utils.findRequiredViewAsType(source, R.id.attention_img, "field 'attentionImg'", ImageView.class);
    target.topicFlowLayoutV = Utils.findRequiredViewAsType(source, R.id.topic_flow_layout, "field 'topicFlowLayoutV'", FlowLayout.class);
    // like_view is bound only for its click, and target gets no field for it, so this private
    // reference is the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.like_view, "method 'lickClick'");
    view2131231762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lickClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.youhui_text, "method 'YouhuiClick'");
    view2131233080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.YouhuiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_layout, "method 'onClick'");
    view2131232137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_layout, "method 'onClick'");
    view2131232132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_layout, "method 'onClick'");
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanzhu_layout, "method 'onClick'");
    view2131231520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consultation, "method 'onClick'");
    view2131231184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the activity drop its references to the views after
    // unbinding.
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

    // Each listener is an anonymous class that holds target, so removing it cuts the link from the
    // view back to the activity.
    view2131232138.setOnClickListener(null);
    view2131232138 = null;
    view2131232525.setOnClickListener(null);
    view2131232525 = null;
    view2131231762.setOnClickListener(null);
    view2131231762 = null;
    view2131233080.setOnClickListener(null);
    view2131233080 = null;
    view2131232137.setOnClickListener(null);
    view2131232137 = null;
    view2131232132.setOnClickListener(null);
    view2131232132 = null;
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131231520.setOnClickListener(null);
    view2131231520 = null;
    view2131231184.setOnClickListener(null);
    view2131231184 = null;

    this.target = null;
  }
}
