/*
 * A WebView screen that loads pages and sends identity headers only to URLs matching a configured
 * domain allow-list. It handles clicked links itself, sending them to downloads, the dialer, other
 * screens or an in-place reload. setContentView wires up the WebView clients and reads the
 * allow-list from the app config, so loadUrl relies on it having run first. Pages reach native
 * code through the bridge object registered by addWebObj. Picture, QR-code and comment results
 * come back through onActivityResult and are passed to the page with that object's jsCallBack.
 * Picked images get a small base64 preview and are queued, so only one upload runs at a time.
 */
package net.duohuo.magapp.activity.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.duohuo.dhroid.dialog.DialogCallBack;
import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.net.cache.CacheManager;
import net.duohuo.dhroid.thread.Task;
import net.duohuo.dhroid.thread.ThreadWorker;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.FileUtil;
import net.duohuo.dhroid.util.ImageUtil;
import net.duohuo.dhroid.util.PhotoUtil;
import net.duohuo.magapp.MajiaApplication;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.net.API;
import net.duohuo.magapp.perference.AppConfig;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magapp.view.ActionSheet;
import net.duohuo.uikit.picpick.PicPickAlbumActivity;
import net.duohuo.uikit.util.KitUtil;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseWebActivity extends MagBaseActivity {

	@InjectExtra(name = "url")
	public String url;

	@InjectView(id = R.id.webview)
	protected WebView webView;// webview实例
	private static final int filechooser_resultcode = 4099;// 上传返回码

	@Inject
	CacheManager cacheManager;

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initWebView();
		// A missing or malformed config is ignored, which leaves domain_accredit null, so checkUrl
		// then accepts only the fixed app host prefix.
		try {
			JSONObject jo = new JSONObject(Ioc.get(AppConfig.class).config);
			domain_accredit = jo.getJSONArray("domain_accredit");
			rootPath = JSONUtil.getString(jo, "pro_tpl_root");

		} catch (Exception e) {

		}
		View backV = findViewById(R.id.navi_back);
		closeV = findViewById(R.id.navi_close);
		if (backV != null) {
			backV.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The navigation back button walks the page history first and closes the
					// screen only when there is nothing left to go back to.
					if (webView.canGoBack()) {
						webView.goBack();
					} else {
						finish();
					}
				}
			});
		}

		if (closeV != null) {
			//关闭
			closeV.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					finish();
				}
			});
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			// Returning true consumes the key, so the superclass never gets the back press and
			// cannot finish the screen as well.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	JSONArray domain_accredit;
	String rootPath;

	/**
	 * Returns true when the current url matches any allow-listed entry through matchesDomain, or
	 * starts with the fixed app host. Entries that cannot be read as strings are skipped.
	 */
	public boolean checkUrl() {
		boolean isok = false;
		if (domain_accredit != null) {
			for (int i = 0; i < domain_accredit.length(); i++) {
				try {
					String domain = domain_accredit.getString(i);
					if (matchesDomain(url, domain)) {
						isok = true;
						break;

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return isok || url.startsWith("http://app.community.example/");
	}

	private boolean matchesDomain(String target, String domain) {
		if (TextUtils.isEmpty(domain) || !target.startsWith(domain)) {
			return false;
		}
		if (target.length() == domain.length()) {
			return true;
		}
		int schemeEnd = domain.indexOf("://");
		// Starts the search after "://" so the scheme's own slashes are not mistaken for a path.
		int hostStart = schemeEnd < 0 ? 0 : schemeEnd + 3;
		if (domain.indexOf('/', hostStart) >= 0) {
			return true;
		}
		char next = target.charAt(domain.length());
		return next == '/' || next == '?' || next == '#' || next == ':';
	}

	View closeV;
	WebObj webobj;

	/**
	 * The bridge is exposed to scripts as window.androidclient. sharePage, favPage,
	 * onActivityResult and onPause all use this field, so it must be set before any of them runs.
	 */
	@SuppressLint("JavascriptInterface")
	public void addWebObj(WebObj webobj) {
		this.webobj = webobj;
		webView.addJavascriptInterface(webobj, "androidclient");
	}

	public void reload() {
		loadUrl(this.url);
	}

	/**
	 * Stores the normalized url before calling checkUrl, because checkUrl reads this.url and not
	 * the local variable. A navititle query parameter, when present, is URL-decoded and shown as
	 * the screen title.
	 */
	@SuppressLint("NewApi")
	public void loadUrl(String url) {
		url = API.fixUrl(url);
		this.url = url;
		Map<?, ?> p = JumpUtil.getParamMap(url);
		navititle = (String) p.get("navititle");
		if (!TextUtils.isEmpty(navititle)) {
			setTitle(URLDecoder.decode(navititle));
		}
		Map<String, String> map = new HashMap<String, String>();
		// Only allow-listed pages get the device and identity headers. The fixed app host receives
		// the session token, and other allowed hosts receive the openid instead.
		if (checkUrl()) {
			url = API.buildUrl(url);
			map.put("Mag-Mgsc", MajiaApplication.mgsc);
			if(url.startsWith("http://app.community.example/")){
				map.put("Mag-Token", perference.token);
			}else{
				map.put("Mag-Openid", perference.openid);
			}
			map.put("Mag-Deviceid", MagIUtil.getDeviceId());
		}
		// A "nomore=1" anywhere in the url hides the navigation action button for this screen.
		if (url.contains("nomore=1")) {
			findViewById(R.id.navi_action).setVisibility(View.GONE);
		}
		webView.loadUrl(url, map);// 读取网址
		webView.getSettings().setAllowUniversalAccessFromFileURLs(true); // 设置本地调用对象的访问权限
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		MyWebViewClient client = new MyWebViewClient();
		webView.setWebViewClient(client); // 设置客户端代理
		// Before KitKat, image loading is deferred and onPageFinished turns it back on, so page
		// text can show before its images.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.getSettings().setLoadsImagesAutomatically(true);
		} else {
			webView.getSettings().setLoadsImagesAutomatically(false);
		}
		WebChromeClient chromeclient = new WebChromeClient() {

			@Override
			public void onGeolocationPermissionsShowPrompt(final String origin,
					final GeolocationPermissions.Callback callback) {
				// The user's answer is passed to the WebView with retain set to false, so the
				// grant or refusal is not remembered for later requests from the same origin.
				Ioc.get(IDialog.class).showDialog(getActivity(), "提示",
						origin + " 请求获取您的位置", new DialogCallBack() {
							public void onClick(int what) {
								callback.invoke(origin, what == DialogInterface.BUTTON_POSITIVE, false); // 获取地理权限
							}
						});
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {

				// The alert is shown as a short toast and confirmed at once. Returning true stops
				// the WebView from showing its own dialog, and the script never waits on the user.
				Ioc.get(IDialog.class).showToastShort(getActivity(), message);

				result.confirm();
				return true;
			}

			@Override
			public void onReachedMaxAppCacheSize(long requiredStorage,
					long quota, WebStorage.QuotaUpdater quotaUpdater) {
				// Grants twice the requested amount whenever the app cache asks for more room.
				quotaUpdater.updateQuota(requiredStorage * 2);
			}

			// js 对话框支持
			@Override
			public boolean onJsConfirm(WebView view, String url,
					String message, final JsResult result) {
				// Returning true tells the WebView the result will be settled later. The dialog
				// callback confirms on the positive button and cancels on any other choice.
				Ioc.get(IDialog.class).showDialog(getActivity(), "提示",
						message, new DialogCallBack() {
							public void onClick(int what) {
								if (what == DialogInterface.BUTTON_POSITIVE) {
									result.confirm();
								} else {
									result.cancel();
								}
							}
						});

				return true;
			}

			// Each chooser overload keeps the page's callback in mUploadMessage and opens an
			// image-only picker. onActivityResult later hands the chosen Uri, or null, back under
			// filechooser_resultcode.
			@Override
			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType, String capture) {
				mUploadMessage = uploadMsg;
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");
				getActivity().startActivityForResult(Intent.createChooser(intent, "完成操作需要使用"), filechooser_resultcode);
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType) {
				mUploadMessage = uploadMsg;
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");
				startActivityForResult(Intent.createChooser(intent, "完成操作需要使用"), filechooser_resultcode);
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				mUploadMessage = uploadMsg;
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");
				startActivityForResult(Intent.createChooser(intent, "完成操作需要使用"), filechooser_resultcode);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {

				super.onProgressChanged(view, newProgress);
				// The progress dialog goes away once loading passes 80 percent, without waiting
				// for onPageFinished.
				if (newProgress > 80) {
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
				}
			}
		};
		webView.setWebChromeClient(chromeclient);// 设置chromeclient
		WebSettings webSettings = webView.getSettings();
		try {
			webSettings.setPluginState(WebSettings.PluginState.ON);
		} catch (Exception e) {
		}// 设置webview支持插件
		webSettings.setJavaScriptEnabled(true); // 设置支持javascript脚本
		webSettings.setLoadWithOverviewMode(true); // 自适应屏幕
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		// One cache directory holds the web databases, the app cache and the geolocation database.
		String dir = FileUtil.getCacheDir().getPath(); // 设置定位的数据库路径
		webSettings.setDatabasePath(dir);
		webSettings.setAppCacheMaxSize(8 * 1024 * 1024); // 设置缓冲大小8M
		String appCacheDir = FileUtil.getCacheDir().getPath();
		webSettings.setAppCachePath(appCacheDir);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置webview缓存模式

		webSettings.setGeolocationEnabled(true); // 启用地理定位
		webSettings.setGeolocationDatabasePath(dir); // 设置定位的数据库路径
		webView.requestFocus();
	}

	public class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String loadurl) {
			if (loadurl.contains(".zip") || loadurl.contains(".rar")
					|| loadurl.contains(".apk")) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(loadurl);
				intent.setData(content_url);
				startActivity(intent);
			} else if (loadurl.contains("target=_blank")) {
				JumpUtil.jumpIn(getActivity(), loadurl);
			} else if (loadurl.startsWith("tel:")) {
				Uri uri = Uri.parse(loadurl);
				Intent it = new Intent(Intent.ACTION_DIAL, uri);
				startActivity(it);
			} else if (loadurl.startsWith("http://")
					|| loadurl.startsWith("https://") || !loadurl.contains("://")) {
				// When jumpOrReturn does not open another screen, the link loads here. The
				// navititle title is cleared, and the close button is shown because there is now
				// history to leave.
				if (!JumpUtil.jumpOrReturn(getActivity(), loadurl,
						getActivity().getClass())) {
					navititle = "";
						showCloseView();
					loadUrl(loadurl);
				}
			} else {
				Uri uri = Uri.parse(loadurl);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				// Schemes that no installed app can handle are silently ignored.
				try {
					startActivity(it);
				} catch (ActivityNotFoundException e) {
				}
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			// Turns on the image loading that was deferred in initWebView for older devices.
			if (!webView.getSettings().getLoadsImagesAutomatically()) {
				webView.getSettings().setLoadsImagesAutomatically(true);
			}

			String title = webView.getTitle();
			if (title != null
					&& StringUtils.substringBefore("http://" + title, "?")
							.equals(StringUtils.substringBefore(url, "?"))) {
				title = "";
			}
			setTitle(title);
			onWebPageLoadFinished();

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Only one progress dialog exists at a time. It is cleared by progress above 80, by a
			// load error, or here before a new one is opened.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			try {
				progressDialog = Ioc.get(IDialog.class).showProgressDialog(
						getActivity());
				progressDialog.show();
			} catch (Exception e) {
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// The bundled error page receives the failing address as its url query parameter.
			view.loadUrl("file:///android_asset/html/error.html?url="
					+ failingUrl);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}

	}

	/**
	 * Empty hook that runs after every finished page and title update, for subclasses to override.
	 */
	public void onWebPageLoadFinished() {

	}

	public void showCloseView() {
		// Acts only the first time, while the close button is still hidden. It widens the title's
		// left margin to 130dp to make room for the button.
		if (closeV != null && closeV.getVisibility() == View.GONE) {
			TextView textV = (TextView) findViewById(R.id.navi_title);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textV
					.getLayoutParams();
			params.leftMargin = DhUtil.dip2px(getActivity(), 130);
			textV.setLayoutParams(params);
			closeV.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// After finishing, the visible page is replaced with an almost empty document.
		webView.loadData("<html><title> </title></html>", "text/html", "utf8");
	}

	public void sharePage() {
		// Asks the page to send its body HTML to the bridge's onSharePage.
		webView.loadUrl("javascript:window.androidclient.onSharePage(document.body.innerHTML);");
	}

	public void favPage(String type, String contentid) {
		// The type is inserted into the script unquoted, while contentid is wrapped in single
		// quotes, followed by the page body HTML.
		webView.loadUrl("javascript:window.androidclient.onFavPage(" + type
				+ ",'" + contentid + "',document.body.innerHTML);");
	}

	Long favId;

	public Long getFavId() {
		return favId;
	}

	public void setFavId(Long favId) {
		this.favId = favId;
	}

	String picuploadUrl = "";
	String picuploadFileName = "";

	/**
	 * Stores the upload address and the form field name for uploadPic to use later. Action index 0
	 * opens the camera and index 1 opens the album picker.
	 */
	public void onPickPic(String url, String filename) {
		picuploadUrl = url;
		picuploadFileName = filename;
		String[] items = new String[] { "拍照", "从手机选择" };
		ActionSheet sheet = new ActionSheet(getActivity(), items);
		sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener() {

			public void onAction(int what, String action) {
				if (what == 1) {
					getPicFromPhoto();
				} else if (what == 0) {
					getPicfromCamera();
				}
			}
		});
		sheet.show(getActivity());
	}

	private static final int code_image_came = 0X1001;
	private static final int code_image_pick = 0X1002;

	String pictemp;

	public void getPicfromCamera() {
		File pic = new File(FileUtil.getCacheDir(),
				System.currentTimeMillis() + ".jpg");// 用当前时间给取得的图片命名
		// The camera result carries no path, so pictemp holds the output file's location until
		// onActivityResult reads it.
		pictemp = pic.getAbsolutePath();
		Intent getImageByCamera = new Intent(
				"android.media.action.IMAGE_CAPTURE");
		getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(pic));
		getActivity().startActivityForResult(getImageByCamera, code_image_came);

	}

	public void getPicFromPhoto() {
		Intent it = new Intent(getActivity(), PicPickAlbumActivity.class);
		getActivity().startActivityForResult(it, code_image_pick);

	}

	public static final int code_qrcode = 0X1004;

	public static final int code_comment = 0X1005;

	ValueCallback<Uri> mUploadMessage;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On a cancelled or failed result, the file chooser's callback gets null so the page's
		// pending file input is released. A QR request reports success false with empty content.
		if (resultCode != RESULT_OK) {
			if (requestCode == filechooser_resultcode) {
				mUploadMessage.onReceiveValue(null);
			}
			mUploadMessage = null;
			if (requestCode == code_qrcode) {
				JSONObject jo = new JSONObject();
				try {
					jo.put("content", "");
					jo.put("success", false);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				webobj.jsCallBack("qrcode", jo);
			}
			return;
		}
		if (requestCode == filechooser_resultcode) {
			Uri uri = null;
			if (data != null && resultCode == RESULT_OK)
				uri = data.getData();

			mUploadMessage.onReceiveValue(uri);
			mUploadMessage = null;

		} else if (requestCode == code_image_came) {// 返回，表示已经拍照
			if (StringUtils.isEmpty(pictemp)) {
				showToast("文件不存在");
			} else {
				try {
					// The photo is decoded within a 1000 by 1000 bound, rotated by its EXIF angle,
					// and recompressed at quality 30 into pictemp plus "temp.jpg" before upload.
					Bitmap btp = PhotoUtil.getLocalImage(new File(pictemp), 1000, 1000);
					int angle = KitUtil.getExifOrientation(pictemp);
					btp = KitUtil.rotaingImageView(angle, btp);
					File file = new File(pictemp + "temp.jpg");
					PhotoUtil.compressImage(btp, file, 30);
					uploadPic(file);

				} catch (Exception e1) {
					showToast("拍照出现异常");
				}

			}
		} else if (requestCode == code_image_pick) {// 返回，表示已经选择图片
			// The album picker returns a JSON array of file paths, which are processed one by one
			// on a worker thread. Each file is handed to the UI thread with code 100 for upload,
			// or code 101 for an error toast.
			String result = data.getStringExtra("result");
			ThreadWorker.execuse(false, new Task(getActivity()) {
				public void doInUI(Object obj, Integer transfer) {
					if (transfer == 100) {
						File file = (File) obj;
						uploadPic(file);
					} else if (transfer == 101) {
						showToast("一张图片异常,长传失败");
					}
				}

				public void doInBackground() {
					super.doInBackground();
					try {
						JSONArray array = new JSONArray(result);
						for (int i = 0; i < array.length(); i++) {
							try {
								File picfile = new File(array.getString(i));
								Bitmap btp = PhotoUtil.getLocalImage(picfile, 1500,
										1500);
								File pic = new File(FileUtil.getCacheDir(),
										System.currentTimeMillis() + ".jpg");// 用当前时间给取得的图片命名
								pictemp = pic.getAbsolutePath();
								File file = new File(pictemp
										+ "temp.jpg");
								// Files over 307200 bytes (300 * 1024) are recompressed at quality
								// 30, and smaller files are uploaded unchanged.
								if (picfile.length() > 300 * 1024) {// 如果超过300K则压缩
									PhotoUtil.compressImage(btp, file, 30);
								} else {
									file = picfile;
								}
								transfer(file, 100);
							} catch (Exception e) {
								transfer(null, 101);
							}
						}
					} catch (Exception e) {
						transfer(null, 101);
					}

				}
			});

		} else if (requestCode == code_qrcode) {
			JSONObject jo = new JSONObject();
			try {
				jo.put("content", data.getStringExtra("result"));
				jo.put("success", true);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			webobj.jsCallBack("qrcode", jo);

		} else if (requestCode == code_comment) {
			String response = data.getStringExtra("response");
			try {
				JSONObject jo = new JSONObject(response);
				webobj.jsCallBack("showCommentWin", jo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The preview is sent to the page before the upload starts, keyed by a millisecond timestamp
	 * id. This lets later picPickSuccess or picPickFail callbacks be matched to the right preview.
	 */
	private void uploadPic(File file) {
		final String id = System.currentTimeMillis() + "";
		String img = bitmaptoString(file);
		if (TextUtils.isEmpty(img)) {
			showToast("一张图片异常,长传失败");
		} else {
			String data = "data:image/jpg;base64," + img;
			JSONObject jo = new JSONObject();
			try {
				jo.put("id", id);
				jo.put("data", data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			webobj.jsCallBack("picPickPreview", jo);
			DhNet net = new DhNet(picuploadUrl);
			// 如果上传地址和保存的是同一个服务器
			if (picuploadUrl
					.startsWith("http://app.community.example/pro_attachment_uploadpictrue")) {
				// The user id is added only for the fixed app host's attachment endpoint.
				net.addParam("userid",
						Ioc.get(UserPerference.class).uid);
			}
			net.addFile(picuploadFileName, file);

			UploadTask task = new UploadTask();
			task.net = net;
			task.id = id;
			tasks.add(task);
			beginTask();
		}

	}

	List<UploadTask> tasks = new ArrayList<UploadTask>();
	boolean isupload = false;
	protected Handler mHandler = new Handler();

	/**
	 * isupload allows one upload at a time, and tasks run first in, first out. Every completion
	 * path clears the flag and calls beginTask again, so the queue drains itself.
	 */
	public void beginTask() {
		if (tasks.size() == 0 || isupload) {
			return;
		}
		isupload = true;
		UploadTask task = tasks.get(0);
		tasks.remove(0);
		final String id = task.id;
		task.net.upload(new NetTask(getActivity()) {

			// Set once a result has been reported, so a later response for the same upload is not
			// sent to the page a second time.
			boolean uploadok = false;

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				JSONObject jo = new JSONObject();
				try {
					jo.put("id", id);
					jo.put("msg", "网络异常");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				webobj.jsCallBack("picPickFail", jo);
				uploadok = true;
				isupload = false;
				beginTask();
			}

			@Override
			public void doInUI(Response response, Integer transfer) {
				if (response.isSuccess()) {
					Boolean uploading = (Boolean) response
							.getBundle("uploading");
					// A response still flagged as uploading is only a progress update and is not
					// treated as the final result.
					if (!uploading) {// 防止图片多次生成问题
						if (!uploadok) {
							JSONObject jo = new JSONObject();
							try {
								jo.put("id", id);
								jo.put("data", response.jSON());
							} catch (JSONException e) {
								e.printStackTrace();
							}
							webobj.jsCallBack("picPickSuccess", jo);
							uploadok = true;
							isupload = false;
							beginTask();
						}
					}
				} else {
					JSONObject jo = new JSONObject();
					try {
						jo.put("id", id);
						jo.put("data", response.jSON());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					webobj.jsCallBack("picPickFail", jo);
					uploadok = true;
					isupload = false;
					beginTask();
				}
			}

		});
	}

	/**
	 * Builds the preview thumbnail by decoding within 100 by 100, scaling to 50 by 50, and
	 * encoding the PNG as unwrapped base64. It returns an empty string when the image cannot be
	 * decoded, and uploadPic treats that as a failed picture.
	 */
	public String bitmaptoString(File file) {
		Bitmap bitmap = PhotoUtil.getLocalImage(file, 100, 100);
		if (bitmap == null) {
			return "";
		}
		bitmap = ImageUtil.zoomBitmap(bitmap, 50, 50);
		StringBuffer string = new StringBuffer();
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 30, bStream);
			bStream.flush();
			bStream.close();
			string.append(android.util.Base64.encodeToString(
					bStream.toByteArray(), Base64.NO_WRAP));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return string.toString();
	}

	/**
	 * Pairs a prepared upload request with the preview id reported back to the page.
	 */
	public class UploadTask {
		public String id;
		public DhNet net;
	}

	Dialog progressDialog;
	@Inject
	UserPerference perference;

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// WebView timers are process-wide, so they are resumed here and paused in onPause. The
			// WebView's own onResume is called through reflection, and any failure is only logged.
			webView.resumeTimers();
			Method m = webView.getClass().getMethod("onResume");
			m.invoke(webView, (Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// The shake listener is stopped while the screen is in the background. A failure
			// anywhere in this block is only logged.
			if (webobj.shakeListener != null) {
				webobj.stopShake();
			}
			webView.pauseTimers();
			Method m = webView.getClass().getMethod("onPause");
			m.invoke(webView, (Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();

		}
	}
}
