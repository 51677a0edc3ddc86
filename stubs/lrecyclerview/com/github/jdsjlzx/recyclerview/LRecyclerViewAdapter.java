package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LRecyclerView library's LRecyclerViewAdapter, which no registry serves: it
 * wraps an adapter and shows header views above its items and footer views below them, each the
 * full width of a staggered grid. Changes of the wrapped adapter are passed on at their shifted
 * positions.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private static final int TYPE_HEADER = Integer.MIN_VALUE;
	private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

	private final RecyclerView.Adapter innerAdapter;
	private final List<View> headers = new ArrayList<View>();
	private final List<View> footers = new ArrayList<View>();

	public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
		this.innerAdapter = innerAdapter;
		innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onItemRangeChanged(int positionStart, int itemCount) {
				notifyItemRangeChanged(positionStart + headers.size(), itemCount);
			}

			@Override
			public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
				notifyItemRangeChanged(positionStart + headers.size(), itemCount, payload);
			}

			@Override
			public void onItemRangeInserted(int positionStart, int itemCount) {
				notifyItemRangeInserted(positionStart + headers.size(), itemCount);
			}

			@Override
			public void onItemRangeRemoved(int positionStart, int itemCount) {
				notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
			}

			@Override
			public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
				if (itemCount == 1) {
					notifyItemMoved(fromPosition + headers.size(), toPosition + headers.size());
				} else {
					notifyDataSetChanged();
				}
			}
		});
	}

	public void addHeaderView(View view) {
		addHeaderView(headers.size(), view);
	}

	public void addHeaderView(int index, View view) {
		headers.add(index, view);
		notifyDataSetChanged();
	}

	public void addFooterView(View view) {
		footers.add(view);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return headers.size() + innerAdapter.getItemCount() + footers.size();
	}

	@Override
	public int getItemViewType(int position) {
		if (position < headers.size()) {
			return TYPE_HEADER + position;
		}
		int inner = position - headers.size();
		if (inner < innerAdapter.getItemCount()) {
			return innerAdapter.getItemViewType(inner);
		}
		return TYPE_FOOTER + inner - innerAdapter.getItemCount();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
			return new FixedViewHolder(headers.get(viewType - TYPE_HEADER));
		}
		if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
			return new FixedViewHolder(footers.get(viewType - TYPE_FOOTER));
		}
		return innerAdapter.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int inner = position - headers.size();
		if (!(holder instanceof FixedViewHolder) && inner >= 0 && inner < innerAdapter.getItemCount()) {
			innerAdapter.onBindViewHolder(holder, inner);
		}
	}

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		if (holder instanceof FixedViewHolder) {
			ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
			// Only a staggered grid gets full-width headers and footers in this stub, unlike the
			// library, which also makes them span every column of a GridLayoutManager through a
			// span size lookup.
			if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
				((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
			}
		} else {
			innerAdapter.onViewAttachedToWindow(holder);
		}
	}

	private static class FixedViewHolder extends RecyclerView.ViewHolder {
		FixedViewHolder(View itemView) {
			super(itemView);
		}
	}
}
