package net.duohuo.core.ioc;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.core.dialog.DialogImpl;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.net.SimpleCookieJar;

import okhttp3.CookieJar;

/**
 * The container of singletons. A class is made on first request, through its (Context)
 * constructor when it has one, else through its no-argument constructor; an interface is served
 * by the class bound to it.
 */
public class Ioc {

    static Context applicationContext;

    static final Map<Class, Object> instances = new HashMap<>();

    static final Map<Class, Class> bindings = new HashMap<>();

    static {
        bindings.put(IDialog.class, DialogImpl.class);
        bindings.put(CookieJar.class, SimpleCookieJar.class);
    }

    /**
     * The application context, known from the contexts handed to init or get(Context, Class).
     */
    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static <T> T get(Context context, Class<T> clazz) {
        init(context);
        return get(clazz);
    }

    /**
     * Learns the application context from any context of the app.
     */
    public static void init(Context context) {
        if (context != null && context.getApplicationContext() != applicationContext) {
            synchronized (instances) {
                if (applicationContext != null) {
                    // the singletons belong to one application
                    instances.clear();
                }
                // one made before the context was known tracks nothing
                instances.remove(ActivityManager.class);
            }
            applicationContext = context.getApplicationContext();
            // tracks the activities from now on, so ActivityManager.popUntil can finish them
            get(ActivityManager.class);
        }
    }

    public static <T> T get(Class<T> clazz) {
        synchronized (instances) {
            Object instance = instances.get(clazz);
            if (instance == null) {
                Class impl = bindings.containsKey(clazz) ? bindings.get(clazz) : clazz;
                instance = create(impl);
                instances.put(clazz, instance);
            }
            return (T) instance;
        }
    }

    static Object create(Class clazz) {
        try {
            try {
                return clazz.getConstructor(Context.class).newInstance(applicationContext);
            } catch (NoSuchMethodException e) {
                return clazz.newInstance();
            }
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + clazz.getName(), e);
        }
    }
}
