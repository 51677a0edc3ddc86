/*
 * Shows up to ten saved search-history entries as tappable chips in a flow layout, hiding the
 * whole section when there are none. Tapping a chip hands its text to the one registered listener.
 * The close box asks for confirmation, then deletes every stored HotSearchHistoryBean from DhDB
 * and rebinds with null, which hides the section.
 */
package net.duohuo.magappx.more.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.SimpleFlowLayout;
import net.duohuo.magappx.more.bean.HotSearchHistoryBean;

public class HotSearchHistoryDataView extends DataView<List<HotSearchHistoryBean>> {
	
	@BindView(R.id.topic_flow_layout)
	SimpleFlowLayout topicFlowLayoutV;
	
	public HotSearchHistoryDataView(Context context) {
		super(context);
		setView(LayoutInflater.from(context).inflate(R.layout.hot_searchw_history_data_view, null));
		// The database comes from Ioc here and is later used only by cleanClick.
		db = Ioc.get(DhDB.class);
	}
	
	public interface OnClickListener {
		public void onClickListener(String text);
	}
	
	@Override
	public void bindView(final List<HotSearchHistoryBean> data) {
		// Clearing first keeps chips from piling up when bindView runs again on the same view.
		topicFlowLayoutV.removeAllViews();
		if (data != null && data.size() > 0) {
			getRootView().findViewById(R.id.layout).setVisibility(View.VISIBLE);
			// Caps the chips at ten: 15 entries show the first 10, while 3 entries show all 3.
			int size = 10;
			if (data.size() <= 10) {
				size = data.size();
			}
			for (int i = 0; i < size; i++) {
				LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(
						getContext()).inflate(R.layout.hot_searchw_ord_data_view_item, null);
				// The item layout has a hot icon, which is hidden for history entries.
				linearLayout.findViewById(R.id.hot_icon).setVisibility(View.GONE);
				((TextView) linearLayout.findViewById(R.id.name)).setText(data.get(i).getText());
				topicFlowLayoutV.addView(linearLayout);
				// The index is captured per chip; the click reads the text from the same list at
				// click time.
				final int position = i;
				linearLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View p0) {
						// With no listener registered, a tap does nothing.
						if(onClickListener != null){
							onClickListener.onClickListener(data.get(position).getText());
						}
					}
				});
			}
		} else {
			getRootView().findViewById(R.id.layout).setVisibility(View.GONE);
		}
	}
	
	
	OnClickListener onClickListener;
	/**
	 * Holds one listener; each call replaces the previous one.
	 */
	public void AddOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}
	@OnClick(R.id.close_box)
	public void cleanClick(){
		Ioc.get(IDialog.class).showDialog(getContext(), "提示", "确认删除全部搜索历史？", new DialogCallBack() {
			@Override
			public void onClick(int what) {
				// Only the positive button confirms; any other value leaves history intact.
				if (what == DialogInterface.BUTTON_POSITIVE) {
					db.deleteAll(HotSearchHistoryBean.class);
					// Passing null takes the else branch and hides the section without a reload.
					bindView(null);
				}
			}
		}).show();
	};


	DhDB db;

}
