/*
 * Base list adapter that keeps its items in mVaules, inflates one layout per row and lets the
 * subclass fill the row in bindView. add, addAll, remove and clear each call notifyDataSetChanged
 * so the list redraws. Click listeners for views inside a row are registered by view id and
 * attached again on every getView, with that row's position and item. The jump settings are only
 * stored here and handed back by their getters. ViewHolder caches a row's child views by id in the
 * row view's tag.
 */
package net.duohuo.dhroid.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 以一个条目布局显示一列对象的适配器；子类在bindView里把对象放到条目view上
 */
public abstract class BeanAdapter<T> extends BaseAdapter {

	public Context mContext;
	public LayoutInflater mInflater;
	public int mResource;
	/**
	 * Public backing list; changes made to it directly, not through the add methods, need their
	 * own notifyDataSetChanged call.
	 */
	public List<T> mVaules = new ArrayList<T>();

	// 点击条目时打开的页面，及其参数：取条目的jumpKey值作为名为jumpAs的extra
	Class<?> jumpClazz;
	String jumpKey;
	String jumpAs;

	/**
	 * LinkedHashMap keeps registration order, and a second listener for the same id replaces the
	 * first.
	 */
	Map<Integer, InViewClickListener> inViewClickListeners = new LinkedHashMap<Integer, InViewClickListener>();

	/**
	 * 条目中某个view的点击
	 */
	public interface InViewClickListener {
		public void OnClickListener(View parentV, View v, Integer position, Object values);
	}

	public BeanAdapter(Context context, int mResource) {
		this.mContext = context;
		this.mResource = mResource;
		this.mInflater = LayoutInflater.from(context);
	}

	public abstract void bindView(View itemV, int position, T item);

	@Override
	public int getCount() {
		return mVaules.size();
	}

	@Override
	public Object getItem(int position) {
		// 子类的getTItem可经super.getItem取值，这里不能再回到getTItem
		return mVaules.get(position);
	}

	public T getTItem(int position) {
		// An out-of-range position gives null here, where getItem would throw.
		return position >= 0 && position < mVaules.size() ? mVaules.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so it changes when items are inserted or removed above
		// it.
		return position;
	}

	public String getTItemId(int position) {
		return String.valueOf(getItemId(position));
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// With no parent passed, the layout's root layout parameters are not applied from the
			// list.
			convertView = mInflater.inflate(mResource, null);
		}
		final View itemV = convertView;
		// position是数据的下标，子类的getTItem可能按自己的位置再换算
		bindView(itemV, position, mVaules.get(position));
		for (Map.Entry<Integer, InViewClickListener> entry : inViewClickListeners.entrySet()) {
			View v = itemV.findViewById(entry.getKey());
			if (v == null) {
				continue;
			}
			final InViewClickListener listener = entry.getValue();
			// Set again on each getView, because a recycled row still carries listeners bound to
			// its earlier position.
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The item is read at click time, so the listener gets whatever is at that
					// position then.
					listener.OnClickListener(itemV, v, position, mVaules.get(position));
				}
			});
		}
		return convertView;
	}

	public void setOnInViewClickListener(Integer id, InViewClickListener listener) {
		inViewClickListeners.put(id, listener);
	}

	public void add(T one) {
		mVaules.add(one);
		notifyDataSetChanged();
	}

	public void addAll(List<T> ones) {
		mVaules.addAll(ones);
		notifyDataSetChanged();
	}

	public void remove(int position) {
		mVaules.remove(position);
		notifyDataSetChanged();
	}

	public void clear() {
		mVaules.clear();
		notifyDataSetChanged();
	}

	public void setJump(Class<?> clazz, String key, String as) {
		this.jumpClazz = clazz;
		this.jumpKey = key;
		this.jumpAs = as;
	}

	public Class<?> getJumpClazz() {
		return jumpClazz;
	}

	public String getJumpKey() {
		return jumpKey;
	}

	public String getJumpAs() {
		return jumpAs;
	}

	/**
	 * 条目view中按id缓存查找过的view，存在条目view的tag里
	 */
	public static class ViewHolder {

		SparseArray<View> views = new SparseArray<View>();
		View itemV;

		public static ViewHolder getHolder(View itemV) {
			Object tag = itemV.getTag();
			if (tag instanceof ViewHolder) {
				return (ViewHolder) tag;
			}
			ViewHolder holder = new ViewHolder();
			holder.itemV = itemV;
			// The holder lives in the row's tag, so it travels with the recycled row; a tag
			// holding anything else is overwritten.
			itemV.setTag(holder);
			return holder;
		}

		@SuppressWarnings("unchecked")
		public <V extends View> V getView(int id) {
			View v = views.get(id);
			if (v == null) {
				// The first lookup of an id searches the row's view tree; later lookups return the
				// stored view.
				v = itemV.findViewById(id);
				views.put(id, v);
			}
			return (V) v;
		}
	}
}
