/*
 * Hooks an object's public methods into the shared EventBus obtained from Ioc. A method qualifies
 * when it takes exactly one Event parameter, and its name becomes the event name. All such methods
 * of one object share one tag, the class name, so injecting a second instance of the same class
 * replaces the first instance's listeners, and unInject for either removes both.
 */
package net.duohuo.dhroid.eventbus;

import java.lang.reflect.Method;

import net.duohuo.dhroid.ioc.Ioc;

/**
 * 把对象的事件方法登记到EventBus：公开方法以事件名为名、以一个Event为参，tag为对象的类名
 */
public class EventInjectUtil {

	public static void inject(final Object obj) {
		EventBus bus = Ioc.get(EventBus.class);
		// getMethods lists public methods only, inherited ones included.
		for (final Method method : obj.getClass().getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			if (types.length != 1 || types[0] != Event.class) {
				continue;
			}
			bus.registerListener(method.getName(), obj.getClass().getName(), new OnEventListener() {
				@Override
				public Boolean doInUI(Event event) {
					try {
						Object result = method.invoke(obj, event);
						// A void method or any non-Boolean return gives false, so dispatch goes on
						// to the next listener.
						return result instanceof Boolean ? (Boolean) result : false;
					} catch (Exception e) {
						// Reflection failures are rethrown unchecked, so they surface from the
						// dispatch on the UI thread.
						throw new RuntimeException(e);
					}
				}
			});
		}
	}

	public static void unInject(Object obj) {
		EventBus bus = Ioc.get(EventBus.class);
		for (Method method : obj.getClass().getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			if (types.length == 1 && types[0] == Event.class) {
				// The tag is the class name, so this also clears listeners another instance of the
				// same class registered.
				bus.unregisterListener(method.getName(), obj.getClass().getName());
			}
		}
	}
}
