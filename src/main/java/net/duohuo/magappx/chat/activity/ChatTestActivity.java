/*
 * Gives a manual screen for driving the chat core, with fields for a user id, a token and a target
 * user id, and buttons that call into the singleton MagappChatCore. The buttons log in, log out,
 * create single or group conversations, send a text message, delete all conversations, open the
 * conversation list and send a ping. No state is kept between clicks: each handler reads the
 * current field text and passes it straight to the core.
 */
package net.duohuo.magappx.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magapp.chat.MagappChatCore;
import net.duohuo.magapp.chat.callback.LoginStateCallback;
import net.duohuo.magapp.chat.conversation.MagappChatConversation;
import net.duohuo.magapp.chat.test.ConversationListActivity;
import net.duohuo.magappx.common.base.MagBaseActivity;

public class ChatTestActivity extends MagBaseActivity {

    @BindView(R.id.userid)
    EditText useridV;

    @BindView(R.id.token)
    EditText tokenV;

    @BindView(R.id.touserid)
    EditText touseridV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_test);
    }

    @OnClick(R.id.login)
    public void onLogin() {
        // The success toast is shown directly with fixed text, while the error toast is wrapped in
        // runOnUiThread so that it still reaches the screen if onError is called off the main
        // thread.
        MagappChatCore.getInstance().getLoginService().login(useridV.getText().toString(), tokenV.getText().toString(), new LoginStateCallback() {
            @Override
            public void onSuccess() {
                Ioc.get(IDialog.class).showToastLong(getActivity(),"dengluchengong");
            }

            @Override
            public void onError(int code, String errorText) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Ioc.get(IDialog.class).showToastLong(getActivity(), errorText);
                    }
                });
            }
        });
    }

    @OnClick(R.id.loginout)
    public void onLogout() {
        // Logs out through the core only; the text fields are left as they are.
        MagappChatCore.getInstance().logout();
    }

    /**
     * Sends the text of the content field to the user typed in touserid, in their single
     * conversation.
     */
    @OnClick(R.id.send)
    public void onSend() {
        // Type 1 matches onExtablish. The returned conversation both builds the text message and
        // sends it, so the message goes to whatever touserid holds at this click.
        MagappChatConversation conversation = MagappChatCore.getInstance().getConversationService().createConversatinIfNotExist(touseridV.getText().toString(), 1);
        // The content field has no bound field, so it is looked up on each click; an empty field
        // is sent as an empty text message.
        String content = ((EditText) findViewById(R.id.content)).getText().toString();
        conversation.sendMessage(conversation.getMessageCreater().createTextMessage(content), new MagappChatConversation.OnSendCallback() {
            @Override
            public void onSucess() {
                Ioc.get(IDialog.class).showToastShort(getActivity(), "发送成功");
            }

            @Override
            public void onFail() {
                Ioc.get(IDialog.class).showToastShort(getActivity(), "发送失败");
            }
        });
    }

    @OnClick(R.id.extablish)
    public void onExtablish() {
        // 1: single conversation
        MagappChatCore.getInstance().getConversationService().createConversatinIfNotExist(touseridV.getText().toString(), 1);
    }

    @OnClick(R.id.extablish_group)
    public void extablishGroup() {
        // 2: group conversation
        MagappChatCore.getInstance().getConversationService().createConversatinIfNotExist(touseridV.getText().toString(), 2);
    }

    @OnClick(R.id.delete_all_conversation)
    public void OnDeleteAllConversation() {
        // Deletes every conversation through the service, with no confirmation step.
        MagappChatCore.getInstance().getConversationService().deleteAllConversation();
    }

    @OnClick(R.id.conversation_list)
    public void toConversationList() {
        // Opens the conversation list screen with a plain intent and no extras.
        startActivity(new Intent(getActivity(), ConversationListActivity.class));
    }

    @OnClick(R.id.reconnect)
    public void onReconnect() {
        // The reconnect button only calls sendPing; it does not log in again.
        MagappChatCore.getInstance().sendPing();
    }

}
