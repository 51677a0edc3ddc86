/*
 * Lists interaction notices from the message-list endpoint. Each row shows the original post as
 * either a picture or text, and then either the reply text or a praise marker, depending on the
 * row's "action". The data builder turns the text fields into SpannableStrings before binding, and
 * bindView depends on that when it casts them. A "清空" navigation action clears all notices on the
 * server after confirmation, and empties the local list.
 */
package net.duohuo.magapp.activity.circle;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.dialog.DialogCallBack;
import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magapp.util.TextFaceUtil;
import net.duohuo.magapp.view.MagListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeActivity extends MagBaseActivity {

	
	
	
	NetJSONAdapter adapter;
	
	
	@InjectView(id = R.id.listview)
	MagListView listV;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g_list_view);
		setTitle("互动提醒");
		// Only the positive dialog button sends the clear request. The local rows are removed only
		// when the server reports success, so a failed request leaves the list as it was.
		setNaviAction("清空", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Ioc.get(IDialog.class).showDialog(getActivity(), "提示", "你确定清空全部提醒吗?",
						new DialogCallBack() {
							@Override
							public void onClick(int what) {
								if (what == Dialog.BUTTON_POSITIVE) {
									DhNet net = new DhNet("http://api.magcircle.example/pro_group_cleargroupmsg");
									net.doGet(new NetTask(getActivity()) {
										@Override
										public void doInUI(Response response, Integer transfer) {
											if (response.isSuccess()) {
												adapter.clear();
											}
										}
									});
								}
							}
						});

			}
		});
		listV.setDivider(null);
		adapter = new NetJSONAdapter("http://api.magcircle.example/pro_group_msglist", getActivity(),
				R.layout.circle_notice_item) {
			@Override
			public void bindView(View itemV, int position, JSONObject item) {
				super.bindView(itemV, position, item);
				BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);
				ImageView sexV = (ImageView) holder.getView(R.id.sex);
				MagIUtil.setSexViewLink(sexV, item);
				ImageView picV=(ImageView) holder.getView(R.id.pic);
				TextView oldcontentV=(TextView) holder.getView(R.id.oldcontent);
				// An empty or missing "org_pic" shows the original text instead of the picture.
				// Both views are set in each branch because rows are recycled.
				if(TextUtils.isEmpty(JSONUtil.getString(item, "org_pic"))){
					picV.setVisibility(View.GONE);
					oldcontentV.setVisibility(View.VISIBLE);
					try {
						// The cast works only because the data builder stored a SpannableString
						// here. A row without "org_text" makes get throw JSONException, which is
						// caught and printed.
						oldcontentV.setText((SpannableString)item.get("org_text"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					picV.setVisibility(View.VISIBLE);
					oldcontentV.setVisibility(View.GONE);
					ViewUtil.bindView(picV, JSONUtil.getString(item, "org_pic"),VF.op_write);
				}
				
				View praise=holder.getView(R.id.praise);
				TextView contentV=(TextView) holder.getView(R.id.content);
				// A missing "action" counts as 1. Actions 1 and 3 show the reply text, and any
				// other value shows the praise view instead. For example, action 2 hides the
				// content and shows praise.
				if(JSONUtil.getInt(item, "action",1)==1||JSONUtil.getInt(item, "action",1)==3){
					praise.setVisibility(View.GONE);
					contentV.setVisibility(View.VISIBLE);
					try {
						// This cast likewise relies on the data builder having replaced "content"
						// with a SpannableString.
						contentV.setText((SpannableString)item.get("content"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					praise.setVisibility(View.VISIBLE);
					contentV.setVisibility(View.GONE);
				}
				
			}
		};
		
		// Turns "content" and "org_text" into SpannableStrings with face images applied once per
		// load, so bindView can cast them. A missing "content" becomes empty text; a missing
		// "org_text" is left absent for that row.
		adapter.setDataBulider(new NetJSONAdapter.DataBulider() {
			@Override
			public JSONArray onDate(Response response) {
				 
	      		  JSONArray array=response.jSONArrayFrom("list");
		        	 for (int i = 0; i < array.length(); i++) {
		        		 try {
							// A JSONException from any row only skips the rest of that row's
							// conversion. The loop moves on and still returns the whole array.
							JSONObject jo=array.getJSONObject(i);
							String content=jo.optString("content");
				             SpannableString ss = new SpannableString(content); 
				               TextFaceUtil.getFace(ss, content);
				               jo.put("content", ss);
				               String org_text=jo.getString("org_text");
				             SpannableString org_ss = new SpannableString(org_text); 
				               TextFaceUtil.getFace(org_ss, org_text);
				               jo.put("org_text", org_ss);
						} catch (JSONException e) {
							e.printStackTrace();
						}
		        	}
		        	 return array;
			}
		});
		
		
		adapter.addField("faceurl", R.id.head, VF.op_headround);
		adapter.addField("username", R.id.name);
		// "tips" is bound into the time view, while avatar and username use the head and name
		// views.
		adapter.addField("tips", R.id.time);
		adapter.fromWhat("list");
		listV.setAdapter(adapter);
		
		// The first load starts here, and the list and adapter are then handed to
		// JumpUtil.jumpAdapter together.
		adapter.refresh();
		JumpUtil.jumpAdapter(getActivity(), listV, adapter);
	}
}
