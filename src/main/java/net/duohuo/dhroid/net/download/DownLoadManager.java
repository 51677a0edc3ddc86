/*
 * Runs downloads on three worker threads and keeps one task per key. A second download call for a
 * key is ignored while its task is still listed. Tasks report through onPersent, onEnd and onStop,
 * and each report is posted to the main looper. There the key's current callback is looked up and
 * a finished task is removed, after which the same key can be downloaded again.
 */
package net.duohuo.dhroid.net.download;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 按键管理下载：同一个键同时只下载一次，进度、完成和中止在UI线程上交给该键登记的回调
 */
public class DownLoadManager {

	public interface DownLoadCallBack {
		public void onPersent(DownloadTask task, float persent);

		public void onEnd(DownloadTask task);

		public void onStop(DownloadTask task);
	}

	/**
	 * At most three downloads transfer at once; further ones wait in the queue.
	 */
	ExecutorService pool = Executors.newFixedThreadPool(3);
	Handler handler = new Handler(Looper.getMainLooper());
	Map<String, DownloadTask> tasks = new HashMap<String, DownloadTask>();
	Map<String, DownLoadCallBack> callBacks = new HashMap<String, DownLoadCallBack>();

	public synchronized void download(String key, String url, Map<String, ?> params, String filePath) {
		if (tasks.containsKey(key)) {
			return;
		}
		DownloadTask task = new DownloadTask(this, key, url, params, filePath);
		tasks.put(key, task);
		pool.execute(task);
	}

	/**
	 * One callback per key; registering again replaces the previous one.
	 */
	public synchronized void regeisterCallBack(String key, DownLoadCallBack callBack) {
		callBacks.put(key, callBack);
	}

	public synchronized void unregeisterCallBack(String key) {
		callBacks.remove(key);
	}

	public synchronized void stopTask(String key) {
		DownloadTask task = tasks.get(key);
		if (task != null) {
			task.stop();
		}
	}

	void onPersent(DownloadTask task, float persent) {
		post(task, persent, false);
	}

	void onEnd(DownloadTask task) {
		post(task, 100, true);
	}

	void onStop(DownloadTask task) {
		post(task, -1, true);
	}

	/**
	 * 回调在UI线程上取，所以下载开始后才登记的回调也能收到
	 */
	private void post(final DownloadTask task, final float persent, final boolean done) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				DownLoadCallBack callBack;
				synchronized (DownLoadManager.this) {
					if (done) {
						tasks.remove(task.key);
					}
					callBack = callBacks.get(task.key);
				}
				if (callBack == null) {
					return;
				}
				if (!done) {
					callBack.onPersent(task, persent);
				} else if (persent < 0) {
					callBack.onStop(task);
				} else {
					callBack.onEnd(task);
				}
			}
		});
	}
}
