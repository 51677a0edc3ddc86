/*
 * Shows a GooglePositionItem as a row of its name and formatted address; the row sets no click
 * handler, so taps are left to the list holding it.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.model.GooglePositionItem;

/**
 * A place that Google's search found, by name and address; the list handles the tap.
 */
public class ShowPositionDataView extends DataView<GooglePositionItem> {

	TextView nameV;
	TextView addressV;

	public ShowPositionDataView(Context context) {
		super(context);
		setView(View.inflate(context, R.layout.show_position_data_view, null));
		nameV = (TextView) getRootView().findViewById(R.id.name);
		addressV = (TextView) getRootView().findViewById(R.id.address);
	}

	@Override
	public void bindView(GooglePositionItem data) {
		// Only the two texts change on a new binding; both come straight from the item's getters.
		nameV.setText(data.getName());
		addressV.setText(data.getFormatted_address());
	}
}
