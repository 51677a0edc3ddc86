package net.duohuo.core.dataview;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import net.duohuo.core.ProxyTool;
import net.duohuo.core.adapter.BeanAdapter;

/**
 * Holds the view of one item: a subclass inflates its layout into setView, which binds the
 * views, and fills them in bindView each time setData gives it an item. Inside an adapter it knows
 * its adapter and position, and reads the values set on the adapter through get.
 */
public abstract class DataView<T> {

    protected Context context;

    View rootView;

    T data;

    BeanAdapter adapter;

    int position;

    public DataView(Context context) {
        this.context = context;
    }

    public DataView(Context context, View view) {
        this(context);
        setView(view);
    }

    /**
     * Sets the root view, binds the annotated views in it and injects this data view.
     */
    public void setView(View view) {
        this.rootView = view;
        ButterKnife.bind(this, view);
        ProxyTool.inject(context, this);
    }

    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return context;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        bindView(data);
    }

    public abstract void bindView(T data);

    /**
     * Binds the data again, after it changed.
     */
    public void notifyChange() {
        bindView(data);
    }

    public BeanAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BeanAdapter adapter) {
        this.adapter = adapter;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * A value set on the adapter with set(key, value), or null.
     */
    public <V> V get(String key) {
        return adapter == null ? null : (V) adapter.get(key);
    }
}
