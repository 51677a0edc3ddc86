/*
 * Shows one circle's shows as a paged list: onCreateView builds the list and its paging adapter
 * from the circle and order arguments and asks for the first page. refresh and scrollToTop act on
 * that list and adapter, and do nothing until the view has been created.
 */
package net.duohuo.magappx.circle.show;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.show.dataview.ShowItemDataView;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.common.base.MagBaseFragment;
import net.duohuo.magappx.common.view.MagListView;

/**
 * Found through the "showList" fragment scheme: the shows of a circle, newest or hottest first
 * as its "order" argument says, a page at a time.
 */
@FragmentSchemeName("showList")
public class ShowFragment extends MagBaseFragment {

	@Extra
	String circleId;
	/**
	 * With no order argument the list is sorted as "new".
	 */
	@Extra(def = "new")
	String order;

	MagListView listV;
	DataPageAdapter adapter;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		listV = new MagListView(getActivity());
		// The list is built in code rather than inflated, so it is given the listview id here.
		listV.setId(R.id.listview);
		adapter = new DataPageAdapter(getActivity(), API.Show.contentList, ShowItem.class, ShowItemDataView.class);
		adapter.param("circle_id", circleId);
		adapter.param("order", order);
		adapter.set("isShowLine", "true");
		listV.setAdapter(adapter);
		adapter.next();
		return listV;
	}

	public void refresh() {
		// The adapter is null before onCreateView, so a refresh that comes early is ignored.
		if (adapter != null) {
			adapter.refresh();
		}
	}

	public void scrollToTop() {
		if (listV != null) {
			listV.setSelection(0);
		}
	}
}
