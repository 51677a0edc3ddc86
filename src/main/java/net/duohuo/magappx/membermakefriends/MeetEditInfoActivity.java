/*
 * Loads the user's meet info once in onCreate into the shared info object, draws every row from it
 * through showInfo, and changes one field at a time. Each row's click handler opens an editor: a
 * text screen answered through onActivityResult, a wheel popup, a date dialog, or an action sheet
 * of options the server listed. Every editor except privacy ends in save, which posts the single
 * key and value and, on success, writes it into info and redraws all rows. The view fields are not
 * assigned here, yet onCreate uses layoutV right after setContentView, so they must be bound by
 * then.
 */
package net.duohuo.magappx.membermakefriends;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.membermakefriends.adapter.MeetCardAdapter;
import net.duohuo.magappx.membermakefriends.popuview.WheelViewPopwindow;

/**
 * Opened through the "meetEdit" scheme: one's own meet info, each row changed in its editor
 * (friendAboutMe for the texts, the wheel for height and weight, a date, a choice among the
 * server's options, the privacy settings) and saved to the server at once.
 */
@SchemeName("meetEdit")
public class MeetEditInfoActivity extends MagBaseActivity {

	/**
	 * Request codes that tell onActivityResult which editor answered; the three must stay
	 * distinct.
	 */
	static final int requestNickName = 1;
	static final int requestAboutMe = 2;
	static final int requestPrivacy = 3;

	View layoutV;
	View tosatInfoV;
	TextView nickNameValueV;
	TextView roleKeyV;
	TextView roleValueV;
	TextView birthdayValueV;
	TextView heightValueV;
	TextView weightValueV;
	TextView aboutMeValueV;
	TextView emotionValueV;
	TextView makeFriendsValueV;
	TextView privacySettingValueV;
	RecyclerView recyclerView;
	int grey_bg;

	/**
	 * Starts empty, so showInfo and the editors read blanks until the load returns; a successful
	 * load replaces it whole with the server's data object.
	 */
	JSONObject info = new JSONObject();
	MeetCardAdapter adapter = new MeetCardAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_meet_edit_info);
		setTitle("编辑资料");
		layoutV.setBackgroundColor(grey_bg);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		recyclerView.setAdapter(adapter);
		// No progress shown; if the load fails or has no data, the rows stay blank and the card
		// strip stays empty.
		Net net = Net.url(API.MemberMakeFriends.meetInfo);
		net.showProgress(false);
		net.get(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				if (result.success() && result.getData() != null) {
					info = result.getData();
					adapter.setCards(SafeJsonUtil.getJSONArray(info, "pics"));
					showInfo();
				}
			}
		});
	}

	void showInfo() {
		// The prompt to complete the info is hidden only when is_perfect is exactly "1"; any other
		// value, or no value, shows it.
		tosatInfoV.setVisibility("1".equals(SafeJsonUtil.getString(info, "is_perfect")) ? View.GONE : View.VISIBLE);
		nickNameValueV.setText(SafeJsonUtil.getString(info, "nickname"));
		// An empty role_name keeps the label the layout already shows.
		if (!TextUtils.isEmpty(SafeJsonUtil.getString(info, "role_name"))) {
			roleKeyV.setText(SafeJsonUtil.getString(info, "role_name"));
		}
		roleValueV.setText(SafeJsonUtil.getString(info, "role"));
		birthdayValueV.setText(SafeJsonUtil.getString(info, "birthday"));
		// The unit is added only to a present value, so "172" shows as "172cm" while a missing
		// height shows nothing rather than a bare "cm".
		heightValueV.setText(TextUtils.isEmpty(SafeJsonUtil.getString(info, "height")) ? "" : SafeJsonUtil.getString(info, "height") + "cm");
		weightValueV.setText(TextUtils.isEmpty(SafeJsonUtil.getString(info, "weight")) ? "" : SafeJsonUtil.getString(info, "weight") + "kg");
		aboutMeValueV.setText(SafeJsonUtil.getString(info, "about_me"));
		emotionValueV.setText(SafeJsonUtil.getString(info, "emotion"));
		makeFriendsValueV.setText(SafeJsonUtil.getString(info, "make_friends"));
		// is_meet_hide sits inside the nested privacy object; only "1" shows the hidden label.
		privacySettingValueV.setText("1".equals(SafeJsonUtil.getString(SafeJsonUtil.getJSONObject(info, "privacy"), "is_meet_hide")) ? "遇见中隐身" : "");
	}

	/**
	 * Saves one field; the row shows the new value once the server took it.
	 */
	void save(final String key, final String value) {
		Net net = Net.url(API.MemberMakeFriends.saveMeetInfo);
		net.param(key, value);
		net.post(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				// On refusal info is untouched, so the row keeps its old value.
				if (!result.success()) {
					showToast(result.msg());
					return;
				}
				// Only this key changes locally; other fields the server derives, such as
				// is_perfect, keep their loaded values until the screen loads again.
				info.put(key, value);
				showInfo();
			}
		});
	}

	/**
	 * type "1" is used for the nickname and "2" for about_me; the current text is prefilled, and
	 * the edited text comes back in the "data" extra handled in onActivityResult.
	 */
	void editText(String type, String key, int requestCode) {
		Intent intent = new Intent(getActivity(), FriendAboutMeActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("text", SafeJsonUtil.getString(info, key));
		startActivityForResult(intent, requestCode);
	}

	/**
	 * A choice among the options the server lists under key + "_list".
	 */
	void choose(final String key) {
		// choose("role") reads "role_list", for example; a missing or empty list makes the row do
		// nothing.
		JSONArray options = SafeJsonUtil.getJSONArray(info, key + "_list");
		if (options == null || options.isEmpty()) {
			return;
		}
		// The chosen string itself is saved as the value, not its index.
		final String[] items = options.toArray(new String[0]);
		ActionSheet sheet = new ActionSheet(getActivity());
		sheet.setItems(items);
		sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
			@Override
			public void onAction(Integer action) {
				save(key, items[action]);
			}
		});
		sheet.show(getActivity());
	}

	/**
	 * mtype 1 picks a weight, 2 a height; the value the wheel stops on is saved when it closes.
	 */
	void wheel(String title, final String key, int mtype, int def) {
		// A one-element array lets the callback record a pick; it stays null when the wheel never
		// reports, so closing without moving saves nothing.
		final String[] picked = {null};
		String value = SafeJsonUtil.getString(info, key);
		// An all-digit stored value becomes the starting row, so "172" starts at 172; anything
		// else, an empty value included, starts at def, 170 for height.
		WheelViewPopwindow popwindow = new WheelViewPopwindow(getActivity(), title, value.matches("\\d+") ? Integer.parseInt(value) : def, mtype);
		popwindow.addSetCallBack(new WheelViewPopwindow.SetCallBack() {
			@Override
			public void setCallBack(String item) {
				// Non-digits are dropped, so a label like "172cm" would be saved as "172".
				picked[0] = item.replaceAll("\\D", "");
			}
		});
		popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Picks only overwrite the recorded value, so one request goes out on close,
				// carrying the last pick.
				if (picked[0] != null) {
					save(key, picked[0]);
				}
			}
		});
		popwindow.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
	}

	void nickNameBoxClick() {
		editText("1", "nickname", requestNickName);
	}

	void roleBoxClick() {
		choose("role");
	}

	void birthdayBoxClick() {
		// Expects "yyyy-MM-dd": "1990-07-15" opens the dialog at 1990, month index 6, day 15; any
		// other shape opens at 1 January 1995.
		String[] date = SafeJsonUtil.getString(info, "birthday").split("-");
		boolean given = date.length == 3;
		new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				// The picker's month is zero-based, so year 1990, month 6, day 5 is saved as
				// "1990-07-05".
				save("birthday", String.format("%d-%02d-%02d", year, month + 1, dayOfMonth));
			}
		}, given ? Integer.parseInt(date[0]) : 1995, given ? Integer.parseInt(date[1]) - 1 : 0, given ? Integer.parseInt(date[2]) : 1).show();
	}

	void heightBoxClick() {
		wheel("身高", "height", 2, 170);
	}

	void weightBoxClick() {
		wheel("体重", "weight", 1, 55);
	}

	void aboutMeBoxClick() {
		editText("2", "about_me", requestAboutMe);
	}

	void emotionBoxClick() {
		choose("emotion");
	}

	void makeFriendsBoxClick() {
		choose("make_friends");
	}

	void privacySettingBoxClick() {
		Intent intent = new Intent(getActivity(), FriendPrivacySettingActivity.class);
		// The current privacy object travels as a JSON string in the "info" extra.
		intent.putExtra("info", JSON.toJSONString(SafeJsonUtil.getJSONObject(info, "privacy")));
		startActivityForResult(intent, requestPrivacy);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled editor or one returning no data changes nothing.
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		if (requestCode == requestNickName) {
			save("nickname", data.getStringExtra("data"));
		} else if (requestCode == requestAboutMe) {
			save("about_me", data.getStringExtra("data"));
		} else if (requestCode == requestPrivacy) {
			// Privacy is not sent through save here: the returned JSON is merged into the local
			// privacy object, created when absent, and the rows redrawn.
			JSONObject privacy = SafeJsonUtil.getJSONObject(info, "privacy");
			if (privacy == null) {
				privacy = new JSONObject();
				info.put("privacy", privacy);
			}
			privacy.putAll(JSON.parseObject(data.getStringExtra("data")));
			showInfo();
		}
	}
}
