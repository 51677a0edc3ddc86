/*
 * Shows the current user's recent visitors in a list loaded from the server. The adapter reads the
 * response's "list" array and maps the face, username and signature fields to views, and its
 * bindView override adds the age and sex and hides the chat button. Tapping a row opens that
 * visitor's home page.
 */
package net.duohuo.magapp.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magapp.view.MagListView;

import org.json.JSONObject;

/**
 * 最近访客
 */
public class UserVisitListActivity extends MagBaseActivity {

	@InjectView(id = R.id.listview,itemClick="toDetail")
	MagListView listView;

	NetJSONAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g_list_view);
		setTitle("最近访客");
		// When the adapter has no rows, the list shows this empty view with a "no visitors" text.
		listView.setEmptyView(findViewById(R.id.listview_empty));
		ViewUtil.bindView(findViewById(R.id.list_empty_text), "暂无访客");

		adapter = new NetJSONAdapter("http://api.demo.example/pro_user_visitlist",
				this, R.layout.user_friend_item) { 

			@Override
			public void bindView(View itemV, int position, JSONObject item) {
				// The parent call binds the fields registered with addField; the rest adjusts the
				// reused row.
				super.bindView(itemV, position, item);
				BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);
				View talkV = holder.getView(R.id.talk);
				talkV.setVisibility(View.GONE);
				
				ImageView sexV = (ImageView) holder.getView(R.id.sex);
				TextView ageV = (TextView) holder.getView(R.id.age);
				ageV.setText(JSONUtil.getString(item, "age"));
				
				MagIUtil.setSexView(sexV, item);
			}

		};

		adapter.addField("faceurl",R.id.head, VF.op_write);
		adapter.addField("username",R.id.name);
		adapter.addField("signature",R.id.des);
		
		adapter.fromWhat("list");
		adapter.showProgressOnFrist(false);
		adapter.refresh();
		listView.setAdapter(adapter);

	}

	public void toDetail(AdapterView<?> parent, View view,
			int position, long id) {
		// List positions include header rows, so the header count is subtracted and taps on
		// headers (negative index) are ignored. For example, with one header, position 3 maps to
		// item 2.
		if (position - listView.getHeaderViewsCount() >= 0) {
			JSONObject jo = (JSONObject) adapter.getTItem(position
					- listView.getHeaderViewsCount());
			JumpUtil.jumpHome(getActivity(),JSONUtil.getString(jo, "userid"));
		}
	}

}
