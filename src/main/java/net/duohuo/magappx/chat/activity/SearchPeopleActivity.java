/*
 * Searches users by keyword. onCreate attaches a paged adapter over the user search address to the
 * list, and onSearchClick puts the trimmed keyword into the adapter's params and refreshes it. The
 * clear control follows whether the search box holds text, and cancel closes the screen.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.chat.bean.FansData;
import net.duohuo.magappx.chat.dataview.FansShowDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * Opened through the "usersearch" scheme: lists the people whose name matches the keyword, a tap
 * on one opening their home.
 */
@SchemeName("usersearch")
public class SearchPeopleActivity extends MagBaseActivity {

	EditText friendSearchEdit;
	TextView friendSearchCancel;
	MagListView searchListView;
	View searchClearV;

	DataPageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_people);
		adapter = new DataPageAdapter(this, API.User.searchUser, FansData.class, FansShowDataView.class);
		searchListView.setAdapter(adapter);
		// Run once here so the clear control starts hidden while the box is still empty.
		onTextChanged();
	}

	void onTextChanged() {
		searchClearV.setVisibility(TextUtils.isEmpty(friendSearchEdit.getText().toString()) ? View.GONE : View.VISIBLE);
	}

	void onSearchClick() {
		String keyword = friendSearchEdit.getText().toString().trim();
		// A blank or whitespace-only keyword only shows a toast; the adapter is neither given a
		// keyword nor refreshed, so the list keeps what it showed.
		if (TextUtils.isEmpty(keyword)) {
			showToast("请输入搜索内容");
			return;
		}
		adapter.param("keywords", keyword);
		adapter.refresh();
	}

	void onClear(View v) {
		friendSearchEdit.setText("");
	}

	void onCancelClick() {
		finish();
	}
}
