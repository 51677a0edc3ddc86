/*
 * Binds the user home screen's view fields into a UserHomeActivity, hooks click handlers to the
 * edit, gift, chat and attention views, and reads the grey background colour from resources. The
 * edit layout is both a field and a click target; the other three click targets are kept only in
 * this binding. unbind() nulls the five view fields, removes the four listeners and then clears
 * target, so it can run only once per binding.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class UserHomeActivity_ViewBinding<T extends UserHomeActivity> implements Unbinder {
  protected T target;

  /**
   * These keep the views whose listeners this binding set. gift_layout, chat_layout and attention
   * are not stored on the activity, so unbind() reaches them only through here.
   */
  private View editLayoutClickView;

  private View giftLayoutClickView;

  private View chatLayoutClickView;

  private View attentionClickView;

  @UiThread
  public UserHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.attentionChatLayoutV = Utils.findRequiredView(source, R.id.attention_chat_layout, "field 'attentionChatLayoutV'");
    target.attentionTextV = Utils.findRequiredViewAsType(source, R.id.attention_text, "field 'attentionTextV'", TextView.class);
    target.attentionImg = Utils.findRequiredViewAsType(source, R.id.attention_img, "field 'attentionImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_layout, "field 'editlayoutV' and method 'onEdit'");
    target.editlayoutV = view;
    editLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onEdit and giftLayoutClick receive no view, while chatLayoutClick and attentionClick
        // receive the clicked view.
        target.onEdit();
      }
    });
    target.framelayoutV = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'framelayoutV'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.gift_layout, "method 'giftLayoutClick'");
    giftLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giftLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_layout, "method 'chatLayoutClick'");
    chatLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chatLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attention, "method 'attentionClick'");
    attentionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attentionClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // getColor is given the context theme, so grey_bg is resolved against the activity's theme.
    target.grey_bg = Utils.getColor(res, context.getTheme(), R.color.grey_bg);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since target is nulled only at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.attentionChatLayoutV = null;
    target.attentionTextV = null;
    target.attentionImg = null;
    target.editlayoutV = null;
    target.framelayoutV = null;

    editLayoutClickView.setOnClickListener(null);
    editLayoutClickView = null;
    giftLayoutClickView.setOnClickListener(null);
    giftLayoutClickView = null;
    chatLayoutClickView.setOnClickListener(null);
    chatLayoutClickView = null;
    attentionClickView.setOnClickListener(null);
    attentionClickView = null;

    this.target = null;
  }
}
