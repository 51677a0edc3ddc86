/*
 * Logs a user in over HTTP, saves the returned profile, then signs in to the chat SDK and copies
 * the HTTP session cookies into the WebView. login posts the credentials; on success doInUI fills
 * and commits perference, saves a MagUser row, starts setAlias, fires the success callback and the
 * "new_login" event, then calls loginChat. loginChat logs out of chat and, if perference.chatopen,
 * tologinChat logs in again with the uid and chat password that were just stored. The chat
 * callbacks may also fire the success callback, and isdoSucess keeps them from repeating it once
 * doInUI has done so.
 */
package net.duohuo.magapp.net;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.ChatApplication;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;
import com.easemob.util.EMLog;
import com.easemob.util.HanziToPinyin;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.duohuo.dhroid.db.DhDB;
import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.HttpManager;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.thread.Task;
import net.duohuo.dhroid.thread.ThreadWorker;
import net.duohuo.magapp.db.MagUser;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magstatistics.MagStatistics;
import net.duohuo.uikit.util.LocationCmp;

import org.apache.http.cookie.Cookie;
import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginApi {
	/**
	 * Session store: written on login success and read later by setAlias and the chat callbacks.
	 */
	@Inject
	UserPerference perference;
	@Inject
	DhDB db;
	@Inject
	LocationCmp locationCmp;
	@Inject
	EventBus eventBus;
	
	/**
	 * Used for dialogs, toasts, runOnUiThread, the push agent and UserDao.
	 */
	Activity context;

	/**
	 * When true, login shows no progress dialog and no login toasts; the chat-failure toasts in
	 * tologinChat still show.
	 */
	boolean isback = false;
	/**
	 * Set true once doInUI has fired the callback and event; the chat callbacks fire them only
	 * while this is false.
	 */
	boolean isdoSucess = false;
	/**
	 * Overwritten with the server's "needfollow" flag on each successful login.
	 */
	public boolean jumpcomplete = true;

	public UserLoginApi(Activity context) {
		super();
		this.context = context;
		InjectUtil.inject(this);
	}

	/**
	 * Returns this so it can be chained, e.g. new UserLoginApi(a).setIsback(true).login(...).
	 */
	public UserLoginApi setIsback(boolean isback) {
		this.isback = isback;
		return this;
	}

	public interface LoginScuuessCallBack {
		public void onSuccess();
	}

	/**
	 * The callback goes into a field because the chat callbacks, which run after this method
	 * returns, read it too.
	 */
	public void login(final String name, final String pswd,String token,
			LoginScuuessCallBack loginScuuessCallBack) {
		this.loginScuuessCallBack = loginScuuessCallBack;
		DhNet net = new DhNet("http://api.example/pro_user_login");
		
		net.addParam("name", name);
		net.addParam("pswd", pswd);
		net.addParam("token", token);
		net.addParam("device",MagIUtil.getDeviceId());
		// Coordinates are sent only when a location is known; otherwise ulat and ulng are omitted.
		if(locationCmp.getLocation() != null){
			net.addParam("ulat",locationCmp.getLocation().getLatitude());
			net.addParam("ulng",locationCmp.getLocation().getLongitude());
		}

		// dia stays null in background mode, which is why each dismiss checks it for null.
		if (!isback) {
			dia = Ioc.get(IDialog.class).showProgressDialog(context, "登录中...");
		}
		
		net.doPost(new NetTask(context) {

			// Network failure: the toast shows only in foreground mode.
			@Override
			public void onErray(Response response) {
				super.onErray(response);
				if(dia!=null) dia.dismiss();
				if (!isback) {
					Ioc.get(IDialog.class).showToastShort(context,
							"登录失败,网络异常");
				} 
			}
			@Override
			public void doInBackground(Response response) {
				super.doInBackground(response);

			}
			@Override
			public void doInUI(Response response, Integer transfer) {
				if (response.success) {
					if(dia!=null) dia.dismiss();
					JSONObject jo = response.jSON();
					// A missing key yields whatever JSONUtil.getBoolean returns for an absent key.
					jumpcomplete = JSONUtil.getBoolean(jo, "needfollow");
					perference.uid = JSONUtil.getString(jo, "id");
					perference.faceurl = JSONUtil.getString(jo, "faceurl");
					perference.account = JSONUtil.getString(jo, "name");
					perference.grouptitle = JSONUtil.getString(jo, "grouptitle");
					perference.credits = JSONUtil.getString(jo, "credits");
					perference.signature = JSONUtil.getString(jo, "signature");
					// The password comes from the argument, not the response; account and nickname
					// are both taken from "name".
					perference.pswd = pswd;
					perference.nickname = JSONUtil.getString(jo, "name");
					perference.token = JSONUtil.getString(jo, "token");
					perference.tagvip = JSONUtil.getInt(jo, "vtag");
					perference.openid = JSONUtil.getString(jo, "openid");
					perference.chartpswd = JSONUtil.getString(jo, "easemobpswd");
					// Committed before setAlias and loginChat, which read uid, nickname and
					// chartpswd from these fields.
					perference.commit();
					
					MagStatistics.get().registUser(perference.uid, perference.nickname,
							perference.faceurl);
					// An existing row with this uid is reused and updated; otherwise a new row is
					// built.
					MagUser user = db.queryFrist(MagUser.class,
							"userid=?", perference.uid);
					if (user == null) {
						user = new MagUser();
					}
					user.setFaceurl(perference.faceurl);
					user.setUserid(perference.uid);
					user.setAccount(perference.nickname);
					user.setNickname(perference.nickname);
					user.setPswd(perference.pswd);
					user.setToken(perference.token);
					setAlias();
					db.save(user);
					// With a callback set, it fires here before chat login starts, and isdoSucess
					// then suppresses the chat path's copy.
					if (loginScuuessCallBack != null) {
						loginScuuessCallBack.onSuccess();
						eventBus.fireEvent("new_login");
						isdoSucess =true;
					}
					//异步调用登录
					loginChat();
					// Session cookies are dropped first, then each HttpClient cookie is written as
					// "name=value; domain=d" for its own domain, so WebView pages share the API
					// session.
					List<Cookie> cookies =  HttpManager.getHttpClient().getCookieStore().getCookies();
					if(!cookies.isEmpty()){
						// createInstance must run before CookieSyncManager.getInstance().sync() is
						// called.
						CookieSyncManager.createInstance(Ioc.getApplicationContext());
						CookieManager cookieManager = CookieManager.getInstance();
						cookieManager.removeSessionCookie();
						for(Cookie cookie : cookies){
							 String cookieString = cookie.getName() + "=" + cookie.getValue() + "; domain=" + cookie.getDomain();
						       cookieManager.setCookie(cookie.getDomain(), cookieString);
						}
						CookieSyncManager.getInstance().sync();
					}
				} else {
					// Server-side rejection: the server's message is shown as the toast.
					if(dia!=null) dia.dismiss();
					if (!isback) {
						Ioc.get(IDialog.class).showToastShort(context,
								response.msg);
					}
				}
			}
		});

	}
	/**
	 * 设置推送别名
	 */
	private void setAlias() {
		// The alias is "userid_" plus the uid, e.g. uid 42 gives "userid_42", under type "MAGAPP".
		// It is added off the UI thread, and any failure is only printed.
		ThreadWorker.execuse(false, new Task(context) {
			@Override
			public void doInBackground() {
				super.doInBackground();
				try {
					PushAgent.getInstance(context).addAlias("userid_"+perference.uid, "MAGAPP");

				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void doInUI(Object o, Integer transfer) {

			}
		});
	}

	/**
	 * Chat login runs after the logout attempt whether that attempt succeeds or fails. It is
	 * skipped when chat is turned off in preferences.
	 */
	public void loginChat() {
		EMChatManager.getInstance().logout(new EMCallBack() {

			@Override
			public void onSuccess() {
				if(perference.chatopen){
					tologinChat();
				}
				
			}

			@Override
			public void onProgress(int progress, String status) {

			}

			@Override
			public void onError(int code, String message) {
				if(perference.chatopen){
					tologinChat();
				}
			}
		});
	}
	/**
	 * Logs out of chat and ignores the result.
	 */
	public void loginoutChat() {
		EMChatManager.getInstance().logout(new EMCallBack() {

			@Override
			public void onSuccess() {

			}

			@Override
			public void onProgress(int progress, String status) {

			}

			@Override
			public void onError(int code, String message) {

			}
		});
	}
	/**
	 * Any exception thrown while starting the SDK login is caught at the end. That path treats the
	 * login as successful without chat, just as onError does.
	 */
	private void tologinChat(){
		System.currentTimeMillis();
		
		try{
			// 调用sdk登陆方法登陆聊天服务器
			EMChatManager.getInstance().login(perference.uid, perference.chartpswd,
					new EMCallBack() {

				@Override
				public void onSuccess() {

					// ChatApplication receives the account password, not the chat password that
					// was used to log in.
					ChatApplication.getInstance().setUserName(perference.nickname);
					ChatApplication.getInstance().setPassword(perference.pswd);

					try {
						// ** 第一次登录或者之前logout后再登录，加载所有本地群和回话
						// ** manually load all local groups and
						// conversations in case we are auto login
						EMGroupManager.getInstance().loadAllGroups();
						EMChatManager.getInstance().loadAllConversations();

						// 处理好友和群组
						// 获取联系人列表，并刷新
						List<String> usernames = EMContactManager.getInstance().getContactUserNames();
						EMLog.d("roster", "contacts size: " + usernames.size());
						Map<String, User> userlist = new HashMap<String, User>();
						for (String username : usernames) {
							User user = new User();
							user.setUsername(username);
							setUserHearder(username, user);
							userlist.put(username, user);
						}
						// 存入内存
						ChatApplication.getInstance().setContactList(userlist);
						// 存入db
						UserDao dao = new UserDao(context);
						List<User> users = new ArrayList<User>(userlist.values());
						dao.saveContactList(users);							 
						// 获取群聊列表(群聊里只有groupid和groupname等简单信息，不包含members),sdk会把群组存入到内存和db中
						EMGroupManager.getInstance().getGroupsFromServer();

					} catch (Exception e) {
						e.printStackTrace();
					}
					// 更新当前用户的nickname
					boolean updatenick = EMChatManager.getInstance()
							.updateCurrentUserNick(perference.nickname);
					if (!updatenick) {
						Log.e("LoginActivity", "update current user nick fail");
					}
					// Chat options and dialog and toast work must run on the UI thread, because
					// this callback comes from the SDK.
					context.runOnUiThread(new Runnable() {
						public void run() {

							//设置声音
							EMChatOptions options = EMChatManager.getInstance().getChatOptions();
							// New chat messages give no sound or vibration.
							options.setNoticeBySound(false);
							options.setNoticedByVibrate(false);
							EMChatManager.getInstance().setChatOptions(options);
							if (loginScuuessCallBack != null) {
								if(dia!=null) dia.dismiss();
								if (!isback) {
									Ioc.get(IDialog.class).showToastShort(context,
											"登录成功");
								}
								if(!isdoSucess) {
									loginScuuessCallBack.onSuccess();
									eventBus.fireEvent("new_login");
								}
							}

						}
					});
				}

				@Override
				public void onProgress(int progress, String status) {

				}

				@Override
				public void onError(int code, final String message) {
					// This toast ignores isback and shows even in background mode.
					context.runOnUiThread(new Runnable() {
						public void run() {
							Ioc.get(IDialog.class).showToastShort(context, "登录成功,即时聊天未连线");
							if (loginScuuessCallBack != null&&!isdoSucess) {
								eventBus.fireEvent("new_login");
								loginScuuessCallBack.onSuccess();
							}
						}
					});
				}
			});
		}catch(Exception e){
			Ioc.get(IDialog.class).showToastShort(context, "登录成功,即时聊天未连线");
			if (loginScuuessCallBack != null&&!isdoSucess) {
				eventBus.fireEvent("new_login");
				loginScuuessCallBack.onSuccess();
			}
			
		}
		
		
	}

	/**
	 * Shared by login, the NetTask callbacks and the chat callbacks. It can be replaced by
	 * setLoginScuuessCallBack.
	 */
	LoginScuuessCallBack loginScuuessCallBack;
	Dialog dia;
	
	/**
	 * 设置登陆成功回调
	 */
	public void setLoginScuuessCallBack(LoginScuuessCallBack loginScuuessCallBack) {
		this.loginScuuessCallBack = loginScuuessCallBack;
	}
	
	/**
	 * 设置hearder属性，用于对联系人按首字母分类
	 */
	private void setUserHearder(String username, User user) {
		String headerName = null;
		if (!TextUtils.isEmpty(user.getNick())) {
			headerName = user.getNick();
		} else {
			headerName = user.getUsername();
		}
		if (username.equals("item_new_friends")) {
			user.setHeader("");
		} else if (Character.isDigit(headerName.charAt(0))) {
			user.setHeader("#");
		} else {
			user.setHeader(((HanziToPinyin.Token) HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0)).target.substring(0, 1)
					.toUpperCase());
			char header = user.getHeader().toLowerCase().charAt(0);
			// Converts symbols, or anything whose conversion starts with a non-letter, to "#".
			if (header < 'a' || header > 'z') {
				user.setHeader("#");
			} 
		}
	}
	
}
