/*
 * Lists a user's threads, defaulting to the signed-in user when no "userid" extra is given. A
 * NetJSONAdapter requests apis[0] with the userid parameter and maps fields of each item in the
 * response's "list" array onto the item layout. The list view auto-loads and refreshes as soon as
 * the screen opens.
 */
package net.duohuo.magapp.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.view.MagListView;

/**
 * 我的足迹列表页面
 * 
 * 
 */
public class MyDiscussListActivity extends MagBaseActivity {
	@InjectView(id = R.id.listview)
	MagListView listV;

	NetJSONAdapter adapter;

	@Inject
	UserPerference perference;

	@InjectView(id = R.id.filter_line)
	ViewGroup filterLine;

	@InjectExtra(name = "title")
	String title;

	@InjectExtra(name = "userid")
	String userid;

	String[] apis = new String[] {
			"http://app.forum-host.example/pro_user_threadslist",
			"http://app.forum-host.example/pro_user_postslist"
			};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_mydiscuss_activity_pro);
		// Preferences are loaded before uid is read, so both the fallback user and the title check
		// use stored values.
		perference.load();
		if (TextUtils.isEmpty(userid)) {
			userid = perference.uid;
		}
		// The title says 我的足迹 for the signed-in user and TA的足迹 for anyone else.
		setTitle(userid.equals(perference.uid) ? "我的足迹" : "TA的足迹");
		listV.setHeaderDividersEnabled(false);
		// Built on the thread list API, the first entry of apis.
		adapter = new NetJSONAdapter(apis[0], this, R.layout.discuss_item_for_user);
		adapter.addParam("userid", userid);
		adapter.addField("faceurl", R.id.head, VF.op_headround);
		adapter.addField("pubdate", R.id.time, VF.neartime);
		adapter.addField("username", R.id.name);
		adapter.addField("title", R.id.content);
		adapter.addField("click", R.id.click);
		adapter.fromWhat("list");
		// No progress is shown on the first load, and an empty result shows the empty view with
		// the text 暂无帖子.
		adapter.showProgressOnFrist(false);
		listV.setEmptyView(findViewById(R.id.listview_empty));
		ViewUtil.bindView(findViewById(R.id.list_empty_text), "暂无帖子");
		listV.setAutoLoad();
		listV.setAdapter(adapter);
		listV.autoRefresh();
		JumpUtil.jumpAdapter(getActivity(), listV, adapter);
	}
}
