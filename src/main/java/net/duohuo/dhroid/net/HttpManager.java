/*
 * Lazily builds one HttpClient that all requests share, with pooled connections, the system proxy
 * and a 20-second timeout. The https scheme goes through TlsSocketFactory. It connects a plain
 * socket, then layers the platform's default TLS over it with HTTPS host-name checking.
 * shortTimeOut switches the shared client to 5 seconds. That affects every later request made
 * through the client, not only the caller's.
 */
package net.duohuo.dhroid.net;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import net.duohuo.dhroid.Const;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeLayeredSocketFactory;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 所有请求共用的HttpClient，带着它的cookie和请求拦截器
 */
public class HttpManager {

	/**
	 * Milliseconds, used for both the connect timeout and the read timeout.
	 */
	static final int TIMEOUT = 20000;
	static final int SHORT_TIMEOUT = 5000;

	/**
	 * Created by getHttpClient under the class lock; setTimeOut reads it, so it must exist first.
	 */
	private static DefaultHttpClient httpClient;

	public static synchronized DefaultHttpClient getHttpClient() {
		if (httpClient == null) {
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
			registry.register(new Scheme("https", 443, new TlsSocketFactory()));
			PoolingClientConnectionManager manager = new PoolingClientConnectionManager(registry);
			// The same size applies overall and per host, so a single host may use the whole pool.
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
		// Makes sure the client exists, so setTimeOut never reads a null field.
		getHttpClient();
		setTimeOut(SHORT_TIMEOUT);
	}

	private static void setTimeOut(int timeout) {
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), timeout);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), timeout);
	}

	/**
	 * https：用系统默认的SSL在连接(或代理隧道)上握手，并核对主机名
	 */
	static class TlsSocketFactory implements SchemeLayeredSocketFactory {

		@Override
		public Socket createSocket(HttpParams params) {
			return new Socket();
		}

		@Override
		public Socket connectSocket(Socket socket, InetSocketAddress remoteAddress, InetSocketAddress localAddress,
				HttpParams params) throws IOException {
			// HttpClient may pass in the socket from createSocket; a fresh socket covers a null
			// argument.
			Socket sock = socket != null ? socket : new Socket();
			if (localAddress != null) {
				sock.bind(localAddress);
			}
			// The read timeout is set before connecting so that it also covers the handshake reads
			// in createLayeredSocket.
			sock.setSoTimeout(HttpConnectionParams.getSoTimeout(params));
			sock.connect(remoteAddress, HttpConnectionParams.getConnectionTimeout(params));
			return createLayeredSocket(sock, remoteAddress.getHostName(), remoteAddress.getPort(), params);
		}

		@Override
		public boolean isSecure(Socket sock) {
			return sock instanceof SSLSocket;
		}

		@Override
		public Socket createLayeredSocket(Socket socket, String target, int port, HttpParams params)
				throws IOException {
			// With autoClose true, closing the TLS socket also closes the underlying one. The host
			// name passed here is the one the certificate is checked against.
			SSLSocket ssl = (SSLSocket) HttpsURLConnection.getDefaultSSLSocketFactory().createSocket(socket, target,
					port, true);
			SSLParameters sslParams = ssl.getSSLParameters();
			// Makes the handshake verify that the certificate matches the target host, not just
			// that it is a valid certificate.
			sslParams.setEndpointIdentificationAlgorithm("HTTPS");
			ssl.setSSLParameters(sslParams);
			// Handshaking now makes certificate or host errors surface here as an IOException
			// rather than on the first write.
			ssl.startHandshake();
			return ssl;
		}
	}
}
