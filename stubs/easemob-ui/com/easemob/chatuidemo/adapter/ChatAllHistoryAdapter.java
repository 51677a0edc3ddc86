package com.easemob.chatuidemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the Easemob chat UI library's ChatAllHistoryAdapter, which no registry serves: one
 * row per conversation that the chat stand-in keeps, the latest first, with the partner's name
 * and the last message.
 */
public class ChatAllHistoryAdapter extends BaseAdapter {

	/** A row: the chat partner's id and shown name, and 1 in kefutype for a customer-service list. */
	public static class ConversationUser {
		public String uid;
		public String name;
		public int kefutype;
		String lastMessage;
		long time;
	}

	/**
	 * Whether the user may open the nearby-users list straight away. The stand-in has no word on
	 * how complete the profile is, so it holds nobody back.
	 */
	public boolean nearuserallow = true;

	private final Context context;
	private final List<ConversationUser> users = new ArrayList<ConversationUser>();

	public ChatAllHistoryAdapter(Context context) {
		this.context = context;
		load();
	}

	private void load() {
		users.clear();
		for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
			EMMessage last = conversation.getLastMessage();
			if (last != null) {
				ConversationUser user = new ConversationUser();
				user.uid = conversation.getUserName();
				user.name = conversation.getUserName();
				user.lastMessage = last.getText();
				user.time = last.getMsgTime();
				users.add(user);
			}
		}
		Collections.sort(users, new Comparator<ConversationUser>() {
			@Override
			public int compare(ConversationUser a, ConversationUser b) {
				return Long.compare(b.time, a.time);
			}
		});
	}

	public void refresh() {
		load();
		notifyDataSetChanged();
	}

	/**
	 * The customer-service row (uid "-2"), or null when the list has none.
	 */
	public ConversationUser getKefu() {
		for (ConversationUser user : users) {
			if ("-2".equals(user.uid)) {
				return user;
			}
		}
		return null;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.easemob_conversation_row, parent, false);
		}
		ConversationUser user = users.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(user.name);
		((TextView) convertView.findViewById(R.id.easemob_message)).setText(user.lastMessage);
		return convertView;
	}
}
