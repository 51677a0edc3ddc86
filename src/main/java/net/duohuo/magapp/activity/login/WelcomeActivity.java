/*
 * Runs the splash screen. On creation it fetches the remote index config, caches the raw body in
 * AppConfig, stores message counts in TipPerference, and shows the first welcome picture with a
 * countdown. When the countdown ends, the close label is tapped or the picture is tapped, it moves
 * on to the main tab screen. If the installed version code differs from the stored guide version,
 * it opens the guide screen instead. The isjumped and hasseead flags stop a second navigation.
 * finish() sets isjumped, stops the Timer and drops pending Handler callbacks, so any late tick or
 * delayed jump does nothing.
 */
package net.duohuo.magapp.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.Timer;
import java.util.TimerTask;

import net.duohuo.dhroid.db.DhDB;
import net.duohuo.dhroid.dialog.DialogCallBack;
import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.HttpManager;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.main.IndexTabActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.net.UserLoginApi;
import net.duohuo.magapp.perference.AppConfig;
import net.duohuo.magapp.perference.TipPerference;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magstatistics.MagStatistics;
import net.duohuo.uikit.util.IUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class WelcomeActivity extends Activity {
	@InjectView(id = R.id.close)
	TextView closeV;
	/**
	 * Countdown timer created by time(); it is cancelled in finish() and after the last tick.
	 */
	Timer timer;
	@Inject
	UserPerference perference;

	@InjectView(click = "toSeeAd", id = R.id.bg)
	ImageView bgview;
	@Inject
	DhDB db;
	@Inject
	IDialog dialog;
	boolean hasAd = false;
	/**
	 * Carries the delayed jump posted by startDelay(); finish() clears it.
	 */
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		IUtil.init(this);
		InjectUtil.inject(this);
		// Stays hidden until time() starts the countdown.
		closeV.setVisibility(View.GONE);
		loadAd();
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable(new IUmengRegisterCallback() {

			@Override
			public void onRegistered(String deviceToken) {

			}
		});
		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				jump();
			}
		});
		// When both a nickname and a password are stored, a login runs in the background; its
		// success callback is empty, so the splash flow never waits for it.
		if (!TextUtils.isEmpty(perference.nickname)
				&& !TextUtils.isEmpty(perference.pswd)) {
			UserLoginApi api = new UserLoginApi(this).setIsback(true);
			api.login(
					perference.nickname,
					perference.pswd,
					perference.token,
					new UserLoginApi.LoginScuuessCallBack() {

						@Override
						public void onSuccess() {

						}
					});
		}

	}

	/**
	 * Returns true and leaves for the guide only when the version code string differs from the
	 * stored guide version; the new version is committed first, so the guide shows once per
	 * version.
	 */
	public boolean jumpHelp() {
		PackageInfo packInfo = null;
		try {
			packInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String version = packInfo.versionCode + "";
		// a new version shows the guide first
		if (!version.equals(perference.helpveison)) {
			// Set before leaving so the countdown, the delayed jump and jump() itself all return
			// early afterwards.
			isjumped = true;
			perference.helpveison = version;
			perference.commit();
			Intent it = new Intent(this, GuideActivity.class);
			it.putExtra("isback", true);
			startActivity(it);
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			return true;
		}
		return false;
	}

	@Override
	public void finish() {
		super.finish();
		isjumped = true;
		if (timer != null) {
			timer.cancel();
		}
		// A null token removes every pending callback and message, including the delayed jump from
		// startDelay().
		handler.removeCallbacksAndMessages(null);
		MagIUtil.recycleImageView(bgview);
	}

	private void loadAd() {
		DhNet net = new DhNet("http://app.sample-site.example/pro_index_config");
		TipPerference tip = Ioc.get(TipPerference.class);
		// The refresh times are sent divided by 1000, e.g. a stored 90000 is sent as 90.
		net.addParam("refreshguanzhutime", tip.refreshguanzhutime / 1000);
		net.addParam("refreshactivitytime", tip.refreshactivitytime / 1000);
		net.addParam("refreshfriendtime", tip.refreshfriendtime / 1000);
		HttpManager.shortTimeOut();
		net.doGet(new NetTask(this) {
			@Override
			public void doInBackground(Response response) {
				super.doInBackground(response);
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				AppConfig config = Ioc.get(AppConfig.class);
				// With no cached config there is nothing to show; the dialog's only action closes
				// the activity.
				if (TextUtils.isEmpty(config.config)) {
					Ioc.get(IDialog.class).showDialog(WelcomeActivity.this,
							"提示", "网络异常初始化失败,请稍后再试~", new DialogCallBack() {

								@Override
								public void onClick(int what) {
									finish();
								}
							});
				} else {
					// fall back to the cached config
					try {
						JSONObject jo = new JSONObject(config.config);
						MagStatistics.get().upload(JSONUtil.getString(jo, "static_url"));
						hasAd = true;
						JSONArray array = jo.getJSONArray("welcome_first");
						if (array != null && array.length() > 0) {
							JSONObject obj = JSONUtil.getJSONObjectAt(array, 0);
							displayPic(obj);
							int time = JSONUtil.getInt(obj, "time");
							// A missing, zero or negative time becomes 1 second.
							time = time < 1 ? 1 : time;
							// The countdown label and the delayed jump run side by side with the
							// same length; whichever calls jump() first wins.
							time(time);
							startDelay(time);
						} else {
							jump();
						}
					} catch (Exception e) {
						jump();
					}

				}
			}

			@Override
			public void doInUI(Response response, Integer transfer) {
				AppConfig config = Ioc.get(AppConfig.class);
				// The raw body is cached before success is checked, so a later failed request can
				// still read it in onErray.
				config.config = response.plain();
				config.commit();
				JSONObject jo = response.jSON();
				MagStatistics.get().upload(JSONUtil.getString(jo, "static_url"));
				hasAd = true;
				// A version change sends the user to the guide before any ad is shown.
				if (jumpHelp()) {
					return;
				}
				if (response.isSuccess()) {
					TipPerference tipPerference = Ioc.get(TipPerference.class);
					tipPerference.noticeMsgCount = JSONUtil.getInt(jo, "notifycount", 0);
					tipPerference.systemMsgCount = JSONUtil.getInt(jo, "msgcont", 0);
					tipPerference.noticeFace = JSONUtil.getString(jo, "notifyfaceurl", "");
					tipPerference.commit();
					// Only the first entry of the welcome array is displayed.
					JSONArray array = response.jSONArrayFrom("welcome_first");
					if (array != null && array.length() > 0) {
						JSONObject obj = JSONUtil.getJSONObjectAt(array, 0);
						displayPic(obj);
						int time = JSONUtil.getInt(obj, "time");
						time = time < 1 ? 1 : time;
						time(time);
						startDelay(time);
					} else {
						jump();
					}
				} else {
					jump();
				}

			}
		});
	}

	/**
	 * Ticks once a second, starting after one second, on the UI thread. For time = 3 the label
	 * reads 3, 2, then 1. The fourth tick finds remaining at 0, calls jump(), shows 0, drops
	 * remaining to -1 and cancels the timer.
	 */
	public void time(final int time) {
		closeV.setVisibility(View.VISIBLE);
		timer = new Timer();
		timer.schedule(new TimerTask() {
			int remaining = time;

			@Override
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (remaining <= 0) {
							remaining = 0;
							jump();
						}
						ViewUtil.bindView(
								closeV,
								new StringBuilder().append(remaining)
										.append("s后跳转").toString());
						remaining--;
						if (remaining < 0) {
							timer.cancel();
						}
					}
				});
			}
		}, 1000, 1000);

	}

	/**
	 * Calls jump() after time seconds, e.g. 3 gives 3000 ms.
	 */
	public void startDelay(final int time) {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				jump();
			}
		}, time * 1000);
	}

	public void displayPic(JSONObject jo) {
		// The JSON stored in the tag is what toSeeAd() reads; until a picture is displayed the tag
		// is null and taps are ignored.
		bgview.setTag(jo);
		ViewUtil.bindView(bgview, JSONUtil.getString(jo, "picurl"), VF.op_write);
	}

	/**
	 * Handles taps on the background picture. It goes to the main screen with the item's jump URL,
	 * or to the guide if the version changed.
	 */
	public void toSeeAd() {
		JSONObject jo = (JSONObject) bgview.getTag();
		if (jo != null) {
			// Marks the ad as opened so any later jump() call returns at once.
			hasseead = true;
			PackageInfo packInfo = null;
			try {
				packInfo = getPackageManager().getPackageInfo(getPackageName(),
						0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			String version = packInfo.versionCode + "";
			if (version.equals(perference.helpveison)) {
				Intent it = new Intent(this, IndexTabActivity.class);
				it.putExtra("jumpurl", JSONUtil.getString(jo, "jump_url"));
				startActivity(it);
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			} else {
				perference.helpveison = version;
				perference.commit();
				Intent it = new Intent(this, GuideActivity.class);
				startActivity(it);
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		}
	}

	/**
	 * Both flags are only ever set to true, so once one is set jump() does nothing for the rest of
	 * this activity.
	 */
	boolean hasseead = false;
	boolean isjumped = false;

	/**
	 * Navigates at most once. It goes to the main tab screen when the guide version matches, and
	 * otherwise defers to jumpHelp().
	 */
	public void jump() {
		if (isjumped || hasseead) {
			return;
		}
		isjumped = true;
		PackageInfo packInfo = null;
		try {
			packInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String version = packInfo.versionCode + "";
		if (version.equals(perference.helpveison)) {
			Intent it = new Intent(this, IndexTabActivity.class);
			startActivity(it);
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		} else {
			jumpHelp();
		}

	}
}
