package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.IconName;

/**
 * A named entry on a line of its own (the "icon_name_line" rows), such as a topic found by a
 * search. The list that shows it handles the tap.
 */
public class IconNameLineDataView extends DataView<IconName> {

	TextView nameV;

	public IconNameLineDataView(Context context) {
		super(context);
		setView(View.inflate(context, R.layout.icon_name_line_data_view, null));
		nameV = (TextView) getRootView().findViewById(R.id.name);
	}

	@Override
	public void bindView(IconName data) {
		nameV.setText(data.getName());
	}
}
