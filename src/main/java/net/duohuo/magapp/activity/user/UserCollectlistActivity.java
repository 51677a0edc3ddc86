/*
 * Shows the current user's saved favorites as a slidable list loaded from a network endpoint
 * through NetJSONAdapter. A DataBulider turns each title into a SpannableString with faces before
 * the rows are bound. Tapping a row's right menu removes it locally and posts a delete request,
 * while tapping the row opens its jump_url. Between onResume and onPause the screen listens for
 * "collect_del" events and reloads the list when one arrives.
 */
package net.duohuo.magapp.activity.user;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.activity.user.view.SlideMsgListView;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.TextFaceUtil;
import net.duohuo.uikit.util.IUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏
 */
public class UserCollectlistActivity extends MagBaseActivity {
	@InjectView(id = R.id.list)
	SlideMsgListView listView;

	NetJSONAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.user_collect_list);
		setTitle("我的收藏");

		listView.setEmptyView(findViewById(R.id.listview_empty));

		ViewUtil.bindView(findViewById(R.id.list_empty_text), "暂无收藏");
		adapter = new NetJSONAdapter("http://app.forum-host.example/pro_user_collectlist",
				getActivity(), R.layout.user_collect_item) {
			public void bindView(View itemV, int position, JSONObject item) {
				// Runs only while the row view has no tag yet, so views that come back already
				// tagged skip the resize.
				if (itemV.getTag() == null) {
					BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);
					View v = holder.getView(R.id.contentbox);
					ViewGroup.LayoutParams params = v.getLayoutParams();
					// Makes the content box wider than the screen by 90dp: on a 1080px screen at
					// density 3 it becomes 1080 + 270 = 1350px.
					params.width = IUtil.getDisplayWidth()
							+ DhUtil.dip2px(getActivity(), 90);
					v.setLayoutParams(params);
				}

				super.bindView(itemV, position, item);
				BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);
				TextView titleV = (TextView) holder.getView(R.id.title);
				try {
					// The cast works because the DataBulider below has already replaced each title
					// string with a SpannableString.
					titleV.setText((SpannableString) item.get("title"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};

		adapter.setDataBulider(new NetJSONAdapter.DataBulider() {

			@Override
			public JSONArray onDate(Response response) {
				// Runs on each response, before the rows are bound. Each title becomes a
				// SpannableString in which TextFaceUtil marks face codes, and the span is put back
				// under the same key. An item that throws JSONException keeps its original value.
				JSONArray array = response.jSONArrayFrom("list");
				for (int i = 0; i < array.length(); i++) {
					try {
						JSONObject jo = array.getJSONObject(i);
						String content = jo.getString("title");
						SpannableString ss = new SpannableString(content);
						TextFaceUtil.getFace(ss, content);
						jo.put("title", ss);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				return array;
			}
		});

		// Formats the "date" value with VF.time_yymm into the time view.
		adapter.addField("date", R.id.time, VF.time_yymm);

		adapter.fromWhat("list");

		adapter.setOnInViewClickListener(R.id.menuright,
				new BeanAdapter.InViewClickListener() {

					@Override
					public void OnClickListener(View parentV, View v,
							Integer position, Object values) {
						// The row is removed from the adapter immediately and the server delete
						// goes out afterwards; the server's response is not examined.
						adapter.remove(position);
						delCollect(JSONUtil.getString((JSONObject) values, "id"));
					}
				});

		adapter.refresh();

		listView.setDivider(null);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> paramAdapterView,
					View paramView, int position, long paramLong) {
				// Converts the list position into an adapter index by skipping header rows, and
				// ignores taps that fall outside the data, such as on a header.
				int m = position - listView.getHeaderViewsCount();
				if (m < 0 || m >= adapter.getCount()) {
					return;
				} else {
					JSONObject jo = adapter.getTItem(position
							- listView.getHeaderViewsCount());
					String jump_url = JSONUtil.getString(jo, "jump_url");
					// Makes sure the URL has a '?' so the appended id lands in the query: "a/b"
					// becomes "a/b?&magcollectid=7", while "a?x=1" becomes "a?x=1&magcollectid=7".
					if (!jump_url.contains("?")) {
						jump_url += "?";
					}
					JumpUtil.jumpIn(getActivity(), jump_url + "&magcollectid="
							+ JSONUtil.getString(jo, "id"));
				}

			}
		});
	}

	/**
	 * Posts the id of the favorite to remove; the callback is empty, so nothing in the UI depends
	 * on the result.
	 */
	public void delCollect(String id) {
		DhNet net = new DhNet("http://app.forum-host.example/pro_user_collectdel");
		net.addParam("id", id);
		net.doPost(new NetTask(getActivity()) {

			@Override
			public void doInUI(Response response, Integer transfer) {
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered under the class name, the same key that onPause uses to remove it, so
		// refreshes happen only while this screen is in the foreground.
		eventbus.registerListener("collect_del", getClass()
				.getName(), new OnEventListener() {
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
		eventbus.unregisterListener("collect_del", getClass()
				.getName());
	}

}
