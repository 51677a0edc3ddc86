/*
 * Shows a ranked list of users loaded from the user-top endpoint, with three tabs that reload the
 * list by changing its "type" request parameter (daren, tday, week). Rows are fetched by the
 * adapter, reshaped by its data builder, and then drawn by bindView. Each row has a relation
 * button that either follows the user or opens a chat. A successful follow changes the row's JSON
 * in place and redraws the list. While the activity is resumed, an "attention_change" event
 * reloads the whole list.
 */
package net.duohuo.magapp.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.activity.login.LoginActivity;
import net.duohuo.magapp.activity.user.UserHomeActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magapp.view.MagListView;
import net.duohuo.magapp.view.PicShowLine;
import net.duohuo.magapp.view.SecTabView;
import net.duohuo.uikit.util.IUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CircleUserTopActivity extends MagBaseActivity {


	/**
	 * Shared by the row binder, the tab listener, the follow callback and the event listener, so
	 * all of them act on one loaded list.
	 */
	NetJSONAdapter adapter;
	@InjectView(id = R.id.listview, itemClick = "toUserHome")
	MagListView listV;
	@Inject
	UserPerference perference;

	@InjectView(id = R.id.sec_tab_view)
	SecTabView secTabView;


	/**
	 * Set in onCreate before any row is bound: the display width minus 20dp. For example, a 1080px
	 * screen at density 3 gives 1080 - 60 = 1020px for the picture line.
	 */
	int width;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_famperson_activity);
		setTitle("名人堂");
		listV.setPadding(0,DhUtil.dip2px(getActivity(), 10), 0, 0);
		listV.setDivider(null);
		width = IUtil.getDisplayWidth()-DhUtil.dip2px(getActivity(), 20);
		adapter = new NetJSONAdapter("http://api.magcircle.example/pro_group_usertop", getActivity(), R.layout.share_topiclist_item) {
			@Override
			public void bindView(View itemV, int position, JSONObject item) {
				super.bindView(itemV, position, item);
				BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);
				PicShowLine showLine = (PicShowLine) holder.getView(R.id.picline);
				showLine.initPicWidth(width);
				showLine.setPics(JSONUtil.getJSONArray(item, "pics"));
				TextView infoV=(TextView) holder.getView(R.id.infor);
				infoV.setText(JSONUtil.getString(item, "des"));
				ImageView sexV = (ImageView) holder.getView(R.id.sex);
				MagIUtil.setSexViewLink(sexV, item);
				//关注
				TextView relationV = (TextView) holder.getView(R.id.relation);
				relationV.setTag(item);
				relationV.setOnClickListener(clickListener);

				// Every visibility, label and colour is set in both branches because row views are
				// reused, so no state may carry over from a previous item.
				holder.getView(R.id.tagv).setVisibility(JSONUtil.getInt(item, "vtag") == 1 ? View.VISIBLE : View.GONE);
				// An isfriend of 0 gives the bordered follow button; any other value gives the
				// filled chat button. clickListener makes the same test to pick the action.
				if(JSONUtil.getInt(item, "isfriend")==0){
					relationV.setText("关注");
					relationV.setBackgroundResource(R.drawable.btn_round_link_border);
					relationV.setTextColor(getResources().getColor(R.color.navi_bg));
				}else{

					relationV.setText("私信");
					relationV.setBackgroundResource(R.drawable.btn_round_link_n);
					relationV.setTextColor(getResources().getColor(R.color.white));
				}
				// Hides the button on the viewer's own row, matched by comparing the stored uid
				// with the row's "userid".
				if(perference.uid.equals(JSONUtil.getString(item, "userid"))){
					relationV.setVisibility(View.GONE);
				} else{
					relationV.setVisibility(View.VISIBLE);
				}
			}
		};
		// Runs once per response before binding. It copies each picture's "url" into "picurl" on
		// the same object, so every picture carries its address under both keys.
		adapter.setDataBulider(new NetJSONAdapter.DataBulider() {
			@Override
			public JSONArray onDate(Response response) {
				JSONArray array = response.jSONArrayFrom("list");
				for (int i = 0; i < array.length(); i++) {
					JSONArray picArray = JSONUtil.getJSONArray(JSONUtil.getJSONObjectAt(array, i),
							"pics");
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
		adapter.addField("faceurl", R.id.head, VF.op_headround);
		adapter.addField("nickname", R.id.name);
		// Starts on "daren" to match the first tab added below.
		adapter.addParam("type", "daren");
		adapter.fromWhat("list");
		listV.setAdapter(adapter);
		adapter.refresh();
		
		JSONArray array=new JSONArray();
		try {
			JSONObject jo=new JSONObject();
			jo.put("name", "达人榜");
			jo.put("type", "daren");
			array.put(jo);
			JSONObject jo1=new JSONObject();
			jo1.put("name", "48h活跃");
			jo1.put("type", "tday");
			array.put(jo1);
			JSONObject jo2=new JSONObject();
			jo2.put("name", "周排行");
			jo2.put("type", "week");
			array.put(jo2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Each tab object carries a display "name" and the "type" value that the click listener
		// sends to the server.
		secTabView.addTabs(array);
		secTabView.setOnTabClickListener(new SecTabView.OnTabClickListener() {
			@Override
			public void onTab(JSONObject tab, int index) {
				// Replaces the type parameter, empties the current rows and triggers a fresh load.
				// Other adapter parameters stay unchanged.
				adapter.addParam("type", JSONUtil.getString(tab, "type"));
				adapter.clear();
				listV.autoRefresh();
			}
		});
	}
	View.OnClickListener clickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			 // The tag is the row's own JSON object, set in bindView, so a later change to it is
			 // seen by the adapter.
			 final JSONObject jo = (JSONObject) v.getTag();
				if (JSONUtil.getInt(jo, "isfriend") == 0) {
					attention(jo);
				} else {
					Intent it = new Intent(getActivity(), ChatActivity.class);
					it.putExtra("userId", JSONUtil.getString(jo, "userid"));
					startActivity(it);
				}
		}
	};
	/**
	 * 关注
	 * 
	 * @param jo
	 */

	public void attention(final JSONObject jo) {
		// Runs only after a confirmed login. It posts the row's userid to the fans-add endpoint.
		// On success it sets isfriend to 1 on that same row object, so the redraw turns the button
		// into the chat button without a reload. On failure it toasts the server message. A failed
		// login does nothing.
		UserPerference.checkLogin(getActivity(), new LoginActivity.LoginCallBack() {
			@Override
			public void onLoginSuccess() {
				final DhNet dhNet = new DhNet("http://api.magcircle.example/pro_user_fansadd");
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
	 * Wired through the itemClick attribute on listV. Positions count header views, so taps on
	 * headers are ignored and the header count is subtracted. For example, with one header,
	 * position 3 maps to item 2.
	 */
	public void toUserHome(AdapterView<?> parent,View view,int position,long id){
		if(position>=listV.getHeaderViewsCount()){
			final JSONObject jo = adapter
					.getTItem(position - listV.getHeaderViewsCount());
			Intent intent = new Intent(getActivity(), UserHomeActivity.class);
			intent.putExtra("userid", JSONUtil.getString(jo,
					"userid"));
			startActivity(intent);
		}
	
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Registered in onResume and removed in onPause under the class name, so follow changes
		// made elsewhere reload this list only while it is in the foreground.
		eventbus.registerListener("attention_change", getClass()
				.getName(), new OnEventListener() {
			@Override
			public Boolean doInUI(Event transfer) {
				adapter.refresh();
				return super.doInUI(transfer);
			}
			});
	}
	@Override
	protected void onPause() {
		super.onPause();
		eventbus.unregisterListener("attention_change", getClass().getName());
	}
}
