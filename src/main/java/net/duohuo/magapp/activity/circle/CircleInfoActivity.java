/*
 * Shows one topic's detail screen. A header holds the topic's name, intro, member avatars and join
 * and apply buttons, and sits above a member list that a NetJSONAdapter loads for catid. Each
 * successful load stores the response's "extra.info" object in datajo and refills the header
 * through bindHeadView, which also sets hasJoin. onJoinTopic reads hasJoin to pick the exit or
 * join request and flips it once the server succeeds. Row buttons either follow a user through
 * attention or open a chat. The "attention_change" listener is registered in onResume and removed
 * in onPause, so it refreshes the list only while this screen is in the foreground.
 */
package net.duohuo.magapp.activity.circle;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.INetAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.dialog.DialogCallBack;
import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.activity.login.LoginActivity;
import net.duohuo.magapp.activity.user.UserHomeActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.AppConfig;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magapp.view.MagListView;
import net.duohuo.uikit.view.dialog.MsgDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CircleInfoActivity extends MagBaseActivity {

	/**
	 * Item clicks are routed by method name to toUserHome, and the positions it receives count the
	 * header row.
	 */
	@InjectView(id = R.id.listview, itemClick = "toUserHome")
	MagListView listV;

	/**
	 * The topic id from the launching intent. It is sent with every list, join and exit request
	 * and passed on to the rank, apply and post screens.
	 */
	@InjectExtra(name = "catid")
	String catid;

	NetJSONAdapter adapter;

	@InjectView(layout = R.layout.circle_topicdetail_head)
	View headView;
	@InjectView(id = R.id.themelayout, inView = "headView")
	LinearLayout themeLayoutV;

	@InjectView(id = R.id.jointopic, inView = "headView", click = "onJoinTopic")
	TextView joinTopicV;

	/**
	 * Decides which request onJoinTopic sends. bindHeadView sets it from datajo, and the join and
	 * exit callbacks set it after the server succeeds.
	 */
	Boolean hasJoin = false;

	@InjectView(id = R.id.applytheme, inView = "headView", click = "applyTheme")
	TextView applyThemeV;
	@InjectView(id = R.id.ranklist, inView = "headView", click = "onRankList")
	LinearLayout ranklistV;

	@Inject
	UserPerference perference;
	/**
	 * Null until the first successful list load. bindHeadView and the post-after-join dialog read
	 * the topic name and flags from it.
	 */
	JSONObject datajo;

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.g_list_view);
		this.setTitle("话题详情");

		listV.setDivider(null);

		// The header is added before setAdapter because older ListView versions throw if a header
		// is added after the adapter is set.
		listV.addHeaderView(headView);

		adapter = new NetJSONAdapter("http://app.circle-host.example/pro_group_topicinfo",
				getActivity(), R.layout.circle_topicdetail_item) {
			@SuppressLint("ResourceAsColor")
			@Override
			public void bindView(View itemV, int position, JSONObject item) {
				super.bindView(itemV, position, item);
				BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);
				TextView relationV = (TextView) holder.getView(R.id.relation);

				// The tag carries the row's own JSON, so the shared clickListener can read
				// isfriend and userid, and attention can update this same object.
				relationV.setTag(item);
				relationV.setOnClickListener(clickListener);
				// An isfriend of 0 shows an outlined follow button, and any other value shows a
				// filled private-message button.
				if (JSONUtil.getInt(item, "isfriend") == 0) {
					relationV.setText("关注");
					relationV
							.setBackgroundResource(R.drawable.btn_round_link_border);
					relationV.setTextColor(getResources().getColor(
							R.color.navi_bg));
				} else {
					relationV.setText("私信");
					relationV
							.setBackgroundResource(R.drawable.btn_round_link_n);
					relationV
							.setTextColor(getResources().getColor(R.color.white));
				}
				// The button is hidden on the viewer's own row, so users cannot follow or message
				// themselves.
				if (perference.uid.equals(JSONUtil.getString(item, "userid"))) {
					relationV.setVisibility(View.GONE);
				}
				else {
					relationV.setVisibility(View.VISIBLE);
				}

				ImageView sexV = (ImageView) holder.getView(R.id.sex);
				MagIUtil.setSexViewLink(sexV, item);

				TextView positionV = (TextView) holder.getView(R.id.position);
				ImageView imageViewV = (ImageView) holder.getView(R.id.rank);
				// Badge colour depends on rank. Position 0 (rank 1) and position 1 (rank 2) get
				// their own colours, and position 2 onward, shown as "3" and up, all get grey.
				if (position+1==1) {
					imageViewV.setBackgroundColor(Color.parseColor("#F5A665"));
				}else{
					imageViewV.setBackgroundColor( position+1==2 ? Color.parseColor("#F5CF65") : Color.parseColor("#DBD9DA"));
				}
				
				positionV.setText((position + 1) + "");
				
				View hosttagV = holder.getView(R.id.hosttag);
				// A missing vtag defaults to 0, so the host tag stays hidden unless the server
				// sends 1.
				hosttagV.setVisibility(JSONUtil.getInt(item, "vtag", 0) == 1 ? View.VISIBLE : View.GONE);
			}
		};
		adapter.addParam("catid", catid);
		adapter.addField("nickname", R.id.name);
		adapter.addField("faceurl", R.id.head, VF.op_round_write);
		adapter.addField("des", R.id.des);
		// Row data is read from the "list" array of each response.
		adapter.fromWhat("list");
		// Runs after every load, including the refreshes after join or exit. If "extra.info"
		// cannot be read, the JSONException is caught and the header keeps its previous contents.
		// The apply-to-host button is shown only when ismanager is false.
		adapter.setOnLoadSuccess(new INetAdapter.LoadSuccessCallBack() {

			@Override
			public void callBack(Response response) {
				if (response.isSuccess()) {
					try {

						datajo = response.jSONFrom("extra").getJSONObject(
								"info");
						applyThemeV.setVisibility(JSONUtil.getBoolean(datajo,
								"ismanager") ? View.GONE : View.VISIBLE);
						bindHeadView();
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		});
		adapter.refresh();
		listV.setAdapter(adapter);
	}

	/**
	 * Fills the header from datajo, so it must run only after datajo is set. The number of avatar
	 * slots comes from the layout's child count, not from the data: with 5 slots and 3 "topic"
	 * entries, slots 0 to 2 are bound and slots 3 and 4 are hidden, and entries beyond the last
	 * slot are never shown. The whole avatar row is hidden when the array is empty. If "hasJoin"
	 * is missing, getBoolean throws, and both hasJoin and the button stay as they were.
	 */
	public void bindHeadView() {
		ViewUtil.bindView(headView.findViewById(R.id.topicname), JSONUtil.getString(
				datajo, "name"));
		ViewUtil.bindView(headView.findViewById(R.id.topicintr),
				JSONUtil.getString(datajo, "des"));
		JSONArray headArray = JSONUtil.getJSONArray(datajo, "topic");
		for (int i = 0; i < themeLayoutV.getChildCount(); i++) {
			// 绑定图像图片
			ImageView headV = (ImageView) themeLayoutV.getChildAt(i);
			if (i < headArray.length()) {
				JSONObject headJo = JSONUtil.getJSONObjectAt(headArray, i);
				ViewUtil.bindView(headV, JSONUtil.getString(headJo, "faceurl"),
						VF.op_headround);
				// The tag gives headListener this entry's JSON. Avatar entries carry the user id
				// under "id", while list rows use "userid".
				headV.setTag(headJo);
				headV.setOnClickListener(headListener);
				headV.setVisibility(View.VISIBLE);
			} else {
				headV.setVisibility(View.GONE);
			}
		}

		themeLayoutV.setVisibility(headArray.length() <= 0 ? View.GONE
				: View.VISIBLE);

		try {
			if (datajo.getBoolean("hasJoin")) {
				hasJoin = true;
				joinTopicV
						.setText("退出话题");
				joinTopicV
						.setBackgroundResource(R.drawable.btn_round_red_s);
			} else {
				hasJoin = false;
				joinTopicV
						.setText("加入话题");
				joinTopicV
						.setBackgroundResource(R.drawable.btn_round_link_s);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the profile of the user whose header avatar was tapped, using the "id" stored in the
	 * view's tag.
	 */
	View.OnClickListener headListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			JSONObject object = (JSONObject) v.getTag();
			Intent intent = new Intent(getActivity(), UserHomeActivity.class);
			intent.putExtra("userid", JSONUtil.getString(object, "id"));
			startActivity(intent);

		}
	};

	/**
	 * Shared by every row's relation button. It sends a follow request when isfriend is 0 and
	 * otherwise opens a chat keyed by the row's userid.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			final JSONObject jo = (JSONObject) v.getTag();
			if (JSONUtil.getInt(jo, "isfriend") == 0) {
				attention(jo);
			} else {
				Intent it = new Intent(getActivity(), ChatActivity.class);
				it.putExtra("userId",
						JSONUtil.getString(jo, "userid"));
				startActivity(it);
			}
		}
	};

	/**
	 * Sends the follow request only after the login check passes, and does nothing if login fails.
	 * On success it sets isfriend to 1 in the row's JSON and calls notifyDataSetChanged, so the
	 * button switches to private message without reloading the list. On failure the server's
	 * message is shown.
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

	/**
	 * Builds the apply-to-host web page address from the "pro_tpl_root" value in the app config
	 * JSON. It adds the topic id, a page title and the app's link colour as query parameters, then
	 * opens the page through JumpUtil.
	 */
	public void applyTheme(View v) {
		String rootPath = null;
		try {
			rootPath = JSONUtil.getString(
					new JSONObject(Ioc.get(AppConfig.class).config), "pro_tpl_root");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JumpUtil
				.jumpIn(getActivity(),
						rootPath
								+ "/topicapplyhost.html?catid="
								+ catid
								+ "&nomore=1&navititle=申请成为题主&themecolor="
								+ getString(R.string.link));
	}

	/**
	 * Exit or join depending on hasJoin. After a successful exit, the button resets and the list
	 * reloads, because the member list changed. After a successful join, a dialog shows the
	 * memberRank from the response, and its positive button opens the post screen for this topic
	 * and closes this one. Both paths fire "topic_join_change" so other screens can update.
	 */
	public void onJoinTopic(View v) {
		if (hasJoin) {
			DhNet dhNet = new DhNet(
					"http://app.circle-host.example/pro_group_exitgroupcat");
			dhNet.addParam("catid", catid);
			dhNet.doPostInDialog(new NetTask(getActivity()) {
				@Override
				public void doInUI(Response response, Integer transfer) {
					if (response.isSuccess()) {
						hasJoin = false;
						joinTopicV
								.setText("加入话题");
						joinTopicV
								.setBackgroundResource(R.drawable.btn_round_link_s);
						adapter.refresh();
						eventbus.fireEvent("topic_join_change");
					} else {
						showToast(response.msg);
					}

				}
			});
		} else {
			DhNet dhNet = new DhNet(
					"http://app.circle-host.example/pro_group_joingroupcat");
			dhNet.addParam("catid", catid);
			dhNet.doPostInDialog(new NetTask(getActivity()) {
				@Override
				public void doInUI(Response response, Integer transfer) {
					if (response.isSuccess()) {
						JSONObject jo = response.jSON();
						hasJoin = true;
						joinTopicV
								.setText("退出话题");
						joinTopicV
								.setBackgroundResource(R.drawable.btn_round_red_s);

						MsgDialog dialog = new MsgDialog(
								getActivity(),
								"提示",
								"恭喜你成为该话题第"
										+ JSONUtil.getString(jo, "memberRank")
										+ "个成员，正式成员可以参与话题排行，快去打榜吧!",
								new DialogCallBack() {

									@Override
									public void onClick(int what) {
										if (what == DialogInterface.BUTTON_POSITIVE) {
											Intent intent = new Intent(
													getActivity(),
													CirclePostActivity.class);
											intent.putExtra("catid", catid);
											intent.putExtra("catname", JSONUtil
													.getString(datajo, "name"));
											startActivity(intent);
											finish();
										}
									}
								});
						// The two labels mean "look first" and "go post". Only the positive ("go
						// post") button leads to the post screen.
						dialog.setButtonColorAndText("先看看", "去发布", true);
						dialog.show();
						eventbus.fireEvent("topic_join_change");
					} else {
						showToast(response.msg);
					}

				}
			});
		}

	}
	/**
	 * Opens the ranking screen and passes the topic id under the extra name "labelid", which that
	 * screen reads.
	 */
	public void onRankList(View v){
		Intent it=new Intent(getActivity(),CircleInfoUserTopActivity.class);
		it.putExtra("labelid", catid);
		startActivity(it);
	}
	/**
	 * Header rows occupy the first positions, so the header count is subtracted to get the adapter
	 * index, and taps on the header are ignored.
	 */
	public void toUserHome(AdapterView<?> parent, View view, int position,
			long id) {
		if (position >= listV.getHeaderViewsCount()) {
			JSONObject jo = adapter.getTItem(position
					- listV.getHeaderViewsCount());

			Intent intent = new Intent(getActivity(), UserHomeActivity.class);
			intent.putExtra("userid", JSONUtil.getString(jo, "userid"));
			startActivity(intent);

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered under this class's name so onPause can remove the same entry. While the
		// screen is visible, a follow change fired elsewhere reloads the list.
		eventbus.registerListener("attention_change", getClass().getName(),
				new OnEventListener() {
					@Override
					public Boolean doInUI(Event event) {
						adapter.refresh();
						return super.doInUI(event);
					}
				});
	}

	@Override
	protected void onPause() {
		super.onPause();
		eventbus.unregisterListener("attention_change", getClass().getName());
	}

}
