/*
 * Lists chat rooms in pages. onCreate builds a paged adapter over the chat room list address that
 * draws each ChatRoomBean with ChatRoomDataView. It starts loading with next and shows a fixed
 * empty text when the list has no rows.
 */
package net.duohuo.magappx.chat.activity.group;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.chat.bean.ChatRoomBean;
import net.duohuo.magappx.chat.dataview.ChatRoomDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * The chat rooms, opened through the "chatRoomlist" scheme; a row opens the chat of a room the user
 * has joined, or the room's page.
 */
@SchemeName("chatRoomlist")
public class ChatRoomListActivity extends MagBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        setTitle("聊天室");
        DataPageAdapter adapter = new DataPageAdapter(this, API.Chat.listChatRoom, ChatRoomBean.class, ChatRoomDataView.class);
        // next starts the first page before the list holds the adapter, the same order the other
        // paged lists here follow.
        adapter.next();
        MagListView listView = (MagListView) findViewById(R.id.listview);
        listView.setAdapter(adapter);
        // The empty box is a ViewStub. inflate replaces it with its layout and returns that
        // layout, where the empty text is then set.
        View emptyView = ((ViewStub) findViewById(R.id.empty_box)).inflate();
        ((TextView) emptyView.findViewById(R.id.list_empty_text)).setText("暂无聊天室");
        listView.setEmptyView(emptyView);
    }
}
