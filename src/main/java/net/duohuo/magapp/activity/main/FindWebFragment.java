/*
 * Shows, in a WebView, the page whose address the app config gives under more_url, and routes
 * navigation out of it. loadUrl sends the first request with app headers. MyWebViewClient lets the
 * WebView load a link itself only while it has no current URL, and hands later links to JumpUtil
 * or to the system viewer. The chrome client turns JavaScript alerts into toasts and confirms into
 * dialogs. A progress dialog opens as each page starts and is dismissed once progress passes 80 or
 * loading fails.
 */
package net.duohuo.magapp.activity.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.dhroid.dialog.DialogCallBack;
import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.util.NetworkUtils;
import net.duohuo.magapp.MajiaApplication;
import net.duohuo.magapp.activity.base.MagBaseFragment;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.net.API;
import net.duohuo.magapp.perference.AppConfig;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.MagIUtil;

public class FindWebFragment extends MagBaseFragment {
	@Inject
	UserPerference perference;

	/** The progress dialog. */
	Dialog progressDialog;

	@InjectView(id = R.id.webview)
	protected WebView webView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_web_index, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initWebView();
		setTitle(getResources().getString(R.string.tab_find_title));
		// A missing or unreadable more_url is ignored, leaving the view without a page.
		try {
			String more_url = Ioc.get(AppConfig.class).getJson().getString("more_url");
			loadUrl(more_url);
		} catch (Exception e) {
		}
	}

	/**
	 * 加载数据
	 */
	public void loadUrl(String url) {
		// The headers are sent only with this request, not with later navigations. The URL passes
		// through buildUrl, fixUrl and buildUrl again.
		Map<String, String> map = new HashMap<String, String>();
		String s = API.buildUrl(url);
		map.put("Mag-Mgsc", MajiaApplication.mgsc);
		map.put("Mag-Token", perference.token);
		map.put("Mag-Deviceid", MagIUtil.getDeviceId());
		webView.loadUrl(API.buildUrl(API.fixUrl(s)), map);
	}

	/**
	 * When true, page titles replace the fragment title; it starts false and this class only ever
	 * sets it to false.
	 */
	boolean isShowWebTitle = false;

	/**
	 * // 初始化WebView.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		WebViewClient webviewClient = new MyWebViewClient();
		webView.setWebViewClient(webviewClient);

		webView.getSettings().setAppCacheEnabled(true);
		// Offline, cached pages are used even when stale.
		if (NetworkUtils.isNetworkAvailable()) {
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}

		WebChromeClient chromeclient = new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				if (isShowWebTitle)
					setTitle(title);
			}

			@Override
			public boolean onJsAlert(WebView view, java.lang.String url,
					java.lang.String message, final JsResult result) {
				Ioc.get(IDialog.class).showToastShort(getActivity(), message);
				// The alert is confirmed at once so the page's script carries on.
				result.confirm();
				return true;
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message,
					final JsResult result) {
				Ioc.get(IDialog.class).showDialog(getActivity(), "提示", message,
						new DialogCallBack() {

							@Override
							public void onClick(int what) {
								if (what == DialogInterface.BUTTON_POSITIVE) {
									result.confirm();
								} else {
									result.cancel();
								}
							}
						});
				// Returning true makes the page wait until the dialog button confirms or cancels
				// the result.
				return true;
			};

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// The dialog closes before loading ends, once progress passes 80 percent.
				if (newProgress > 80 && progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
		};
		webView.setWebChromeClient(chromeclient);

		WebSettings webSettings = webView.getSettings();

		try {
			webSettings.setPluginState(WebSettings.PluginState.ON);
			webSettings.setDomStorageEnabled(true);
		} catch (Exception e) {
		}
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webView.requestFocus();
	}

	public class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Archive and APK links are opened with an ACTION_VIEW intent, outside the WebView.
			if (url.endsWith(".zip") || url.endsWith(".rar") || url.endsWith(".apk")) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(url);
				intent.setData(content_url);
				startActivity(intent);
			} else {
				// Once a page is showing, other links go to JumpUtil. With no current URL, as on
				// the first load, the WebView loads the link itself.
				if (!TextUtils.isEmpty(webView.getUrl())) {
					JumpUtil.jumpIn(getActivity(), url);
				} else {
					isShowWebTitle = false;
					return false;
				}
			}
			// Otherwise returning true keeps the WebView from navigating itself.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (isShowWebTitle)
				setTitle(webView.getTitle());
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Dismisses any earlier dialog first, so only one is held at a time.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			progressDialog = Ioc.get(IDialog.class).showProgressDialog(getActivity());
			progressDialog.show();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description,
				String failingUrl) {
			// Replaces the failed page with a bundled error page that gets the failing URL in its
			// url query parameter.
			view.loadUrl("file:///android_asset/html/error.html?url=" + failingUrl);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
	}
}
