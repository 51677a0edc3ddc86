/*
 * Shows and edits the signed-in user's profile and chat settings. Each onResume fetches the
 * profile from pro_user_detail into the shared userInfo object, and bindUserInfo fills the rows
 * from it. Each edit (sex, single status, birth date, hidden flag) writes the new value into
 * userInfo and posts one key/value pair to pro_user_edit through saveUserInfo. The sex, single and
 * age pickers return early until the first load has set userInfo. The chat toggles write to
 * UserPerference and log in to or out of chat, and the job, hobby and expert rows open
 * DetailWebActivity on URLs built from rootPath, which onCreate reads from the app config.
 */
package net.duohuo.magapp.activity.user;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BlacklistActivity;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.message.PushAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.duohuo.dhroid.db.DhDB;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.net.cache.CacheManager;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.base.DetailWebActivity;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.activity.base.SimpleEditActivity;
import net.duohuo.magapp.activity.user.view.WordWrapView;
import net.duohuo.magapp.db.MagUser;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.net.UserLoginApi;
import net.duohuo.magapp.perference.AppConfig;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.view.ActionSheet;
import net.duohuo.uikit.view.DhCheckBox;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息页面
 * 
 */
public class InfoSettingActivity extends MagBaseActivity {
	@Inject
	DhDB db;

	@Inject
	CacheManager cacheManager;

	@InjectView(click = "onSex", id = R.id.sexline)
	View sexlineV;

	@InjectView(click = "onSingle", id = R.id.issingleline)
	View issinglelineV;

	@InjectView(id = R.id.blacknameline)
	View blacknamelayout;

	@InjectView(id = R.id.chatnoticeline)
	View chatnoticelayout;

	@InjectView(id = R.id.lineone)
	View lineoneV;

	@InjectView(id = R.id.linetwo)
	View linetwoV;
	
	
	
	@InjectView(click = "onLineClck", id = R.id.lineage)
	View lineageV;
	
	@Inject
	UserPerference perference;

	@InjectView(click = "onLineClck", id = R.id.linesignature)
	View linesignatureV;

	@InjectView(id = R.id.issingle)
	TextView singleV;
	@InjectView(id = R.id.ishiden)
	DhCheckBox ishidenV;
	@InjectView(id = R.id.istalknotice)
	DhCheckBox istalknoticeV;
	@InjectView(id = R.id.istalkopen)
	DhCheckBox istalkOpenV;
	@InjectView(id = R.id.sex)
	TextView sexV;

	@InjectView(id = R.id.scrollview)
	View scrollView;

	@InjectView(id = R.id.joblayout)
	View joblayoutV;

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_home_my);
		setTitle("个人设置");

		jump(R.id.blacknameline, BlacklistActivity.class);
		ishidenV.setOnCheckChangeListener(new DhCheckBox.OnCheckChangeListener() {

			@Override
			public void onChange(View v, boolean isChecked) {
				// The hidden flag is sent to the server as "1" or "0"; bindUserInfo later sets the
				// box from the server's showtype.
				saveUserInfo("showtype", "" + (isChecked ? 1 : 0));
			}
		});
		// Vibration is a local preference only and is committed without any server call.
		istalknoticeV.setChecked(perference.chatvibrator);
		istalknoticeV.setOnCheckChangeListener(new DhCheckBox.OnCheckChangeListener() {

			@Override
			public void onChange(View v, boolean isChecked) {
				if (!isChecked) {
					showToast("关闭后聊天信息不再震动提醒");
				}
				perference.chatvibrator = isChecked;
				perference.commit();
			}
		});

		// The box is inverted: checked means chat is closed, while perference.chatopen stores the
		// opposite, so the listener negates isChecked again before saving.
		istalkOpenV.setChecked(!perference.chatopen);
		viewOnOff(perference.chatopen ? View.VISIBLE : View.GONE);
		istalkOpenV.setOnCheckChangeListener(new DhCheckBox.OnCheckChangeListener() {

			@Override
			public void onChange(View v, boolean isChecked) {
				// Unchecked means chat is on: log in to chat and show the chat-related rows;
				// checked logs out and hides them.
				if (!isChecked) {
					new UserLoginApi(getActivity()).loginChat();
					viewOnOff(View.VISIBLE);
				} else {
					showToast("关闭后你将不能发送和接受聊天信息");
					new UserLoginApi(getActivity()).loginoutChat();
					viewOnOff(View.GONE);
				}
				perference.chatopen = !isChecked;
				perference.commit();
			}
		});

		findViewById(R.id.phoneline).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// With no phone bound this opens UserPhoneEditActivity; otherwise it opens
						// BindPhoneActivity with the current number as the "phone" extra.
						String phone = JSONUtil.getString(userInfo, "phone");
						Intent it = null;
						if (TextUtils.isEmpty(phone)) {
							it = new Intent(getActivity(),
									UserPhoneEditActivity.class);
							startActivity(it);
						} else {
							it = new Intent(getActivity(),
									BindPhoneActivity.class);
							it.putExtra("phone", phone);
							startActivity(it);
						}
					}
				});

		
		// Fades the whole settings page in from 0.2 to full opacity over 1000 ms.
		ObjectAnimator
				.ofFloat(scrollView, "alpha", 0.2f, 1.0f).setDuration(1000)
				.start();
		try {
			// If the config string is not valid JSON, the exception is printed and rootPath stays
			// null.
			JSONObject configjs = new JSONObject(Ioc.get(AppConfig.class).config);
			rootPath = JSONUtil.getString(configjs, "pro_tpl_root");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes View.VISIBLE or View.GONE and applies it to both divider lines and to the blacklist
	 * and chat-notice rows, which are only useful while chat is on.
	 */
	public void viewOnOff(int view) {
		lineoneV.setVisibility(view);
		linetwoV.setVisibility(view);
		blacknamelayout.setVisibility(view);
		chatnoticelayout.setVisibility(view);
	}

	/**
	 * 在onCreate方法执行后，也会执行
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The profile is reloaded on every resume, so changes made in the screens this activity
		// starts show up on return.
		loadUserInfo();
	}

	/**
	 * Null until the first successful load and replaced whole on each later one; the pickers write
	 * their edits straight into it.
	 */
	JSONObject userInfo;

	/**
	 * 加载用户信息
	 */
	public void loadUserInfo() {
		DhNet net = new DhNet("http://app.forum-host.example/pro_user_detail");
		net.doGet(new NetTask(getActivity()) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				// On failure userInfo and the views keep whatever they showed before.
				if (response.isSuccess()) {
					JSONObject json = response.jSONFrom("data");
					userInfo = json;
					bindUserInfo();
				}
			}
		});
	}

	/**
	 * Shared by the job, expert and hobby rows; each case builds a page URL under rootPath with
	 * nomore=1, a page title and the theme colour from R.string.link. Only these three ids are
	 * given this listener.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			Intent it = new Intent(getActivity(), DetailWebActivity.class);
			switch (id) {
			case R.id.joblayout:
				it.putExtra(
						"url",
						rootPath
								+ "/userselectjob.html?nomore=1&navititle=选择职业&themecolor="
								+ getString(R.string.link));
				break;
			case R.id.hoppylayout:
				it.putExtra(
						"url",
						rootPath
								+ "/userhobbytags.html?nomore=1&navititle=添加兴趣标签&themecolor="
								+ getString(R.string.link));
				break;
			case R.id.darenlayout:
				it.putExtra(
						"url",
						rootPath
								+ "/userauthen.html?nomore=1&navititle=达人认证&themecolor="
								+ getString(R.string.link));
				break;

			default:
				break;
			}
			startActivity(it);
		}
	};

	String rootPath;

	private void bindUserInfo() {
		// 设置个性签名
		ViewUtil.bindView(findViewById(R.id.signature),
				JSONUtil.getString(userInfo, "signature"));
		// The signature is also cached in UserPerference and committed on every bind.
		perference.signature = JSONUtil.getString(userInfo, "signature");
		perference.commit();
		// 设置年龄生日
		ViewUtil.bindView(findViewById(R.id.birth),
				JSONUtil.getString(userInfo, "age", "25"));
		// type 1 shows 单身, 2 shows 非单身, and any other value shows 保密, the same codes onSingle
		// sends.
		int dansheng = JSONUtil.getInt(userInfo, "type");
		singleV.setText(dansheng == 1 ? "单身"
				: (dansheng == 2 ? "非单身" : "保密"));
		if (TextUtils.isEmpty(JSONUtil.getString(userInfo, "phone"))) {
			ViewUtil.bindView(findViewById(R.id.phone), "暂未绑定");
		} else {
			ViewUtil.bindView(findViewById(R.id.phone),
					JSONUtil.getString(userInfo, "phone"));
		}

		// showtype
		ishidenV.setChecked(JSONUtil.getBoolean(userInfo, "showtype"));
		// 设置性别
		bindSex();

		// 是否有职业
		if (!TextUtils.isEmpty(JSONUtil.getString(userInfo, "occupation"))) {
			ViewUtil.bindView(findViewById(R.id.job),
					JSONUtil.getString(userInfo, "occupation"));
			ViewUtil.bindView(findViewById(R.id.jobpic),
					JSONUtil.getString(userInfo, "occupationpic"), VF.op_write);
		} else {
			ViewUtil.bindView(findViewById(R.id.job), "选择职业，结交同行");
		}

		// Listeners are re-attached on each bind; setting them again only replaces the previous
		// ones.
		findViewById(R.id.joblayout).setOnClickListener(listener);
		findViewById(R.id.darenlayout).setOnClickListener(listener);
		findViewById(R.id.hoppylayout).setOnClickListener(listener);
		// 是否有达人
		if (!TextUtils.isEmpty(JSONUtil.getString(userInfo, "darentype"))) {
			ViewUtil.bindView(findViewById(R.id.darenlabel),
					JSONUtil.getString(userInfo, "darentype"));
			// The label background must be a GradientDrawable, and Color.parseColor throws
			// IllegalArgumentException if darentypecolor is not a colour string it accepts.
			GradientDrawable myGrad = (GradientDrawable) findViewById(
					R.id.darenlabel).getBackground();
			myGrad.setColor(Color.parseColor(JSONUtil.getString(userInfo,
					"darentypecolor")));
			findViewById(R.id.darenlabel).setVisibility(View.VISIBLE);
			findViewById(R.id.darentips).setVisibility(View.GONE);
		} else {
			findViewById(R.id.darenlabel).setVisibility(View.GONE);
			findViewById(R.id.darentips).setVisibility(View.VISIBLE);
		}

		JSONArray hobbyarray = JSONUtil.getJSONArray(userInfo, "hobby");
		WordWrapView wordwrapV = (WordWrapView) findViewById(R.id.wordwrap);
		// Chips are cleared first so that repeated binds on each resume do not duplicate them.
		wordwrapV.removeAllViews();
		TextView hoppynumV = ((TextView) findViewById(R.id.hoppynum));
		// The count badge is hidden at zero; with 3 hobbies it reads "3", three chips are added
		// and the hint is hidden.
		if (hobbyarray.length() > 0) {
			hoppynumV.setVisibility(View.VISIBLE);
			hoppynumV.setText("" + hobbyarray.length());
		} else {
			hoppynumV.setVisibility(View.GONE);
		}
		if (hobbyarray.length() > 0) {
			for (int i = 0; i < hobbyarray.length(); i++) {
				JSONObject jo = JSONUtil.getJSONObjectAt(hobbyarray, i);
				ViewGroup view = (ViewGroup) LayoutInflater.from(getActivity())
						.inflate(R.layout.userhome_label_text, null);
				TextView v = (TextView) view.getChildAt(0);
				v.setText(JSONUtil.getString(jo, "name"));
				wordwrapV.addView(view);
				wordwrapV.setVisibility(View.VISIBLE);
				findViewById(R.id.hoppytip).setVisibility(View.GONE);
			}
		} else {
			findViewById(R.id.hoppytip).setVisibility(View.VISIBLE);
			wordwrapV.setVisibility(View.GONE);
		}

		// Shown as 完整度 followed by the server's percent value.
		ViewUtil.bindView(findViewById(R.id.complete),
				"完整度" + JSONUtil.getString(userInfo, "percent"));
		ViewUtil.bindView(findViewById(R.id.infocount),
				JSONUtil.getString(userInfo, "infocount"));
		ViewUtil.bindView(findViewById(R.id.morecount),
				JSONUtil.getString(userInfo, "morecount"));
	}

	public void onSex(View v) {
		if (userInfo == null) {
			return;
		}
		// Choosing index 1 (女) stores and posts sex 2, and any other index stores and posts 1;
		// bindSex then redraws the text.
		ActionSheet actionSheet = new ActionSheet(getActivity(), new String[] {
				"男", "女" });
		actionSheet.setOnActionClickListener(new ActionSheet.OnActionClickListener() {
			@Override
			public void onAction(int what, String text) {
				try {
					if (what == 1) {
						userInfo.put("sex", 2);
						saveUserInfo("sex", "2");
					} else {
						userInfo.put("sex", 1);
						saveUserInfo("sex", "1");
					}
					bindSex();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

		actionSheet.show(getActivity());
	}

	public void onSingle(View view) {
		if (userInfo == null) {
			return;
		}
		// Index 0 maps to type 1, index 1 to type 2 and anything else to 0. The text changes at
		// once, before the server replies.
		ActionSheet actionSheet = new ActionSheet(getActivity(), new String[] {
				"单身", "非单身", "保密" });
		actionSheet.setOnActionClickListener(new ActionSheet.OnActionClickListener() {
			@Override
			public void onAction(int what, String text) {
				try {
					if (what == 0) {
						singleV.setText("单身");
						userInfo.put("type", 1);
						saveUserInfo("type", "1");
					} else if (what == 1) {
						singleV.setText("非单身");
						userInfo.put("type", 2);
						saveUserInfo("type", "2");
					} else {
						singleV.setText("保密");
						userInfo.put("type", 0);
						saveUserInfo("type", "0");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		actionSheet.show(getActivity());
	}

	/**
	 * 保存用户信息
	 */
	public void saveUserInfo(final String key, final String value) {
		DhNet net = new DhNet("http://app.forum-host.example/pro_user_edit");
		net.addParam(key, value);
		net.doPost(new NetTask(this) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				if (response.isSuccess()) {
					if (key.equals("birth")) {
						JSONObject jo = response.jSONFrom("post");
						ViewUtil.bindView(findViewById(R.id.birth),
								JSONUtil.getString(jo, "age"));
					}
				}
			}
		});

	}

	@SuppressLint("InlinedApi")
	public void onLineClck(View v) {
		if (v.getId() == R.id.lineage) {
			if (userInfo == null) {
				return;
			}
			// The birth date is split as year-month-day. Defaults are {1990, 1, 1}, where month
			// index 1 is February in DatePickerDialog's 0-based months. The fallback "1902-1-1"
			// falls under the 1940 floor, so its year becomes 1990. Example: "1985-7-20" gives
			// 1985, 6, 20. A parse error part way through keeps the fields already set.
			String birth = JSONUtil.getString(userInfo, "birth", "1902-1-1");
			int[] time = {1990, 1, 1};
			try {
				String[] bs = birth.split("-");
				time[0] = Integer.parseInt(bs[0]);
				if (time[0]<1940) {
					time[0] = 1990;
				}
				time[1] = Integer.parseInt(bs[1]) - 1;
				time[2] = Integer.parseInt(bs[2]);
			} catch (Exception e) {
			}
			DatePickerDialog datePickerDialog = new DatePickerDialog(
					getActivity(), DatePickerDialog.THEME_HOLO_LIGHT,
					new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							// The month is turned back to 1-based with no zero padding, for
							// example 1990-3-5, which SimpleDateFormat still parses with
							// yyyy-MM-dd.
							String birth = year + "-" + (monthOfYear + 1) + "-"
									+ dayOfMonth;
							SimpleDateFormat dateformate = new SimpleDateFormat(
									"yyyy-MM-dd");
							try {
								Date date = dateformate.parse(birth);
								Calendar cal = Calendar.getInstance();
								cal.setTime(date);
								// The parsed date is midnight of the chosen day, so today is
								// accepted and only a later day is rejected without saving.
								if (Calendar.getInstance().before(cal)) {
									showToast("选择时间不能大与当前时间");
									return;
								}
							} catch (ParseException e) {
								// If parsing fails, the date is still stored and saved.
								e.printStackTrace();
							}
							try {
								userInfo.put("birth", birth);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							saveUserInfo("birth", birth);
						}
					}, time[0], time[1], time[2]);
			datePickerDialog.show();
		} else {
			Intent it = new Intent(getActivity(), SimpleEditActivity.class);
			it.putExtra("url", "http://app.forum-host.example/pro_user_edit");
			switch (v.getId()) {
			case R.id.linesignature:
				it.putExtra("title", "修改签名");
				it.putExtra("hint", "输入签名...");
				it.putExtra("name", "signature");
				it.putExtra("content",
						JSONUtil.getString(userInfo, "signature"));
				// The editor opens with at least 4 lines for the signature.
				it.putExtra("minlines", 4);
				break;
			default:
				break;
			}
			startActivity(it);
		}

	}

	private void bindSex() {
		// A sex of 0 is turned into 2 (女), both in userInfo and on the server, on every bind where
		// the server returns 0. After that, 2 shows 女 and any other value shows 男.
		if (JSONUtil.getInt(userInfo, "sex") == 0) {
			try {
				userInfo.put("sex", 2);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			saveUserInfo("sex", "2");
		}
		if (JSONUtil.getInt(userInfo, "sex") == 2) {
			sexV.setText("女");
		} else {
			sexV.setText("男");
		}
	}

	public void onLogout() {
		// Clears cookies, token and password. The uid is kept, so the push alias removal and the
		// MagUser lookup below can still use it.
		DhNet.clearCookies();
		perference.token = null;
		perference.pswd = "";
		perference.commit();
		try {
			PushAgent mPushAgent = PushAgent.getInstance(getActivity());
			// Removes the push alias "userid_<uid>" of type "MAGAPP"; any exception is printed and
			// logout continues.
			mPushAgent.removeAlias("userid_" + perference.uid, "MAGAPP");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Deletes the stored MagUser row for this uid, if one exists, then fires "logout_out" on
		// the EventBus before closing the screen.
		MagUser user = db.queryFrist(MagUser.class, "userid=?", perference.uid);
		if (user != null) {
			db.delete(user);
		}
		Ioc.get(EventBus.class).fireEvent("logout_out");
		finish();
	}
}
