/*
 * Shows a paged contact index: a header with fan, follow and group counts above a list of users,
 * loaded by a DataPageAdapter from a search-index endpoint. For each page the adapter calls
 * buildList to turn the Result into list items and then calls onLoadSuccess. Both methods do extra
 * work only for page 1: buildList puts official accounts first, and onLoadSuccess fills the header
 * counts. onCreate runs initView before setAdapter.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.ListUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.ConcernedUsers;
import net.duohuo.magappx.chat.bean.OptionData;
import net.duohuo.magappx.chat.dataview.ConcernedUsersDataView;
import net.duohuo.magappx.chat.dataview.FriendSearchHeaderDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("contactIndex")
public class SearchPeopleIndexActivity extends MagBaseActivity implements DataPage.DataBuilder,DataPage.OnLoadSuccessCallBack{

	@BindView(R.id.friend_listView)
	MagListView friendListView;
	
	DataPageAdapter adapter;

	private FriendSearchHeaderDataView headerDataView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_people_index);
		initView();
		setAdapter();
	}

	private void setAdapter() {
		adapter = new DataPageAdapter(this, "https://m.app.example/mag/user/v1/UserNotify/searchIndex", ConcernedUsers.class, ConcernedUsersDataView.class);
		headerDataView = new FriendSearchHeaderDataView(this);
		// The header view must exist before the first load finishes, because onLoadSuccess writes
		// the counts into it.
		friendListView.addHeaderView(headerDataView.getRootView());
		adapter.cache();
		adapter.param("step", 100);
		adapter.addOnLoadSuccessCallBack(this);
		adapter.setDataBuilder(this);
		adapter.next();
		friendListView.setAutoLoad();
		friendListView.setAdapter(adapter);
		
	}

	private void initView() {
		getNavigator().setTitle("通讯录");
		getNavigator().setNaviBackTitle("消息");
	}

	@Override
	public List buildList(Result result, int page) {
		if (!result.success()) {
			return null;
		}
		List list = new ArrayList<>();
		List<ConcernedUsers> users = JSON.parseArray(result.getList().toJSONString(), ConcernedUsers.class);

		// Page 1 leads with the official accounts.
		if (page == 1) {
			// official_customer_arr is read only on page 1.
			List<ConcernedUsers> officialUsers = JSON.parseArray(result.get("official_customer_arr").toString(), ConcernedUsers.class);
			if (officialUsers != null && officialUsers.size() > 0) {
				officialUsers.get(0).setOfficialTop(true);
				ListUtil.addAll(list, officialUsers);
			}
			if (users != null && users.size() > 0) {
				users.get(0).setUserTop(true);
			}
		}
		ListUtil.addAll(list, users);

		return list;
	}

	@Override
	public void onLoadSuccess(Task task, int page) {
		if (task.getResult().success()) {
			if (page == 1) {
				// friend_count is stored on the adapter as it comes, with no conversion, where
				// item views can read it.
				adapter.set("friend_count", task.getResult().get("friend_count"));
				OptionData optionData = new OptionData();
				// A missing count falls back to 0. For example, no group_count gives a group of 0,
				// while a fans_count of "12" gives 12.
				optionData.setFans(task.getResult().get("fans_count") != null ? Integer.valueOf(task.getResult().get("fans_count").toString()) : 0);
				optionData.setFollow(task.getResult().get("follow_count") != null ? Integer.valueOf(task.getResult().get("follow_count").toString()) : 0);
				optionData.setGroup(task.getResult().get("group_count") != null ? Integer.valueOf(task.getResult().get("group_count").toString()) : 0);
				headerDataView.setData(optionData);
			}
		}
		
	}
	
}
