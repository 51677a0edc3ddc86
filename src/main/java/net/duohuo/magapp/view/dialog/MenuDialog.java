/*
 * Shows a PopupWindow menu just under the navi_bar view, listing the given strings. The
 * constructor builds everything: each string is wrapped as a JSONObject under "name", added to a
 * NetJSONAdapter and bound to R.id.text. A row tap reports the row's index to the DialogCallBack
 * and closes the popup. show only places the popup that was already built, so one MenuDialog can
 * be shown again after it closes.
 */
package net.duohuo.magapp.view.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.Map;

import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.dialog.DialogCallBack;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.uikit.util.IUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuDialog {

	Activity activity;

	public interface OnFilterCallBack {
		void onFilter(Map<String, Object> params);
	}


	DialogCallBack callBack;

	PopupWindow window;
    View v;
	int id = 16811537;

	String[] items;
	public MenuDialog(final Activity context,
			String[] items, final DialogCallBack callBack) {
		this.activity = context;
		this.items = items;
		this.callBack = callBack;
		v = LayoutInflater.from(context).inflate(
				R.layout.ui_dialog_menu_more, null);
		window = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// A focusable popup that has a background and is touchable outside can be closed by a tap
		// outside it or by the back key.
		window.setFocusable(true);
		window.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		window.setOutsideTouchable(true);

		NetJSONAdapter tagadapter = new NetJSONAdapter("", context,
				R.layout.showself_tag_item);
		tagadapter.addField("name", R.id.text);
		// Rows are added in array order, so a row's position equals its index in items. An empty
		// array gives an empty menu.
		for (int i = 0; i < items.length; i++) {
			JSONObject jo = new JSONObject();
			// put with a String value is not expected to fail. If it does, the exception is only
			// printed, and the row is added without a name.
			try {
				jo.put("name", items[i]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			tagadapter.add(jo);
		}

		ListView listv = (ListView) v.findViewById(R.id.listview);
		listv.setAdapter(tagadapter);
		listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(callBack != null){
					// The callback gets the index into items, not the string. The popup closes
					// whether or not a callback was given.
					callBack.onClick(position);
				}
				window.dismiss();
			}
		});
	}

	
	

	public void show() {
		// The x offset is measured from the anchor's left edge. For example, a 1080 px wide
		// display at density 3 gives 1080 − 600 = 480 px. The −40 px y offset raises the popup to
		// overlap the anchor's bottom.
		window.showAsDropDown(activity.findViewById(R.id.navi_bar),
				IUtil.getDisplayWidth() - DhUtil.dip2px(activity, 200), -40);
	}

}
