package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.IconName;

/**
 * The head of the topic search: the topic typed, offered as a new topic when no topic has that
 * name. Without one it shows nothing.
 */
public class SearchTopicHeadDataView extends DataView<IconName> {

	@BindView(R.id.topic)
	TextView topicV;
	@BindView(R.id.item)
	View itemV;

	BeanAdapter.OnItemClickListener onItemClickListener;

	public SearchTopicHeadDataView(Activity activity) {
		super(activity);
		setView(View.inflate(activity, R.layout.search_topic_head_data_view, null));
		itemV.setVisibility(View.GONE);
	}

	public void setOnItemClickListener(BeanAdapter.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public void bindView(IconName data) {
		itemV.setVisibility(data == null ? View.GONE : View.VISIBLE);
		if (data != null) {
			topicV.setText(data.getName());
		}
	}

	@OnClick(R.id.item)
	public void itemClick() {
		if (onItemClickListener != null) {
			onItemClickListener.onItemClick(getData(), 0);
		}
	}
}
