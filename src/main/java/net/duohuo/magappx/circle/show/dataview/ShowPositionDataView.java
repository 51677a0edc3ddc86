package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.model.GooglePositionItem;

/**
 * A place that Google's search found, by name and address; the list handles the tap.
 */
public class ShowPositionDataView extends DataView<GooglePositionItem> {

	@BindView(R.id.name)
	TextView nameV;
	@BindView(R.id.address)
	TextView addressV;

	public ShowPositionDataView(Context context) {
		super(context);
		setView(View.inflate(context, R.layout.show_position_data_view, null));
	}

	@Override
	public void bindView(GooglePositionItem data) {
		nameV.setText(data.getName());
		addressV.setText(data.getFormatted_address());
	}
}
