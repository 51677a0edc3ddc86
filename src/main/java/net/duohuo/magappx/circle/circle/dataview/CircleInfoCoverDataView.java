package net.duohuo.magappx.circle.circle.dataview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;

/**
 * The top post of a circle as a cover: its picture across the screen, in the proportion the
 * circle gives its covers, and its title. A tap opens the post.
 */
public class CircleInfoCoverDataView extends DataView<JSONObject> {

	FrescoImageView picV;
	TextView titleV;

	public CircleInfoCoverDataView(Context context) {
		super(context);
		setView(View.inflate(context, R.layout.circle_info_cover_data_view, null));
		picV = (FrescoImageView) getRootView().findViewById(R.id.pic);
		titleV = (TextView) getRootView().findViewById(net.duohuo.core.R.id.title);
		getRootView().findViewById(R.id.item).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemClick();
			}
		});
	}

	/**
	 * The cover's width and height, whose proportion the picture keeps; without both the picture
	 * keeps its layout's height.
	 */
	public void setParams(Integer width, Integer height) {
		if (width != null && height != null && width > 0 && height > 0) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) picV.getLayoutParams();
			params.height = IUtil.getDisplayWidth() * height / width;
			picV.setLayoutParams(params);
		}
	}

	@Override
	public void bindView(JSONObject data) {
		picV.loadView(SafeJsonUtil.getString(data, "pic"), R.color.image_def);
		titleV.setText(SafeJsonUtil.getString(data, "title"));
	}

	public void itemClick() {
		UrlScheme.toUrl(context, SafeJsonUtil.getString(getData(), "link"));
	}
}
