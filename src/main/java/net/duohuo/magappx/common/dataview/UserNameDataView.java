package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;

/**
 * The name row of a user in a list, on a view that another data view inflated: shows the "name"
 * of any user bean it is given.
 */
public class UserNameDataView extends DataView<Object> {

	public UserNameDataView(Context context, View view) {
		super(context, view);
	}

	@Override
	public void bindView(Object data) {
		// the member rows name the view user_name
		TextView nameV = (TextView) getRootView().findViewById(R.id.user_name);
		if (nameV == null) {
			nameV = (TextView) getRootView().findViewById(R.id.name);
		}
		if (nameV == null || data == null) {
			return;
		}
		nameV.setText(SafeJsonUtil.getString((JSONObject) JSON.toJSON(data), "name"));
	}
}
