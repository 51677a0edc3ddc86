/*
 * Shows a contact list with two tabs, attention and fans, fetched for the userid extra. The
 * adapter starts on the first URL in apis, and the NaviTab over filterLine switches to the other
 * URL by the clicked child's index before reloading. Each row shows avatar, name, signature, age
 * and sex, with the distance view hidden. Tapping a row opens that user's home page, choosing
 * which id field to use depending on whether the row's userid is the current user.
 */
package net.duohuo.magapp.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magapp.view.MagListView;
import net.duohuo.magapp.view.NaviTab;

import org.json.JSONObject;

public class UserFriendListActivity extends MagBaseActivity{
	
	@InjectExtra(name="userid")
	String userid;
	
	@InjectView(id=R.id.listview)
	MagListView listV;
	@InjectView(id=R.id.filter_line)
	ViewGroup filterLine;
	
	/**
	 * The index order must match the order of the child views in filter_line: child 0 loads the
	 * attention list and child 1 loads the fans list.
	 */
	String[] apis = {"http://app.forum-host.example/pro_user_attentionlist" , "http://app.forum-host.example/pro_user_fanslist"};
	
	@Inject
	UserPerference perference;
	NetJSONAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.user_renmai_activity);
		if(!TextUtils.isEmpty(userid)&&!userid.equals(perference.uid)){
		}
		this.setTitle("通讯录");
		listV.setHeaderDividersEnabled(false);
		adapter = new NetJSONAdapter(apis[0], this, R.layout.user_near_item){
			 public void bindView(View itemV, int position, JSONObject item) {
		            super.bindView(itemV, position, item);
		            BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);
		            ImageView sexV = (ImageView) holder.getView(R.id.sex);
		            TextView ageV = (TextView) holder.getView(R.id.age);
		            ageV.setText(JSONUtil.getString(item, "age"));
		            MagIUtil.setSexView(sexV, item);
		          
		            // This row layout is shared with a distance-based list, so the distance view
		            // is hidden here.
		            holder.getView(R.id.juli).setVisibility(View.GONE);
		        }
		};
		
		// Set once here; tab switches change only the URL, so this userid parameter stays with
		// both lists.
		adapter.addParam("userid", userid);
		
    	adapter.addField("faceurl", R.id.head, VF.op_write);
    	adapter.addField("username", R.id.name);
    	adapter.addField("signature", R.id.des);
    	adapter.fromWhat("list");
    	adapter.showProgressOnFrist(false);
    	listV.setAutoLoad();
		listV.setAdapter(adapter);
		listV.autoRefresh();
		NaviTab tab = new NaviTab(filterLine);
		tab.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears the old rows first, then points the adapter's request at the tapped tab:
				// tapping the second child gives index 1 and the fans list.
				adapter.clear();
				adapter.dhnet.setUrl(apis[filterLine.indexOfChild(v)]);
				listV.autoRefresh();
			}
		});
		listV.setOnItemClickListener(itemclick);
	}
	
	AdapterView.OnItemClickListener itemclick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapterview, View arg1, int position, long arg3) {
			MagListView listV = (MagListView) adapterview;
			// Reads the adapter back from the clicked list view instead of the field, so this
			// listener works with whatever list it is attached to.
			NetJSONAdapter adapter = (NetJSONAdapter) listV.getNetAdapter();
			// Taps on header rows give a negative index and are ignored.
			if(position - listV.getHeaderViewsCount() < 0){
				return;
			}
			JSONObject jo  = adapter.getTItem(position - listV.getHeaderViewsCount());
    		String userid = JSONUtil.getString(jo, "userid");
    		// 自己关注的记录取对方的 fansid
    		if(perference.uid.equals(userid)){
    			// For example, if the current uid is "5" and the row has userid "5" and fansid
    			// "9", the jump goes to user 9.
    			userid = JSONUtil.getString(jo, "fansid");
    		}
    		JumpUtil.jumpHome(getActivity(), userid);
		}
};
}
