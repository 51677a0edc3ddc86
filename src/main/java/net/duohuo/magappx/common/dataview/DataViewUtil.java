package net.duohuo.magappx.common.dataview;

import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.adapter.DataPageAdapter;

/**
 * Builds the blocks that the server configures for a page, such as its banners and entries: each
 * object of the array is shown by the data view registered for its "type"
 * (DataPageAdapter.registerDataView) and added to the parent in order. A type the app has no data
 * view for is left out.
 */
public class DataViewUtil {

	public static void addView(ViewGroup parent, JSONArray array) {
		if (array == null) {
			return;
		}
		for (int i = 0; i < array.size(); i++) {
			JSONObject item = array.getJSONObject(i);
			DataPageAdapter adapter = new DataPageAdapter(parent.getContext(), null, item.getString("type"));
			adapter.getValues().add(item);
			try {
				parent.addView(adapter.getView(0, null, parent));
			} catch (IllegalStateException e) {
				// no data view for this type
			}
		}
	}
}
