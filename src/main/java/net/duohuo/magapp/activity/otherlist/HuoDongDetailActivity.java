/*
 * Shows an activity page in the web view and offers sign-up through a toolbar button. The page
 * reports its state through the WebObj JsInit callback: onJsInit stores the sign-up URL and shows
 * the toolbar only for status 2, and toJoin opens that URL. The more menu either shares the page
 * or opens a report form carrying the current page URL.
 */
package net.duohuo.magapp.activity.otherlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.duohuo.dhroid.dialog.DialogCallBack;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.magapp.activity.base.BaseWebActivity;
import net.duohuo.magapp.activity.base.DetailWebActivity;
import net.duohuo.magapp.activity.base.SimpleEditActivity;
import net.duohuo.magapp.activity.base.WebObj;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.view.dialog.MenuDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动详情
 * 
 */
public class HuoDongDetailActivity extends BaseWebActivity implements WebObj.JsInit {
	@InjectExtra(name = "id")
	String id;

	/**
	 * Tapping this view calls toJoin through the injection's click attribute.
	 */
	@InjectView(id = R.id.toorder, click = "toJoin")
	TextView toorderV;

	@InjectExtra(name = "type",def = "")
	String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mail_detail_activity);
		setTitle("活动详情");
		addWebObj(new WebObj(this));
		toorderV.setText("立即报名");
		setNaviIcon(R.drawable.navi_icon_more, new View.OnClickListener() {
			public void onClick(View v) {
				String[] items = new String[] { "立即分享", "举报" };
				MenuDialog dialog = new MenuDialog(getActivity(), items,
						new DialogCallBack() {
							@Override
							public void onClick(int what) {
								// Index 0 shares the page; any other index, here only 1, opens the
								// report form.
								if (what == 0) {
									sharePage();
								} else {
									Intent it = new Intent(getActivity(),
											SimpleEditActivity.class);
									it.putExtra("url","http://app.portal.example/pro_index_userreport");
									it.putExtra("title", "举报");
									it.putExtra("name", "content");
									it.putExtra("hint", "输入举报内容");
									it.putExtra("minlines", 4);
									// The report carries the current web view URL as a JSON string
									// with a single value field, passed as extraParams.
									JSONObject jo = new JSONObject();
									try {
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
		// url is not declared here, so it comes from BaseWebActivity.
		loadUrl(url);
	}

	String joinUrl;

	@Override
	public void onJsInit(String params) {
		try {
			JSONObject jo = new JSONObject(params);
			joinUrl = JSONUtil.getString(jo, "activity_url");
			// Any status other than 2 hides the toolbar; a parse failure is swallowed and leaves
			// joinUrl and the toolbar unchanged.
			int state = JSONUtil.getInt(jo, "status");
			findViewById(R.id.toolbar).setVisibility(
					state == 2 ? View.VISIBLE : View.GONE);
		} catch (Exception e) {
		}
	}

	public void toJoin() {
		// joinUrl is set only by onJsInit, so before that callback runs this extra is null.
		Intent it = new Intent(getActivity(), DetailWebActivity.class);
		it.putExtra("url", joinUrl);
		it.putExtra("title", "立即报名");
		startActivity(it);
	}
}
