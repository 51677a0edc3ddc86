/*
 * Submits a Task to an unbounded cached thread pool, optionally showing a progress dialog first.
 * The dialog dismissal and the final doInUI(null, 0) are posted from a finally block, so they run
 * even if doInBackground throws. The exception then stays inside the returned Future.
 */
package net.duohuo.dhroid.thread;

import android.app.Activity;
import android.app.Dialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.ioc.Ioc;

/**
 * 在线程池里运行Task
 */
public class ThreadWorker {

	static ExecutorService pool = Executors.newCachedThreadPool();

	/**
	 * @param showDialog 运行时在Task的Activity上显示进度框
	 */
	public static Future<?> execuse(boolean showDialog, final Task task) {
		final Dialog dialog = showDialog && task.mContext instanceof Activity ? Ioc.get(IDialog.class)
				.showProgressDialog(task.mContext) : null;
		return pool.submit(new Runnable() {
			@Override
			public void run() {
				try {
					task.doInBackground();
				} finally {
					Task.handler.post(new Runnable() {
						@Override
						public void run() {
							if (dialog != null) {
								dialog.dismiss();
							}
							task.doInUI(null, 0);
						}
					});
				}
			}
		});
	}
}
