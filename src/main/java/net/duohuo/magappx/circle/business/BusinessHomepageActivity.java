/*
 * Loads one business by user_id from API.Business.businessHome, keeps the JSON in business, and
 * fills the screen from it in setData. clickPic, onClick and lickClick return early until that
 * object has loaded. Follow and like go through login first, then toggle, which posts to the on or
 * off URL and updates business locally on success before redrawing. Photos, stores, circle and
 * coupons open other scheme screens, passing the same userId or the circle_id.
 */
package net.duohuo.magappx.circle.business;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.tencent.smtt.sdk.WebView;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.FlowLayout;
import net.duohuo.magappx.main.login.UserApi;

/**
 * Opened through the "userBussinessHome" scheme with the business's userId: its cover, name,
 * likes, hours, tags, coupons, photos, phone, stores, circle and introduction, with a follow and
 * a consult button.
 */
@SchemeName("userBussinessHome")
public class BusinessHomepageActivity extends MagBaseActivity {

	ViewGroup layoutV;
	WebView bottomWebView;
	FrescoImageView picV;
	TextView storeName;
	FrescoImageView leavPic;
	ImageView likePic;
	TextView clickCount;
	TextView shopTime;
	LinearLayout youhuiView;
	LinearLayout youhuiCardView;
	LinearLayout pivView;
	TextView phoneTextView;
	TextView titleText;
	TextView contentV;
	TextView shopCount;
	View bottomView;
	View shopCircle;
	TextView attentionTextV;
	ImageView attentionImg;
	FlowLayout topicFlowLayoutV;

	@Extra
	String userId;

	/**
	 * Null until the request succeeds; a failed request leaves it null and the screen unfilled.
	 */
	JSONObject business;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_homepage);
		setTitle("商家主页");
		Net net = Net.url(API.Business.businessHome);
		net.param("user_id", userId);
		// The result arrives after onCreate has returned, and setData runs only on success.
		net.get(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				if (result.success()) {
					business = result.getData();
					setData();
				}
			}
		});
	}

	void setData() {
		String name = SafeJsonUtil.getString(business, "name");
		setTitle(name);
		storeName.setText(name);
		picV.loadView(SafeJsonUtil.getString(business, "pic"), R.color.image_def);
		leavPic.loadView(SafeJsonUtil.getString(business, "level_pic"), R.color.transparent);
		shopTime.setText(SafeJsonUtil.getString(business, "shop_time"));
		phoneTextView.setText(SafeJsonUtil.getString(business, "phone"));
		shopCount.setText(SafeJsonUtil.getInteger(business, "shop_count") + "家门店");
		titleText.setText(SafeJsonUtil.getString(business, "title"));
		contentV.setText(SafeJsonUtil.getString(business, "content"));
		// The circle entry shows only when circle_id is non-empty, since tapping it opens that
		// circle.
		shopCircle.setVisibility(TextUtils.isEmpty(SafeJsonUtil.getString(business, "circle_id")) ? View.GONE : View.VISIBLE);
		// Children are cleared first so that a second call does not repeat the tags.
		topicFlowLayoutV.removeAllViews();
		JSONArray tags = SafeJsonUtil.getJSONArray(business, "tags");
		for (int i = 0; tags != null && i < tags.size(); i++) {
			TextView tagV = (TextView) LayoutInflater.from(this).inflate(R.layout.text_merchant, null);
			tagV.setText(SafeJsonUtil.getString(tags.getJSONObject(i), "name"));
			topicFlowLayoutV.addView(tagV);
		}
		// the coupons as one line each, the whole box only when there are any
		youhuiCardView.removeAllViews();
		JSONArray coupons = SafeJsonUtil.getJSONArray(business, "coupons");
		// The coupon box is hidden when coupons is missing or empty.
		youhuiView.setVisibility(coupons == null || coupons.isEmpty() ? View.GONE : View.VISIBLE);
		for (int i = 0; coupons != null && i < coupons.size(); i++) {
			TextView couponV = new TextView(this);
			couponV.setText(SafeJsonUtil.getString(coupons.getJSONObject(i), "title"));
			youhuiCardView.addView(couponV);
		}
		pivView.removeAllViews();
		JSONArray pics = SafeJsonUtil.getJSONArray(business, "pics");
		// Each photo is a square a third as wide as the screen less 20dp. On a 1080px screen at 3x
		// density that is (1080 - 60) / 3 = 340px.
		int side = (IUtil.getDisplayWidth() - IUtil.dip2px(this, 20)) / 3;
		// Only the first three photos are shown; the photo screen reached from clickPic shows the
		// rest.
		for (int i = 0; pics != null && i < pics.size() && i < 3; i++) {
			FrescoImageView photoV = new FrescoImageView(this);
			photoV.setLayoutParams(new LinearLayout.LayoutParams(side, side));
			photoV.loadView(SafeJsonUtil.getString(pics.getJSONObject(i), "picUrl"), R.color.image_def);
			pivView.addView(photoV);
		}
		String desUrl = SafeJsonUtil.getString(business, "des_url");
		// The web view shows only when des_url is non-empty, and it loads nothing otherwise.
		bottomWebView.setVisibility(TextUtils.isEmpty(desUrl) ? View.GONE : View.VISIBLE);
		if (!TextUtils.isEmpty(desUrl)) {
			bottomWebView.loadUrl(desUrl);
		}
		showLike();
		showAttention();
	}

	void showLike() {
		likePic.setSelected(SafeJsonUtil.getBoolean(business, "is_like"));
		// For example, a click value of 12 shows "12喜欢".
		clickCount.setText(SafeJsonUtil.getInteger(business, "click") + "喜欢");
	}

	void showAttention() {
		boolean attention = SafeJsonUtil.getBoolean(business, "is_attention");
		attentionImg.setSelected(attention);
		attentionTextV.setText(attention ? "已关注" : "关注");
	}

	/**
	 * The cover opens the business's photos, as the photo row does.
	 */
	void clickPic() {
		if (business == null) {
			return;
		}
		// Passes the name as the title along with userId, the two extras the photo screen reads.
		UrlSchemeProxy.photoActivity(this).title(SafeJsonUtil.getString(business, "name")).userId(userId).go();
	}

	void onClick(View v) {
		if (business == null) {
			return;
		}
		switch (v.getId()) {
			case R.id.shop_circle:
				UrlSchemeProxy.businessCircle(this).circleId(SafeJsonUtil.getString(business, "circle_id")).go();
				break;
			case R.id.photo_layout:
				clickPic();
				break;
			case R.id.phone_layout:
				// ACTION_DIAL opens the dialer with the number filled in; it does not place the
				// call itself.
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SafeJsonUtil.getString(business, "phone"))));
				break;
			case R.id.address_layout:
				UrlSchemeProxy.storeActivity(this).userId(userId).go();
				break;
			case R.id.guanzhu_layout:
				// After login, toggle flips is_attention with no count field to adjust.
				UserApi.afterLogin(this, new UserApi.LoginCallBack() {
					@Override
					public void onLogin() {
						toggle("is_attention", API.Business.cancelAttention, API.Business.attention, null);
					}
				});
				break;
			case R.id.consultation:
				UserApi.afterLogin(this, new UserApi.LoginCallBack() {
					@Override
					public void onLogin() {
						// The chat screen gets the business's userId as its "userId" extra.
						Intent intent = new Intent(getActivity(), ChatActivity.class);
						intent.putExtra("userId", userId);
						startActivity(intent);
					}
				});
				break;
		}
	}

	void lickClick() {
		if (business == null) {
			return;
		}
		UserApi.afterLogin(this, new UserApi.LoginCallBack() {
			@Override
			public void onLogin() {
				toggle("is_like", API.Business.cancelLike, API.Business.like, "click");
			}
		});
	}

	/**
	 * Turns the flag of the business on or off with the server, and its count with it.
	 */
	void toggle(final String flag, String offUrl, String onUrl, final String count) {
		// The current flag picks the request: true posts to offUrl, false to onUrl.
		final boolean on = SafeJsonUtil.getBoolean(business, flag);
		Net net = Net.url(on ? offUrl : onUrl);
		net.param("user_id", userId);
		net.post(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				if (result.success()) {
					// Local state changes only once the server confirms, so a failed request
					// leaves the screen as it was.
					business.put(flag, !on);
					if (count != null) {
						// For example, a liked business with click 12 posts to cancelLike, then
						// stores is_like false and click 11.
						business.put(count, SafeJsonUtil.getInteger(business, count) + (on ? -1 : 1));
					}
					// Both parts are redrawn whichever flag changed, each reading its own fields.
					showLike();
					showAttention();
				}
			}
		});
	}

	void YouhuiClick() {
		// Unlike the other handlers, this runs even before business has loaded, since it needs
		// only userId.
		UrlSchemeProxy.allCoupon(this).userId(userId).go();
	}
}
