/*
 * Shows the user's system notices as a list loaded from the remind-list endpoint, taking items
 * from the "list" field of the response. Rows with status 2 are drawn as read, with no dot and
 * light grey text. Tapping a row marks its in-memory item read, redraws the list, and jumps to the
 * target described by the item. Opening the screen resets the stored message count to zero. The
 * navigation action clears all notices on the server after confirmation and reloads the list.
 */
package net.duohuo.magapp.activity.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.dialog.DialogCallBack;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.view.MagListView;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSysMsgListAcitivity extends MagBaseActivity {

	NetJSONAdapter adapter;
	// 系统通知
	@InjectView(id = R.id.listview)
	MagListView listV;

	@Inject
	UserPerference perference;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.g_list_view);
		
		setTitle("系统消息");
		
		listV.setEmptyView(findViewById(R.id.listview_empty));
		ViewUtil.bindView(findViewById(R.id.list_empty_text), "暂无系统消息");
		
		adapter = new NetJSONAdapter("http://app.server.example/pro_msg_remindlist", this,
				R.layout.user_sysmsg_item) {
			@Override
			public void bindView(View itemV, int position, JSONObject item) {
				super.bindView(itemV, position, item);
				int status = JSONUtil.getInt(item, "status");
				BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);
				View dot = holder.getView(R.id.dot);
				// Status 2 means read; any other value keeps the unread dot and the dark text.
				dot.setVisibility(status == 2 ? View.INVISIBLE : View.VISIBLE);
				TextView contentV = (TextView) holder.getView(R.id.content);
				contentV.setTextColor(getResources().getColor(
						status == 2 ? R.color.grey_light : R.color.grey_dark));
			}
		};
		adapter.addField("content", R.id.content);
		adapter.addField("pubdate", R.id.time, "neartime");
		
		adapter.fromWhat("list");
		adapter.refresh();
		
		listV.setAdapter(adapter);
		listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions include header rows, so the header count is subtracted; taps on
				// headers or beyond the data range are ignored.
				int m = position - listV.getHeaderViewsCount();
				if (m < 0 || m >= adapter.getCount()) {
					return;
				}
				JSONObject jo = adapter.getTItem(position
						- listV.getHeaderViewsCount());
				try {
					// Setting status on the adapter's own JSON object lets notifyDataSetChanged
					// redraw the row as read at once.
					jo.put("status", 2);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				adapter.notifyDataSetChanged();
				JumpUtil.jump(getActivity(), jo);
				
			}
		});
		
		// The saved unread count is zeroed and committed each time the screen is created, before
		// any item is opened.
		perference.msgcount = 0;
		perference.commit();
		
		setNaviAction("清空", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialoger.showDialog(getActivity(), "提示", "你确定清空所有系统消息",
						new DialogCallBack() {
							@Override
							public void onClick(int id) {
								// Only the positive button sends the clear request; the list is
								// reloaded when the response arrives, whatever its result.
								if (id == DialogInterface.BUTTON_POSITIVE) {
									DhNet net = new DhNet(
											"http://app.server.example/pro_user_killsystmemsg");
									net.doGetInDialog(new NetTask(
											getActivity()) {
										@Override
										public void doInUI(Response response,
												Integer transfer) {
											adapter.refresh();
										}
									});
								}
							}
						});

			}
		});

	}
}
