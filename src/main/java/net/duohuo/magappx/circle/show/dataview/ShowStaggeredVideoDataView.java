package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

	@BindView(R.id.pic)
	FrescoImageView picV;
	@BindView(net.duohuo.core.R.id.content)
	TextView contentV;
	@BindView(R.id.name)
	TextView nameV;

	public ShowStaggeredVideoDataView(Context context) {
		super(context);
		setView(View.inflate(context, R.layout.show_staggered_video_data_view, null));
	}

	@Override
	public void bindView(JSONObject data) {
		picV.loadView(SafeJsonUtil.getString(data, "pic"), R.color.image_def);
		contentV.setText(SafeJsonUtil.getString(data, "content"));
		nameV.setText(SafeJsonUtil.getString(data, "name"));
	}

	@OnClick(R.id.item)
	public void itemClick() {
		UrlScheme.toUrl(context, SafeJsonUtil.getString(getData(), "link"));
	}
}
