/*
 * Builds the settings screen and wires each of its rows to an action. Rows set up through toconfig
 * share one listener that opens a URL read from AppConfig, while the score, guide and
 * message-notice rows open their own targets. On creation the share toggle is loaded from
 * TipPerference, and a background Task adds up the image disk cache so its size can be shown.
 * Clearing the cache and logging out both go through a confirmation dialog; logout ends the chat
 * session and then wipes the local login state. onResume shows the logout row only while a user is
 * logged in.
 */
package net.duohuo.magapp.activity.user;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.message.PushAgent;

import java.io.File;

import net.duohuo.dhroid.db.DhDB;
import net.duohuo.dhroid.dialog.DialogCallBack;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.thread.Task;
import net.duohuo.dhroid.thread.ThreadWorker;
import net.duohuo.dhroid.util.FileUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.activity.login.GuideActivity;
import net.duohuo.magapp.db.MagUser;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.net.API;
import net.duohuo.magapp.perference.AppConfig;
import net.duohuo.magapp.perference.TipPerference;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.UIConfig;
import net.duohuo.uikit.view.DhCheckBox;

import org.json.JSONException;
import org.json.JSONObject;

public class SetActivity extends MagBaseActivity {

	@InjectView(id = R.id.logoutlayout)
	View logoutlayoutV;

	@InjectView(id = R.id.sharebox)
	DhCheckBox shareboxV;

	@InjectView(id = R.id.icontext)
	TextView showIconTextV;

	@InjectView(click = "onClear", id = R.id.cacheline)
	View cachelayoutV;

	@InjectView(click = "onLogout", id = R.id.logout)
	View logoutV;

	@Inject
	UserPerference perference;

	@Inject
	TipPerference tipPerference;

	@Inject
	DhDB db;

	/**
	 * Shared listener for the rows passed to toconfig: the view's tag is a key into the AppConfig
	 * JSON, and the value under that key is turned into a full URL by API.buildUrl. The app's
	 * versionName is then appended as an extra parameter, so the tag "about_url" opens
	 * buildUrl(value of about_url) + "&versionName=" + the installed versionName.
	 */
	View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String key = v.getTag().toString();
			JSONObject jo = Ioc.get(AppConfig.class).getJson();
			String jump = JSONUtil.getString(jo, key);
			PackageManager packageManager = getPackageManager();
			PackageInfo packInfo = null;
			try {
				// Flag 0 asks for basic package info only, which is enough to read versionName.
				packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			JumpUtil.jumpIn(getActivity(),
					API.buildUrl(jump) + "&versionName=" + packInfo.versionName);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		setTitle("设置");
		showIconTextV.setText(getResources().getString(R.string.tab_show_title)
				+ "首页悬浮按钮");

		// The toggle starts from the stored value, and the listener below writes back and commits
		// on every change, so the preference always matches the checkbox.
		shareboxV.setChecked(tipPerference.shareSwich);

		shareboxV.setOnCheckChangeListener(new DhCheckBox.OnCheckChangeListener() {

			@Override
			public void onChange(View v, boolean checked) {
				tipPerference.shareSwich = checked;
				tipPerference.commit();
			}
		});

		// Only the direct entries of the image loader's disk cache directory are summed here,
		// because listFiles does not descend into subfolders.
		ThreadWorker.execuse(false, new Task(getActivity()) {
			// Written on the worker thread in doInBackground and read afterwards in doInUI.
			long length = 0;

			public void doInBackground() {
				super.doInBackground();
				File[] files = ImageLoader.getInstance().getDiskCache()
						.getDirectory().listFiles();
				for (int i = 0; i < files.length; i++) {
					File file = files[i];
					length += file.length();
				}
			}

			public void doInUI(Object obj, Integer what) {
				// Converts bytes to megabytes and truncates to one decimal rather than rounding:
				// 1,500,000 bytes is 1.4305 MB, times 10 is 14.305, the int cast gives 14, and
				// dividing by 10 shows "1.4M".
				ViewUtil.bindView(findViewById(R.id.cachetext),
						(int) (length / 1024f / 1024f * 10) / 10f + "M");
			}
		});

		// The score row also gets a setOnClickListener further down, which replaces this listener,
		// so tapping it opens the market page instead of a config URL.
		toconfig(R.id.score, "left_dianping");
		
		toconfig(R.id.reback, "left_feedfack");
		toconfig(R.id.invite, "invite_url");
		toconfig(R.id.about, "about_url");

		findViewById(R.id.score).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Uri uri = Uri.parse("market://details?id="
								+ getPackageName());
						Intent it = new Intent(Intent.ACTION_VIEW, uri);
						try {
							startActivity(it);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}

					}
				});
		// 引导页点击事件
		findViewById(R.id.welcome).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent it = new Intent(getActivity(),
								GuideActivity.class);
						startActivity(it);
					}
				});

		findViewById(R.id.msgnotice).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(),
								MsgNoticActivity.class);
						startActivity(intent);
					}
				});

	}

	/**
	 * Stores the config key in the view's tag, where the shared click listener reads it back; the
	 * id must exist in activity_set.
	 */
	public void toconfig(int id, String key) {
		View v = findViewById(id);
		v.setTag(key);
		v.setOnClickListener(click);
	}

	/**
	 * Counts the times the clear-cache dialog is answered with anything other than the positive
	 * button, for as long as this activity instance lives.
	 */
	int clearclickcount = 0;

	public void onClear(View view) {
		// Every opening of the clear dialog first turns the shake feature off, before the user has
		// answered.
		UIConfig.unregisterShark();
		dialoger.showDialog(getActivity(), "提示", "你确定删除缓存文件吗？",
				new DialogCallBack() {

					@Override
					public void onClick(int what) {
						if (what == DialogInterface.BUTTON_POSITIVE) {
							// On confirmation both the image disk cache directory and FileUtil's
							// cache directory are deleted off the UI thread; any exception is
							// swallowed, and the UI still shows "0M" and the toast.
							ThreadWorker.execuse(true, new Task(getActivity()) {
								@Override
								public void doInBackground() {
									super.doInBackground();
									try {
										FileUtil.deleteDir(ImageLoader
												.getInstance().getDiskCache()
												.getDirectory());
										FileUtil.deleteDir(FileUtil
												.getCacheDir());
									} catch (Exception e) {
									}
								}

								@Override
								public void doInUI(Object obj, Integer what) {
									ViewUtil.bindView(
											findViewById(R.id.cachetext), "0M");
									showToast("清除成功");
								}

							});

						} else {
							clearclickcount++;
							// The check is for exactly 5, so only the fifth non-confirming answer
							// registers the shake feature; the sixth and later answers in the same
							// instance do nothing.
							if (clearclickcount == 5) {
								UIConfig.registerShark();
								showToast("已启动摇一摇bug截图功能");
							}
						}
					}
				});

	}

	public void onLogout() {
		dialoger.showDialog(getActivity(), "提示", "你确定退出登录吗？",
				new DialogCallBack() {

					@Override
					public void onClick(int what) {
						if (what == DialogInterface.BUTTON_POSITIVE) {
							// Local cleanup runs even when the remote chat logout fails, because
							// onError simply calls onSuccess.
							EMChatManager.getInstance().logout(
									new EMCallBack() {

										@Override
										public void onSuccess() {

											DhNet.clearCookies();
											// Clears the stored token and password but keeps uid,
											// which the alias removal and the user lookup below
											// still need.
											perference.token = null;
											perference.pswd = "";
											perference.commit();

											tipPerference.noticeFace = "";
											tipPerference.noticeMsgCount = 0;
											tipPerference.systemMsgCount = 0;
											tipPerference.commit();

											try {
												// Unregisters the push alias "userid_" + uid under
												// the alias type "MAGAPP"; any failure is only
												// printed and cleanup carries on.
												PushAgent.getInstance(
														getActivity())
														.removeAlias(
																"userid_"
																		+ perference.uid,
																"MAGAPP");
											} catch (JSONException e) {
												e.printStackTrace();
											} catch (Exception e) {
												e.printStackTrace();
											}
											// Deletes the cached MagUser row for this uid if there
											// is one, so no stale profile stays in the local
											// database.
											MagUser user = db
													.queryFrist(
															MagUser.class,
															"userid=?",
															perference.uid);
											if (user != null) {
												db.delete(user);
											}

											DhNet.clearCookies();

											// Besides DhNet's cookies, the WebView session cookies
											// are also dropped so that web pages no longer carry
											// the old session.
											CookieManager cookieManager = CookieManager
													.getInstance();
											cookieManager.removeSessionCookie();

											// Broadcasts "logout_out" so that listeners elsewhere
											// can react, then closes the settings screen.
											Ioc.get(EventBus.class).fireEvent(
													"logout_out");
											finish();
										}

										@Override
										public void onProgress(int arg0,
												String arg1) {
										}

										@Override
										public void onError(int arg0,
												String arg1) {
											onSuccess();
										}

									});

						}
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-evaluated on every resume, so returning from a login or logout updates whether the
		// logout row is shown.
		logoutlayoutV.setVisibility(UserPerference.checkLogin(null, null) ? View.VISIBLE
				: View.GONE);
	}
}
