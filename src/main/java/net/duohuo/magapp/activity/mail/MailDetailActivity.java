/*
 * Shows a mall product page in the web view, with the page URL and item id taken from the intent
 * extras. The navigation menu offers sharing or a report form. The order action posts an exchange
 * request, but only after a login check.
 */
package net.duohuo.magapp.activity.mail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.duohuo.dhroid.dialog.DialogCallBack;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.magapp.activity.base.BaseWebActivity;
import net.duohuo.magapp.activity.base.SimpleEditActivity;
import net.duohuo.magapp.activity.base.WebObj;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.view.dialog.MenuDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class MailDetailActivity extends BaseWebActivity {
	@InjectExtra(name = "url")
	String url;
	@InjectExtra(name = "id")
	String id;
	@InjectView(id = R.id.toorder,click="toOrder")
	TextView toorderV;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mail_detail_activity);
		setTitle("商品详情");
		addWebObj(new WebObj(this));
		setNaviIcon(R.drawable.navi_icon_more, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Index 0 shares the page; any other index opens the report form.
				String [] items ={"立即分享","举报"};
				MenuDialog dialog = new MenuDialog(getActivity(), items, new DialogCallBack() {
					
					@Override
					public void onClick(int what) {
						if(what==0){
							sharePage();
						}else{
							Intent it = new Intent(getActivity(), SimpleEditActivity.class);
							it.putExtra("url", "http://app.sample-site.example/pro_index_userreport");
							it.putExtra("title", "举报");
							it.putExtra("name", "content");
							it.putExtra("hint", "输入举报内容");
							it.putExtra("minlines", 4);
							JSONObject jo = new JSONObject();
							try {
								// The report carries the web view's current URL, which may differ
								// from the starting url after in-page navigation.
								jo.put("value", webView.getUrl());
							} catch (JSONException e) {
								e.printStackTrace();
							}
							it.putExtra("extraParams", jo.toString());
							startActivity(it);
						}
					}
				});
				dialog.show();
			}
		});
		loadUrl(url);
	}
	
	/**
	 * Sends nothing unless the login check passes. The server message is always shown as a toast,
	 * and the page closes only on success.
	 */
	public void toOrder(){
		if(UserPerference.checkLogin(MailDetailActivity.this,null)){
			DhNet net = new DhNet("http://app.sample-site.example/pro_user_exchange");
			net.addParam("contentid", id);
			net.doPost(new NetTask(getActivity()) {
				@Override
				public void doInUI(Response response,Integer transfer) {
					showToast(response.msg);
					if(response.isSuccess()){
						finish();
					}
				}
			});
		}
	}
	
}
