/*
 * Shows one JSON object of a staggered video list as a card and opens its link when tapped.
 * bindView and itemClick read the object only through SafeJsonUtil.getString, by the keys pic,
 * content, name and link.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;

/**
 * A video of the staggered video lists (the "show_video" rows): its cover, text and author. A
 * tap opens it.
 */
public class ShowStaggeredVideoDataView extends DataView<JSONObject> {

	FrescoImageView picV;
	TextView contentV;
	TextView nameV;

	public ShowStaggeredVideoDataView(Context context) {
		super(context);
		setView(View.inflate(context, R.layout.show_staggered_video_data_view, null));
		picV = (FrescoImageView) getRootView().findViewById(R.id.pic);
		contentV = (TextView) getRootView().findViewById(net.duohuo.core.R.id.content);
		nameV = (TextView) getRootView().findViewById(R.id.name);
		// The whole card, not only the cover, answers a tap.
		getRootView().findViewById(R.id.item).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemClick();
			}
		});
	}

	@Override
	public void bindView(JSONObject data) {
		// The cover loads from the pic value, with R.color.image_def passed as the default.
		picV.loadView(SafeJsonUtil.getString(data, "pic"), R.color.image_def);
		contentV.setText(SafeJsonUtil.getString(data, "content"));
		nameV.setText(SafeJsonUtil.getString(data, "name"));
	}

	public void itemClick() {
		// The link is read when tapped, from the object bound last, and handed to UrlScheme.toUrl.
		UrlScheme.toUrl(context, SafeJsonUtil.getString(getData(), "link"));
	}
}
