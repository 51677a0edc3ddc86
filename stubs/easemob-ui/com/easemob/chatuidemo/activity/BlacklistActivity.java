package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMContactManager;
import com.easemob.chatuidemo.R;

/**
 * Stand-in for the Easemob chat UI library's BlacklistActivity, which no registry serves: lists
 * the users on the chat blacklist that the contact manager keeps.
 */
public class BlacklistActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.easemob_list_activity);
		((TextView) findViewById(R.id.easemob_title)).setText(R.string.easemob_blacklist);
		TextView emptyV = (TextView) findViewById(R.id.easemob_empty);
		emptyV.setText(R.string.easemob_blacklist_empty);
		ListView listV = (ListView) findViewById(R.id.easemob_list);
		listV.setEmptyView(emptyV);
		listV.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				EMContactManager.getInstance().getBlackListUsernames()));
	}
}
