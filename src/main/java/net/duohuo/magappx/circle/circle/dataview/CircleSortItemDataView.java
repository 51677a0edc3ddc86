package net.duohuo.magappx.circle.circle.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

	@BindView(net.duohuo.core.R.id.icon)
	FrescoImageView iconV;
	@BindView(R.id.name)
	TextView nameV;
	@BindView(R.id.des)
	TextView desV;

	public CircleSortItemDataView(Context context) {
		super(context);
		setView(View.inflate(context, R.layout.circle_sort_data_item, null));
	}

	@Override
	public void bindView(CircleSortItem data) {
		iconV.loadView(data.getIcon(), R.color.image_def);
		nameV.setText(data.getName());
		desV.setText(data.getDes());
	}

	@OnClick(R.id.item_view)
	public void itemClick() {
		UrlScheme.toUrl(context, getData().getLink());
	}
}
