/*
 * Backs a customer-service chat list with JSON messages loaded page by page from the server. Each
 * page's "content" string is turned into a SpannableString with faces before it is stored, and
 * getView casts it back to bind it. Older pages are put at the top, so history grows upward. A
 * sent message is shown at once and posted to the server, and the list reloads when the server
 * accepts it.
 */
package net.duohuo.magapp.activity.otherlist.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.ioc.IocContainer;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.TextFaceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KefuMsgAdapter extends NetJSONAdapter {

	
	/**
	 * Shared user preference instance from the IoC container; it is not read by the code here.
	 */
	UserPerference perference = IocContainer.getShare().get(UserPerference.class);

	private LayoutInflater mInflater;

	public KefuMsgAdapter(String url, Context context) {
		super(url, context, 0);
		mInflater = LayoutInflater.from(context);
		// Rows come from the "list" array of each response.
		fromWhat("list");
		
		// The builder runs on every page before the rows are stored, so every row's "content"
		// holds a SpannableString, which getView relies on when it casts.
		setDataBulider(new NetJSONAdapter.DataBulider() {
			@Override
			public JSONArray onDate(Response r) {
				JSONArray array = r.jSONArrayFrom("list");
				for (int i = 0; i < array.length(); i++) {
					try {
						JSONObject jo = array.getJSONObject(i);
						jo.put("content", TextFaceUtil.spanText(jo.getString("content")));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				return array;
			}
		});
		
		
	}
	
	@Override
	public void addAll(List<JSONObject> ones){
		// Index 0 puts each loaded page before the rows already held, so earlier history lands
		// above what is on screen.
		this.mVaules.addAll(0, ones);
		this.notifyDataSetChanged();
	}
	
	
	@Override
	public void refresh() {
		superShowNext();
	}

	
	@Override
	public void showNext() {
		// Resets the page counter to 0 before loading the next page.
		setPageNo(0);
		superShowNext();
	}
	
	public void superShowNext(){
		super.showNext();
	}
	
	public void refreshlist(){
		super.refresh();
	}
	
	
	/**
	 * Adds the message locally with a pubdate in seconds (milliseconds divided by 1000) and no
	 * "type". That gives view type 1-1=0, the sent layout. Then it posts the raw text and reloads
	 * the list on success.
	 */
	public void addMsg(String msg){
		try {
			JSONObject jo = new JSONObject();
			jo.put("content", TextFaceUtil.spanText(msg));
			jo.put("pubdate", new Date().getTime() / 1000);
			add(jo);
			notifyDataSetChanged();
			
			DhNet net = new DhNet("http://app.example/pro_user_chatadd");
			net.addParam("content", msg);
			
			net.doPost(new NetTask(mContext) {
				@Override
				public void doInUI(Response response, Integer transfer) {
					if(response.isSuccess()){
						refreshlist();
					}
				}
			});
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	 /**
	  * Must match the two values getItemViewType can give, so recycled rows are only reused for
	  * the same layout.
	  */
	 public int getViewTypeCount() {
		    return 2;
		  }
	
	@Override
	public int getItemViewType(int position) {
		JSONObject jo = getTItem(position);
		// A missing "type" counts as 1, so type 1 maps to 0 (sent) and type 2 maps to 1
		// (received).
		return JSONUtil.getInt(jo, "type",1)-1;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated only when none is recycled. A recycled view already has the right
		// layout because the adapter reports view types.
		if(convertView == null){
			int type = getItemViewType(position);
			 if(type==0){
				convertView = mInflater.inflate( R.layout.row_sent_message, null);
				// Sent rows hide their sending spinner, since this adapter does not track
				// delivery.
				convertView.findViewById(R.id.pb_sending).setVisibility(View.GONE);
			}else{
				convertView = mInflater.inflate( R.layout.row_received_message, null);
			}
		}
		BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder.getHolder(convertView);
		
		JSONObject item = getTItem(position);
		
		ViewUtil.bindView(holder.<ImageView>getView(R.id.iv_userhead),	JSONUtil.getString(item, "faceurl"),VF.op_headround);
		TextView contetnV = holder.getView(R.id.tv_chatcontent);
		SpannableString content ;
		try {
			content = (SpannableString) item.get("content");
			contetnV.setText(content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ViewUtil.bindView(holder.<TextView>getView(R.id.timestamp),		JSONUtil.getString(item, "pubdate"),VF.neartime);

	
		return convertView;
	}

	
	
}
