/*
 * Shows the settings screen: onCreate picks which rows are visible from the login state, fills the
 * avatar and disk-cache size, and restores the eye-protection toggle from AppPreference. Three bus
 * listeners, registered under this class's simple name, close the screen after a password change
 * or reload the avatar after an account switch or addition; onDestroy removes them with the same
 * keys. Click handlers, wired by the view binding, open other screens, confirm and clear caches on
 * a worker thread, post server requests, or log out. The filesize field holds the last formatted
 * cache size that cacheSize wrote.
 */
package net.duohuo.magappx.main.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.cache.disk.FileCache;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

import java.text.DecimalFormat;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.SimpleCookieJar;
import net.duohuo.core.thread.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.core.util.FileUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.activity.TextSizeShowActivity;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.video.util.Config;

import okhttp3.CookieJar;

@SchemeName("setting")
public class SettingActivity extends MagBaseActivity {

	@BindView(R.id.cache_size)
	TextView cacheSizeV;
	@BindView(R.id.version)
	TextView versionV;
	@BindView(R.id.clear_cache)
	@ClickAlpha
	View clearCacheV;
	@BindView(R.id.avatar_layout)
	View avatarLayoutV;
	@BindView(R.id.logout)
	@ClickAlpha
	View logoutV;
	@BindView(R.id.login_layout)
	View loginLayoutV;
	/**
	 * Set by SettingActivity$$Proxy.inject, as are preference and bus, not by view binding.
	 */
	@Inject
	DhDB db;
	@Inject
	UserPreference preference;
	@BindView(R.id.chat_record_item)
	View chatRecordV;
	@Inject
	EventBus bus;
	@BindView(R.id.browse_records)
	View browseRecordsView;
	@BindView(R.id.protect_eye)
	ToggleButton protectEyeV;
	@BindView(R.id.head)
	@ClickAlpha
	FrescoImageView headV;
	@BindView(R.id.line)
    View lineV;
	@BindView(R.id.clean_exit)
    TextView cleanExitV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// Logged in: show the location-clearing row and the divider. Logged out: hide the account,
		// logout, chat-record and location rows. The divider is visible in both branches.
		if(UserApi.checkLogin()){
			cleanExitV.setVisibility(View.VISIBLE);
			lineV.setVisibility(View.VISIBLE);
		}else{
			loginLayoutV.setVisibility(View.GONE);
			logoutV.setVisibility(View.GONE);
			chatRecordV.setVisibility(View.GONE);
			cleanExitV.setVisibility(View.GONE);
			lineV.setVisibility(View.VISIBLE);
		}
		setDataNavi();
		setDataBody();
		// Reads the saved flag so the toggle matches what protectEyeClick last committed.
		protectEyeV.setChecked(Ioc.get(AppPreference.class).isProtectEye);
		// getVersion yields an empty string on failure, which leaves empty parentheses in the
		// label.
		versionV.setText("关于"+" ("+getVersion()+")");

		// Each listener is keyed by event name plus getSimpleName(), and onDestroy unregisters
		// with exactly the same pair, so renaming an event here needs the matching change there.
		bus.registerListener("change_pwd",getClass().getSimpleName(), new OnEventListener() {
			@Override
			public boolean doInUI(Event event) {
				finish();
				return super.doInUI(event);
			}
		});

		
		// 切换账号
        bus.registerListener("switchAcccount", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                // The switch event carries the user object id as its first parameter; it is stored
                // through setHead before setDataBody redraws the avatar and the cache size.
                String userObjectId = (String) event.getParams()[0];
                // 这里拿到了新账号的头像
                preference.setHead(userObjectId);
                setDataBody();
                return super.doInUI(event);
            }
        });
		
		// 添加账号
		bus.registerListener("addAccount", getClass().getSimpleName(), new OnEventListener() {
			@Override
			public boolean doInUI(Event event) {
				// Unlike the switch event, the id is read from the second parameter, so an
				// addAccount event with fewer than two parameters throws
				// ArrayIndexOutOfBoundsException here.
				String userObjectId = (String) event.getParams()[1];
				// 这里拿到了新账号的头像
				preference.setHead(userObjectId);
				setDataBody();
				return super.doInUI(event);
			}
		});
	}

	private String getVersion() {
		// Catches any exception, including NameNotFoundException, logs it and returns an empty
		// string so the caller can still build the label.
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			return packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	// 设置头标题栏的一般内容
	private void setDataNavi() {
		setTitle("设置");
	}

	// 设置主体的内容
	private void setDataBody() {
		// 设置头像
		headV.loadView(preference.getHead(),R.drawable.default_avatar, true);
		cacheSize(0);
	}

	/**
	 * Shows the size of Fresco's main disk cache in megabytes plus the plus offset, with one
	 * decimal. Example: 5,347,738 bytes / 1024 / 1024 is about 5.1, so with plus 0 the label
	 * becomes "5.1M". A negative size from getSize leaves the label unchanged.
	 */
	private void cacheSize(final float plus) {
		ImagePipelineFactory imagePipelineFactory = Fresco.getImagePipelineFactory();
		FileCache mainFileCache = imagePipelineFactory.getMainFileCache();
		long size = mainFileCache.getSize();
		if (size < 0) {
			return;
		}
		float v = plus + size / 1024f / 1024f;// 以兆为单位
		try {
			filesize = new DecimalFormat("0.0").format(v);
			// A small negative total, such as plus -0.01 with an empty cache, formats as "-0.0"
			// and is normalised to "0.0".
			if (filesize.equals("-0.0")) {
				filesize = "0.0";
			}
			cacheSizeV.setText(filesize + "M");
		} catch (Exception e) {
		}
	}

	// 浏览记录
	@OnClick(R.id.browse_records)
	public void browseRecordsClick() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), BrowseRecordsActivity.class);
		startActivity(intent);
	}

	// 清空聊天记录
	@OnClick(R.id.chat_record_item)
	public void clearChatrecordClick() {
		Ioc.get(IDialog.class).showDialog(getActivity(), "提示", "将清空所有的聊天记录", new DialogCallBack() {
			@Override
			public void onClick(int which) {

			}
		}).show();

	}

	// 保护模式
	@OnClick(R.id.protect_eye)
	public void protectEyeClick() {
		// Commits the toggle's new state before firing protect_eye_mode_change, so any listener
		// that reads AppPreference after the event sees the new value.
		AppPreference aPreference = Ioc.get(AppPreference.class);
		aPreference.isProtectEye = protectEyeV.isChecked();
		aPreference.commit();
		Ioc.get(EventBus.class).fireEvent("protect_eye_mode_change");
	}

	// 字体大小
	@OnClick(R.id.setting_font)
	public void settingFontClick() {
		Intent intent = new Intent(getActivity(), TextSizeShowActivity.class);
		startActivity(intent);
	}

	/**
	 * Only cacheSize reads or writes this string.
	 */
	private String filesize;

	// 清除缓存
	@OnClick(R.id.clear_cache)
	public void clearCacheClick(View v) {
		Ioc.get(IDialog.class).showDialog(getActivity(), "提示", "你确定删除缓存文件吗？", new DialogCallBack() {
			@Override
			public void onClick(int which) {
				// Only the positive button starts the work; the other buttons close the dialog
				// without clearing anything.
				if (DialogInterface.BUTTON_POSITIVE == which) {
					ThreadWorker.execute(new Task(getActivity()) {
						@Override
						public void doInBackground() {
							super.doInBackground();
							// Clears Fresco's memory and disk caches, deletes four video
							// directories and the Config.VIDEO_STORAGE_DIR path, then empties the
							// red_packet_ticket preferences; an exception skips the remaining
							// steps and is swallowed.
							try {
								Fresco.getImagePipeline().clearCaches();
								FileUtil.deleteDir(FileUtil.getDirVideo("/.MagVideo/"));
								FileUtil.deleteDir(FileUtil.getDirVideo("/.video/"));
								FileUtil.deleteDir(FileUtil.getDirVideo("/water/.video/"));
								FileUtil.deleteDir(FileUtil.getDirVideo("/MagVideo/"));
								FileUtil.deleteFile(Config.VIDEO_STORAGE_DIR);
								SharedPreferences red_packet_ticket = Ioc.getApplicationContext().getSharedPreferences("red_packet_ticket", 0);
								red_packet_ticket.edit().clear().apply();
							} catch (Exception e) {
							}
						}

						@Override
						public void doInUI(Object o, Integer integer) {
							// Sets the label to zero directly rather than measuring the cache
							// again through cacheSize.
							cacheSizeV.setText("0.0M");
							showToast("清除成功!");
						}
					});
				}
			}
		});
	}

	// 账号管理
	@OnClick(R.id.avatar_layout)
	public void avatarLayoutClick() {
		UrlSchemeProxy.accountManage(this).go();
	}

	// 清除位置信息
	@OnClick(R.id.clean_exit)
	public void cleanExitClick() {
		// Posts to the clear-location endpoint; only a successful result shows the toast, and this
		// callback shows nothing otherwise.
		net.duohuo.core.net.Net.url("https://app.example/mag/user/v1/UserNotify/clearLocation")
				.post(new net.duohuo.core.net.Task<Result>() {
					@Override
					public void onResult(Result message) {
						if (message.success()) {
							Toast.makeText(SettingActivity.this, "位置信息已清除", Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	// 退出登录
	@OnClick(R.id.logout)
	public void logoutClick() {
		Ioc.get(IDialog.class).showDialog(getActivity(), "提示", "确定退出吗?", new DialogCallBack() {
			@Override
			public void onClick(int which) {
				if (DialogInterface.BUTTON_POSITIVE == which) {
					// Order: fire loginOut, start the server logout, clear the local login through
					// UserApi.logout, then close; none of these steps waits for the server reply.
					Ioc.get(EventBus.class).fireEvent("loginOut");
					toNetLogOut();
					UserApi action = new UserApi(getActivity());
					action.logout();
					finish();
				}
			}
		});
	}

	private void toNetLogOut() {
		// Posts without a progress indicator. On success it clears the shared cookie jar and fires
		// sign_out; the cast throws ClassCastException if the CookieJar held by Ioc is not a
		// SimpleCookieJar.
		Net logoutNet = Net.url("https://app.example/mag/user/v1/User/logout");
		logoutNet.showProgress(false);
		logoutNet.post(new net.duohuo.core.net.Task<Result>() {
			@Override
			public void onResult(Result message) {
				if (message.success()) {
					SimpleCookieJar cookieJar = (SimpleCookieJar) Ioc.get(CookieJar.class);
					cookieJar.clearCookie();
					Ioc.get(EventBus.class).fireEvent("sign_out");
				}
			}
		});
	}

	// 关于我们
	@OnClick(R.id.about_layout)
	public void aboutLayoutClick() {
		// Each of these static pages opens through UrlScheme.toUrl with a fixed address.
		UrlScheme.toUrl(this, "https://app.example/mag/user/v1/user/about");
	}

	// 商务合作
	@OnClick(R.id.cooperation_layout)
	public void cooperationLayoutClick() {
		UrlScheme.toUrl(this, "https://app.example/mag/user/v1/user/business");
	}

	// 隐私设置
	@OnClick(R.id.privacy_settinglayout)
	public void privacySettingLayoutClick(View v) {
		UrlSchemeProxy.privacySetting(this).go();
	}

	//隐私权限
	@OnClick(R.id.user_privacy_layout)
	public void userPrivacyLayoutClick(View v){
		// The privacy page address comes from API.User.privacy instead of a literal.
		UrlScheme.toUrl(this,API.User.privacy);
	}

	//用户协议
	@OnClick(R.id.user_agree_layout)
	public void userAgreeLayoutClick(View v){
		UrlScheme.toUrl(this,"https://app.example/mag/user/v1/user/userAgreement");
	}

	// 账户安全
	@OnClick(R.id.account_securitylayout)
	public void accountSecurityLayoutClick(View v) {
		UrlSchemeProxy.securitySetting(this).go();
	}

	// 信息提醒
	@OnClick(R.id.info_alertlayout)
	public void infoAlertLayoutClick(View v) {
		UrlSchemeProxy.infoNotification(this).go();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the three listeners added in onCreate with the same event names and key; the
		// null check covers a bus that was never injected.
		if (bus != null) {
			bus.unregisterListener("change_pwd", getClass().getSimpleName());
			bus.unregisterListener("switchAcccount", getClass().getSimpleName());
			bus.unregisterListener("addAccount", getClass().getSimpleName());
		}
	}
}
