package net.duohuo.dhroid.net;

import java.net.ProxySelector;

import net.duohuo.dhroid.Const;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;
import org.apache.http.params.HttpConnectionParams;

/**
 * 所有请求共用的HttpClient，带着它的cookie和请求拦截器
 */
public class HttpManager {

	static final int TIMEOUT = 20000;
	static final int SHORT_TIMEOUT = 5000;

	private static DefaultHttpClient httpClient;

	public static synchronized DefaultHttpClient getHttpClient() {
		if (httpClient == null) {
			PoolingClientConnectionManager manager = new PoolingClientConnectionManager();
			manager.setMaxTotal(Const.net_pool_size);
			manager.setDefaultMaxPerRoute(Const.net_pool_size);
			httpClient = new DefaultHttpClient(manager);
			// 按系统代理设置(http.proxyHost、http.proxyPort)走代理
			httpClient.setRoutePlanner(new SystemDefaultRoutePlanner(ProxySelector.getDefault()));
			setTimeOut(TIMEOUT);
		}
		return httpClient;
	}

	/**
	 * 之后的请求用短的超时
	 */
	public static void shortTimeOut() {
		getHttpClient();
		setTimeOut(SHORT_TIMEOUT);
	}

	private static void setTimeOut(int timeout) {
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), timeout);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), timeout);
	}
}
