/*
 * Lists service entries from the network and lets the user narrow them by category, area, sort
 * order, keyword and current location, all sent as adapter params. On page one, a data builder
 * puts "nearlist" entries ahead of the regular list and flags the boundaries. `bindView` reads
 * those flags to show or hide separator views. Filter options come from a config request stored in
 * `cats`, which `onFilter` needs before it can open the popup. The chosen filter group travels
 * from `onFilter` to `onFilterPick` as the tag on `catlistV`. No load is started in `onCreate`;
 * the first `refresh()` comes from the location callback. Every later filter, search or cancel
 * adds a param and refreshes again.
 */
package net.duohuo.magapp.activity.otherlist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.net.cache.CachePolicy;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.view.MagListView;
import net.duohuo.uikit.util.IUtil;
import net.duohuo.uikit.util.LocationCmp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SellerServiceListActivity extends MagBaseActivity {
	@Inject
	LocationCmp locationCmp;
	@InjectView(id = R.id.listview)
	MagListView listV;

	NetJSONAdapter adapter;
	
	/**
	 * Taps in the popup option list are routed to `onFilterPick`.
	 */
	@InjectView(id = R.id.cats,itemClick="onFilterPick")
	ListView catlistV;
	
	@InjectView(id=R.id.pop)
	LinearLayout popV;
	
	/**
	 * 顶部搜索框
	 */
	@InjectView(id = R.id.search_content)
	TextView searchContentV;
	@InjectView(id = R.id.searchbox)
	View searchboxV;
	@InjectView(id = R.id.searchmark)
	View searchPopV;
	@InjectView(click="onSearch",id=R.id.icon_search)
	View searchIconV;
	@InjectView(click="onCancel",id=R.id.searchcancel)
	View searchcancel;
	
	
	/**
	 * When present, this fixes the category for every request and hides the category filter;
	 * `loadCats` then uses it to set the title.
	 */
	@InjectExtra(name="catid")
	String catid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_index_list_activity);
		this.setTitle("商家服务");
		adapter = new NetJSONAdapter("http://app.cityportal.example/pro_cms_servicelist", this,
				R.layout.service_seller_item){
			// The flags added by the data builder drive the decorations. `topline` shows on rows
			// flagged "isfrist", `topbox` on rows flagged "istop", and `bottomline` only where
			// "isbottom" is true.
			@Override
			public void bindView(View itemV, int position, JSONObject item) {
				super.bindView(itemV, position, item);
				ViewHolder holder = ViewHolder.getHolder(itemV);
				holder.getView(R.id.topline).setVisibility(JSONUtil.getBoolean(item, "isfrist")?View.VISIBLE:View.GONE);
				// Example: a flagged row at position 0 keeps its split line, while the first
				// regular row at position 3, also flagged, hides it.
				holder.getView(R.id.splitline).setVisibility(position!=0 && JSONUtil.getBoolean(item, "isfrist")?View.GONE:View.VISIBLE);
				holder.getView(R.id.topbox).setVisibility(JSONUtil.getBoolean(item, "istop")?View.VISIBLE:View.GONE);
				holder.getView(R.id.bottomline).setVisibility(!JSONUtil.getBoolean(item, "isbottom")?View.GONE:View.VISIBLE);
			}
		};
		// Hiding the category filter and its divider prevents the user from replacing the fixed
		// category through the popup.
		if(!TextUtils.isEmpty(catid)){
			adapter.addParam("catid", catid);
			this.findViewById(R.id.catfilter).setVisibility(View.GONE);
			this.findViewById(R.id.catline).setVisibility(View.GONE);
		}
		adapter.setDataBulider(new NetJSONAdapter.DataBulider() {			
			@Override
			public JSONArray onDate(Response response) {
				JSONArray list = response.jSONArrayFrom("list");
				// An empty "list" returns null for the whole page, so near entries are dropped too
				// when the regular list is empty.
				if(list.length()==0){
					return null;
				}
				try {
					// on the first page, the nearby entries go before the regular list
					if(adapter.getPageNo()==1){
						// The first regular entry is marked before merging. Example: 2 near
						// entries and 3 regular ones give 5 rows: near[0] gets isfrist and istop,
						// near[1] gets isbottom, and list[0] gets isfrist.
						JSONObject frist = list.getJSONObject(0);
						JSONObject data = response.jSON();
						frist.put("isfrist", true);
						JSONArray nearlist = response.jSONArrayFrom("nearlist");
						JSONArray array = new JSONArray();
						for(int i=0;i<nearlist.length();i++){
							JSONObject jo = nearlist.getJSONObject(i);
							jo.put("isfrist", i == 0?true:false);
							jo.put("istop", i == 0?true:false);
							// `getString` throws if "nearname" or "neardes" is missing. The catch
							// then falls through to return the plain list, whose first entry
							// already carries "isfrist" because `put` changed it in place.
							jo.put("nearname", data.getString("nearname"));
							jo.put("neardes", data.getString("neardes"));
							jo.put("isnear", true);
							jo.put("isbottom", i == nearlist.length()-1?true:false);
							array.put(jo);
						}
						for(int i=0;i<list.length();i++){
							JSONObject jo = list.getJSONObject(i);
							array.put(jo);
						}
						
						return array;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}	
				// Later pages, and page one after a JSON error, use the server list unchanged.
				return list;
			}
		});
		adapter.addField("picurl", R.id.pic);
		adapter.addField("title", R.id.title);
		adapter.addField("nearname", R.id.nearname);
		adapter.addField("neardes", R.id.neardes);
		adapter.addField("lxphone", R.id.phone);
		adapter.addField("address", R.id.addr);
		adapter.setOnInViewClickListener(R.id.call, new BeanAdapter.InViewClickListener() {
			
			@Override
			public void OnClickListener(View parentV, View v, Integer position, Object values) {
				JSONObject object = (JSONObject) values;
				String phone = JSONUtil.getString(object, "lxphone");
				if(!TextUtils.isEmpty(phone)){
					Uri uri = Uri.parse("tel:"+JSONUtil.getString(object, "lxphone"));
					Intent it = new Intent(Intent.ACTION_DIAL,uri);  
					startActivity(it); 
				}
			}
		});
		adapter.fromWhat("list");
		listV.setAdapter(adapter);
		// Dividers are removed because the row layout draws its own lines (`topline`, `splitline`,
		// `bottomline`).
		listV.setDivider(null);
		JumpUtil.jumpAdapter(getActivity(), listV, adapter);
		
		// The config request runs alongside the location request; filters stay unavailable until
		// it answers.
		loadCats();
		popV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popV.setVisibility(View.GONE);
			}
		});
		
		
		searchPopV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				searchPopV.setVisibility(View.GONE);
				searchboxV.setVisibility(View.GONE);
				IUtil.hidenSoftInput(searchContentV);
			}

		});
		searchContentV.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Handles both the keyboard's search action and a hardware Enter key; `event` is
				// checked for null because IME actions can arrive without one. Returning true
				// consumes the action.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					onSearch();
					return true;
				}
				return false;
			}
		});
		
		// The initial load happens here: each location callback sets "lng"/"lat" and refreshes
		// with whatever other params are already in place.
		locationCmp.getLocation(new BDLocationListener() {
			
			@Override
			public void onReceivePoi(BDLocation arg0) {
				
			}
			
			@Override
			public void onReceiveLocation(BDLocation location) {
				adapter.addParam("lng", location.getLongitude());
				adapter.addParam("lat", location.getLatitude());
				adapter.refresh();
			}
		});
	}
	
	JSONObject cats;
	/**
	 * Fetches the filter configuration into `cats`, which `onFilter` reads; until a successful
	 * response arrives, `onFilter` does nothing.
	 */
	public void loadCats(){
		DhNet net = new DhNet("http://app.cityportal.example/pro_cms_serviceconfig");
		net.useCache(CachePolicy.POLICY_BEFORE_AND_AFTER_NET);
		net.doPost(new NetTask(getActivity()) {
			
			@Override
			public void doInUI(Response response, Integer transfer) {
				if(response.isSuccess()){
					cats = response.jSON();
					// With a fixed category, the title becomes the name of the "catdata" entry
					// whose "id" matches; the loop stops at the first match.
					if(!TextUtils.isEmpty(catid)){
						try {
							JSONArray array = cats.getJSONArray("catdata");
							for(int i=0;i<array.length();i++){
								JSONObject jo = array.getJSONObject(i);
								if(JSONUtil.getString(jo, "id").equals(catid)){
									setTitle(JSONUtil.getString(jo, "name"));
									break;
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}					
				}
			}			
		});
	}
	
	/**
	 * The tapped view's tag names a group in `cats` (for example "catdata", "areadata" or
	 * "orderdata"). That group fills the popup list, and the tag is copied onto `catlistV` for
	 * `onFilterPick`.
	 */
	public void onFilter(View v){
		if(cats!=null){
			popV.setVisibility(View.VISIBLE);
			catlistV.setVisibility(View.VISIBLE);
			
			// The option adapter is created once with an empty URL and filled by hand; `clear()`
			// then drops the options of the previously opened group.
			if(catadapter==null){
				catadapter = new NetJSONAdapter("", getActivity(), R.layout.cat_pop_list_item);
				catadapter.addField("name", R.id.name);
				catlistV.setAdapter(catadapter);
			}
			catadapter.clear();
			String tag=  (String) v.getTag();
			catlistV.setTag(tag);
			JSONArray array;
			try {
				// If the group is missing, the exception leaves the popup open with an empty list.
				array = cats.getJSONArray(tag);
				catadapter.addAll(array);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	NetJSONAdapter catadapter;
	/**
	 * The group tag chosen in `onFilter` decides which request param the picked option sets.
	 * Params accumulate, so earlier category, area, order and keyword choices stay in effect after
	 * each `refresh()`.
	 */
	public void onFilterPick(AdapterView<?> parent, View view, int position, long id){
		JSONObject jo = catadapter.getTItem(position);
		String tag=  (String) parent.getTag();
		String val = JSONUtil.getString(jo,"id");
		if(tag.equals("catdata")){
			ViewUtil.bindView(this.findViewById(R.id.catname), JSONUtil.getString(jo,"name"));
			adapter.addParam("catid", val);
		}else if(tag.equals("areadata")){
			ViewUtil.bindView(this.findViewById(R.id.areaname), JSONUtil.getString(jo,"name"));
			adapter.addParam("area", val);
		}else if(tag.equals("orderdata")){
			ViewUtil.bindView(this.findViewById(R.id.ordername), JSONUtil.getString(jo,"name"));
			// Sort options send their "key" field, while category and area options send "id".
			val = JSONUtil.getString(jo,"key");
			adapter.addParam("order", val);
		}
		adapter.refresh();
		popV.setVisibility(View.GONE);
		
	}
	/**
	 * Works in two steps: the first call opens the search box and keyboard. The next call sends
	 * the typed text as "keywords" and refreshes. An empty text clears the keyword filter and also
	 * closes the box.
	 */
	public void onSearch() {

		if (searchboxV.getVisibility() == View.GONE) {
			searchboxV.setVisibility(View.VISIBLE);
			IUtil.showSoftInput(searchContentV);
			searchPopV.setVisibility(View.VISIBLE);
			catlistV.setVisibility(View.GONE);
		} else {
			if (TextUtils.isEmpty(searchContentV.getText().toString())) {
				searchboxV.setVisibility(View.GONE);
			}
			adapter.addParam("keywords", searchContentV.getText().toString());
			searchPopV.setVisibility(View.GONE);
			adapter.refresh();
			IUtil.hidenSoftInput(searchContentV);
		}
	}

	/**
	 * Clears the text and sends an empty "keywords" param, then refreshes, so results drop the
	 * keyword filter while other filters stay.
	 */
	public void onCancel() {
		searchboxV.setVisibility(View.GONE);
		searchContentV.setText("");
		adapter.addParam("keywords", "");
		searchPopV.setVisibility(View.GONE);
		adapter.refresh();
		IUtil.hidenSoftInput(searchContentV);
	}
	 

}
