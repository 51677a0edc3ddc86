/*
 * Stores plain beans in one SQLite database. Each class gets a table named by its simple name,
 * created on first use, with an _id key and one untyped column for each field that is a primitive,
 * a boxed number or Boolean, or a String. Every value is written as text and parsed back by field
 * type on read. A weak map remembers the _id of each bean instance that was saved or read, so
 * saving that same instance again updates its row, while any other instance is inserted. The
 * database opens lazily as "dhdb" version 1 unless init runs first.
 */
package net.duohuo.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.duohuo.core.ioc.Ioc;

/**
 * Keeps beans in SQLite, one table a class (its simple name), one column a field of a plain type
 * (String, numbers, boolean). A bean that was saved or read here is updated by the next save of
 * it; any other is inserted.
 */
public class DhDB {

    /**
     * Null until init runs; db(Class) opens it on first use.
     */
    SQLiteDatabase db;

    /**
     * Classes whose CREATE TABLE has run since the last init.
     */
    final Set<Class> tables = new HashSet<>();

    /**
     * The row of each bean saved or read here.
     */
    final Map<Object, Long> rows = Collections.synchronizedMap(new WeakHashMap<Object, Long>());

    public void init(String name, int version) {
        Context context = Ioc.getApplicationContext();
        // onCreate and onUpgrade do nothing: tables are made by db(Class), and a version change
        // leaves existing tables as they are.
        db = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        // A newly opened database may lack the tables, so each class runs its CREATE again.
        tables.clear();
    }

    synchronized SQLiteDatabase db(Class clazz) {
        if (db == null) {
            init("dhdb", 1);
        }
        // add is true only for a class not yet seen, so the statement runs once per class per
        // init. IF NOT EXISTS leaves an existing table unchanged, so its columns stay those the
        // class had when the table was first made. For a class Note with String title and int
        // count, this runs CREATE TABLE IF NOT EXISTS Note (_id INTEGER PRIMARY KEY AUTOINCREMENT,
        // title, count).
        if (tables.add(clazz)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(clazz.getSimpleName()).append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields(clazz)) {
                sql.append(", ").append(field.getName());
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    static List<Field> fields(Class clazz) {
        List<Field> fields = new ArrayList<>();
        // Subclass fields come first, then those of each superclass up to Object.
        for (Class c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                Class type = field.getType();
                // Static, transient and synthetic fields are not stored.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                // Primitive includes char, which the last line of value parses back; a boxed
                // Character field is not stored.
                if (type.isPrimitive() || type == String.class || type == Integer.class || type == Long.class || type == Boolean.class
                        || type == Double.class || type == Float.class || type == Short.class || type == Byte.class) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    public void save(Object bean) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(bean.getClass())) {
                Object value = field.get(bean);
                if (value instanceof Boolean) {
                    // A boolean is stored as 1 or 0 and read back by value(), so true is saved as
                    // "1".
                    value = ((Boolean) value) ? 1 : 0;
                }
                // Each value goes in as a string, and null stays SQL NULL.
                values.put(field.getName(), value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        SQLiteDatabase db = db(bean.getClass());
        String table = bean.getClass().getSimpleName();
        Long row = rows.get(bean);
        // An update that changes no row, for example after deleteAll removed it, falls through to
        // an insert whose new _id replaces the old one. insert returns -1 when it fails, which
        // matches no row, so the next save inserts again.
        if (row == null || db.update(table, values, "_id=?", new String[]{String.valueOf(row)}) == 0) {
            rows.put(bean, db.insert(table, null, values));
        }
    }

    public <T> T queryFrist(Class<T> clazz, String where, Object... args) {
        // Limit "1" with the _id order gives the earliest saved match, or null when nothing
        // matches.
        List<T> list = query(clazz, where, args, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> List<T> queryList(Class<T> clazz, String where, Object... args) {
        return query(clazz, where, args, null);
    }

    public void deleteAll(Class clazz) {
        db(clazz).delete(clazz.getSimpleName(), null, null);
    }

    <T> List<T> query(Class<T> clazz, String where, Object[] args, String limit) {
        // Each arg is bound as its String.valueOf form; no args means a null selection array.
        String[] selection = new String[args == null ? 0 : args.length];
        for (int i = 0; i < selection.length; i++) {
            selection[i] = String.valueOf(args[i]);
        }
        List<T> list = new ArrayList<>();
        // Rows come in _id order, oldest first.
        Cursor cursor = db(clazz).query(clazz.getSimpleName(), null, where, selection.length == 0 ? null : selection, null, null, "_id", limit);
        try {
            List<Field> fields = fields(clazz);
            while (cursor.moveToNext()) {
                // Needs a no-argument constructor that newInstance can reach.
                T bean = clazz.newInstance();
                for (Field field : fields) {
                    int column = cursor.getColumnIndex(field.getName());
                    // A column missing from the table, or a NULL value, leaves the field at its
                    // default.
                    if (column >= 0 && !cursor.isNull(column)) {
                        field.set(bean, value(field.getType(), cursor.getString(column)));
                    }
                }
                // Remembers the row, so saving this instance later updates it.
                rows.put(bean, cursor.getLong(cursor.getColumnIndex("_id")));
                list.add(bean);
            }
        } catch (Exception e) {
            // Parse errors and reflection failures alike surface as RuntimeException, and the
            // cursor is still closed.
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    static Object value(Class type, String text) {
        if (type == String.class) {
            return text;
        }
        if (type == int.class || type == Integer.class) {
            return Integer.valueOf(text);
        }
        if (type == long.class || type == Long.class) {
            return Long.valueOf(text);
        }
        if (type == boolean.class || type == Boolean.class) {
            // Only "1" and "true" read as true; any other text is false.
            return "1".equals(text) || "true".equals(text);
        }
        if (type == double.class || type == Double.class) {
            return Double.valueOf(text);
        }
        if (type == float.class || type == Float.class) {
            return Float.valueOf(text);
        }
        if (type == short.class || type == Short.class) {
            return Short.valueOf(text);
        }
        if (type == byte.class || type == Byte.class) {
            return Byte.valueOf(text);
        }
        // Reached only by char, the one other primitive that fields() keeps: it returns the first
        // character, or '\0' for empty text.
        return text.isEmpty() ? '\0' : text.charAt(0);
    }
}
