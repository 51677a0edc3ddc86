/*
 * Popup that previews a shared item and sends it into a chat conversation. The constructor
 * inflates the layout, hides all three preview blocks, sizes the picture preview and fills the
 * note hint with the recipient's contact name. show then reveals the block chosen by
 * share.shareType: 2 for a head-and-cover card, 1 for an icon card with a description, 3 for a
 * wide picture card. On confirm, the optional note and the share message are sent through the
 * conversation, a shareChat event fires and the caller's SendShareCallback is notified. Send
 * results show a toast and close the window.
 */
package net.duohuo.magappx.common.comp.share;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magapp.R;
import net.duohuo.magapp.chat.MagappChatCore;
import net.duohuo.magapp.chat.contact.bean.Contact;
import net.duohuo.magapp.chat.conversation.MagappChatConversation;
import net.duohuo.magapp.chat.message.model.MagappShareMessage;
import net.duohuo.magapp.chat.message.model.MagappTextMessage;
import net.duohuo.magappx.common.base.IconImageGet;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ShareToChatPopWindow extends PopupWindow {
  Context mContext;

  @BindView(R.id.head)
  FrescoImageView headV;
  @BindView(R.id.head_tag)
  FrescoImageView headTag;
  @BindView(R.id.name)
  TextView nameV;
  @BindView(R.id.sex)
  SimpleDraweeView sexV;
  long tribId;
  @BindView(net.duohuo.core.R.id.title)
  TextView titleV;

  @BindView(R.id.des2)
  TextView des2v;
  @BindView(R.id.title1)
  TextView title1V;
  @BindView(net.duohuo.core.R.id.icon)
  FrescoImageView iconV;

  @BindView(R.id.pic)
  FrescoImageView picV;
  /**
   * When non-empty it is shown as a badge over the head image in the type 2 card; when empty the
   * badge is hidden.
   */
  String certPicUrl;
  String toUserId;
  @BindView(R.id.title2)
  TextView title2V;
  @BindView(R.id.des)
  EditText desV;

  @BindView(R.id.view1)
  LinearLayout view1;
  @BindView(R.id.view2)
  LinearLayout view2;
  @BindView(R.id.view3)
  LinearLayout view3;

  /**
   * Holds the spannable most recently built by getTitleSpannable.
   */
  private SpannableString contentSpannable;
  Activity activity;
  Share share;

  boolean isGroup = false;
  String myname;
  String head;
  /**
   * Conversation that sendClick uses to create and send both the note and the share message.
   */
  MagappChatConversation magappChatConversation;
  String myId;

  /**
   * The context must be an Activity, since it is cast for the activity field. Being focusable,
   * having a background drawable and accepting outside touches let a tap outside the window or the
   * back key close it.
   */
  public ShareToChatPopWindow(Context context,Share share,MagappChatConversation conversation) {
    super(LayoutInflater.from(context).inflate(R.layout.share_pop_items, null),
        IUtil.getDisplayWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
    ButterKnife.bind(this, this.getContentView());
    mContext = context;
    this.share = share;

    setFocusable(true);
    setBackgroundDrawable(new ColorDrawable());
    setOutsideTouchable(true);

    // All three preview blocks start hidden, and show makes one of them visible.
    view1.setVisibility(View.GONE);
    view2.setVisibility(View.GONE);
    view3.setVisibility(View.GONE);

    // Picture preview spans the screen minus margins, with a 2:1 aspect ratio
    int pw = IUtil.getDisplayWidth() - IUtil.dip2px(mContext, 70.0F);
    ViewGroup.LayoutParams lp = picV.getLayoutParams();
    lp.width = pw;
    lp.height = pw / 2;
    picV.setLayoutParams(lp);
    // Example: on a 1080 px wide screen at density 3, 70 dp is 210 px, so the preview is 870 by
    // 435 px.
    picV.setWidthAndHeight(pw, pw / 2);
    activity = (Activity) mContext;


    // The current user's name, head and id come from UserPreference; the id becomes a string
    // through concatenation with "".
    myname = Ioc.get(UserPreference.class).getName();
    head = Ioc.get(UserPreference.class).getHead();
    this.magappChatConversation = conversation;
    myId = Ioc.get(UserPreference.class).getUserId() + "";

    // Conversation type 2 looks up a contact of type 2, everything else type 1
    Contact contact = MagappChatCore.getInstance().getContactManager().getContact(conversation.getConversation().conversationId,
            conversation.getConversationType() == 2 ? 2 : 1);
    desV.setTextColor(ContextCompat.getColor(mContext, R.color.grey_light));
    // The hint names the contact's showName, or the raw conversation id when no contact is found.
    desV.setHint("发送给"+(contact != null ? contact.showName : conversation.getConversation().conversationId) + "...");


  }

  /**
   * Every tap on the note field switches to the dark text colour and empties the field.
   */
  @OnClick(R.id.des)
  public void onClick() {
    desV.setTextColor(ContextCompat.getColor(mContext, R.color.grey_dark));
    desV.setText("");
  }

  /**
   * Parses the title as HTML into a Spanned, with inline images supplied by IconImageGet, and
   * wraps it in a SpannableString. A new one is built on every call and also stored in
   * contentSpannable.
   */
  public SpannableString getTitleSpannable(String title) {
    contentSpannable = null;
    if (contentSpannable == null) {
      final Spanned html = StrUtil.htmlToSpan(title, IconImageGet.instance(), null);
      contentSpannable = new SpannableString(html);
    }
    return contentSpannable;
  }


  /**
   * Shows the window centred over the activity's decor view and fades in the root layout over 200
   * ms, then fills the block that matches shareType. Any other shareType leaves all three blocks
   * hidden, so only the note and the buttons appear.
   */
  public void show(Activity activity) {
    showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    ObjectAnimator.ofFloat(getContentView().findViewById(R.id.layout), "alpha",
        new float[] {0.0F, 1.0F}).setDuration(200).start();
    // Type 2: title and description both go through HTML parsing, pic loads into the head image
    // with the default link icon as placeholder, and coverPicUrl loads into sexV.
    if (share.shareType ==2 ) {
      view1.setVisibility(View.VISIBLE);
      view2.setVisibility(View.GONE);
      view3.setVisibility(View.GONE);
      if (share != null) {
        nameV.setText(getTitleSpannable(share.title));
        headV.loadView(share.pic, R.drawable.icon_default_link);
        titleV.setText(getTitleSpannable(share.description));
        FrescoResizeUtil.loadPic(sexV, share.coverPicUrl);
        if(TextUtils.isEmpty(certPicUrl)){
          headTag.setVisibility(View.GONE);
        }else{
          headTag.setVisibility(View.VISIBLE);
          headTag.loadView(certPicUrl, R.color.image_def);
        }
      }
    }else if (share.shareType==1) {
      view1.setVisibility(View.GONE);
      view2.setVisibility(View.VISIBLE);
      view3.setVisibility(View.GONE);
      // Type 1: only the title is parsed as HTML; the description is set as plain text beside the
      // icon.
      if (share != null) {
        title1V.setText(getTitleSpannable(share.title));
        des2v.setText(share.description);
        iconV.loadView(share.pic, R.drawable.icon_default_link);

      }
    } else if (share.shareType==3) {
      view1.setVisibility(View.GONE);
      view2.setVisibility(View.GONE);
      view3.setVisibility(View.VISIBLE);

      // Type 3: pic fills the 2:1 preview sized in the constructor.
      if (share != null) {
        picV.loadView(share.pic, R.drawable.icon_default_link);
        title2V.setText(getTitleSpannable(share.title));

      }
    }
  }

  @OnClick(R.id.cancel)
  public void cancleClick(View v) {
    dismiss();
  }

  /**
   * Sends nothing when share is null. A typed note is sent as its own text message before the
   * share card, and both sends report to onSendCallback.
   */
  @OnClick(R.id.confirm)
  public void sendClick(View v) {
    if (share == null) {
      return;
    }
      // Optional note typed by the user goes out as a separate text message first
      if (!TextUtils.isEmpty(desV.getText().toString())) {
        MagappTextMessage message = magappChatConversation.getMessageCreater().createTextMessage(desV.getText().toString());
        magappChatConversation.sendMessage(message,onSendCallback);
      }
      // The share message carries shareType as a string, plus title, description, picture, cover,
      // type text and chat url.
      MagappShareMessage message = magappChatConversation.getMessageCreater().createShareMessage(share.shareType+"", share.title, share.description, share.pic,share.coverPicUrl,share.typeText, share.toChatUrl);
      magappChatConversation.sendMessage(message,onSendCallback);
      // The event fires and sendShareCallback is notified as soon as sendMessage returns, and then
      // the window is dismissed.
      Ioc.get(EventBus.class).fireEvent("shareChat");
    if(sendShareCallback!=null){
      sendShareCallback.sendSucess();
    }
      dismiss();

  }

  /**
   * Lets the caller react once the share has been handed to the conversation.
   */
  public interface SendShareCallback{
    void sendSucess();
  }
  /**
   * Shows a success or failure toast and dismisses the window; when a note was sent, this runs
   * once for each message.
   */
  MagappChatConversation.OnSendCallback onSendCallback = new MagappChatConversation.OnSendCallback() {
    @Override
    public void onSucess() {
     showToast("分享成功");
      dismiss();
    }

    @Override
    public void onFail() {
        showToast("分享失败");
      dismiss();
    }
  };

  /**
   * Short toast shown through the IDialog service obtained from Ioc.
   */
  public void showToast(String content){
    Ioc.get(IDialog.class).showToastShort(mContext,content);
  }

  /**
   * Optional, since sendClick checks sendShareCallback for null before calling it.
   */
  public void setmSendShareCallback(SendShareCallback shareCallback){
      this.sendShareCallback = shareCallback;
  }
  public SendShareCallback sendShareCallback;


}
