/*
 * Wires ServiceChatActivity's views when built. It stores the message list, input box, bottom bar
 * and face panel in the activity's fields, and makes the more, send and face buttons call
 * onChatMoreClick, onSendClick and onFaceClick. The three clickable views are also kept here
 * because unbind must take their listeners off before it drops every reference.
 */
package net.duohuo.magappx.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.MagListView;

/**
 * Binds the message list, the input bar and the face panel of ServiceChatActivity, and their taps.
 */
public class ServiceChatActivity_ViewBinding<T extends ServiceChatActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the two
   * fields below.
   */
  private View onChatMoreClickView;

  private View onSendClickView;

  private View onFaceClickView;

  @UiThread
  public ServiceChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: it is found as a plain View, cast to the field's
    // type, remembered, and then given its listener.
    View view;
    target.mailChatLv = Utils.findRequiredViewAsType(source, R.id.mail_chat_lv, "field 'mailChatLv'", MagListView.class);
    target.mailChatEt = Utils.findRequiredViewAsType(source, R.id.mail_chat_et, "field 'mailChatEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.chat_more, "field 'chatMoreV' and method 'onChatMoreClick'");
    target.chatMoreV = Utils.castView(view, R.id.chat_more, "field 'chatMoreV'", ImageView.class);
    onChatMoreClickView = view;
    // The debouncing listener drops taps that come before the next frame after an accepted one, so
    // a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_bottom_send, "field 'chatBottomSend' and method 'onSendClick'");
    target.chatBottomSend = Utils.castView(view, R.id.chat_bottom_send, "field 'chatBottomSend'", TextView.class);
    onSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    target.chatLlBottom = Utils.findRequiredViewAsType(source, R.id.chat_ll_bottom, "field 'chatLlBottom'", LinearLayout.class);
    target.facelayout = Utils.findRequiredViewAsType(source, R.id.facelayout, "field 'facelayout'", FaceLayout.class);
    view = Utils.findRequiredView(source, R.id.chat_face, "field 'chatFace' and method 'onFaceClick'");
    target.chatFace = Utils.castView(view, R.id.chat_face, "field 'chatFace'", ImageView.class);
    onFaceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaceClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mailChatLv = null;
    target.mailChatEt = null;
    target.chatMoreV = null;
    target.chatBottomSend = null;
    target.chatLlBottom = null;
    target.facelayout = null;
    target.chatFace = null;

    // Each listener reaches the activity through target, so it is removed before the view
    // reference is dropped.
    onChatMoreClickView.setOnClickListener(null);
    onChatMoreClickView = null;
    onSendClickView.setOnClickListener(null);
    onSendClickView = null;
    onFaceClickView.setOnClickListener(null);
    onFaceClickView = null;

    // Cleared last, which makes a second unbind throw at the null check above.
    this.target = null;
  }
}
