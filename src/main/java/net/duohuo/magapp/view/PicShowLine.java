/*
 * Shows up to four square thumbnails in one row from a JSON array. Each image is bound from its
 * "picurl" field and keeps the JSON object as its tag. Pictures past the fourth are not shown, and
 * an empty or null array hides the row.
 */
package net.duohuo.magapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.net.API;
import net.duohuo.uikit.UIKit;

import org.json.JSONArray;
import org.json.JSONObject;

public class PicShowLine extends LinearLayout {
	int itemheight;
	ViewGroup piclineV;
	ImageView[] images;
	JSONArray picarray;
	ViewGroup[] groups;

	public PicShowLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode()) {
			return;
		}
		 View view = LayoutInflater.from(context).inflate(
				 UIKit.getLayout("uikit_picshow_line"), null);
		addView(view);

		this.context = context;
		images = new ImageView[4];
		groups = new ViewGroup[4];
		piclineV = (ViewGroup) view.findViewById(UIKit.getId("piclinelayout"));

		// Each child of the row is a container whose first child is the ImageView; the arrays hold
		// at most four.
		for (int i = 0; i < piclineV.getChildCount(); i++) {
			groups[i] = (ViewGroup) piclineV.getChildAt(i);
			images[i]= (ImageView) groups[i].getChildAt(0);
		}

	}

	/**
	 * The square side is a quarter of the width left after 21dp of gaps and is set on each
	 * container: 1080px at density 3 gives (1080-63)/4 = 254px.
	 */
	public void initPicWidth(int width) {
		itemheight = (width - DhUtil.dip2px(getContext(), 21)) / 4;

		for (int i = 0; i < images.length; i++) {
			ViewGroup layout = groups[i];
			LayoutParams params = (LayoutParams) layout.getLayoutParams();
			params.height = itemheight;
			params.width = itemheight;
			layout.setLayoutParams(params);
		}

	}

	Context context;

	

	public static final String pic_option_box_one = "op_pic_box_one";

	public void setPics(JSONArray array) {
		picarray = array;
		if (array == null || array.length() == 0) {
			setVisibility(View.GONE);
			return;
		}
		setVisibility(View.VISIBLE);

		for (int i = 0; i < images.length; i++) {
			ImageView image = images[i];
			if (i < array.length()) {
				JSONObject jo = JSONUtil.getJSONObjectAt(array, i);
				ViewUtil.bindView(image, API.fixUrl(JSONUtil.getString(jo, "picurl")),
						pic_option_box_one);
				image.setTag(jo);
				image.setVisibility(View.VISIBLE);
			} else {
				// Only the ImageView is hidden, so its container keeps its square size in the row.
				image.setVisibility(View.INVISIBLE);
			}
		}

	}
}
