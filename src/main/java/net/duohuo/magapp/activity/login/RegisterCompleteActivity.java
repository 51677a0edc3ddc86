/*
 * Shows recommended topic categories fetched from the server, three to a row with a check mark on
 * each, and posts the chosen category ids back when the user finishes. The fetch callback regroups
 * the flat server list into row objects kept in newLaberArray. That array is handed to the adapter
 * and later scanned by onComplete. Every category starts selected, and tapping a cell flips its
 * isSelect flag and redraws the list. The navigation back button is hidden on this screen.
 */
package net.duohuo.magapp.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterCompleteActivity extends MagBaseActivity{
	@InjectView(id=R.id.complete,click="onComplete")
	View complete;
	
	@InjectView(id=R.id.listview)
	ListView listV;
	
	@InjectView(layout=R.layout.user_register_complete_grid_head)
	View headV;
	
	NetJSONAdapter adapter;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_register_complete_activity);
        setTitle("推荐话题");
        findViewById(R.id.navi_back).setVisibility(View.GONE);
        // The header is added before setAdapter further down; on older Android versions calling
        // addHeaderView after setAdapter throws.
        listV.addHeaderView(headV);
        listV.setDivider(null);
        DhNet net = new DhNet("http://app.forum.example/pro_group_recommendcat");
		net.doGet(new NetTask(getActivity()) {
			
			@Override
			public void doInUI(Response response, Integer transfer) {
				if(response.isSuccess()){
					JSONArray labelArray = response.jSONArrayFrom("list");
					// group the labels into rows of three
					int newLaberSzie = labelArray.length()/3 +(labelArray.length()%3>0?1:0);
					
					// Row count is the ceiling of length/3: for example, 7 labels give 7/3 = 2,
					// plus 1 for the remainder, so 3 rows holding 3, 3 and 1 labels.
					for(int i =0;i<newLaberSzie;i++){
						JSONArray list = new JSONArray();
						JSONObject itemJo = new JSONObject();
						for(int j =0 ;j<3;j++){
							// The index check leaves the last row short instead of reading past
							// the end of the label list.
							if(i*3+j<labelArray.length() ){
								JSONObject jo = JSONUtil.getJSONObjectAt(labelArray,i*3+j);
								try {
									// Each label starts out selected, so finishing without any
									// taps joins every listed category.
									jo.put("isSelect", true);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								list.put(jo);
							}
						}
						try {
							itemJo.put("list", list);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Rows are kept in the field so that onComplete can later read the
						// selection back from them.
						newLaberArray.put(itemJo);
					}
					adapter.addAll(newLaberArray);
					adapter.notifyDataSetChanged();
				}else{
					showToast(response.msg);
				}
			}
		});
        
        // Each adapter item is one row object, and bindView fills up to three cells from that
        // row's list array.
        adapter = new NetJSONAdapter("", getActivity(), R.layout.user_register_complete_item){
        	
        	@Override
        	public void bindView(View convertView, int position, JSONObject item) {
        		super.bindView(convertView, position, item);
        		BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder.getHolder(convertView);
        		LinearLayout layoutV = (LinearLayout) holder.getView(R.id.layout);
        		JSONArray listArray = JSONUtil.getJSONArray(item, "list");
        		for(int i = 0 ; i<3;i++){
        			// Cells are the odd-indexed children 1, 3 and 5 of the row layout, reached as
        			// i*2+1.
        			LinearLayout childLayout = (LinearLayout) layoutV.getChildAt(i*2+1);
        			if(i<listArray.length()){
        				JSONObject jo = JSONUtil.getJSONObjectAt(listArray, i);
        				 childLayout.setVisibility(View.VISIBLE);
        				 ViewUtil.bindView(childLayout.findViewById(R.id.pic), JSONUtil.getString(jo, "pic"),VF.op_write);
        				 ViewUtil.bindView(childLayout.findViewById(R.id.text), JSONUtil.getString(jo, "name"));
        				 ImageView checkBoxV = (ImageView) childLayout.findViewById(R.id.checkbox);
        				 checkBoxV.setImageResource(JSONUtil.getBoolean(jo, "isSelect")?R.drawable.checkbox_f:R.drawable.checkbox_n);
        				 // The label object goes into the tag, so the shared click listener can
        				 // flip its flag without knowing the row or position.
        				 childLayout.setTag(jo);
        				 childLayout.setOnClickListener(click);
        			}else{
        				// Clearing the tag makes the listener ignore this recycled cell. INVISIBLE
        				// rather than GONE keeps the empty slot's space in the row.
        				childLayout.setTag(null);
        				childLayout.setVisibility(View.INVISIBLE);
        			}
        		}
        	}
        };
        adapter.refresh();
        listV.setAdapter(adapter);
    }
	
	View.OnClickListener click = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			JSONObject jo = (JSONObject) v.getTag();
			// A null tag marks an empty slot in a short last row.
			if(jo!=null){
				try {
					// The flag is flipped in place on the tagged object, and the whole list is
					// redrawn so the check image follows it.
					jo.put("isSelect", !jo.getBoolean("isSelect"));
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		}
	};
	
	JSONArray newLaberArray = new JSONArray();
	
	public void onComplete(View view){
		
		String ss = "";
		// Walks every row and every label, appending a comma plus the id of each selected label.
		// For example, with ids 4 and 9 selected this builds ",4,9", which becomes "4,9" below.
		for(int i =0;i<newLaberArray.length();i++){
			 JSONObject jo=JSONUtil.getJSONObjectAt(newLaberArray,i);
			 JSONArray listArray = JSONUtil.getJSONArray(jo, "list");
			 for(int j =0;j<listArray.length();j++){
				 JSONObject jsonObject=JSONUtil.getJSONObjectAt(listArray,j);
				 if(JSONUtil.getBoolean(jsonObject, "isSelect")){
					 ss+=","+JSONUtil.getString(jsonObject, "id");
				 }
			 }
		}
		
		// drop the leading comma
		if(ss.length()>0){
			ss=ss.substring(1, ss.length());
		}
		// With nothing selected the id string stays empty and is still posted. A success closes
		// the screen.
		DhNet net = new DhNet("http://app.forum.example/pro_group_batchjoingroupcat");
		net.addParam("catid", ss);
		net.doPostInDialog(new NetTask(getActivity()) {
			
			@Override
			public void doInUI(Response response, Integer transfer) {
				if(response.isSuccess()){
					showToast("关注成功！");
					finish();
				}else{
					showToast(response.msg);
				}
			}
		});
	}
	
	
}
