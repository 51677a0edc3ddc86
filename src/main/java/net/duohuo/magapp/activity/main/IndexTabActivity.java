package net.duohuo.magapp.activity.main;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.ChatApplication;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.message.PushAgent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.duohuo.dhroid.activity.ActivityStack;
import net.duohuo.dhroid.db.DhDB;
import net.duohuo.dhroid.dialog.DialogCallBack;
import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.IocContainer;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.net.cache.CacheManager;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.FileUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.activity.base.MagBaseFragment;
import net.duohuo.magapp.activity.circle.CircleIndexFragment;
import net.duohuo.magapp.activity.house.HouseIndexFragment;
import net.duohuo.magapp.activity.information.InfoIndexFragment;
import net.duohuo.magapp.activity.login.LoginActivity;
import net.duohuo.magapp.activity.user.ChatListFragment;
import net.duohuo.magapp.db.MagUser;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.AppConfig;
import net.duohuo.magapp.perference.TipPerference;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.receiver.MagAckMessageReceiver;
import net.duohuo.magapp.receiver.MagNewMessageBroadcastReceiver;
import net.duohuo.magapp.receiver.MsgNotifyReceiver;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magapp.util.UIConfig;
import net.duohuo.uikit.util.IUtil;

import org.json.JSONException;
import org.json.JSONObject;

//主页面
public class IndexTabActivity extends MagBaseActivity {
	
	@Inject
	EventBus bus;
	
	@Inject
	CacheManager cacheManager;
	@Inject
	UserPerference perference;
	@Inject
	DhDB db;
	
	MagBaseFragment discuzzPageFragment, currentfra;
	InfoIndexFragment indexPageFragment = new InfoIndexFragment();

	public static boolean isAnimStar = false;
	public static boolean isdown = false;

	@InjectView(id = R.id.content_frame)
	FrameLayout content_frame;
	@InjectView(id = R.id.tabs)
	LinearLayout tabsLayout;
	RelativeLayout[] tabs;
	@InjectView(id = R.id.tablayout)
	LinearLayout tabgroupLayoutV;


	int[] pic_n = new int[] { R.drawable.tab_icon_index_n,
			R.drawable.tab_icon_picshare_n, R.drawable.tab_icon_find_n,
			R.drawable.tab_icon_discuzz_n, R.drawable.tab_icon_message_n, R.drawable.tab_icon_house_n, };

	int[] pic_f = new int[] { R.drawable.tab_icon_index_f,
			R.drawable.tab_icon_picshare_f, R.drawable.tab_icon_find_f,
			R.drawable.tab_icon_discuzz_f, R.drawable.tab_icon_message_f, R.drawable.tab_icon_house_f, };
	Timer timer;
	long lastbacktime = 0;
	MsgNotifyReceiver msgNotifyReceiver;
	MagNewMessageBroadcastReceiver msgReceiver;
	MagAckMessageReceiver ackMessageReceiver;
	EMConnectionListener connectionListener;

	/**
	 * 侧边栏
	 */
	@InjectView(id = R.id.id_drawerLayout)
	private DrawerLayout mDrawerLayout;
	@InjectView(id = R.id.layoutbg)
	ImageView layoutbg;
	@InjectView(id = R.id.slide_bar_userhead)
	ImageView userhead;
	@InjectView(id = R.id.left_drawer)
	View leftV;
	MenuLeftFragment menuFra;
	AccountChangeFragment accountFra;
	public View slidev;

	@Inject
	TipPerference tipPerference;
	TextView noticeCountV;
	TextView msgCountV;
	ImageView msgV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_tab_main);
		IUtil.init(this);
		
		try {
			try {
				JSONObject jo = Ioc.get(AppConfig.class).getJson();
				String pic = jo.getString("left_backimg");
				ViewUtil.bindView(layoutbg, pic);
				DisplayImageOptions option = new DisplayImageOptions.Builder()
				.cacheOnDisk(true).build();// 先加载本地的缓存
				ImageLoader.getInstance().displayImage(pic, layoutbg, option);

				if(!tipPerference.shareTypeHasChange){//如果没持久化
					tipPerference.is_share_style_grid = JSONUtil.getInt(jo, "wshare_itemtype", Integer.valueOf(0)).intValue() == 0 ;
					tipPerference.commit();
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			
		} catch (Exception e) {
		}
		
		
		setSwipeBackEnable(false);
		InjectUtil.inject(this);
		mDrawerLayout.setScrimColor(Color.parseColor("#00000000"));
		ViewGroup.LayoutParams params = leftV.getLayoutParams();
		params.width = IUtil.getDisplayWidth() / 5 * 4;
		leftV.setLayoutParams(params);

		initEvents();
		this.switchContent(indexPageFragment);

		tabs = new RelativeLayout[tabsLayout.getChildCount()];
		for (int i = 0; i < tabsLayout.getChildCount(); i++) {
			RelativeLayout tab = (RelativeLayout) tabsLayout.getChildAt(i);
			tabs[i] = tab;
			tab.setOnClickListener(tabclick);
		}

		FragmentTransaction transaction = this.getSupportFragmentManager()
				.beginTransaction();

		menuFra = new MenuLeftFragment();
		transaction.add(R.id.left_drawer, menuFra).commit();

		accountFra = new AccountChangeFragment();

		bus.registerListener("new_msg", this.getClass().getSimpleName(),
				new OnEventListener() {
					@Override
					public Boolean doInUI(Event event) {
						bindMsgCount();
						return super.doInUI(event);
					}
				});
		msgReceiver = new MagNewMessageBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance()
				.getNewMessageBroadcastAction());
		intentFilter.setPriority(3);
		registerReceiver(msgReceiver, intentFilter);

		msgNotifyReceiver = new MsgNotifyReceiver();
		IntentFilter intentFilter1 = new IntentFilter(getPackageName()
				+ "notifymsg");
		intentFilter1.setPriority(3);
		registerReceiver(msgNotifyReceiver, intentFilter1);
		ackMessageReceiver = new MagAckMessageReceiver();
		IntentFilter ackMessageIntentFilter = new IntentFilter(EMChatManager
				.getInstance().getAckMessageBroadcastAction());
		ackMessageIntentFilter.setPriority(3);
		registerReceiver(ackMessageReceiver, ackMessageIntentFilter);
		connectionListener = new MyConnectionListener();
		EMChatManager.getInstance().addConnectionListener(
				connectionListener);
		EMChat.getInstance().setAppInited();
		

		slidev = findViewById(R.id.slide_bar);
		slidev.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDrawerLayout.openDrawer(Gravity.LEFT);
			}
		});

		MagIUtil.touchAnimAlpha(slidev);
		
		eventbus.registerListener("logout_out", this.getClass().getSimpleName(), new OnEventListener() {

			@Override
			public Boolean doInUI(Event event) {
				setTabStateChange(0);
				return super.doInUI(event);
			}
		});
		
		String[] titles = new String[]{
				this.getResources().getString(R.string.tab_info_title),
				this.getResources().getString(R.string.tab_show_title),
				this.getResources().getString(R.string.tab_find_title),
				this.getResources().getString(R.string.tab_discuss_title),
				this.getResources().getString(R.string.tab_me_title),
				this.getResources().getString(R.string.tab_house_title),
		};
		
		for (int i = 0; i < tabs.length; i++) {
			RelativeLayout r = tabs[i];
			LinearLayout icontainer = (LinearLayout) r.getChildAt(0);
			TextView texttab = (TextView) icontainer.getChildAt(1);
			texttab.setText(titles[UIConfig.indexTab(i)]);
			
			
			if (UIConfig.indexTab(i) == 1) {
				noticeCountV = (TextView) tabs[i].getChildAt(1);
			}
			
			if (UIConfig.indexTab(i) == 4) {
				msgV = (ImageView) icontainer.getChildAt(0);
				msgCountV = (TextView) tabs[i].getChildAt(1);
			}
		}
		
		setTabStateChange(0);
		
		if(tipPerference.noticeMsgCount + tipPerference.systemMsgCount > 0){
			bindMsgCount();
		}
		checkForUpdate(false);
		onTo(getIntent());
	}
	
	@Override
	public void finish() {
		super.finish();
		System.gc();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (indexPageFragment != null && indexPageFragment.isVisible()) {

			indexPageFragment.onActivityResult(requestCode, resultCode, data);
		} else if (showselfPageFragment != null
				&& showselfPageFragment.isVisible()) {
			showselfPageFragment.onActivityResult(requestCode, resultCode, data);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (System.currentTimeMillis() - lastbacktime < 1000) {
				finish();
				FileUtil.deleteDir(FileUtil.getCacheDir());
				FileUtil.deleteDir(FileUtil.getDir("raw_cache"));

			} else {
				lastbacktime = System.currentTimeMillis();
				IocContainer.getShare().get(IDialog.class)
						.showToastShort(this, "再按一次退出应用");
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void time() {
		timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				IndexTabActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (indexPageFragment != null
								&& indexPageFragment.isVisible()) {
							indexPageFragment.refreshGallery();
						}

						if (showselfPageFragment != null
								&& showselfPageFragment.isVisible()) {
							showselfPageFragment.refreshGallery();
						}

					}
				});

			}
		}, 5000, 5000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		bindMsgCount();
		time();
		if (!TextUtils.isEmpty(perference.token)) {
			ViewUtil.bindView(userhead, perference.faceurl,
					VF.op_headround);
		} else {
			userhead.setImageResource(R.drawable.navi_defaut_head);
		}
		
	}
	
	public void bindMsgCount(){
		int unreadMsgCountTotal = EMChatManager.getInstance().getUnreadMsgsCount();
		if( unreadMsgCountTotal + tipPerference.systemMsgCount > 0){
			msgCountV.setText((unreadMsgCountTotal + tipPerference.systemMsgCount)+"");
			msgCountV.setVisibility(View.VISIBLE);
		}else{
			msgCountV.setText("");
			msgCountV.setVisibility(View.GONE);
		}
		
		if(currentfra == userIndexFragment){
			msgV.setImageResource(R.drawable.tab_icon_message_f);
		}else{
			msgV.setImageResource(R.drawable.tab_icon_message_n);
		}
		
		if(tipPerference.noticeMsgCount > 0 ){
			noticeCountV.setText(tipPerference.noticeMsgCount+"");
			noticeCountV.setVisibility(View.VISIBLE);
		}else{
			noticeCountV.setText("");
			noticeCountV.setVisibility(View.GONE);
		}
		
	}

	private void initEvents() {

		this.mDrawerLayout
				.setDrawerListener(new DrawerLayout.DrawerListener() {

							@Override
							public void onDrawerStateChanged(int newState) {
								// 盒子的状态改变时
								if (newState == 0
										&& !mDrawerLayout
												.isDrawerOpen(Gravity.LEFT)) {
									layoutbg.setVisibility(View.GONE);
								} else {
									layoutbg.setVisibility(View.VISIBLE);
								}
							}

							@Override
							public void onDrawerSlide(View drawerView,
									float slideOffset) {

								View mContent = mDrawerLayout.getChildAt(0);
								View mMenu = drawerView;
								float scale = 1 - slideOffset;
								float rightScale = 0.8f + scale * 0.2f;

								if (drawerView.getTag().equals("LEFT")) {

									float leftScale = 1 - 0.3f * scale;
									ViewHelper.setScaleX(mMenu, leftScale);
									ViewHelper.setScaleY(mMenu, leftScale);
									ViewHelper.setAlpha(mMenu, 0.6f + 0.4f *
									(1 - scale));
									ViewHelper.setTranslationX(
									mContent,
									mMenu.getMeasuredWidth()
									* (1 - scale));
									ViewHelper.setPivotX(mContent, 0);
									ViewHelper.setPivotY(
									mContent,
									mContent.getMeasuredHeight() / 2);
									mContent.invalidate();
									ViewHelper.setScaleX(mContent,
									rightScale);
									ViewHelper.setScaleY(mContent,
									rightScale);
									ViewHelper.setAlpha(slidev, scale);
								}

							}

							@Override
							public void onDrawerOpened(View drawerView) {

							}

							@Override
							public void onDrawerClosed(View drawerView) {
								hideAccountChange();
							}
						});
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		ViewUtil.bindView(findViewById(R.id.navi_title), title);
	}
	
	boolean showaccount = false;

	public void setTabStateChange(int n) {
		if (!isAnimStar) {
			int grey_light = this.getResources().getColor(R.color.grey_light);
			for (int i = 0; i < tabs.length; i++) {

				if (i != n) {
					RelativeLayout r = tabs[i];
					LinearLayout icontainer = (LinearLayout) r.getChildAt(0);
					ImageView iv = (ImageView) icontainer.getChildAt(0);
					iv.setImageResource(pic_n[UIConfig.indexTab(i)]);
					TextView texttab = (TextView) icontainer.getChildAt(1);
					texttab.setTextColor(grey_light);

				} else {
					if (UIConfig.indexTab(n) == 4) {
						messagePosizition = i;
					} else {
						RelativeLayout r = tabs[i];
						LinearLayout icontainer = (LinearLayout) r.getChildAt(0);
						ImageView iv = (ImageView) icontainer.getChildAt(0);
						iv.setImageResource(pic_f[UIConfig.indexTab(n)]);
						TextView texttab = (TextView) icontainer.getChildAt(1);
						texttab.setTextColor(this.getResources().getColor(
								R.color.link));
					}

				

				}
			}

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) content_frame
					.getLayoutParams();
			int indexTab = UIConfig.indexTab(n);
			if (indexTab == 1) {
				params.setMargins(0, 0, 0, 0);
			} else if(indexTab == 0){
				params.setMargins(0, 0, 0, -DhUtil.dip2px(getActivity(), 51));
			}else{
				params.setMargins(0, 0, 0, DhUtil.dip2px(getActivity(), 51));
			}

			if (indexTab != 1 && isdown) {
				tabUp();
			}
			content_frame.setLayoutParams(params);

			switch (indexTab) {
			case 0:
				if (indexPageFragment == null) {
					indexPageFragment = new InfoIndexFragment();
				}
				MagBaseFragment to1 = indexPageFragment;
				switchContent(to1);
				break;
			case 1:
				if (showselfPageFragment == null) {
					showselfPageFragment = new CircleIndexFragment();
				}
				MagBaseFragment to2 = showselfPageFragment;
				switchContent(to2);
				break;
			case 2:
				if (findmoreFragment == null) {
					findmoreFragment = new FindWebFragment();
				}
				MagBaseFragment to3 = findmoreFragment;
				switchContent(to3);
				break;
			case 4:
				UserPerference.checkLogin(getActivity(),
						new LoginActivity.LoginCallBack() {
							@Override
							public void onLoginSuccess() {
								if (userIndexFragment == null) {
									userIndexFragment = new ChatListFragment();
								}
								MagBaseFragment to4 = userIndexFragment;
								switchContent(to4);
								ImageView iv = (ImageView) ((LinearLayout) tabs[messagePosizition]
										.getChildAt(0)).getChildAt(0);
								iv.setImageResource(pic_f[UIConfig
										.indexTab(messagePosizition)]);
								TextView texttab = (TextView) ((LinearLayout) tabs[messagePosizition]
										.getChildAt(0)).getChildAt(1);
								texttab.setTextColor(IndexTabActivity.this
										.getResources().getColor(R.color.link));
							}

							@Override
							public void onLoginFail() {
								setTabStateChange(0);
							}
						});
				break;
			case 5:
				if (houseIndexFragment == null) {
					houseIndexFragment = new HouseIndexFragment(false);
				}
				MagBaseFragment to5 = houseIndexFragment;
				switchContent(to5);
				break;

			default:
				break;
			}
			bindMsgCount();
			System.gc();
		}

	}

	/**
	 * 优化 切换界面不建立过多的
	 */
	FindWebFragment findmoreFragment;// 发现更多
	ChatListFragment userIndexFragment;// 进入消息页面
	CircleIndexFragment showselfPageFragment;// 进入盼图
	HouseIndexFragment houseIndexFragment;
	public void switchContent(MagBaseFragment to) {
		if (currentfra != to) {
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			if (currentfra != null) {
				transaction.hide(currentfra);
			}
			if (!to.isAdded()) { // 先判断是否被add过
				transaction.add(R.id.content_frame, to)
						.commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
			} else {
				transaction.show(to)
						.commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
			}
			currentfra = to;
		} else {
			to.refresh();
		}
	}

	public void showAccountChange() {
		List<MagUser> db_users = Ioc.get(DhDB.class).queryAll(MagUser.class);
		if (db_users != null && db_users.size() <= 0 ) {
			UserPerference.checkLogin(getActivity(), new LoginActivity.LoginCallBack(){

				@Override
				public void onLoginSuccess() {
				}

				@Override
				public void onLoginFail() {
				}
				
			});
		} else {
			FragmentTransaction transaction = this
					.getSupportFragmentManager().beginTransaction();
			transaction.setCustomAnimations(R.anim.push_bottom_in,
					R.anim.slide_out_to_left);
			transaction.replace(R.id.left_drawer, accountFra)
					.commitAllowingStateLoss();
			showaccount = true;
			accountFra.loadUsers(db_users);
		}
	}

	public void lock() {
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
	}

	public void unlock() {
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
	}

	public void hideAccountChange() {
		if (accountFra.isVisible()) {
			FragmentTransaction transaction = this
					.getSupportFragmentManager().beginTransaction();
			transaction.setCustomAnimations(R.anim.slide_in_from_left,
					R.anim.push_bottom_out);
			transaction.replace(R.id.left_drawer, menuFra).commit();
		}
	}

	View.OnClickListener tabclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int n = tabsLayout.indexOfChild(v);
			setTabStateChange(n);
		}
	};
	int messagePosizition;

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		onTo(intent);
	}

	public void onTo(Intent intent) {
		ActivityStack.getInstanse().popUntilActivity(IndexTabActivity.class);
		String jumpurl = intent.getStringExtra("jumpurl");
		if (!TextUtils.isEmpty(jumpurl)) {
			JumpUtil.jumpIn(this, jumpurl);
		}
		try {
			String to = intent.getStringExtra("to");
			setTabStateChange(Integer.parseInt(to) - 1);
		} catch (Exception e) {
		}
		
		if(Intent.ACTION_VIEW.equals(intent.getAction())){
			Uri uri = intent.getData();
			showToast(uri.toString());
			String url = uri.toString().replace("magapp://", "");
			JumpUtil.jumpIn(getActivity(), url);
		}
	
	}

	public void tabDown() {
		if (!isAnimStar) {
			isdown = true;

			float start = 0;
			float end = tabgroupLayoutV.getHeight();

			ValueAnimator animator = ValueAnimator.ofFloat(start, end);
			Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animation) {
					isAnimStar = true;
				}

				@Override
				public void onAnimationRepeat(Animator animation) {

				}

				@Override
				public void onAnimationEnd(Animator animation) {
					isAnimStar = false;
				}

				@Override
				public void onAnimationCancel(Animator animation) {
					isAnimStar = false;
				}
			};
			animator.addListener(mAnimatorListener);
			animator.setTarget(tabgroupLayoutV);
			animator.setDuration(500).start();
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@SuppressLint("NewApi")
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float cVal = (Float) animation.getAnimatedValue();
					ViewHelper.setTranslationY(tabgroupLayoutV, cVal);
				}
			});

		}

	}

	public void tabUp() {
		if (!isAnimStar) {
			isdown = false;

			float start = tabgroupLayoutV.getHeight();
			float end = 0;

			ValueAnimator animator = ValueAnimator.ofFloat(start, end);
			Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animation) {
					isAnimStar = true;
				}

				@Override
				public void onAnimationRepeat(Animator animation) {

				}

				@Override
				public void onAnimationEnd(Animator animation) {
					isAnimStar = false;
				}

				@Override
				public void onAnimationCancel(Animator animation) {
					isAnimStar = false;
				}
			};
			animator.addListener(mAnimatorListener);
			animator.setTarget(tabgroupLayoutV);
			animator.setDuration(500).start();
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@SuppressLint("NewApi")
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float cVal = (Float) animation.getAnimatedValue();
					ViewHelper.setTranslationY(tabgroupLayoutV, cVal);
				}
			});

		}

	}

	private class MyConnectionListener implements EMConnectionListener {
		@Override
		public void onConnected() {
			IndexTabActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
				}

			});
		}

		@Override
		public void onDisconnected(final int error) {
			IndexTabActivity.this.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (error == -1023) {
						// 显示帐号已经被移除
						showAccountRemovedDialog();
					} else if (error == -1014) {
						// 显示帐号在其他设备登陆dialog
						showConflictDialog();
					}
				}
			});
		}
	}

	private void showAccountRemovedDialog() {
		// 清除数据
		ChatApplication.getInstance().logout(null);

		if (!this.isFinishing()) {
			try {
				dialoger.showDialog(getActivity(), "移除通知",
						getResources().getString(R.string.em_user_remove),
						new DialogCallBack() {

							@Override
							public void onClick(int what) {
								if (what == DialogInterface.BUTTON_POSITIVE) {
									finish();
									startActivity(new Intent(IndexTabActivity.this , LoginActivity.class));
								}
							}
						}).setCancelable(false);
			} catch (Exception e1) {
			}
		}

	}

	/**
	 * 显示帐号在别处登录dialog
	 */

   private void showConflictDialog() {
		// 清除数据
		ChatApplication.getInstance().logout(null);

		if (!this.isFinishing()) {
			try {
				dialoger.showDialog(getActivity(), "下线通知",
						getResources().getString(R.string.connect_conflict),
						new DialogCallBack() {

							@Override
							public void onClick(int what) {
								if (what == DialogInterface.BUTTON_POSITIVE) {
									finish();
									startActivity(new Intent(IndexTabActivity.this , LoginActivity.class));
								} else if (what == DialogInterface.BUTTON_NEGATIVE) {
									DhNet.clearCookies();
									perference.token = null;
									perference.pswd="";
									perference.commit();

									tipPerference.noticeFace="";
									tipPerference.noticeMsgCount = 0;
									tipPerference.systemMsgCount = 0;
									tipPerference.commit();
									try {
										PushAgent.getInstance(getActivity()).removeAlias(
												"userid_" + perference.uid, "MAGAPP");
									} catch (JSONException e) {
										e.printStackTrace();
									} catch (Exception e) {
										e.printStackTrace();
									}
									MagUser user = db.queryFrist(
											MagUser.class, "userid=?",
											perference.uid);
									if (user != null) {
										db.delete(user);
									}
									DhNet.clearCookies();
									userhead.setImageResource(R.drawable.navi_defaut_head);
									menuFra.changeTop();
									Ioc.get(EventBus.class).fireEvent("logout_out");
								}
							}
						}).setCancelable(false);
			} catch (Exception e1) {
			}
		}

    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		bus.unregisterListener("new_msg", this.getClass().getSimpleName());
		bus.unregisterListener("logout_out", this.getClass().getSimpleName());
		unregisterReceiver(ackMessageReceiver);
		unregisterReceiver(msgReceiver);
		unregisterReceiver(msgNotifyReceiver);
		EMChatManager.getInstance().removeConnectionListener(connectionListener);
	}

	/**
	 * 检测更新
	 */
	public void checkForUpdate(boolean showloading) {
		DhNet net = new DhNet("https://app.updates.example/pro_index_updateconfig");
		net.doGet(showloading,new NetTask(this) {

			@Override
			public void doInUI(Response response, Integer transfer) {
				if(response.isSuccess()){
					JSONObject jo = response.jSONFromData();
					if (jo != null) {

						final int banben = JSONUtil.getInt(jo, "android_versioncode");
						final String url = JSONUtil.getString(jo, "android_url");
						final Integer radio = JSONUtil.getInt(jo, "android_radio");
						String android_notes = JSONUtil.getString(jo, "android_notes");

						PackageManager pm = getPackageManager();
						PackageInfo packInfo = null;
						try {
							packInfo = pm.getPackageInfo(getPackageName(), 0);
						} catch (PackageManager.NameNotFoundException e) {

							e.printStackTrace();
						}

						int version = packInfo.versionCode;

						if (banben > version) {
							IocContainer.getShare().get(IDialog.class)
							.showDialog(getActivity(), "更新提示", android_notes , new DialogCallBack() {
								@Override
								public void onClick(int what) {
									if (what == DialogInterface.BUTTON_POSITIVE) {
										Intent intent = new Intent();
										intent.setAction(Intent.ACTION_VIEW);
										Uri content_url = Uri.parse(url);
										intent.setData(content_url);
										startActivity(intent);
										finish();
									}else{
										if(radio == 1){
											ActivityStack.getInstanse().exit(getActivity());
										}
									}
								}
							}).setCancelable(false);
						} else {// 不需要更新
							if(showloading){
								showToast("当前是最新版本");
							}
						}

					}
				}
			}

		});

	}
	
}
