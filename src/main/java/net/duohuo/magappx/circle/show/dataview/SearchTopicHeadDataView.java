/*
 * Shows one topic name as a tappable row, hidden from construction until bindView gets a non-null
 * IconName; a tap hands the bound item, with position 0, to the listener given through
 * setOnItemClickListener.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.IconName;

/**
 * The head of the topic search: the topic typed, offered as a new topic when no topic has that
 * name. Without one it shows nothing.
 */
public class SearchTopicHeadDataView extends DataView<IconName> {

	TextView topicV;
	View itemV;

	BeanAdapter.OnItemClickListener onItemClickListener;

	public SearchTopicHeadDataView(Activity activity) {
		super(activity);
		setView(View.inflate(activity, R.layout.search_topic_head_data_view, null));
		topicV = (TextView) getRootView().findViewById(R.id.topic);
		itemV = getRootView().findViewById(R.id.item);
		getRootView().findViewById(R.id.item).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemClick();
			}
		});
		// Starts hidden so the row takes no room before any data is bound.
		itemV.setVisibility(View.GONE);
	}

	public void setOnItemClickListener(BeanAdapter.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public void bindView(IconName data) {
		// A null item hides the row again, so binding null clears a topic shown before; the name
		// is only set for a real item.
		itemV.setVisibility(data == null ? View.GONE : View.VISIBLE);
		if (data != null) {
			topicV.setText(data.getName());
		}
	}

	public void itemClick() {
		if (onItemClickListener != null) {
			onItemClickListener.onItemClick(getData(), 0);
		}
	}
}
