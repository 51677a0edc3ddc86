package net.duohuo.core;

import android.content.Context;

/**
 * Injector of one class: a class X is served by "X$$Proxy", which ProxyTool finds by that name.
 */
public interface IProxy<T> {

    /**
     * Fills the target's injected fields, extras and click effects.
     */
    void inject(Context context, T target);

    void injectEvent(T target);

    void unInjectEvent(T target);
}
