/*
 * A centered "match found" dialog that scales and fades its content box in over 500 ms, and loads
 * the partner's picture from a URL. The send button puts the typed text into a chat conversation
 * keyed by the partner id. Only a successful send reports false to the listener and closes the
 * dialog. The continue button reports true and closes. dismiss is overridden to play the reverse
 * scale and fade, and detaches the window only when that animation set ends.
 */
package net.duohuo.magappx.membermakefriends.popuview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magapp.chat.MagappChatCore;
import net.duohuo.magapp.chat.conversation.MagappChatConversation;

public class MeetMatchingPopwindow extends PopupWindow {
    public interface MeetMatchingPopupClickListener {
        public void onMatchingListener(boolean isContinue);
    }

    @BindView(R.id.pair_pic)
    FrescoImageView pairPicV;
    @BindView(R.id.pair_box)
    View pairBoxV;
    @BindView(R.id.pair_edit_text)
    EditText pairEditTextV;

    /**
     * Chat partner id, replaced on each pairView call and read when sending.
     */
    String toChatId = "";
    Context mContext;

    /**
     * Binding comes first, because pairBoxV and pairPicV are used by pairView right after.
     */
    public MeetMatchingPopwindow(Context mContext, String toChatId,String url) {
        super(LayoutInflater.from(mContext).inflate(R.layout.pair_success_popwindow, null),
                IUtil.getDisplayWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this, getContentView());
        this.mContext = mContext;
        setFocusable(true);
        // Color value 0 gives the popup a fully transparent background.
        setBackgroundDrawable(new ColorDrawable(0));
        pairBoxV.setVisibility(View.VISIBLE);
        pairView(toChatId,url);
    }


    /**
     * Unlike the constructor's context, this activity only supplies the decor view used as the
     * anchor.
     */
    public void show(Activity mContext) {
        showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * pairView is public and can be called again to change the chat target and picture and to
     * replay the pop-in animation.
     */
    public void pairView(String toChatId,String url) {
        this.toChatId = toChatId;

        // The three properties each run from 0 to 1, so the box grows from a point to full size
        // while it becomes opaque.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(pairBoxV, "alpha", new float[]{0, 1});
        ObjectAnimator scaley = ObjectAnimator.ofFloat(pairBoxV, "scaleY", new float[]{0, 1});
        ObjectAnimator scaleLeft = ObjectAnimator.ofFloat(pairBoxV, "scaleX", new float[]{0, 1});

        AnimatorSet animatorSet = new AnimatorSet();
        // 将三个属性变化的动画设置为同步执行
        animatorSet.play(alpha).with(scaleLeft).with(scaley);
        animatorSet.setDuration(500);
        animatorSet.start();

        // R.color.image_def is passed as the placeholder resource for the Fresco load.
        pairPicV.loadView(url, R.color.image_def);
    }

    /**
     * Optional receiver. It gets true from the continue button and false after a successful send.
     */
    private MeetMatchingPopupClickListener listener;

    public void setListener(MeetMatchingPopupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // The reverse of pairView's set: the box shrinks to a point and fades out over the same
        // 500 ms.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(pairBoxV, "alpha", new float[]{1, 0});
        ObjectAnimator scaley = ObjectAnimator.ofFloat(pairBoxV, "scaleY", new float[]{1, 0});
        ObjectAnimator scaleLeft = ObjectAnimator.ofFloat(pairBoxV, "scaleX", new float[]{1, 0});

        AnimatorSet animatorSet = new AnimatorSet();
        // 将三个属性变化的动画设置为同步执行
        animatorSet.play(alpha).with(scaleLeft).with(scaley);
        animatorSet.setDuration(500);
        animatorSet.start();

        // The window is removed only after the shrink ends, so the popup stays attached for the
        // whole 500 ms.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                superDismiss();
            }
        });
    }


    /**
     * Gives the listener a way to reach PopupWindow.dismiss without re-entering the animated
     * override.
     */
    public void superDismiss(){
        super.dismiss();
    }
    @OnClick(R.id.pair_send_msg)
    public void pairSendMsgClick() {
        String text = pairEditTextV.getText().toString();
        // Only null or zero-length input is rejected here. Text made only of spaces is still sent.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(mContext, "消息不可为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The conversation key puts "user" in front of the partner id, so id 42 gives "user42".
        MagappChatConversation conversation = MagappChatCore.getInstance().getConversationService().createConversatinIfNotExist("user" + toChatId, 1);
        // Success closes the popup; a failed send shows a toast and keeps the popup open.
        conversation.sendMessage(conversation.getMessageCreater().createTextMessage(text), new MagappChatConversation.OnSendCallback() {
            @Override
            public void onSucess() {
                // The listener is told false before the dismiss animation starts.
                if (listener != null) {
                    listener.onMatchingListener(false);
                }
                dismiss();
            }

            @Override
            public void onFail() {
                // The text stays in the field, so the user can tap send again.
                Toast.makeText(mContext, "发送失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Calls the listener before starting the animated close, so the caller can prepare the next
     * match while the box shrinks.
     */
    @OnClick(R.id.ontinue_pair)
    public void ontinuePairClick() {
        if (listener != null) {
            listener.onMatchingListener(true);
        }
        dismiss();
    }
}
