/*
 * Shows a paged list of posts from the footprint endpoint, bound through NetJSONAdapter. A
 * DataBulider turns each title into a face-rendered SpannableString, and bindView writes that
 * title into the content view. The other fields (avatar, time, name, view count) come from
 * addField mappings. The list loads more on scroll, makes its first request itself through
 * autoRefresh, and leaves row taps to JumpUtil.jumpAdapter.
 */
package net.duohuo.magapp.activity.user;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.TextFaceUtil;
import net.duohuo.magapp.view.MagListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserFooterActivity extends MagBaseActivity {

	@InjectExtra(name = "userid")
	String userid;

	@InjectExtra(name = "title")
	String title;

	@InjectView(id = R.id.listview)
	MagListView listV;

	@InjectView(id = R.id.filter_line)
	ViewGroup filterLine;

	String[] apis = { "http://app.forum-host.example/pro_user_threadslist",
			"http://app.forum-host.example/pro_user_postslist" };

	NetJSONAdapter adapter;

	@Inject
	UserPerference perference;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.user_mydiscuss_activity_pro);
		// Loads the stored user preferences into the injected object before the screen is built.
		perference.load();
		this.setTitle("我的足迹");
		listV.setHeaderDividersEnabled(false);

		adapter = new NetJSONAdapter("http://app.forum-host.example/pro_user_footprint",
				this, R.layout.discuss_item_for_user) {
			public void bindView(View itemV, int position, JSONObject item) {
				super.bindView(itemV, position, item);
				BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);
				TextView contentV = (TextView) holder.getView(R.id.content);
				try {
					// Casting to CharSequence accepts both the SpannableString set by the builder
					// and a plain String left by a failed put.
					CharSequence des = (CharSequence) item.get("title");
					contentV.setText(des);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};

		adapter.setDataBulider(new NetJSONAdapter.DataBulider() {

			@Override
			public JSONArray onDate(Response response) {
				// For every item in "list", the title is replaced with a SpannableString in which
				// TextFaceUtil has marked the faces; a failed put only logs.
				JSONArray array = response.jSONArrayFrom("list");
				for (int i = 0; i < array.length(); i++) {
					JSONObject jo = JSONUtil.getJSONObjectAt(array, i);
					String title = JSONUtil.getString(jo, "title");
					SpannableString ss = new SpannableString(title);
					TextFaceUtil.getFace(ss, title);
					try {
						jo.put("title", ss);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				return array;
			}
		});

		// Maps the response fields to views: the avatar uses VF.op_headround, pubdate uses
		// VF.neartime, and name and views are bound as text.
		adapter.addField("faceurl", R.id.head, VF.op_headround);
		adapter.addField("pubdate", R.id.time, VF.neartime);
		adapter.addField("username", R.id.name);
		adapter.addField("views", R.id.click);

		adapter.fromWhat("list");

		adapter.showProgressOnFrist(false);
		listV.setEmptyView(findViewById(R.id.listview_empty));
		ViewUtil.bindView(findViewById(R.id.list_empty_text), "暂无帖子");
		// The adapter is attached after auto-load paging is enabled, and autoRefresh then fires
		// the first request.
		listV.setAutoLoad();
		listV.setAdapter(adapter);
		listV.autoRefresh();
		// Row taps are handled by JumpUtil.jumpAdapter using this list and this adapter.
		JumpUtil.jumpAdapter(getActivity(), listV, adapter);
	}

}
