/*
 * Loads a user's profile from the userHome endpoint by userId and shows it in a UserInfoHeadView
 * added to the frame layout. Whether the page is one's own is decided once, in onCreate, by
 * comparing ids as strings. The follow, chat and gift actions each go through UserApi.afterLogin,
 * so a signed-out user signs in first. isFollow is set from the loaded profile and flipped after
 * each successful follow change, and it picks which request the follow button sends.
 */
package net.duohuo.magappx.main.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.GiftPopWindow;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.dataview.UserInfoHeadView;
import net.duohuo.magappx.main.user.model.UserInfo;

/**
 * Opened through the "userHome" scheme with the userId of the user shown: their head and name; on
 * one's own home the profile edit, on another's following, chatting and giving a gift. With
 * openBusinessHome the user's business home shows in its place.
 */
@SchemeName("userHome")
public class UserHomeActivity extends MagBaseActivity {

	@Extra
	String userId;

	@Extra
	String openBusinessHome;

	View attentionChatLayoutV;
	TextView attentionTextV;
	ImageView attentionImg;
	View editlayoutV;
	FrameLayout framelayoutV;
	int grey_bg;

	UserInfoHeadView userInfoHeadView;
	JSONObject user;
	boolean isFollow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any non-empty value forwards to the business home and finishes before a layout is set or
		// the profile is requested.
		if (!TextUtils.isEmpty(openBusinessHome)) {
			UrlSchemeProxy.userBussinessHome(getActivity()).userId(userId).go();
			finish();
			return;
		}
		setContentView(R.layout.activity_user_home);
		// The stored id is an int and userId a string: a stored 42 and an extra of "42" count as
		// one's own page, while a signed-out user has id 0.
		boolean own = String.valueOf(Ioc.get(UserPreference.class).getUserId()).equals(userId);
		editlayoutV.setVisibility(own ? View.VISIBLE : View.GONE);
		attentionChatLayoutV.setVisibility(own ? View.GONE : View.VISIBLE);
		userInfoHeadView = new UserInfoHeadView(this);
		framelayoutV.addView(userInfoHeadView.getRootView());
		loadUser();
	}

	void loadUser() {
		Net net = Net.url(API.User.userHome);
		net.param("user_id", userId);
		net.get(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				if (!result.success()) {
					showToast(result.msg());
					return;
				}
				user = result.getData();
				// The data is turned into text and parsed again to map it onto UserInfo.
				userInfoHeadView.setData(JSON.parseObject(user.toJSONString(), UserInfo.class));
				setTitle(SafeJsonUtil.getString(user, "name"));
				setFollow(SafeJsonUtil.getBoolean(user, "is_follow"));
			}
		});
	}

	/**
	 * Keeps isFollow in step with the button label, since attentionClick chooses its request from
	 * this field.
	 */
	void setFollow(boolean isFollow) {
		this.isFollow = isFollow;
		attentionTextV.setText(isFollow ? "取消关注" : "关注Ta");
		attentionImg.setVisibility(isFollow ? View.GONE : View.VISIBLE);
	}

	void onEdit() {
		UrlSchemeProxy.useredit(getActivity()).go();
	}

	/**
	 * The gift goes to the user and to no post of theirs, so it names no content.
	 */
	void giftLayoutClick() {
		UserApi.afterLogin(getActivity(), new UserApi.LoginCallBack() {
			@Override
			public void onLogin() {
				new GiftPopWindow(getActivity(), userId, "", 3).show(getActivity());
			}
		});
	}

	void chatLayoutClick(View v) {
		UserApi.afterLogin(getActivity(), new UserApi.LoginCallBack() {
			@Override
			public void onLogin() {
				UrlSchemeProxy.letterChat(getActivity()).uid(userId).name(SafeJsonUtil.getString(user, "name")).go();
			}
		});
	}

	void attentionClick(View v) {
		UserApi.afterLogin(getActivity(), new UserApi.LoginCallBack() {
			@Override
			public void onLogin() {
				// For example, with isFollow true the cancel request is sent and, on success, the
				// button turns back to 关注Ta.
				Net net = Net.url(isFollow ? API.User.userCancelAttention : API.User.userAttention);
				net.param("user_id", userId);
				net.post(new Task<Result>() {
					@Override
					public void onResult(Result result) {
						if (result.success()) {
							setFollow(!isFollow);
						}
						// The server's message is shown whether or not the change succeeded.
						showToast(result.msg());
					}
				});
			}
		});
	}
}
