/*
 * Binds a CircleSortItem to the circle_sort_data_item layout. The icon loads with image_def as its
 * placeholder, and the name and description are set as text. A tap on item_view passes the item's
 * link to UrlScheme.toUrl.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.circle.model.CircleSortItem;

/**
 * A row of a forum's child forums (the "circle_sort_item" rows): icon, name and description;
 * a tap opens the child forum.
 */
public class CircleSortItemDataView extends DataView<CircleSortItem> {

	FrescoImageView iconV;
	TextView nameV;
	TextView desV;

	public CircleSortItemDataView(Context context) {
		super(context);
		setView(View.inflate(context, R.layout.circle_sort_data_item, null));
		iconV = (FrescoImageView) getRootView().findViewById(net.duohuo.core.R.id.icon);
		nameV = (TextView) getRootView().findViewById(R.id.name);
		desV = (TextView) getRootView().findViewById(R.id.des);
		// Only the item_view child takes clicks; itemClick reads getData() at tap time, so it
		// follows the item bound most recently.
		getRootView().findViewById(R.id.item_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemClick();
			}
		});
	}

	@Override
	public void bindView(CircleSortItem data) {
		iconV.loadView(data.getIcon(), R.color.image_def);
		nameV.setText(data.getName());
		desV.setText(data.getDes());
	}

	public void itemClick() {
		UrlScheme.toUrl(context, getData().getLink());
	}
}
