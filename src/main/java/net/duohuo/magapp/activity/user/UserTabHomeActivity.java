/*
 * Shows one user's profile page. If no "userid" extra is given, it shows the signed-in user's own
 * page. It fetches the profile from the server, stores the name and avatar as a local UserInfo
 * row, then fills in the profile fields, the follow button and up to three shared images. The
 * navigation bar switches between a header-overlay style and a solid style as the scroll offset
 * crosses px, and the header box stretches while the view is pulled past its top. Follow and
 * unfollow read and flip "isfans" in userInfo, so they rely on loadUserInfo having succeeded
 * first.
 */
package net.duohuo.magapp.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;

import net.duohuo.dhroid.db.DhDB;
import net.duohuo.dhroid.dialog.DialogCallBack;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.net.cache.CacheManager;
import net.duohuo.dhroid.net.cache.CachePolicy;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.db.UserInfo;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.AppConfig;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magapp.view.ActionSheet;
import net.duohuo.uikit.util.IUtil;
import net.duohuo.uikit.view.SKnowScrollerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserTabHomeActivity extends MagBaseActivity {
	@InjectView(id = R.id.navi_bar)
	ViewGroup navibar;
	@InjectView(id = R.id.scrollview)
	SKnowScrollerView scrollView;
	@InjectExtra(name = "userid")
	String userid;
	@InjectView(id = R.id.attention, click = "onAttention")
	TextView attentionV;
	@InjectView(id = R.id.contentbox)
	ViewGroup contentboxV;

	@InjectView(id = R.id.selfset, click = "toSet")
	View selfsetV;

	@InjectView(id = R.id.sharebox)
	LinearLayout shareboxV;
	
	@InjectView(id = R.id.talk,click = "toTalk")
	TextView talkV;
	/**
	 * Scroll offset in pixels (192dp, converted once from the application context) at which
	 * setNaviStyle switches to the solid bar.
	 */
	int px = DhUtil.dip2px(Ioc.getApplicationContext(), 192);

	@InjectExtra(name = "title", def = "列表")
	String title;
	/**
	 * Side length in pixels of each share thumbnail: the display width minus 175dp, split three
	 * ways. For example, on a 1080px screen where 175dp is 525px, each thumbnail is 185px.
	 */
	int width;

	@InjectView(id = R.id.topbox)
	View topBox;

	@Inject
	UserPerference perference;
	@Inject
	DhDB db;
	@Inject
	CacheManager cacheManager;
	/**
	 * The "data" object from the last successful profile response. It stays null until then, and
	 * onAttention and attention both read and rewrite its "isfans" value.
	 */
	JSONObject userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_tab_home);
		setTitle("TA的主页");
		// A missing or empty extra means the page is the current user's own, so the check below
		// hides the actions and shows the settings entry.
		if (TextUtils.isEmpty(userid)) {
			userid = perference.uid;
		}
		if (userid.equals(perference.uid)) {
			findViewById(R.id.actions).setVisibility(View.GONE);
			selfsetV.setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.actions).setVisibility(View.VISIBLE);
			selfsetV.setVisibility(View.GONE);
			setNaviIcon(R.drawable.navi_btn_more_n, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String[] items = { "举报" };
					ActionSheet actionSheet = new ActionSheet(getActivity(),
							items);
					actionSheet
							.setOnActionClickListener(new ActionSheet.OnActionClickListener() {

								@Override
								public void onAction(int index, String action) {
								}
							});
					actionSheet.show(getActivity());
				}
			});
		}

		// Any failure here, such as a missing key or unreadable config JSON, is swallowed, so the
		// layout's default background stays.
		try {
			String pic = Ioc.get(AppConfig.class).getJson()
					.getString("user_backimg");
			ViewUtil.bindView(findViewById(R.id.layoutbg), pic);
		} catch (Exception e) {

		}

		// The third bar child starts hidden to match the overlay style; setNaviStyle toggles it
		// along with the background.
		navibar.getChildAt(2).setVisibility(View.GONE);
		navibar.setBackgroundResource(R.drawable.user_head_mask);

		scrollView.setOnScrollListtener(new SKnowScrollerView.OnScrollListtener() {

			@Override
			public void onScrollStop(int x, int y) {
			}

			@Override
			public void onScroll(int x, int y, int oldX, int oldY) {
				setNaviStyle(y);
			}

		});

		scrollView.setOnUpdateViewListener(new SKnowScrollerView.OnUpdateViewListener() {

			@Override
			public void onUpdateTop(float process) {
				// The clamp caps the header at 1.5 times its base height. For example, process 0.5
				// gives 240 × 1.25 = 300dp, and any process of 1 or more gives 360dp.
				if (process > 1) {
					process = 1;
				}
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topBox.getLayoutParams();
				params.height = DhUtil.dip2px(getActivity(), 240 * (1f + process / 2));
				topBox.setLayoutParams(params);
			}

			@Override
			public boolean onTopUp(float process) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topBox.getLayoutParams();
				// When the pull ends, the header snaps back to its 240dp base height.
				params.height = DhUtil.dip2px(getActivity(), 240);
				topBox.setLayoutParams(params);
				return false;
			}

		});

		loadUserInfo();
		// The bar tag is still unset here, so calling with y = 0 always applies the overlay style
		// and records tag "2".
		setNaviStyle(0);

		width = (IUtil.getDisplayWidth() - DhUtil.dip2px(getActivity(), 175)) / 3;

		// Every sharebox child is cast to ImageView and made a square of the computed width.
		for (int i = 0; i < shareboxV.getChildCount(); i++) {
			ImageView imageV = (ImageView) shareboxV.getChildAt(i);
			ViewGroup.LayoutParams params = imageV.getLayoutParams();
			params.height = width;
			params.width = width;
			imageV.setLayoutParams(params);
		}

	}

	public void setNaviStyle(int y) {
		// The tag records which style is applied ("1" solid, "2" overlay), so repeated scroll
		// events on the same side of px return early without restyling.
		if (y >= px) {
			if ("1".equals(navibar.getTag())) {
				return;
			}
			navibar.setTag("1");
			navibar.setBackgroundResource(R.color.navi_bg);
			navibar.getChildAt(2).setVisibility(View.VISIBLE);
			ViewGroup naviBack = (ViewGroup) navibar.findViewById(R.id.navi_back);
			ImageView backV = (ImageView) naviBack.getChildAt(0);
			backV.setImageResource(R.drawable.navi_icon_back);
			TextView textV = (TextView) naviBack.getChildAt(1);
			int color = getResources().getColor(R.color.navi_action);
			textV.setTextColor(color);
			TextView titleV = (TextView) navibar.findViewById(R.id.navi_title);
			titleV.setTextColor(getResources().getColor(R.color.navi_title));
		} else {
			if ("2".equals(navibar.getTag())) {
				return;
			}
			navibar.setTag("2");
			navibar.setBackgroundResource(R.drawable.user_head_mask);
			navibar.getChildAt(2).setVisibility(View.GONE);
			ViewGroup naviBack = (ViewGroup) navibar.findViewById(R.id.navi_back);
			ImageView backV = (ImageView) naviBack.getChildAt(0);
			backV.setImageResource(R.drawable.navi_icon_back_write);
			TextView textV = (TextView) naviBack.getChildAt(1);
			int color = getResources().getColor(R.color.white);
			textV.setTextColor(color);
			TextView titleV = (TextView) navibar.findViewById(R.id.navi_title);
			titleV.setTextColor(color);
		}
	}

	public void loadUserInfo() {
		DhNet net = new DhNet("http://api.demo.example/pro_user_info");
		net.addParam("userid", userid);
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.doGet(new NetTask(getActivity()) {

			@Override
			public void doInUI(Response response, Integer transfer) {
				if (response.isSuccess()) {
					// Kept in a field before binding, because the follow handlers later read and
					// update it.
					userInfo = response.jSONFrom("data");

					UserInfo user = new UserInfo();
					user.setFaceurl(JSONUtil.getString(userInfo, "faceurl"));
					user.setId(userid);
					user.setName(JSONUtil.getString(userInfo, "name"));
					// Deleting first keeps a single UserInfo row per id when the profile is loaded
					// again.
					db.delete(UserInfo.class, "id=?", user.getId());
					db.save(user);
					bindUserInfo();

				}
			}
		});
	}

	private void bindUserInfo() {
		ViewUtil.bindView(findViewById(R.id.head), JSONUtil.getString(userInfo, "faceurl"), VF.op_write);
		ViewUtil.bindView(findViewById(R.id.name), JSONUtil.getString(userInfo, "name"));

		if (!TextUtils.isEmpty(JSONUtil.getString(userInfo, "signature"))) {
			ViewUtil.bindView(findViewById(R.id.signature), JSONUtil.getString(userInfo, "signature"));
		}
		MagIUtil.setSexViewLink(findViewById(R.id.sex), userInfo);

		// Only 1 counts as following. Any other value, including the 2 written after an unfollow,
		// shows the follow label.
		int isfans = JSONUtil.getInt(userInfo, "isfans");
		attentionV.setText(isfans == 1 ? "取消关注" : "关注TA");
		attentionV.setTextColor(isfans == 1 ? getResources().getColor(
				R.color.white) : getResources().getColor(R.color.link));
		attentionV.setBackgroundResource(isfans == 1 ? R.drawable.btn_round_disable_s : R.drawable.btn_round_write_link_border_s);
		JSONArray showArray = JSONUtil.getJSONArray(userInfo, "wshare_images"); 
		// With no images, the count and thumbnails keep their layout state.
		if (showArray.length() > 0) {
			TextView sharenumV = (TextView) findViewById(R.id.sharenum);
			sharenumV.setVisibility(View.VISIBLE);
			sharenumV.setText(showArray.length() + "");
			// All three slots are cleared first, using INVISIBLE so they keep their space; with
			// fewer than three images the unused slots stay blank.
			for (int i = 0; i < 3; i++) {
				shareboxV.getChildAt(2 - i).setVisibility(View.INVISIBLE);
			}

			// newest images fill the slots from right to left
			for (int i = 0; i < showArray.length() && i < 3; i++) {
				try {
					shareboxV.getChildAt(2 - i).setVisibility(View.VISIBLE);
					// Example with 5 images: slot 2 gets index 4, slot 1 gets index 3, slot 0 gets
					// index 2.
					ViewUtil.bindView(shareboxV.getChildAt(2 - i),
							showArray.getString(showArray.length() - 1 - i), VF.op_write);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			return;
		}
	}

	public void onAttention() {
		// Unfollowing needs the dialog's positive button; following is sent straight away.
		if (JSONUtil.getInt(userInfo, "isfans") == 1) {
			dialoger.showDialog(getActivity(), "提示", "你确定取消关注吗",
					new DialogCallBack() {

						@Override
						public void onClick(int btnIndex) {
							if (btnIndex == DialogInterface.BUTTON_POSITIVE) {
								attention();
							}
						}
					});
		} else {
			attention();
		}
	}

	public void attention() {

		int isfans = JSONUtil.getInt(userInfo, "isfans");

		// The endpoint is picked from the current state: cancel when isfans is 1, add otherwise.
		DhNet net = new DhNet("http://api.demo.example/"
				+ (isfans == 1 ? "pro_user_fanscancel" : "pro_user_fansadd"));
		net.addParam("userid", userid);

		net.doPostInDialog(
				"操作中...",
				new NetTask(getActivity()) {

					@Override
					public void doInUI(Response response, Integer transfer) {
						if (response.isSuccess()) {
							showToast(response.getMsg());
							// This still reads the old value, so the flip and the labels below
							// follow it. Old 1 becomes 2 and shows the follow label; any other old
							// value becomes 1 and shows the cancel label.
							int isfans = JSONUtil.getInt(userInfo, "isfans");
							try {
								userInfo.put("isfans", isfans == 1 ? 2 : 1);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							attentionV.setText(isfans == 1 ? "关注TA" : "取消关注");
							attentionV.setTextColor(isfans == 1 ? getResources()
									.getColor(R.color.link) : getResources()
									.getColor(R.color.white));
							attentionV.setBackgroundResource(isfans == 1 ? R.drawable.btn_round_write_link_border_s
									: R.drawable.btn_round_disable_s);
						}
					}

				});
	}
	public void toTalk(){
		Intent it = new Intent(getActivity(), ChatActivity.class);
		// The chat screen receives the target user under the key "userId".
		it.putExtra("userId", userid);
		startActivity(it);
	}

	public void toSet(View view) {
		Intent intent = new Intent(getActivity(), InfoSettingActivity.class);
		startActivity(intent);
	}
}
