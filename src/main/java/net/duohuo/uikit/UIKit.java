/*
 * Resolves Android resource ids by name at runtime, reflecting on the app's generated R inner
 * classes found under the application package name. Each method builds the class name, loads it
 * and reads the static int field of that name.
 */
package net.duohuo.uikit;

import net.duohuo.dhroid.ioc.Ioc;

/**
 * 依赖反射来获取资源，UI库用
 * 
 *
 */
public class UIKit {
	public static int getId(String id) {
		// For package a.b this gives a.b.R$id; an unknown class or field name ends in a
		// RuntimeException with no message or cause.
		String R = Ioc.getApplicationContext().getPackageName() + ".R$id";
		try {
			Class<?> clazz = Class.forName(R);
			// getInt(null) works because R fields are static.
			return clazz.getDeclaredField(id).getInt(null);
		} catch (Exception e) {
			throw new RuntimeException();
		}

	}
	
	public static int getLayout(String layout) {
		String R = Ioc.getApplicationContext().getPackageName() + ".R$layout";
		try {
			Class<?> clazz = Class.forName(R);
			return clazz.getDeclaredField(layout).getInt(null);
		} catch (Exception e) {
			throw new RuntimeException();
		}
	}
	
	public static int getDrawable(String layout) {
		String R = Ioc.getApplicationContext().getPackageName() + ".R$drawable";
		try {
			Class<?> clazz = Class.forName(R);
			return clazz.getDeclaredField(layout).getInt(null);
		} catch (Exception e) {
			throw new RuntimeException();
		}
	}

}
