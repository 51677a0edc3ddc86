/*
 * Holds the fields for a chat conversation list screen: a list view, a history adapter, an error
 * bar, an injected database and event bus, and a conversation list that starts empty.
 */
package net.duohuo.magapp.activity.user;

import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chatuidemo.adapter.ChatAllHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.db.DhDB;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.magapp.activity.base.MagBaseActivity;

public class ChatListActivity extends MagBaseActivity {
	private InputMethodManager inputMethodManager;
	private ListView listView;
	private ChatAllHistoryAdapter adapter;
	public RelativeLayout errorItem;
	public TextView errorText;
	boolean isConflict;
	@Inject
	DhDB db;
	@Inject
	EventBus bus;
	private List<EMConversation> conversationList = new ArrayList<EMConversation>();
	

}
