/*
 * Base for background work. transfer can be called from doInBackground any number of times, and
 * each call posts one doInUI call to the main thread in call order.
 */
package net.duohuo.dhroid.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 一件后台工作：doInBackground在线程池里运行，transfer把一个结果交给UI线程的doInUI，
 * 做完后doInUI(null, 0)再在UI线程运行一次
 */
public abstract class Task {

	/**
	 * Shared by all tasks and by ThreadWorker.
	 */
	static Handler handler = new Handler(Looper.getMainLooper());

	public Context mContext;

	public Task(Context context) {
		this.mContext = context;
	}

	public void doInBackground() {
	}

	public abstract void doInUI(Object obj, Integer what);

	/**
	 * 在UI线程上调用doInUI(obj, what)
	 */
	public void transfer(final Object obj, final Integer what) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				doInUI(obj, what);
			}
		});
	}
}
