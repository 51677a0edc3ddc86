package net.duohuo.magappx.circle.circle.dataview;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;

/**
 * The active users of a circle: the heads of the first four of its "list". A tap opens all of
 * them, for the circle ("circle_id") and the kind of circle ("type") that the data carries.
 */
public class ActiveUserDataView extends DataView<JSONObject> {

	FrescoImageView[] heads;

	public ActiveUserDataView(Context context) {
		super(context);
		setView(View.inflate(context, R.layout.active_user_data_view, null));
		View root = getRootView();
		heads = new FrescoImageView[]{(FrescoImageView) root.findViewById(R.id.head1), (FrescoImageView) root.findViewById(R.id.head2), (FrescoImageView) root.findViewById(R.id.head3), (FrescoImageView) root.findViewById(R.id.head4)};
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemClick();
			}
		});
	}

	@Override
	public void bindView(JSONObject data) {
		JSONArray list = SafeJsonUtil.getJSONArray(data, "list");
		for (int i = 0; i < heads.length; i++) {
			boolean shown = list != null && i < list.size();
			heads[i].setVisibility(shown ? View.VISIBLE : View.GONE);
			if (shown) {
				heads[i].loadView(SafeJsonUtil.getString(list.getJSONObject(i), "head"), R.drawable.default_avatar, true);
			}
		}
	}

	public void itemClick() {
		UrlSchemeProxy.ActiveUserList activeUserList = UrlSchemeProxy.activeUserList(context);
		activeUserList.data("circle_id", SafeJsonUtil.getString(getData(), "circle_id"));
		activeUserList.data("type", SafeJsonUtil.getString(getData(), "type"));
		activeUserList.go();
	}
}
