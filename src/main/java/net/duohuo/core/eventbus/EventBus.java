package net.duohuo.core.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Events by name, delivered on the main thread to the listeners of that name, in the order they
 * were registered. Each listener is keyed by a tag (usually the screen's class name): registering
 * again under the same name and tag replaces it. An event fired while no listener of its name is
 * registered is held, and given to the next listener registered for it, unless clearEvents drops
 * it first.
 */
public class EventBus {

    final Map<String, LinkedHashMap<String, OnEventListener>> listeners = new HashMap<>();

    final Map<String, List<Event>> held = new HashMap<>();

    final Handler handler = new Handler(Looper.getMainLooper());

    public void fireEvent(final String name, final Object... params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(new Event(name, params));
            }
        });
    }

    public void registerListener(String name, String tag, OnEventListener listener) {
        LinkedHashMap<String, OnEventListener> named = listeners.get(name);
        if (named == null) {
            named = new LinkedHashMap<>();
            listeners.put(name, named);
        }
        named.put(tag, listener);
        final List<Event> events = held.remove(name);
        if (events != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (Event event : events) {
                        deliver(event);
                    }
                }
            });
        }
    }

    public void unregisterListener(String name, String tag) {
        LinkedHashMap<String, OnEventListener> named = listeners.get(name);
        if (named != null) {
            named.remove(tag);
        }
    }

    /**
     * Drops the held events of this name.
     */
    public void clearEvents(String name) {
        held.remove(name);
    }

    void deliver(Event event) {
        LinkedHashMap<String, OnEventListener> named = listeners.get(event.getName());
        if (named == null || named.isEmpty()) {
            List<Event> events = held.get(event.getName());
            if (events == null) {
                events = new ArrayList<>();
                held.put(event.getName(), events);
            }
            events.add(event);
            return;
        }
        // a copy, as a listener may unregister itself or others
        for (OnEventListener listener : new ArrayList<>(named.values())) {
            if (listener.doInUI(event)) {
                return;
            }
        }
    }
}
