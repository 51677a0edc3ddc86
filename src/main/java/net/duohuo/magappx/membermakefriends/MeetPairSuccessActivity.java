/*
 * Shows the paired user's picture and a text box. From there the user can send one text message to
 * that user or close the screen. onCreate reads the user id and picture address from the intent
 * and loads the picture. pairSendMsgClick gets the chat conversation, or creates it if it does not
 * exist, then closes the screen when the send callback returns, whatever the result. Every close
 * goes through the finish override, which applies the alpha_in and zoomout animations.
 */
package net.duohuo.magappx.membermakefriends;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magapp.chat.MagappChatCore;
import net.duohuo.magapp.chat.conversation.MagappChatConversation;
import net.duohuo.magappx.common.base.MagBaseActivity;

public class MeetPairSuccessActivity extends MagBaseActivity {

    @BindView(R.id.pair_pic)
    FrescoImageView pairPicV;
    @BindView(R.id.pair_box)
    View pairBoxV;
    @BindView(R.id.pair_edit_text)
    EditText pairEditTextV;

    /**
     * The empty defaults remain only when there is no intent. Otherwise the intent extras replace
     * them.
     */
    String userId = "";
    String picurl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pair_success_popwindow);
        // pairBoxV must already be bound when setContentView returns, because it is used on the
        // very next line.
        pairBoxV.setVisibility(View.VISIBLE);
        if (getIntent() != null) {
            userId = getIntent().getStringExtra("userId");
            picurl = getIntent().getStringExtra("picUrl");
        }
        pairPicV.loadView(picurl, R.color.image_def);
    }

    @OnClick(R.id.pair_send_msg)
    public void pairSendMsgClick() {
        String msg = pairEditTextV.getText().toString();
        // Empty text shows a toast and returns without calling the chat service.
        if(TextUtils.isEmpty(msg)){
            showToast("消息不可为空");
            return;
        }
        // The conversation id is "user" followed by the peer id; for example, userId "42" gives
        // "user42". An existing conversation with that id is reused, and otherwise a new one is
        // created.
        MagappChatConversation conversation = MagappChatCore.getInstance().getConversationService().createConversatinIfNotExist("user" + userId, 1);
        // Both callbacks clear the box and close the screen, so it closes whether or not the send
        // worked. On failure a toast is shown as well.
        conversation.sendMessage(conversation.getMessageCreater().createTextMessage(msg), new MagappChatConversation.OnSendCallback() {
            @Override
            public void onSucess() {
                pairEditTextV.setText("");
                finish();
            }

            @Override
            public void onFail() {
                pairEditTextV.setText("");
                finish();
                showToast("消息方发送失败，请重试");
            }
        });
    }

    @OnClick(R.id.ontinue_pair)
    public void ontinuePairClick() {
        finish();
    }

    @Override
    public void finish() {
        // super.finish comes first, and overridePendingTransition then replaces the default exit
        // animation on every close path.
        super.finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.zoomout);
    }

}
