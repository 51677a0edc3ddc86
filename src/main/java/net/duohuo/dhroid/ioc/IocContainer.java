/*
 * Hands out objects by requested type. get checks stored singletons, then resolves a binding to
 * its implementation class, asks the Application for a system service, and otherwise constructs
 * the class by reflection. New objects are stored before their @Inject fields are filled (only for
 * classes in Const.ioc_instal_pkg), and FieldsInjectable objects are then told via injected().
 * initApplication with a different Application wipes bindings and stored objects.
 */
package net.duohuo.dhroid.ioc;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import net.duohuo.dhroid.Const;
import net.duohuo.dhroid.ioc.annotation.FieldsInjectable;

/**
 * 对象容器：按类型给出对象，绑定过的类型给出其实现类的对象，单例创建一次后保留
 */
public class IocContainer {

	private static IocContainer share;

	Application application;

	Map<Class<?>, Instance> binds = new HashMap<Class<?>, Instance>();
	Map<Class<?>, Object> singletons = new HashMap<Class<?>, Object>();

	/**
	 * Lazily created under the class lock, so concurrent first calls get one container.
	 */
	public static synchronized IocContainer getShare() {
		if (share == null) {
			share = new IocContainer();
		}
		return share;
	}

	/**
	 * 换了一个Application(应用重新启动)时，之前的绑定和单例都作废
	 */
	public synchronized void initApplication(Application application) {
		// Compared by reference, so calling again with the same Application keeps everything.
		if (this.application != application) {
			binds.clear();
			singletons.clear();
		}
		this.application = application;
	}

	public Application getApplication() {
		return application;
	}

	public Context getApplicationContext() {
		return application;
	}

	public Instance bind(Class<?> clazz) {
		Instance instance = new Instance(clazz);
		bind(clazz, instance);
		return instance;
	}

	synchronized void bind(Class<?> type, Instance instance) {
		binds.put(type, instance);
		// Dropping the stored object makes the next get build from the new binding.
		singletons.remove(type);
	}

	synchronized void unbind(Class<?> type, Instance instance) {
		// The identity check stops an instance moving away from a type from removing a newer
		// binding made for it.
		if (binds.get(type) == instance) {
			binds.remove(type);
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T get(Class<T> type) {
		Instance instance;
		synchronized (this) {
			Object obj = singletons.get(type);
			if (obj != null) {
				return (T) obj;
			}
			instance = binds.get(type);
		}
		// An unbound type is built from its own class.
		Class<?> clazz = instance == null ? type : instance.clazz;
		// 系统服务(如NotificationManager)由Context给出
		if (application != null && application.getSystemServiceName(clazz) != null) {
			return (T) application.getSystemService(clazz);
		}
		// Built outside the lock, so two threads may both construct; the recheck below keeps the
		// first stored object and returns it to both.
		Object obj = create(clazz);
		if (obj == null) {
			return null;
		}
		synchronized (this) {
			Object old = singletons.get(type);
			if (old != null) {
				return (T) old;
			}
			// Stored under the requested type, not the built class, so get(IDialog.class) and
			// get(DialogImpl.class) keep separate objects.
			if (instance == null || instance.scope == Instance.InstanceScope.SCOPE_SINGLETON) {
				singletons.put(type, obj);
			}
		}
		// Fields are filled after storing, so a cycle where A injects B and B injects A receives
		// the stored A instead of recursing.
		if (isInstalled(clazz)) {
			InjectUtil.injectFields(obj);
		}
		// injected() is called even when the class is outside the listed packages and had no
		// fields filled.
		if (obj instanceof FieldsInjectable) {
			((FieldsInjectable) obj).injected();
		}
		return (T) obj;
	}

	private boolean isInstalled(Class<?> clazz) {
		if (Const.ioc_instal_pkg == null) {
			return false;
		}
		for (String pkg : Const.ioc_instal_pkg) {
			// The appended dot keeps a package "a.b" from matching classes in "a.bc".
			if (clazz.getName().startsWith(pkg + ".")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 用无参构造，没有时用以Context为参的构造
	 */
	private Object create(Class<?> clazz) {
		try {
			// Private constructors are found and opened too.
			Constructor<?> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (NoSuchMethodException e) {
			try {
				Constructor<?> constructor = clazz.getDeclaredConstructor(Context.class);
				constructor.setAccessible(true);
				// Gets the Application set by initApplication, which is null until then.
				return constructor.newInstance(getApplicationContext());
			} catch (Exception e1) {
				throw new RuntimeException("can not create " + clazz.getName(), e1);
			}
		} catch (Exception e) {
			throw new RuntimeException("can not create " + clazz.getName(), e);
		}
	}
}
