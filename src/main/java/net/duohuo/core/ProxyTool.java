/*
 * Injects an object such as a screen, fragment or data view through a generated class named after
 * the target's class plus "$$Proxy", which is looked up once per class and cached. When that class
 * exists, it fills the fields and then the events. When it does not, injectFields does the same
 * work by reflection from @Inject, @Extra and @ClickAlpha. The context comes from the target
 * itself or, failing that, from the application context, and Ioc.init runs before either path.
 */
package net.duohuo.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;

/**
 * Injects a screen, fragment or data view. The generated "X$$Proxy" of the target's class does
 * the work; a class without one is injected from the annotations (@Inject, @Extra, @ClickAlpha)
 * of its own classes in the same way.
 */
public class ProxyTool {

    /**
     * Proxies by target class; a class without one maps to null so the lookup is made once.
     */
    static Map<Class, IProxy> proxies = new HashMap<>();

    public static void inject(Object target) {
        inject(contextOf(target), target);
    }

    public static void inject(Context context, Object target) {
        // Runs before any injection, so Ioc is set up for the Ioc.get calls that fill @Inject
        // fields.
        Ioc.init(context);
        IProxy proxy = proxyOf(target.getClass());
        if (proxy != null) {
            proxy.inject(context, target);
            proxy.injectEvent(target);
        } else {
            injectFields(context, target);
        }
    }

    /**
     * synchronized guards the shared map. The lookup by name runs at most once per class, because
     * a null result is stored too.
     */
    static synchronized IProxy proxyOf(Class clazz) {
        if (proxies.containsKey(clazz)) {
            return proxies.get(clazz);
        }
        IProxy proxy = null;
        try {
            // Uses the target class's own loader and initializes the proxy class. Only the exact
            // class is tried, so a subclass without its own proxy falls back to injectFields even
            // when its parent has one.
            proxy = (IProxy) Class.forName(clazz.getName() + "$$Proxy", true, clazz.getClassLoader()).newInstance();
        } catch (ClassNotFoundException e) {
            // no proxy: the annotations are read instead
        } catch (Exception e) {
            // Any other failure, such as a proxy without a reachable no-argument constructor, is
            // not treated as a missing proxy.
            throw new RuntimeException("cannot create the proxy of " + clazz.getName(), e);
        }
        proxies.put(clazz, proxy);
        return proxy;
    }

    static Context contextOf(Object target) {
        // Checked in this order: a Context is returned as itself, a Fragment gives its Activity
        // (null before it is attached), and anything else gets the application context.
        if (target instanceof Context) {
            return (Context) target;
        }
        if (target instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) target).getActivity();
        }
        if (target instanceof android.app.Fragment) {
            return ((android.app.Fragment) target).getActivity();
        }
        return Ioc.getApplicationContext();
    }

    static Bundle extrasOf(Object target) {
        if (target instanceof Activity) {
            // Intent.getExtras() is null when the Intent carries no extras; injectFields then
            // reads no extras and falls back to the defaults.
            return ((Activity) target).getIntent().getExtras();
        }
        if (target instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) target).getArguments();
        }
        if (target instanceof android.app.Fragment) {
            return ((android.app.Fragment) target).getArguments();
        }
        return null;
    }

    /**
     * Does what a generated proxy does, reading the annotations of the target's own classes.
     */
    static void injectFields(Context context, Object target) {
        Bundle extras = extrasOf(target);
        // Walks from the target's class up the hierarchy and stops at the first class whose name
        // starts with "android.", so framework classes, support ones included, are not read.
        for (Class c = target.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    if (field.isAnnotationPresent(Inject.class)) {
                        // Ioc.get picks the instance by the declared type of the field.
                        field.set(target, Ioc.get(context, field.getType()));
                    }
                    Extra extra = field.getAnnotation(Extra.class);
                    if (extra != null) {
                        String key = TextUtils.isEmpty(extra.name()) ? field.getName() : extra.name();
                        String value = null;
                        if (extras != null) {
                            // A key that is present is read as given; otherwise its underscore
                            // form is read. Bundle.getString returns null for a value that is not
                            // a String.
                            value = extras.containsKey(key) ? extras.getString(key) : extras.getString(StrUtil.camel2Underline(key));
                        }
                        // def applies to both null and empty values; a def of "" turns a null into
                        // "".
                        if (TextUtils.isEmpty(value) && extra.def().length > 0) {
                            value = extra.def()[0];
                        }
                        // The field must accept a String; otherwise field.set throws
                        // IllegalArgumentException, which is not caught here.
                        field.set(target, value);
                    }
                    // Only a field that already holds a View is touched, so views must be bound
                    // before injection; DataView.setView binds them first.
                    if (field.isAnnotationPresent(ClickAlpha.class) && field.get(target) instanceof View) {
                        IUtil.touchAlpha((View) field.get(target));
                    }
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
