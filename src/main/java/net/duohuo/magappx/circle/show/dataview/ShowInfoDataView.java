package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.view.View;

import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.forum.dataview.ThreadInfoTopView;
import net.duohuo.magappx.common.comp.share.Share;

/**
 * The head of a circle of shows, on its own layout: shown as a forum's head (icon, name,
 * description, and a mark when it is a business's), with the share card and its type.
 */
public class ShowInfoDataView extends ThreadInfoTopView {

	public ShowInfoDataView(Activity activity, int type, Share share) {
		super(activity, View.inflate(activity, R.layout.show_info_data_view, null), type, share);
	}
}
