package net.duohuo.magappx.chat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * Opened through the "usersearch" scheme. The layout holds the views that
 * SearchPeopleActivity_ViewBinding binds; the handlers it calls do nothing.
 */
@SchemeName("usersearch")
public class SearchPeopleActivity extends MagBaseActivity {

	EditText friendSearchEdit;
	TextView friendSearchCancel;
	MagListView searchListView;
	View searchClearV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_people);
	}

	void onTextChanged() {
	}

	void onSearchClick() {
	}

	void onClear(View v) {
	}

	void onCancelClick() {
	}
}
