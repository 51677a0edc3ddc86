/*
 * Describes one HTTP request and runs it on a shared fixed thread pool. execute snapshots the url,
 * merged parameters and cache policy, then on a worker consults CacheManager, tries the network
 * once or twice, and delivers through deliver or fail. Both run the GlobalHandler hook before the
 * NetTask's, do background work on the worker thread, and post UI work, including dismissing an
 * optional progress dialog, to the main thread. Depending on the policy a task may receive a
 * cached result, a network result, both, or a cached result followed by an error.
 */
package net.duohuo.dhroid.net;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import net.duohuo.dhroid.Const;
import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.net.cache.CacheManager;
import net.duohuo.dhroid.net.cache.CachePolicy;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 一个请求：url、参数和文件。在线程池里执行，结果经GlobalHandler和NetTask交回。
 */
public class DhNet {

	static final String METHOD_GET = "GET";
	static final String METHOD_POST = "POST";
	static final String METHOD_UPLOAD = "UPLOAD";

	/**
	 * Created on first use with Const.net_pool_size threads and shared by every request.
	 */
	private static ExecutorService pool;
	static Handler handler = new Handler(Looper.getMainLooper());

	String url;
	/**
	 * Insertion order is kept, so query strings and form bodies list parameters in the order
	 * added.
	 */
	Map<String, Object> params = new LinkedHashMap<String, Object>();
	Map<String, File> files = new LinkedHashMap<String, File>();
	CachePolicy cachePolicy;

	public DhNet(String url) {
		this.url = url;
	}

	public DhNet setUrl(String url) {
		this.url = url;
		return this;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * 值为null时去掉这个参数
	 */
	public DhNet addParam(String key, Object value) {
		if (value == null) {
			params.remove(key);
		} else {
			params.put(key, value);
		}
		return this;
	}

	public DhNet addFile(String key, File file) {
		// Files are written only for upload; GET and POST send params alone.
		files.put(key, file);
		return this;
	}

	public DhNet useCache(CachePolicy cachePolicy) {
		this.cachePolicy = cachePolicy;
		return this;
	}

	public static void clearCookies() {
		HttpManager.getHttpClient().getCookieStore().clear();
	}

	public Future<?> doGet(NetTask task) {
		return execute(METHOD_GET, false, null, task);
	}

	public Future<?> doGet(boolean dialog, NetTask task) {
		return execute(METHOD_GET, dialog, null, task);
	}

	public Future<?> doGet(boolean dialog, String msg, NetTask task) {
		return execute(METHOD_GET, dialog, msg, task);
	}

	public Future<?> doGetInDialog(NetTask task) {
		return execute(METHOD_GET, true, null, task);
	}

	public Future<?> doPost(NetTask task) {
		return execute(METHOD_POST, false, null, task);
	}

	public Future<?> doPostInDialog(NetTask task) {
		return execute(METHOD_POST, true, null, task);
	}

	public Future<?> doPostInDialog(String msg, NetTask task) {
		return execute(METHOD_POST, true, msg, task);
	}

	/**
	 * 以multipart/form-data上传参数和文件；应答的bundle中uploading为false
	 */
	public Future<?> upload(NetTask task) {
		return execute(METHOD_UPLOAD, false, null, task);
	}

	public Future<?> upload(String key, File file, NetTask task) {
		addFile(key, file);
		return upload(task);
	}

	private static synchronized ExecutorService getPool() {
		if (pool == null) {
			pool = Executors.newFixedThreadPool(Const.net_pool_size);
		}
		return pool;
	}

	private Future<?> execute(final String method, boolean showDialog, String msg, final NetTask task) {
		// The progress dialog needs an Activity context; any other context gets no dialog even
		// when one is asked for.
		final Dialog dialog = showDialog && task.mContext instanceof Activity ? Ioc.get(IDialog.class)
				.showProgressDialog(task.mContext, msg == null ? "加载中..." : msg) : null;
		final Map<String, Object> allParams = new LinkedHashMap<String, Object>();
		// Global parameters go in first, so a request parameter with the same key replaces the
		// global value.
		allParams.putAll(Ioc.get(GlobalParams.class).getGlobalParams());
		allParams.putAll(params);
		// Taken now, so setUrl, addParam or useCache after submitting do not change this request.
		final String url = this.url;
		final CachePolicy policy = cachePolicy;
		return getPool().submit(new Runnable() {
			@Override
			public void run() {
				CacheManager cache = policy == null ? null : Ioc.get(CacheManager.class);
				String cached = cache == null ? null : cache.get(url, allParams);
				boolean cacheGiven = false;
				// Every policy except POLICY_ON_NET_ERROR shows the cache at once, before the
				// network is tried.
				if (cached != null && policy != CachePolicy.POLICY_ON_NET_ERROR) {
					deliver(task, dialog, cached, true, method);
					cacheGiven = true;
				}
				String plain = null;
				Exception error = null;
				// With Const.net_error_try one retry is made; error holds the last failure and the
				// loop stops at the first success.
				int tries = Const.net_error_try ? 2 : 1;
				for (int i = 0; i < tries && plain == null; i++) {
					try {
						plain = request(method, url, allParams);
					} catch (Exception e) {
						error = e;
					}
				}
				if (plain == null) {
					// POLICY_ON_NET_ERROR uses the cache only now, and the failure below is still
					// reported after it.
					if (cached != null && policy == CachePolicy.POLICY_ON_NET_ERROR) {
						deliver(task, dialog, cached, true, method);
					}
					// Under POLICY_CACHE_AndRefresh an already shown cache hides the network
					// failure; otherwise the task gets onErray.
					if (!(cacheGiven && policy == CachePolicy.POLICY_CACHE_AndRefresh)) {
						fail(task, dialog, error);
					}
					return;
				}
				Response response = new Response(plain);
				// Only responses that report success are cached.
				if (cache != null && response.isSuccess()) {
					cache.creata(url, allParams, plain);
				}
				// Under POLICY_CACHE_AndRefresh the fresh result only updates the cache; under
				// other policies with a cache hit the task receives a second, network delivery.
				if (!(cacheGiven && policy == CachePolicy.POLICY_CACHE_AndRefresh)) {
					deliver(task, dialog, plain, false, method);
				}
			}
		});
	}

	private void deliver(final NetTask task, final Dialog dialog, String plain, boolean isCache, String method) {
		final Response response = new Response(plain);
		response.isCache = isCache;
		// Upload responses carry uploading=false in their bundle.
		if (METHOD_UPLOAD.equals(method)) {
			response.addBundle("uploading", false);
		}
		final GlobalHandler globalHandler = Ioc.get(GlobalHandler.class);
		// Both background hooks run on the worker thread, before anything is posted to the UI.
		globalHandler.doInBg(task.mContext, response);
		task.doInBackground(response);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (dialog != null) {
					dialog.dismiss();
				}
				// 100 is passed as the progress value with each delivery.
				globalHandler.doInUI(task.mContext, response, 100);
				task.doInUI(response, 100);
			}
		});
	}

	private void fail(final NetTask task, final Dialog dialog, Exception error) {
		final Response response = new Response(null);
		// For a bad status the message reads like "HTTP 500", taken from request.
		response.msg = error == null ? null : error.getMessage();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (dialog != null) {
					dialog.dismiss();
				}
				Ioc.get(GlobalHandler.class).onError(task.mContext, response);
				task.onErray(response);
			}
		});
	}

	/**
	 * 执行请求，给出应答的原文；网络不通或服务器报错时抛出异常
	 */
	private String request(String method, String url, Map<String, Object> params) throws IOException {
		HttpUriRequest request;
		if (METHOD_GET.equals(method)) {
			StringBuilder sb = new StringBuilder(url);
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				// "?" starts the query unless the url already has one. Example: "list?x=1" with
				// page=2 becomes "list?x=1&page=2".
				sb.append(sb.indexOf("?") < 0 ? "?" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
						.append("=").append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
			request = new HttpGet(sb.toString());
		} else if (METHOD_POST.equals(method)) {
			HttpPost post = new HttpPost(url);
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				pairs.add(new BasicNameValuePair(entry.getKey(), String.valueOf(entry.getValue())));
			}
			post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
			request = post;
		} else {
			HttpPost post = new HttpPost(url);
			// A random UUID boundary is unlikely to occur inside the parts.
			String boundary = UUID.randomUUID().toString();
			ByteArrayEntity entity = new ByteArrayEntity(multipart(boundary, params));
			entity.setContentType("multipart/form-data; boundary=" + boundary);
			post.setEntity(entity);
			request = post;
		}
		HttpResponse response = HttpManager.getHttpClient().execute(request);
		// The body is read before the status is checked; a status outside 200 to 299 throws and
		// the body is discarded.
		String plain = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
		int status = response.getStatusLine().getStatusCode();
		if (status < 200 || status >= 300) {
			throw new IOException("HTTP " + status);
		}
		return plain;
	}

	private byte[] multipart(String boundary, Map<String, Object> params) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			// Each parameter becomes a text part using its toString value.
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
					+ "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
		}
		for (Map.Entry<String, File> entry : files.entrySet()) {
			File file = entry.getValue();
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
					+ "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
					.getBytes("UTF-8"));
			InputStream in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			// read returns -1 at end of file, which ends the loop.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			out.write("\r\n".getBytes("UTF-8"));
		}
		// The boundary followed by "--" closes the multipart body.
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		return out.toByteArray();
	}
}
