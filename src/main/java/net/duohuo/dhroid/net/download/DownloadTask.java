/*
 * Fetches a URL with GET through the shared HttpClient and streams the body into a .tmp file. That
 * file is renamed to filePath only after a complete read that was not stopped. Any error, non-2xx
 * status, stop request or failed rename deletes the temporary file and ends in onStop. stop may be
 * called from another thread. It sets a volatile flag that is checked between reads, and it aborts
 * the request to unblock a pending read.
 */
package net.duohuo.dhroid.net.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Map;

import net.duohuo.dhroid.net.HttpManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

/**
 * 一次下载：把url的内容写到文件，写完前先写在同名的.tmp文件里
 */
public class DownloadTask implements Runnable {

	public String key;
	public String url;
	public String filePath;
	Map<String, ?> params;
	DownLoadManager manager;
	volatile boolean stop = false;
	HttpGet request;

	DownloadTask(DownLoadManager manager, String key, String url, Map<String, ?> params, String filePath) {
		this.manager = manager;
		this.key = key;
		this.url = url;
		this.params = params;
		this.filePath = filePath;
	}

	@Override
	public void run() {
		File file = new File(filePath);
		File temp = new File(filePath + ".tmp");
		try {
			StringBuilder sb = new StringBuilder(url);
			if (params != null) {
				for (Map.Entry<String, ?> entry : params.entrySet()) {
					// The first parameter is added with ? and later ones with &, so url x?a=1 plus
					// {b: "c d"} gives x?a=1&b=c+d.
					sb.append(sb.indexOf("?") < 0 ? "?" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
							.append("=").append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
				}
			}
			request = new HttpGet(sb.toString());
			HttpResponse response = HttpManager.getHttpClient().execute(request);
			HttpEntity entity = response.getEntity();
			int status = response.getStatusLine().getStatusCode();
			if (status < 200 || status >= 300 || entity == null) {
				request.abort();
				throw new IOException("HTTP " + status);
			}
			long length = entity.getContentLength();
			file.getParentFile().mkdirs();
			InputStream in = entity.getContent();
			OutputStream out = new FileOutputStream(temp);
			byte[] buffer = new byte[8192];
			long done = 0;
			try {
				for (int n; !stop && (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
					done += n;
					if (length > 0) {
						// Reported only when the server sends a length; 4096 of 16384 bytes
						// reports 25.0.
						manager.onPersent(this, done * 100f / length);
					}
				}
			} finally {
				out.close();
				in.close();
			}
			// A failed rename is handled like a stop.
			if (!stop && temp.renameTo(file)) {
				manager.onEnd(this);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		temp.delete();
		manager.onStop(this);
	}

	void stop() {
		stop = true;
		if (request != null) {
			request.abort();
		}
	}
}
