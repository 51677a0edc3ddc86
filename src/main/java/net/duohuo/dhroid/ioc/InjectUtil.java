/*
 * Fills annotated fields of a target object by reflection. inject runs three stages in order:
 * @Inject fields from Ioc, Intent extras for an Activity only, then views, but only when a Context
 * can be found. Views are resolved through getRoot and getContext, which know Activity, both
 * Fragment classes, View and ContentView. Listeners set on views look up their target method by
 * name when the event fires.
 */
package net.duohuo.dhroid.ioc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 注入：@Inject字段取自Ioc，@InjectExtra字段取自Intent，@InjectView字段取自内容view并接上其点击方法。
 * 对象可以是Activity、Fragment、View或ContentView；别的对象只注入@Inject字段。
 */
public class InjectUtil {

	public static void inject(Object obj) {
		// Fields come first so they are available even when the later view stage is skipped.
		injectFields(obj);
		if (obj instanceof Activity) {
			injectExtras(obj, ((Activity) obj).getIntent());
		}
		// A Fragment with no Activity, or an object with no root view, gets no view injection at
		// all.
		if (getContext(obj) != null) {
			injectViews(obj);
		}
	}

	/**
	 * 只注入@Inject字段
	 */
	public static void injectFields(Object obj) {
		for (Field field : fields(obj.getClass())) {
			// Ioc.get builds the object if it is not yet stored; an unbound type is constructed
			// from its own class.
			if (field.isAnnotationPresent(Inject.class)) {
				set(field, obj, Ioc.get(field.getType()));
			}
		}
	}

	/**
	 * 清掉@InjectView字段，以便换了内容view后重新注入
	 */
	public static void unInjectView(Object obj) {
		// Only the field references are cleared; listeners already set on the old views stay on
		// them.
		for (Field field : fields(obj.getClass())) {
			if (field.isAnnotationPresent(InjectView.class)) {
				set(field, obj, null);
			}
		}
	}

	private static void injectExtras(Object obj, Intent intent) {
		// A null Intent or one without extras leaves only the def values to apply.
		Bundle extras = intent == null ? null : intent.getExtras();
		for (Field field : fields(obj.getClass())) {
			InjectExtra extra = field.getAnnotation(InjectExtra.class);
			if (extra == null) {
				continue;
			}
			Object value = extras == null ? null : extras.get(extra.name());
			// An empty def counts as no default; with neither extra nor default the field keeps
			// whatever it already held.
			if (value == null && extra.def().length() > 0) {
				value = extra.def();
			}
			if (value != null) {
				set(field, obj, convert(value, field.getType()));
			}
		}
	}

	/**
	 * An instance of the field type is used as is; otherwise the value's text is parsed. Example:
	 * extra "42" into an int field gives Integer.valueOf("42") = 42; an Integer 5 into a long
	 * field is not a Long, so "5" becomes Long 5. Parse errors and unlisted types give null, and
	 * set then rethrows if the field is primitive.
	 */
	private static Object convert(Object value, Class<?> type) {
		if (type.isInstance(value)) {
			return value;
		}
		String str = value.toString();
		try {
			if (type == String.class) {
				return str;
			} else if (type == Integer.class || type == int.class) {
				return Integer.valueOf(str);
			} else if (type == Long.class || type == long.class) {
				return Long.valueOf(str);
			} else if (type == Boolean.class || type == boolean.class) {
				return Boolean.valueOf(str);
			} else if (type == JSONObject.class) {
				return new JSONObject(str);
			} else if (type == JSONArray.class) {
				return new JSONArray(str);
			}
		} catch (Exception e) {
		}
		return null;
	}

	private static void injectViews(Object obj) {
		// Three passes in this order let an inView field name a field filled earlier, whether by a
		// layout or by an id.
		List<Field> layouts = new ArrayList<Field>();
		List<Field> views = new ArrayList<Field>();
		List<Field> inViews = new ArrayList<Field>();
		for (Field field : fields(obj.getClass())) {
			InjectView ann = field.getAnnotation(InjectView.class);
			if (ann == null) {
				continue;
			}
			// layout takes precedence, so id and inView are ignored on a field that sets it.
			if (ann.layout() != -1) {
				layouts.add(field);
			} else if (ann.inView().length() > 0) {
				inViews.add(field);
			} else {
				views.add(field);
			}
		}
		Context context = getContext(obj);
		for (Field field : layouts) {
			// Inflated without a parent, so the layout's root gets no parent layout params.
			View v = LayoutInflater.from(context).inflate(field.getAnnotation(InjectView.class).layout(), null);
			bindView(obj, field, v);
		}
		for (Field field : views) {
			bindView(obj, field, findView(obj, null, field.getAnnotation(InjectView.class).id()));
		}
		for (Field field : inViews) {
			InjectView ann = field.getAnnotation(InjectView.class);
			// field() throws for an unknown name; a null parent value makes findView fall back to
			// the object's own root.
			View parent = (View) get(field(obj.getClass(), ann.inView()), obj);
			bindView(obj, field, findView(obj, parent, ann.id()));
		}
	}

	private static void bindView(final Object obj, Field field, View v) {
		set(field, obj, v);
		// The field is assigned even when the view is missing, so a failed lookup clears it to
		// null.
		if (v == null) {
			return;
		}
		// 方法在事件发生时才找，界面随后自设监听时，注解里写的方法可以不存在
		final InjectView ann = field.getAnnotation(InjectView.class);
		if (ann.click().length() > 0) {
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// method() prefers a single View parameter and otherwise a no-argument method;
					// it throws at click time if neither exists.
					invoke(method(obj.getClass(), ann.click(), View.class), obj, v);
				}
			});
		}
		if (ann.longClick().length() > 0) {
			v.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					Object result = invoke(method(obj.getClass(), ann.longClick(), View.class), obj, v);
					// A non-Boolean result, such as from a void method, counts as true, which
					// consumes the long press so no plain click follows.
					return result instanceof Boolean ? (Boolean) result : true;
				}
			});
		}
		// itemClick is ignored on views that are not AdapterViews.
		if (ann.itemClick().length() > 0 && v instanceof AdapterView) {
			((AdapterView<?>) v).setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					invoke(method(obj.getClass(), ann.itemClick(), AdapterView.class, View.class, int.class,
							long.class), obj, parent, view, position, id);
				}
			});
		}
	}

	private static View findView(Object obj, View parent, int id) {
		if (parent != null) {
			return parent.findViewById(id);
		}
		// An Activity searches its whole window rather than a root from getRoot.
		if (obj instanceof Activity) {
			return ((Activity) obj).findViewById(id);
		}
		View root = getRoot(obj);
		return root == null ? null : root.findViewById(id);
	}

	private static View getRoot(Object obj) {
		if (obj instanceof View) {
			return (View) obj;
		} else if (obj instanceof ContentView) {
			return ((ContentView) obj).getContentView();
		} else if (obj instanceof android.support.v4.app.Fragment) {
			return ((android.support.v4.app.Fragment) obj).getView();
		} else if (obj instanceof android.app.Fragment) {
			return ((android.app.Fragment) obj).getView();
		}
		return null;
	}

	private static Context getContext(Object obj) {
		if (obj instanceof Activity) {
			return (Activity) obj;
		} else if (obj instanceof android.support.v4.app.Fragment) {
			return ((android.support.v4.app.Fragment) obj).getActivity();
		} else if (obj instanceof android.app.Fragment) {
			return ((android.app.Fragment) obj).getActivity();
		}
		View root = getRoot(obj);
		return root == null ? null : root.getContext();
	}

	/**
	 * 类及其父类的字段，到android和java的类为止
	 */
	private static List<Field> fields(Class<?> clazz) {
		List<Field> list = new ArrayList<Field>();
		// Walks up until the first android.* or java.* class, so fields declared in framework
		// superclasses are never injected; subclass fields come first in the list.
		for (Class<?> c = clazz; c != null && !isFramework(c); c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				list.add(field);
			}
		}
		return list;
	}

	private static boolean isFramework(Class<?> c) {
		String name = c.getName();
		// The trailing dot keeps a class such as androidx.Foo from matching.
		return name.startsWith("android.") || name.startsWith("java.");
	}

	private static Field field(Class<?> clazz, String name) {
		for (Field field : fields(clazz)) {
			if (field.getName().equals(name)) {
				return field;
			}
		}
		throw new RuntimeException("no field " + name + " in " + clazz.getName());
	}

	/**
	 * 找名为name、以types为参的方法，没有时找同名无参的方法
	 */
	private static Method method(Class<?> clazz, String name, Class<?>... types) {
		for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
			// In each class the typed signature is tried before the no-argument one, then the
			// search moves to the superclass; getDeclaredMethod also finds private methods, which
			// setAccessible makes callable.
			for (Class<?>[] params : new Class<?>[][] { types, new Class<?>[0] }) {
				try {
					Method method = c.getDeclaredMethod(name, params);
					method.setAccessible(true);
					return method;
				} catch (NoSuchMethodException e) {
				}
			}
		}
		throw new RuntimeException("no method " + name + " in " + clazz.getName());
	}

	private static Object invoke(Method method, Object obj, Object... args) {
		try {
			// A no-argument method is called without the event arguments.
			return method.getParameterTypes().length == 0 ? method.invoke(obj) : method.invoke(obj, args);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static void set(Field field, Object obj, Object value) {
		try {
			field.setAccessible(true);
			field.set(obj, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static Object get(Field field, Object obj) {
		try {
			field.setAccessible(true);
			return field.get(obj);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
