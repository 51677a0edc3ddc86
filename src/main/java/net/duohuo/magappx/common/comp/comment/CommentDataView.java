/*
 * Binds one comment, given as a JSON object, into a row of avatar, name, text and time, each read
 * by its key through SafeJsonUtil.getString.
 */
package net.duohuo.magappx.common.comp.comment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;

/**
 * One comment of a video's or a course's list: its writer's "head" and "name", its "content" and
 * its "time".
 */
public class CommentDataView extends DataView<JSONObject> {

	FrescoImageView headV;
	TextView nameV;
	TextView contentV;
	TextView timeV;

	public CommentDataView(Context context) {
		super(context);
		setView(View.inflate(context, R.layout.comment_data_view, null));
		// Views are looked up once here and reused on each binding.
		View root = getRootView();
		headV = (FrescoImageView) root.findViewById(R.id.head);
		nameV = (TextView) root.findViewById(R.id.name);
		contentV = (TextView) root.findViewById(R.id.content);
		timeV = (TextView) root.findViewById(R.id.time);
	}

	@Override
	public void bindView(JSONObject data) {
		// The head image loads with R.drawable.default_avatar as its default.
		headV.loadView(SafeJsonUtil.getString(data, "head"), R.drawable.default_avatar, true);
		nameV.setText(SafeJsonUtil.getString(data, "name"));
		contentV.setText(SafeJsonUtil.getString(data, "content"));
		// Every binding sets all four views, so no value of an earlier comment stays.
		timeV.setText(SafeJsonUtil.getString(data, "time"));
	}
}
