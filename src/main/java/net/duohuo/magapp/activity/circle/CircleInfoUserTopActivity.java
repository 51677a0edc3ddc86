/*
 * Shows a member ranking for one topic, with tabs for 48-hour activity, week and month. A
 * NetJSONAdapter sends labelid as "catid" plus a "type" value. Its data builder copies each
 * picture's "url" into "picurl" before rows are bound. Choosing a tab sets "type" to that tab's
 * value, clears the old rows and reloads. Row buttons follow a user through attention or open a
 * chat, using the same isfriend switch as the topic detail screen.
 */
package net.duohuo.magapp.activity.circle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.activity.login.LoginActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magapp.view.MagListView;
import net.duohuo.magapp.view.PicShowLine;
import net.duohuo.magapp.view.SecTabView;
import net.duohuo.uikit.util.IUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CircleInfoUserTopActivity extends MagBaseActivity {

	@InjectView(id = R.id.listview, itemClick = "toDetail")
	MagListView listV;

	NetJSONAdapter adapter;

	@InjectView(id = R.id.sec_tab_view)
	SecTabView sectabviewV;

	@Inject
	UserPerference perference;

	/**
	 * The topic id supplied by the topic detail screen, sent as the "catid" parameter.
	 */
	@InjectExtra(name = "labelid")
	String labelid;

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.circle_ranklist_activity);
		this.setTitle("榜单");
		listV.setDivider(null);
		listV.setPadding(0, DhUtil.dip2px(getActivity(), 10), 0, 0);

		adapter = new NetJSONAdapter("http://app.circle-host.example/pro_group_topicusertop",
				getActivity(), R.layout.share_topiclist_item) {
			@SuppressLint("NewApi")
			@Override
			public void bindView(View itemV, int position, JSONObject item) {
				super.bindView(itemV, position, item);
				BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);

				PicShowLine showLine = (PicShowLine) holder.getView(R.id.picline);

				// Picture row width is the screen width minus 30dp. On a 1080px screen at density
				// 3 that gives 1080 − 90 = 990px.
				showLine.initPicWidth(IUtil.getDisplayWidth()
						- DhUtil.dip2px(getActivity(), 30));
				showLine.setPics(JSONUtil.getJSONArray(item, "pics"));

				ImageView sexV = (ImageView) holder.getView(R.id.sex);
				MagIUtil.setSexViewLink(sexV, item);

				TextView relateionV = (TextView) holder.getView(R.id.relation);
				// A missing isfriend defaults to 0, so such rows show the follow button.
				if (JSONUtil.getInt(item, "isfriend", 0) == 0) {
					relateionV.setTextColor(getResources().getColor(
							R.color.navi_bg));
					relateionV.setBackground(getResources().getDrawable(
							R.drawable.bg_roundcorner_link));
					relateionV.setText("关注");
				} else {
					relateionV.setTextColor(getResources().getColor(
							R.color.white));
					relateionV.setBackground(getResources().getDrawable(
							R.drawable.bg_roundcorner_filled_link));
					relateionV.setText("聊天");
				}
				// The tag gives clickListener this row's JSON, and attention updates that same
				// object.
				relateionV.setTag(item);
				relateionV.setOnClickListener(clickListener);
				// The button is hidden on the viewer's own row.
				if (perference.uid.equals(JSONUtil.getString(item, "userid"))) {
					relateionV.setVisibility(View.GONE);
				}else {
					relateionV.setVisibility(View.VISIBLE);
				}
			}
		};
		// Runs on each response before rows are bound. It walks every item's "pics" array and
		// copies "url" into "picurl" on each picture object, editing the objects in place and
		// returning the same "list" array.
		adapter.setDataBulider(new NetJSONAdapter.DataBulider() {

			@Override
			public JSONArray onDate(Response response) {
				JSONArray array = response.jSONArrayFrom("list");
				for (int i = 0; i < array.length(); i++) {
					JSONArray picArray = JSONUtil.getJSONArray(
							JSONUtil.getJSONObjectAt(array, i), "pics");
					for (int j = 0; j < picArray.length(); j++) {
						JSONObject picJo = JSONUtil.getJSONObjectAt(picArray, j);
						try {
							picJo.put("picurl", JSONUtil.getString(picJo, "url"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				return array;
			}
		});
		adapter.addParam("catid", labelid);
		// The starting type matches the first tab ("tday"), so the first load agrees with the tab
		// definitions below.
		adapter.addParam("type", "tday");
		adapter.addField("faceurl", R.id.head, VF.op_headround);

		adapter.addField("des", R.id.infor);
		adapter.addField("nickname", R.id.name);

		adapter.fromWhat("list");

		listV.setAdapter(adapter);
		adapter.refreshDialog();
		
		// Each tab pairs a label with the "type" value sent to the server: tday, week or month.
		JSONArray array = new JSONArray();
		try {
			JSONObject jo=new JSONObject();
			jo.put("name","48h活跃");
			jo.put("type","tday");
			array.put(jo);
			JSONObject jo1=new JSONObject();
			jo1.put("name", "周排行");
			jo1.put("type", "week");
			array.put(jo1);
			JSONObject jo2=new JSONObject();
			jo2.put("name", "月排行");
			jo2.put("type", "month");
			array.put(jo2);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		sectabviewV.addTabs(array);
		sectabviewV.setOnTabClickListener(new SecTabView.OnTabClickListener() {

			@Override
			public void onTab(JSONObject tab, int index) {
				// Sets "type" to the tapped tab's value and clears the rows from the previous
				// period, so they are not shown during the reload that autoRefresh starts.
				adapter.addParam("type", JSONUtil.getString(tab, "type"));
				adapter.clear();
				listV.autoRefresh();
			}
		});
	}

	/**
	 * Subtracts header rows to get the adapter index, ignores taps on headers, and opens the
	 * profile for the row's userid.
	 */
	public void toDetail(AdapterView<?> parent, View view, int position,
			long id) {
		if (position >= listV.getHeaderViewsCount()) {

			JSONObject jo = adapter.getTItem(position
					- listV.getHeaderViewsCount());
			JumpUtil.jumpHome(getActivity(),
					JSONUtil.getString(jo, "userid"));
		}
	}

	/**
	 * Sends a follow request when isfriend is 0 or missing, and otherwise opens a chat with the
	 * row's userid.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			final JSONObject jo = (JSONObject) v.getTag();
			if (JSONUtil.getInt(jo, "isfriend", 0) == 0) {
				attention(jo);
			} else {
				Intent it = new Intent(getActivity(), ChatActivity.class);
				it.putExtra("userId", JSONUtil.getString(jo, "userid"));
				startActivity(it);
			}
		}
	};

	/**
	 * Sends the follow request only after the login check passes. On success it sets isfriend to 1
	 * in the row's JSON and rebinds the rows, so the button changes to chat. On failure the
	 * server's message is shown as a toast.
	 */
	public void attention(final JSONObject jo) {
		UserPerference.checkLogin(getActivity(), new LoginActivity.LoginCallBack() {

			@Override
			public void onLoginSuccess() {

				DhNet dhNet = new DhNet(
						"http://app.circle-host.example/pro_user_fansadd");
				dhNet.addParam("userid", JSONUtil.getString(jo, "userid"));
				dhNet.doPost(new NetTask(getActivity()) {

					@Override
					public void doInUI(Response response, Integer transfer) {

						if (response.isSuccess()) {
							try {
								jo.put("isfriend", 1);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							adapter.notifyDataSetChanged();
						} else {
							showToast(response.msg);
						}

					}
				});
			}

			@Override
			public void onLoginFail() {

			}
		});
	}

}
