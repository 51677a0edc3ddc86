/*
 * Lists the businesses of a circle from API.Business.businessList, sending circle_id and fid, and
 * reads the circle itself from the first page's result. onLoadSuccess keeps that result in circle,
 * which the title, the floating ad, the share and the detail screen then use; until it arrives
 * these work with null. The navigation buttons only get their icons and visibility here.
 */
package net.duohuo.magappx.circle.business;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.business.dataview.AllMerchantDataView;
import net.duohuo.magappx.circle.business.model.AllMerchantBean;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.ShareConfig;
import net.duohuo.magappx.common.comp.share.SharePostPopWindow;
import net.duohuo.magappx.common.view.MagListView;

/**
 * Opened through the "businessCircle" scheme with the circleId (and fid) of a business circle:
 * its businesses, a search, its share, its floating ad and its details.
 */
@SchemeName("businessCircle")
public class BusinessListActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {

	MagListView listView;
	ImageView iconNaviBack;
	TextView naviBackText;
	ImageView searchV;
	ImageView shareV;
	RelativeLayout naviBar;
	View naviLine;
	LinearLayout navigatorBar;
	ImageView floatAdV;
	ViewGroup tabsLayout;
	ImageView detailV;
	Drawable navi_fade_bg;
	int navigator_action;

	@Extra
	String circleId;
	@Extra
	String fid;

	DataPageAdapter adapter;
	/**
	 * The data of the first page: the circle's name, its share and its floating ad.
	 */
	JSONObject circle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_list);
		setTitle("商家");
		searchV.setImageResource(R.drawable.navi_icon_search);
		shareV.setImageResource(R.drawable.navi_icon_share);
		detailV.setImageResource(R.drawable.navi_icon_more);
		searchV.setVisibility(View.VISIBLE);
		shareV.setVisibility(View.VISIBLE);
		detailV.setVisibility(View.VISIBLE);
		// Rows are parsed into AllMerchantBean and drawn by AllMerchantDataView, as on the
		// all-businesses screen.
		adapter = new DataPageAdapter(this, API.Business.businessList, AllMerchantBean.class, AllMerchantDataView.class);
		adapter.param("circle_id", circleId);
		adapter.param("fid", fid);
		// This callback fires for every page, but onLoadSuccess uses only page 1.
		adapter.addOnLoadSuccessCallBack(this);
		adapter.next();
		listView.setAdapter(adapter);
	}

	@Override
	public void onLoadSuccess(Task task, int page) {
		// Later pages, failures and empty data leave circle untouched, so it stays null if the
		// first page fails.
		if (page != 1 || !task.getResult().success() || task.getResult().getData() == null) {
			return;
		}
		circle = task.getResult().getData();
		// A blank name keeps the default title "商家".
		if (!TextUtils.isEmpty(SafeJsonUtil.getString(circle, "name"))) {
			setTitle(SafeJsonUtil.getString(circle, "name"));
		}
		// The ad button shows only when float_link is non-empty; floatButtonClick opens that link.
		floatAdV.setVisibility(TextUtils.isEmpty(SafeJsonUtil.getString(circle, "float_link")) ? View.GONE : View.VISIBLE);
	}

	void selectClick() {
		UrlSchemeProxy.circleSearch(this).go();
	}

	void shareClick() {
		ShareConfig shareConfig = new ShareConfig();
		// share is a JSON string inside circle and is parsed into a Share. Before the first page
		// has loaded, the config has no share.
		shareConfig.share = circle == null ? null : JSON.parseObject(SafeJsonUtil.getString(circle, "share"), Share.class);
		new SharePostPopWindow(this, shareConfig).show(this);
	}

	void floatButtonClick() {
		UrlScheme.toUrl(this, SafeJsonUtil.getString(circle, "float_link"));
	}

	/**
	 * The circle's details, as the business circle's info screen shows them.
	 */
	void detailsClick() {
		UrlSchemeProxy.BusinessInfo info = UrlSchemeProxy.businessInfo(this).typeShare(1);
		// Null extras are sent as empty strings, so the info screen always receives both keys.
		info.data("circle_id", circleId == null ? "" : circleId);
		info.data("fid", fid == null ? "" : fid);
		// The share card is passed only when the first page brought a share.
		if (circle != null && circle.get("share") != null) {
			info.data("shareCardData", SafeJsonUtil.getString(circle, "share"));
		}
		info.go();
	}
}
