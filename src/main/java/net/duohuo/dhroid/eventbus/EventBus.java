/*
 * Dispatches named events to listeners registered per event name and tag, always delivering on the
 * main thread. Registration and the listener maps are guarded by the object's lock, while dispatch
 * works on a copy made under that lock.
 */
package net.duohuo.dhroid.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件总线：监听按事件名和tag登记，同一事件同一tag只留最后一个
 */
public class EventBus {

	/**
	 * Outer key is the event name and inner key the tag; LinkedHashMap keeps registration order,
	 * which is the call order, and re-registering an existing tag swaps the listener but keeps its
	 * place.
	 */
	Map<String, Map<String, OnEventListener>> listeners = new LinkedHashMap<String, Map<String, OnEventListener>>();

	/**
	 * Bound to the main looper so posted dispatches run on the UI thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	public synchronized void registerListener(String event, String tag, OnEventListener listener) {
		Map<String, OnEventListener> map = listeners.get(event);
		if (map == null) {
			map = new LinkedHashMap<String, OnEventListener>();
			listeners.put(event, map);
		}
		map.put(tag, listener);
	}

	public synchronized void unregisterListener(String event, String tag) {
		Map<String, OnEventListener> map = listeners.get(event);
		if (map != null) {
			map.remove(tag);
		}
	}

	/**
	 * 在UI线程依次通知该事件的监听
	 */
	public void fireEvent(String name) {
		final Event event = new Event(name);
		final List<OnEventListener> list;
		synchronized (this) {
			Map<String, OnEventListener> map = listeners.get(name);
			if (map == null) {
				return;
			}
			// Copied under the lock so listeners run outside it and may register or unregister
			// during dispatch without disturbing the loop.
			list = new ArrayList<OnEventListener>(map.values());
		}
		Runnable run = new Runnable() {
			@Override
			public void run() {
				for (OnEventListener listener : list) {
					Boolean done = listener.doInUI(event);
					// A null result counts as false, so only an explicit true stops later
					// listeners.
					if (done != null && done) {
						break;
					}
				}
			}
		};
		// On the main thread listeners run before fireEvent returns; from any other thread they
		// run later, after the post.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			run.run();
		} else {
			handler.post(run);
		}
	}
}
