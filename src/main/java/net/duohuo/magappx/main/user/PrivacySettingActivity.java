/*
 * Shows and edits the user's privacy choices: a chat toggle, who may see the home page (five
 * options) and a time range (four options). Stored values come from the UserPreference held by Ioc
 * and are drawn onto check icons in onCreate. Clicks send a request through Net, and the
 * preference is committed when the result reports success. The visibility and time icons change
 * before the reply arrives, while the chat flag is saved before its request and re-read in
 * onStart.
 */
package net.duohuo.magappx.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.login.model.UserPreference;

@SchemeName("privacySetting")
public class PrivacySettingActivity extends MagBaseActivity {

	
	@BindView(R.id.chat_apply)
	ToggleButton chatApplyV;
	
	@BindView(R.id.blacklist_layout)
	LinearLayout blacklistLayout;

	private void setDataNavi(){
		setTitle("隐私设置");
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_setting);
		// Binding must come before setPrivacyVisible and setActivityRole, which read the bound
		// icon fields.
		ButterKnife.bind(this);
		setDataNavi();
		
		// Kept in a field because the network callbacks and setActivityRoleClick read and commit
		// it later.
		preference = Ioc.get(UserPreference.class);
		setPrivacyVisible(preference.getPrivacy());
		setActivityRole(preference.getRole());
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Re-read on each start so the toggle matches the stored flag, including after coming back
		// from BlackListActivity.
		setState();
	}
	
	@BindView(R.id.self_see_icon)
	ImageView selfSeeIcon;

	@BindView(R.id.all_see_icon)
	ImageView allSeeIcon;
	
	@BindView(R.id.fans_see_icon)
	ImageView fansSeeIcon;

	@BindView(R.id.attention_see_icon)
	ImageView attentionSeeIcon;

	@BindView(R.id.eachother_see_icon)
	ImageView eachotherSeeIcon;
	
	/**
	 * Index i pairs with timeLayoutVs[i] and is the role value itself: 0 all, 1 ten-day, 2 month,
	 * 3 year.
	 */
	@BindViews({R.id.allIcon,R.id.tenDayIcon,R.id.monthIcon,R.id.yearIcon}) 
	View[] timeIconVs;

	@BindViews({R.id.allLayout,R.id.tendDayLayout,R.id.monthLayout,R.id.yearLayout}) 
	View[] timeLayoutVs;
	
	UserPreference preference;
	/**
	 * Home-visibility codes, sent as type and stored as privacy; they run 1 to 5, unlike the
	 * 0-based role indices.
	 */
	int ALL = 1; int SELF = 2;int FANS = 3;int ATTENTION = 4;int EACHOTHER = 5;
	/**
	 * Last visibility layout clicked; it starts at -1, so the first click always passes the repeat
	 * check in setSeeClick.
	 */
	int preViewId = -1;
	
	private void setState(){
		chatApplyV.setChecked(Ioc.get(UserPreference.class).isChat());
	}
	
	@OnClick(R.id.blacklist_layout)
	void blackClick(){
		startActivity(new Intent(this,BlackListActivity.class));
	}
	
	@OnClick(R.id.chat_apply)
	public void chatApplyClick(){
		// The ToggleButton has already flipped when the click listener runs, so isChecked gives
		// the new value.
		final boolean ischecked = chatApplyV.isChecked();
		final UserPreference preference = Ioc.get(UserPreference.class);
		// Saved locally before the request; toNet saves it again on success.
		preference.setChat(ischecked);
		preference.commit();
		toNet(ischecked);
		
	}
	
	@OnClick(R.id.user_privacy_layout)
	public void toUserPrivacyLayout(){
		UrlScheme.toUrl(getActivity(), API.User.privacy);
	}
	
	public void toNet(final boolean ischecked){
		Net net = Net.url("https://m.app.example/mag/user/v1/user/privacyChatSetting");
		// Checked sends 1, unchecked sends -1.
		net.param("type", ischecked?"1":"-1");
		net.get(new Task<Result>() {
			
			@Override
			public void onResult(Result result) {
				if(result.success()){
					preference.setChat(ischecked);
					preference.commit();
				}else{
					// On failure the stored flag is set to true and setState redraws the toggle
					// from it.
					UserPreference preference = Ioc.get(UserPreference.class);
					preference.setChat(true);
					preference.commit();
					setState();
				}
			}
		});
	}
	

	public void toNetSetHome(final int type){
		// The check icon moves at once; the preference keeps the old code unless the server
		// reports success.
		setPrivacyVisible(type);
		Net net = Net.url(API.User.setHomeVisible);
		net.param("type", type);
		net.post(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				if(result.success()){
					preference.setPrivacy(type);
					preference.commit();
				}
			}
		});
	}
	
	/**
	 * Shows only the icon whose code equals type; e.g. type 3 shows fansSeeIcon, and a value
	 * outside 1 to 5 hides all five.
	 */
	public void setPrivacyVisible(int type){
		allSeeIcon.setVisibility(type == ALL?View.VISIBLE:View.INVISIBLE);
		selfSeeIcon.setVisibility(type == SELF?View.VISIBLE:View.INVISIBLE);
		fansSeeIcon.setVisibility(type == FANS?View.VISIBLE:View.INVISIBLE);
		attentionSeeIcon.setVisibility(type == ATTENTION?View.VISIBLE:View.INVISIBLE);
		eachotherSeeIcon.setVisibility(type == EACHOTHER?View.VISIBLE:View.INVISIBLE);
	}
	
	@OnClick(value = { R.id.self_see_layout, R.id.all_see_layout, R.id.fans_see_layout,
			R.id.attention_see_layout,R.id.eachother_see_layout})
	public void setSeeClick(View view){
		// A second click in a row on the same layout sends nothing.
		if(preViewId == view.getId()){
			return;
		}
		
		switch (view.getId()) {
		case R.id.self_see_layout:
			toNetSetHome(SELF);
			break;
		case R.id.all_see_layout:
			toNetSetHome(ALL);
			break;
		case R.id.fans_see_layout:
			toNetSetHome(FANS);
			break;
		case R.id.attention_see_layout:
			toNetSetHome(ATTENTION);
			break;
		case R.id.eachother_see_layout:
			toNetSetHome(EACHOTHER);
			break;
		default:
			break;
		}
		
		preViewId = view.getId();
		
	}
	
	@OnClick(value = { R.id.allLayout, R.id.tendDayLayout, R.id.monthLayout,
			R.id.yearLayout})
	public void setActivityRoleClick(View view){
		for (int i = 0; i < 4; i++) {
			// Finds the clicked layout's index; e.g. monthLayout gives i = 2, which is both the
			// icon shown and the type sent.
			if(timeLayoutVs[i].getId() == view.getId()){
				if(preference.getRole() == i){ //如果点击的是当前td 直接return
					return;
				}
				setActivityRole(i);
				toNetSetActivityRole(i);
			}
		}
	}

	/**
	 * The stored role changes only on success; setActivityRoleClick has already moved the icon.
	 */
	public void toNetSetActivityRole(final int type){
		Net net = Net.url(API.User.activityRoleSetting);
		net.param("type", type);
		net.post(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				if(result.success()){
					preference.setRole(type);
					preference.commit();
				}
			}
		});
	}
	
	/**
	 * Shows the time icon at index type and hides the other three; a type outside 0 to 3 hides all
	 * four.
	 */
	public void setActivityRole(int type){
		for (int i = 0; i < 4; i++) {
			if(i == type){
				timeIconVs[i].setVisibility(View.VISIBLE);
			}else{
				timeIconVs[i].setVisibility(View.INVISIBLE);
			}
		}
	}
	
	
}
