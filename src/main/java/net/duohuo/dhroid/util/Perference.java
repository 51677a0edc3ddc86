/*
 * Persists a subclass's public instance fields in a private SharedPreferences file named after the
 * subclass. load copies stored values into fields that have entries, matching on each field's
 * declared type. commit writes each field's current value by its runtime type and removes the
 * entries of null fields. Fields of other types are skipped both ways.
 */
package net.duohuo.dhroid.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.annotation.FieldsInjectable;

/**
 * 公开字段存在SharedPreferences里的对象，文件名为类名，键为字段名。
 * 字段可为String、int、long、float、boolean及其包装类。Ioc创建它后即load()。
 */
public class Perference implements FieldsInjectable {

	@Override
	public void injected() {
		load();
	}

	private SharedPreferences prefs() {
		return Ioc.getApplicationContext().getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
	}

	/**
	 * 读入存过的值，没存过的字段保持原值
	 */
	public void load() {
		SharedPreferences prefs = prefs();
		for (Field field : getClass().getFields()) {
			// Without the contains check, a missing entry would overwrite the field's initial
			// value with 0, false or null.
			if (Modifier.isStatic(field.getModifiers()) || !prefs.contains(field.getName())) {
				continue;
			}
			String key = field.getName();
			Class<?> type = field.getType();
			try {
				if (type == String.class) {
					field.set(this, prefs.getString(key, null));
				} else if (type == int.class || type == Integer.class) {
					field.set(this, prefs.getInt(key, 0));
				} else if (type == long.class || type == Long.class) {
					field.set(this, prefs.getLong(key, 0));
				} else if (type == float.class || type == Float.class) {
					field.set(this, prefs.getFloat(key, 0));
				} else if (type == boolean.class || type == Boolean.class) {
					field.set(this, prefs.getBoolean(key, false));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 存下所有字段的当前值
	 */
	public void commit() {
		SharedPreferences.Editor editor = prefs().edit();
		for (Field field : getClass().getFields()) {
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			String key = field.getName();
			try {
				Object value = field.get(this);
				// Removing the key makes the next load keep the field's initial value instead of
				// reading null.
				if (value == null) {
					editor.remove(key);
				} else if (value instanceof String) {
					editor.putString(key, (String) value);
				} else if (value instanceof Integer) {
					editor.putInt(key, (Integer) value);
				} else if (value instanceof Long) {
					editor.putLong(key, (Long) value);
				} else if (value instanceof Float) {
					editor.putFloat(key, (Float) value);
				} else if (value instanceof Boolean) {
					editor.putBoolean(key, (Boolean) value);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Editor.commit writes synchronously, so the values are stored when this returns.
		editor.commit();
	}
}
