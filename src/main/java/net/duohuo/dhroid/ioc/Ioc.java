/*
 * Static shortcuts that forward to the shared IocContainer from getShare, so every caller sees the
 * same bindings and stored objects.
 */
package net.duohuo.dhroid.ioc;

import android.app.Application;
import android.content.Context;

/**
 * IocContainer的简便入口
 */
public class Ioc {

	public static void initApplication(Application application) {
		IocContainer.getShare().initApplication(application);
	}

	public static Application getApplication() {
		return IocContainer.getShare().getApplication();
	}

	public static Context getApplicationContext() {
		return IocContainer.getShare().getApplicationContext();
	}

	public static <T> T get(Class<T> clazz) {
		return IocContainer.getShare().get(clazz);
	}

	public static Instance bind(Class<?> clazz) {
		return IocContainer.getShare().bind(clazz);
	}
}
