/*
 * Binds a ShowPostActivity to the views of its inflated layout and routes view events back to it.
 * The constructor looks up each required view by id in source and stores it in a field of the
 * target. It also attaches a text watcher to the content editor and debounced click listeners that
 * call target methods, then resolves two colors into target fields. unbind undoes every step: it
 * nulls the target's view fields, detaches each listener it added and drops its own references. It
 * is meant to run once per binding; a second call throws because target is already null.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.comp.picpick.PicUploadLayout;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.FlowLayout;
import net.duohuo.magappx.common.view.LayoutChangeLayout;
import net.duohuo.magappx.common.view.VideoUploadView;

public class ShowPostActivity_ViewBinding<T extends ShowPostActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value here is how unbind
   * detects that the bindings were already cleared.
   */
  protected T target;

  private View contentV;
  /**
   * Kept alongside contentV so unbind can remove this exact watcher instance; a different watcher
   * object would not match and the old one would stay attached.
   */
  private TextWatcher contentV28ac6167TextWatcher;

  private View videoLayoutV;

  private View picselectV;

  private View topicLayoutV;

  /**
   * This and the three fields below hold views that only carry a click handler and have no field
   * in the target, so this object is the only place unbind can reach them from.
   */
  private View view2131230859;

  private View view2131231336;

  private View view2131231821;

  private View view2131231958;

  /**
   * source must contain every id used here: findRequiredView fails when an id is missing, and
   * findRequiredViewAsType also fails when the view has a different class. The quoted strings only
   * name the field or method in that failure message.
   */
  @UiThread
  public ShowPostActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topicFlowLayoutV = Utils.findRequiredViewAsType(source, R.id.topic_flow_layout, "field 'topicFlowLayoutV'", FlowLayout.class);
    target.picUploadLayoutV = Utils.findRequiredViewAsType(source, R.id.picuploadlayout, "field 'picUploadLayoutV'", PicUploadLayout.class);
    // The content id comes from the core module's R class, unlike the other ids, so the layout
    // must use that shared id for the editor.
    view = Utils.findRequiredView(source, net.duohuo.core.R.id.content, "field 'contentV' and method 'onContentTextChanged'");
    target.contentV = Utils.castView(view, net.duohuo.core.R.id.content, "field 'contentV'", EditText.class);
    contentV = view;
    // Only onTextChanged forwards to the target, once per change and with no arguments; the before
    // and after callbacks are empty, so onContentTextChanged has to read the text from contentV
    // itself.
    contentV28ac6167TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onContentTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(contentV28ac6167TextWatcher);
    target.commentBar = Utils.findRequiredViewAsType(source, R.id.comment_bar, "field 'commentBar'", LayoutChangeLayout.class);
    target.facelayout = Utils.findRequiredViewAsType(source, R.id.facelayout, "field 'facelayout'", FaceLayout.class);
    target.locPlaceV = Utils.findRequiredViewAsType(source, R.id.locplace, "field 'locPlaceV'", TextView.class);
    target.videoThumbnailV = Utils.findRequiredViewAsType(source, R.id.video_thumbnail, "field 'videoThumbnailV'", VideoUploadView.class);
    view = Utils.findRequiredView(source, R.id.video_layout, "field 'videoLayoutV' and method 'videoLayoutClick'");
    target.videoLayoutV = view;
    videoLayoutV = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances.
    // After a click, it ignores further clicks on any of these views until a task posted to the
    // main thread re-enables them, so a quick double tap calls videoLayoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.picselect, "field 'picselectV' and method 'picDefSelect'");
    target.picselectV = view;
    picselectV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picDefSelect();
      }
    });
    target.arrowV = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrowV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.topic_layout, "field 'topicLayoutV' and method 'topicLayoutClick'");
    target.topicLayoutV = view;
    topicLayoutV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // topicLayoutClick here and onFace below receive the clicked view; the other handlers take
        // no arguments.
        target.topicLayoutClick(p0);
      }
    });
    target.topicLine = Utils.findRequiredView(source, R.id.topic_line, "field 'topicLine'");
    target.sortBox = Utils.findRequiredViewAsType(source, R.id.sort_box, "field 'sortBox'", LinearLayout.class);
    target.typeLineV = Utils.findRequiredView(source, R.id.blank, "field 'typeLineV'");
    target.llGoodsV = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoodsV'", LinearLayout.class);
    target.goodPicV = Utils.findRequiredViewAsType(source, R.id.good_pic, "field 'goodPicV'", FrescoImageView.class);
    target.goodTitleV = Utils.findRequiredViewAsType(source, R.id.good_title, "field 'goodTitleV'", TextView.class);
    target.goodCostV = Utils.findRequiredViewAsType(source, R.id.good_cost, "field 'goodCostV'", TextView.class);
    target.closeGoodsV = Utils.findRequiredViewAsType(source, R.id.close_goods, "field 'closeGoodsV'", ImageView.class);
    target.showToastV = Utils.findRequiredViewAsType(source, R.id.show_toast, "field 'showToastV'", TextView.class);
    target.goodsContentBoxV = Utils.findRequiredView(source, R.id.goods_content_box, "field 'goodsContentBoxV'");
    target.goodsPicV = Utils.findRequiredViewAsType(source, R.id.goods_pic, "field 'goodsPicV'", FrescoImageView.class);
    target.goodsTitlev = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goodsTitlev'", TextView.class);
    target.goodsLikeNumV = Utils.findRequiredViewAsType(source, R.id.goods_like_num, "field 'goodsLikeNumV'", TextView.class);
    target.goodsPriceV = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPriceV'", TextView.class);
    target.closeBox = Utils.findRequiredView(source, R.id.close_box, "field 'closeBox'");
    // From here on the views are bound only for their click methods, so the target gets no field
    // for at, face, location or navi_back.
    view = Utils.findRequiredView(source, R.id.at, "method 'onAt'");
    view2131230859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAt();
      }
    });
    view = Utils.findRequiredView(source, R.id.face, "method 'onFace'");
    view2131231336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFace(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location, "method 'locationClick'");
    view2131231821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_back, "method 'naviBackClick'");
    view2131231958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.naviBackClick();
      }
    });

    // Colors are resolved through the source view's context and its theme, and are stored in the
    // target as color ints.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.white = Utils.getColor(res, theme, R.color.white);
    target.grey_dark = Utils.getColor(res, theme, R.color.grey_dark);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields lets the activity drop its references to views of a layout that
    // may be gone.
    target.topicFlowLayoutV = null;
    target.picUploadLayoutV = null;
    target.contentV = null;
    target.commentBar = null;
    target.facelayout = null;
    target.locPlaceV = null;
    target.videoThumbnailV = null;
    target.videoLayoutV = null;
    target.picselectV = null;
    target.arrowV = null;
    target.topicLayoutV = null;
    target.topicLine = null;
    target.sortBox = null;
    target.typeLineV = null;
    target.llGoodsV = null;
    target.goodPicV = null;
    target.goodTitleV = null;
    target.goodCostV = null;
    target.closeGoodsV = null;
    target.showToastV = null;
    target.goodsContentBoxV = null;
    target.goodsPicV = null;
    target.goodsTitlev = null;
    target.goodsLikeNumV = null;
    target.goodsPriceV = null;
    target.closeBox = null;

    ((TextView) contentV).removeTextChangedListener(contentV28ac6167TextWatcher);
    contentV28ac6167TextWatcher = null;
    contentV = null;

    // Each stored view gets a null click listener so the anonymous listeners, which capture
    // target, no longer keep the activity reachable from its views.
    videoLayoutV.setOnClickListener(null);
    videoLayoutV = null;

    picselectV.setOnClickListener(null);
    picselectV = null;

    topicLayoutV.setOnClickListener(null);
    topicLayoutV = null;

    view2131230859.setOnClickListener(null);
    view2131230859 = null;
    view2131231336.setOnClickListener(null);
    view2131231336 = null;
    view2131231821.setOnClickListener(null);
    view2131231821 = null;
    view2131231958.setOnClickListener(null);
    view2131231958 = null;

    // Cleared last, so any later unbind call hits the guard at the top.
    this.target = null;
  }
}
