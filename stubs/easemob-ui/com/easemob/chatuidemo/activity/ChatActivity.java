package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.R;

/**
 * Stand-in for the Easemob chat UI library's ChatActivity, which no registry serves: the chat
 * with the user given in the "userId" extra. It lists the conversation's messages and sends the
 * typed text, which the chat stand-in keeps in the conversation.
 */
public class ChatActivity extends Activity {

	/** The chat screen that is open now, or null. */
	public static ChatActivity activityInstance;

	private String toChatUsername;
	private EMConversation conversation;
	private ArrayAdapter<String> adapter;
	private EditText inputV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.easemob_chat_activity);
		activityInstance = this;
		toChatUsername = getIntent().getStringExtra("userId");
		((TextView) findViewById(R.id.easemob_title)).setText(toChatUsername);
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		for (EMMessage message : conversation.getAllMessages()) {
			adapter.add(message.getText());
		}
		((ListView) findViewById(R.id.easemob_list)).setAdapter(adapter);
		inputV = (EditText) findViewById(R.id.easemob_input);
		findViewById(R.id.easemob_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
	}

	/**
	 * Sends the typed text, unless it is blank, and clears the input.
	 */
	private void send() {
		String text = inputV.getText().toString();
		if (text.trim().length() == 0) {
			return;
		}
		EMChatManager.getInstance().sendMessage(EMMessage.createSendMessage(toChatUsername, text));
		adapter.add(text);
		inputV.setText("");
	}

	public String getToChatUsername() {
		return toChatUsername;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (activityInstance == this) {
			activityInstance = null;
		}
	}
}
