/*
 * Test screen that lists every stored conversation, newest first, one text row each, made from the
 * contact name and the last message's digest. Everything is read once in onCreate, so the list
 * does not change while the screen stays open.
 */
package net.duohuo.magapp.chat.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.magapp.chat.MagappChatCore;
import net.duohuo.magapp.chat.contact.bean.Contact;
import net.duohuo.magapp.chat.conversation.MagappChatConversation;
import net.duohuo.magapp.chat.message.model.MagappMessage;

/**
 * 聊天测试：会话列表，每行是会话的名字和最后一条消息
 */
public class ConversationListActivity extends Activity {

    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        setTitle("会话列表");
        List<String> rows = new ArrayList<>();
        for (MagappChatConversation conversation : MagappChatCore.getInstance().getConversationService().getAllConversation()) {
            String id = conversation.getConversation().conversationId;
            // Type 2 is looked up as a group; every other type is looked up as a user.
            Contact contact = MagappChatCore.getInstance().getContactManager().getContact(id, conversation.getConversationType() == 2 ? 2 : 1);
            List<MagappMessage> messages = conversation.getMessages();
            // Falls back to the raw id when no contact is found, and an empty conversation shows
            // nothing after the colon. Example: contact A whose last message is hi gives A：hi.
            rows.add((contact != null ? contact.showName : id) + "：" + (messages.isEmpty() ? "" : messages.get(messages.size() - 1).digest()));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
