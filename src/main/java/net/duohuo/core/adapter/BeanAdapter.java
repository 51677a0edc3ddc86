/*
 * Keeps the rows of a list view in a List and serves them by position. A key-value map holds
 * values that item views read through DataView.get, and subclasses such as DataPageAdapter attach
 * the click listener to each row.
 */
package net.duohuo.core.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list adapter over beans, with values that its item views read by key.
 */
public abstract class BeanAdapter<T> extends BaseAdapter {

    protected Context context;

    protected List<T> values = new ArrayList<>();

    /**
     * Values shared by every item view; set does not refresh the list.
     */
    final Map<String, Object> sets = new HashMap<>();

    protected OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(Object item, int position);
    }

    public BeanAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }

    public T getTItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow rows when they move.
        return position;
    }

    public List<T> getValues() {
        // The live list: changes made through it show after notifyDataSetChanged.
        return values;
    }

    public void addAll(Collection<? extends T> items) {
        if (items != null) {
            values.addAll(items);
        }
        // Notifies even when items is null.
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Unlike addAll and clear, this does not call notifyDataSetChanged; the caller does.
        values.remove(position);
    }

    public void clear() {
        values.clear();
        notifyDataSetChanged();
    }

    /**
     * Sets a value for the item views (DataView.get).
     */
    public void set(String key, Object value) {
        sets.put(key, value);
    }

    public Object get(String key) {
        return sets.get(key);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
