/*
 * Saves plain objects into SQLite by reflection. Every call goes through db(), which on the first
 * use of a class in this instance creates its table, adds any missing columns and then remembers
 * the class. Columns are the non-static, non-transient fields of type String, int, long, boolean,
 * double or float (or their boxes), taken from the class and its superclasses; fields of other
 * types are ignored. init must run before any other method, since it creates the helper.
 */
package net.duohuo.dhroid.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.duohuo.dhroid.db.ann.Column;
import net.duohuo.dhroid.db.ann.Entity;
import net.duohuo.dhroid.ioc.Ioc;

/**
 * 把对象存进SQLite。类的表名取自@Entity(缺省为类名)，其非静态字段为列，@Column(pk=true)的字段为自增主键。
 * 表在第一次用到时建立，类新加的字段在那时加为列。where子句的值以?参数给出。
 */
public class DhDB {

	/**
	 * Created by init; every method reaches the database through it.
	 */
	SQLiteOpenHelper helper;
	/**
	 * Classes whose table has already been checked; the set belongs to this instance and is used
	 * only inside the synchronized db().
	 */
	Set<Class<?>> checked = new HashSet<Class<?>>();

	public void init(String name, int version) {
		// onCreate and onUpgrade do nothing: tables come from db() instead, so a version change
		// neither drops nor alters any table.
		helper = new SQLiteOpenHelper(Ioc.getApplicationContext(), name, null, version) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/**
	 * 有主键值时按主键更新，否则插入并把新行号写回主键
	 */
	public void save(Object obj) {
		SQLiteDatabase db = db(obj.getClass());
		Field pk = pk(obj.getClass());
		ContentValues values = values(obj);
		try {
			Object id = pk == null ? null : pk.get(obj);
			// A primitive key of 0 counts as not yet saved, while a boxed key uses null for that.
			// An int id of 0 inserts a new row, but an Integer id of 0 replaces row 0.
			if (id instanceof Number && pk.getType().isPrimitive() && ((Number) id).longValue() == 0) {
				id = null;
			}
			if (id != null) {
				values.put(pk.getName(), id.toString());
				// replace is SQLite's insert-or-replace on the key, so the row with this id is
				// rewritten in full or created.
				db.replace(table(obj.getClass()), null, values);
			} else {
				long row = db.insert(table(obj.getClass()), null, values);
				if (pk != null) {
					// insert returns the new rowid as a long; int and Integer keys get it cast to
					// int, and other key types get the long.
					pk.set(obj, pk.getType() == Integer.class || pk.getType() == int.class ? (Object) (int) row
							: (Object) row);
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public <T> T queryFrist(Class<T> clazz, String where, Object... args) {
		// " limit 1" is appended to where, so where must not already end with its own limit.
		List<T> list = queryList(clazz, where + " limit 1", args);
		return list.isEmpty() ? null : list.get(0);
	}

	public <T> List<T> queryAll(Class<T> clazz) {
		// "1=1" matches every row, since queryList always writes a where clause.
		return queryList(clazz, "1=1");
	}

	/**
	 * where可带order by和limit
	 */
	public <T> List<T> queryList(Class<T> clazz, String where, Object... args) {
		// The args are bound as strings to the ? marks in order, while where is placed into the
		// SQL text as given.
		Cursor cursor = db(clazz).rawQuery("select * from " + table(clazz) + " where " + where, strings(args));
		List<T> list = new ArrayList<T>();
		try {
			while (cursor.moveToNext()) {
				// Each row needs an accessible no-argument constructor; a failure here comes out
				// wrapped in a RuntimeException.
				T obj = clazz.newInstance();
				for (Field field : columns(clazz)) {
					int index = cursor.getColumnIndex(field.getName());
					// A column missing from the result, or holding null, leaves the field at the
					// value the constructor gave it.
					if (index >= 0 && !cursor.isNull(index)) {
						field.set(obj, read(cursor, index, field.getType()));
					}
				}
				list.add(obj);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	/**
	 * 按主键删除该对象
	 */
	public void delete(Object obj) {
		Field pk = pk(obj.getClass());
		try {
			// Matches the row whose key column equals the object's current key value, passed as a
			// string.
			delete(obj.getClass(), pk.getName() + "=?", pk.get(obj));
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void delete(Class<?> clazz, String where, Object... args) {
		// With no args, selectionArgs is null, which suits a where with no ? marks.
		db(clazz).delete(table(clazz), where, strings(args));
	}

	public void deleteAll(Class<?> clazz) {
		// A null where clause deletes every row of the table.
		db(clazz).delete(table(clazz), null, null);
	}

	/**
	 * Synchronized so that two threads never run the create and alter steps for the same class at
	 * once.
	 */
	private synchronized SQLiteDatabase db(Class<?> clazz) {
		SQLiteDatabase db = helper.getWritableDatabase();
		if (checked.contains(clazz)) {
			return db;
		}
		Field pk = pk(clazz);
		// "if not exists" leaves an existing table as it is, so new fields reach it only through
		// the alter step below.
		StringBuilder sql = new StringBuilder("create table if not exists ").append(table(clazz)).append(" (");
		List<Field> columns = columns(clazz);
		for (int i = 0; i < columns.size(); i++) {
			Field field = columns.get(i);
			sql.append(i == 0 ? "" : ", ").append(field.getName()).append(" ").append(type(field.getType()));
			if (pk != null && field.getName().equals(pk.getName())) {
				// On an integer key, this makes the column SQLite's rowid, so insert assigns it.
				sql.append(" primary key autoincrement");
			}
		}
		db.execSQL(sql.append(")").toString());
		Set<String> existing = new HashSet<String>();
		Cursor cursor = db.rawQuery("pragma table_info(" + table(clazz) + ")", null);
		while (cursor.moveToNext()) {
			existing.add(cursor.getString(cursor.getColumnIndex("name")));
		}
		cursor.close();
		for (Field field : columns) {
			if (!existing.contains(field.getName())) {
				// Columns are only ever added; a removed or retyped field keeps its old column.
				db.execSQL("alter table " + table(clazz) + " add column " + field.getName() + " " + type(field.getType()));
			}
		}
		checked.add(clazz);
		return db;
	}

	private static String table(Class<?> clazz) {
		Entity entity = clazz.getAnnotation(Entity.class);
		// An empty table name in @Entity falls back to the simple class name.
		return entity == null || entity.table().length() == 0 ? clazz.getSimpleName() : entity.table();
	}

	private static List<Field> columns(Class<?> clazz) {
		List<Field> list = new ArrayList<Field>();
		// Walks up to Object, so inherited fields become columns as well, with the subclass's own
		// fields first.
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int mod = field.getModifiers();
				// type() returns null for unsupported types, so a field of any other type, such as
				// a List, is not stored.
				if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()
						&& type(field.getType()) != null) {
					// Lets private fields be read and written through reflection.
					field.setAccessible(true);
					list.add(field);
				}
			}
		}
		return list;
	}

	private static Field pk(Class<?> clazz) {
		for (Field field : columns(clazz)) {
			Column column = field.getAnnotation(Column.class);
			// The first field marked pk, in the order of columns(), is the key.
			if (column != null && column.pk()) {
				return field;
			}
		}
		return null;
	}

	private static String type(Class<?> type) {
		if (type == String.class) {
			return "text";
		} else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == boolean.class || type == Boolean.class) {
			return "integer";
		} else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
			return "real";
		}
		return null;
	}

	private static ContentValues values(Object obj) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns(obj.getClass())) {
				Object value = field.get(obj);
				if (value == null) {
					values.putNull(field.getName());
				} else if (value instanceof Boolean) {
					// Booleans are stored as 1 or 0, and read() turns them back with getInt != 0.
					values.put(field.getName(), (Boolean) value ? 1 : 0);
				} else {
					// Other values are stored as their toString text; SQLite's column affinity
					// turns numeric text into numbers in integer and real columns.
					values.put(field.getName(), value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		Field pk = pk(obj.getClass());
		if (pk != null) {
			// The key is removed so that insert lets SQLite choose it; save puts it back when it
			// replaces a row.
			values.remove(pk.getName());
		}
		return values;
	}

	private static Object read(Cursor cursor, int index, Class<?> type) {
		if (type == String.class) {
			return cursor.getString(index);
		} else if (type == int.class || type == Integer.class) {
			return cursor.getInt(index);
		} else if (type == long.class || type == Long.class) {
			return cursor.getLong(index);
		} else if (type == boolean.class || type == Boolean.class) {
			return cursor.getInt(index) != 0;
		} else if (type == double.class || type == Double.class) {
			return cursor.getDouble(index);
		}
		// Any other type falls through to float, the only remaining type that columns() allows.
		return cursor.getFloat(index);
	}

	private static String[] strings(Object[] args) {
		if (args == null || args.length == 0) {
			return null;
		}
		String[] strings = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			// Each arg is passed as its toString text, and a null stays null.
			strings[i] = args[i] == null ? null : args[i].toString();
		}
		return strings;
	}
}
