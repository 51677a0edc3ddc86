/*
 * Connects the views of a CommonCommentActivity layout to the activity's fields and sends their
 * text changes and clicks to the activity's handler methods. The constructor looks up each view
 * under the source view, casts it to the field's type, and assigns it to the target. Every view
 * that gets a listener is also kept in a private field of this class, so unbind can detach exactly
 * those listeners. The constructor also reads the comment hint string from resources, and unbind
 * clears all of this once; a second call throws.
 */
package net.duohuo.magappx.common.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.comp.picpick.PicUploadLayout;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.VideoUploadView;

public class CommonCommentActivity_ViewBinding<T extends CommonCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the contentV view so that unbind can remove its watcher after the target's field has
   * been cleared.
   */
  private View view2131231517;

  /**
   * The same watcher instance must be passed to removeTextChangedListener, so it is stored here
   * rather than recreated.
   */
  private TextWatcher view2131231517TextWatcher;

  /**
   * Each remaining private View field holds a clicked view, kept only so that unbind can set its
   * listener back to null.
   */
  private View view2131230873;

  private View view2131232119;

  private View view2131233077;

  private View view2131231226;

  private View view2131232153;

  private View view2131230822;

  private View view2131231938;

  private View view2131230789;

  @UiThread
  public CommonCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.picUploadLayout = Utils.findRequiredViewAsType(source, R.id.picuploadlayout, "field 'picUploadLayout'", PicUploadLayout.class);
    // contentV is both a field and a listener source, so it is looked up once as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.contentV, "field 'contentV' and method 'onTextChanged'");
    target.contentV = Utils.castView(view, R.id.contentV, "field 'contentV'", EditText.class);
    view2131231517 = view;
    // Only onTextChanged forwards to the activity, with no arguments, so the activity gets one
    // call per edit and must read contentV itself.
    view2131231517TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131231517TextWatcher);
    view = Utils.findRequiredView(source, R.id.faceV, "field 'faceV' and method 'onFace'");
    target.faceV = Utils.castView(view, R.id.faceV, "field 'faceV'", ImageView.class);
    view2131230873 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before doClick runs, and the
    // same applies to every click binding below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFace();
      }
    });
    target.faceLayout = Utils.findRequiredViewAsType(source, R.id.faceLayout, "field 'faceLayout'", FaceLayout.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onSend'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    view2131232119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
    // The view with id img fills the field picV; the id and field names differ.
    view = Utils.findRequiredView(source, R.id.img, "field 'picV' and method 'onImg'");
    target.picV = Utils.castView(view, R.id.img, "field 'picV'", ImageView.class);
    view2131233077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_layout, "field 'videoLayoutV' and method 'videoLayoutClick'");
    // videoLayoutV is declared as a plain View, so no cast is needed.
    target.videoLayoutV = view;
    view2131231226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoLayoutClick();
      }
    });
    target.videoThumbnailV = Utils.findRequiredViewAsType(source, R.id.video_thumbnail, "field 'videoThumbnailV'", VideoUploadView.class);
    target.picCountV = Utils.findRequiredViewAsType(source, R.id.pic_count, "field 'picCountV'", TextView.class);
    target.headV = Utils.findRequiredViewAsType(source, R.id.head, "field 'headV'", FrescoImageView.class);
    // rlRecordBoxV gets no listener and is therefore not kept in a private field.
    target.rlRecordBoxV = Utils.findRequiredView(source, R.id.rl_record_box, "field 'rlRecordBoxV'");
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecordV' and method 'ivRecordClick'");
    target.ivRecordV = Utils.castView(view, R.id.iv_record, "field 'ivRecordV'", ImageView.class);
    view2131232153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivRecordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.at, "field 'atV' and method 'onAt'");
    target.atV = view;
    view2131230822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAt();
      }
    });
    target.replyNameV = Utils.findRequiredViewAsType(source, R.id.reply_name, "field 'replyNameV'", TextView.class);
    // iv_record_img has a click handler but no field, so this private field is its only reference.
    view = Utils.findRequiredView(source, R.id.iv_record_img, "method 'ivRcordLayoutClick'");
    view2131231938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivRcordLayoutClick();
      }
    });
    // Clicks on the blank view go to the activity's no-argument onClick.
    view = Utils.findRequiredView(source, R.id.blank, "method 'onClick'");
    view2131230789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    // The hint text is taken from the source view's resources once, at bind time, and unbind does
    // not reset it.
    Resources res = source.getResources();
    target.commentHint = res.getString(R.string.content_bottom_comment);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here before touching
    // any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields stops the activity from keeping views it got from this binding.
    target.picUploadLayout = null;
    target.contentV = null;
    target.faceV = null;
    target.faceLayout = null;
    target.send = null;
    target.picV = null;
    target.videoLayoutV = null;
    target.videoThumbnailV = null;
    target.picCountV = null;
    target.headV = null;
    target.rlRecordBoxV = null;
    target.ivRecordV = null;
    target.atV = null;
    target.replyNameV = null;

    ((TextView) view2131231517).removeTextChangedListener(view2131231517TextWatcher);
    view2131231517TextWatcher = null;
    view2131231517 = null;
    view2131230873.setOnClickListener(null);
    view2131230873 = null;
    view2131232119.setOnClickListener(null);
    view2131232119 = null;
    view2131233077.setOnClickListener(null);
    view2131233077 = null;
    view2131231226.setOnClickListener(null);
    view2131231226 = null;
    view2131232153.setOnClickListener(null);
    view2131232153 = null;
    view2131230822.setOnClickListener(null);
    view2131230822 = null;
    view2131231938.setOnClickListener(null);
    view2131231938 = null;
    view2131230789.setOnClickListener(null);
    view2131230789 = null;

    // Clearing target is what makes any later unbind throw.
    this.target = null;
  }
}
