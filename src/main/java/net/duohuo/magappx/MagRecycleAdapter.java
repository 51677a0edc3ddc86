/*
 * Bridges a list-style DataPageAdapter into a RecyclerView: paging, parameters and loading stay in
 * the wrapped adapter, and its change notices are relayed as notifyDataSetChanged. Each
 * RecyclerView row is a FrameLayout whose one child is the view the wrapped adapter's getView
 * returns, so that adapter's own view reuse carries over. Callers set params, then call refresh
 * and next as they would on the wrapped adapter.
 */
package net.duohuo.magappx;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.net.Result;

/**
 * A RecyclerView adapter that loads its rows page by page from a URL, as DataPageAdapter does for
 * lists: each row of the reply's "list" is shown by the data view registered for its "type".
 */
public class MagRecycleAdapter extends RecyclerView.Adapter<MagRecycleAdapter.Holder> {

	final DataPageAdapter adapter;

	public MagRecycleAdapter(Context context, String url) {
		adapter = new DataPageAdapter(context, url);
		adapter.setDataBuilder(new DataPage.DataBuilder() {
			@Override
			public List buildList(Result result, int page) {
				// The reply's list is written back to a JSON string and parsed as TypeBean entries
				// so each row keeps its type; a reply without a list gives null.
				return result.getList() == null ? null : TypeBean.parseList(result.getList().toJSONString(), JSONObject.class);
			}
		});
		// Without this observer the RecyclerView would not redraw after a page loads.
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}
		});
	}

	public void param(String key, Object value) {
		adapter.param(key, value);
	}

	public void refresh() {
		adapter.refresh();
	}

	public void next() {
		adapter.next();
	}

	public void addOnLoadSuccessCallBack(DataPage.OnLoadSuccessCallBack callBack) {
		adapter.addOnLoadSuccessCallBack(callBack);
	}

	@Override
	public int getItemCount() {
		// Counts only the rows the wrapped adapter has loaded so far.
		return adapter.getCount();
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		FrameLayout box = new FrameLayout(parent.getContext());
		// Each box fills the width and wraps its child's height.
		box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return new Holder(box);
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		FrameLayout box = (FrameLayout) holder.itemView;
		// The box's current child is handed back as the view to reuse; on a first bind the box is
		// empty and null is passed.
		View old = box.getChildCount() > 0 ? box.getChildAt(0) : null;
		View row = adapter.getView(position, old, box);
		// Only a different view replaces the child. Example: the first bind passes null and gets a
		// new row, which is added; a later bind that returns the same view changes nothing.
		if (row != old) {
			box.removeAllViews();
			box.addView(row);
		}
	}

	/**
	 * Holds no fields; the row is reached through itemView.
	 */
	static class Holder extends RecyclerView.ViewHolder {
		Holder(View itemView) {
			super(itemView);
		}
	}
}
