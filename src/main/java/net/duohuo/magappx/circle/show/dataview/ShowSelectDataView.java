/*
 * Shows a Baidu PoiInfo as a row of its name and address, on the same layout as
 * ShowPositionDataView; it sets no click handler.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;

/**
 * A place that Baidu's search found, by name and address; the list handles the tap.
 */
public class ShowSelectDataView extends DataView<PoiInfo> {

	TextView nameV;
	TextView addressV;

	public ShowSelectDataView(Context context) {
		super(context);
		setView(View.inflate(context, R.layout.show_position_data_view, null));
		nameV = (TextView) getRootView().findViewById(R.id.name);
		addressV = (TextView) getRootView().findViewById(R.id.address);
	}

	@Override
	public void bindView(PoiInfo data) {
		// Reads the PoiInfo's public name and address fields directly.
		nameV.setText(data.name);
		addressV.setText(data.address);
	}
}
