package net.duohuo.magappx.circle.forum.dataview;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.forum.model.ThreadInfoModel;
import net.duohuo.magappx.common.comp.share.Share;

/**
 * The head of a forum, on the views of the page that shows it: icon, name, description, and a
 * mark when it is a business's. It keeps the share card and its type that the page was opened
 * with.
 */
public class ThreadInfoTopView extends DataView<ThreadInfoModel> {

	FrescoImageView iconV;
	TextView nameV;
	TextView desV;
	View businessV;

	int type;
	Share share;

	public ThreadInfoTopView(Activity activity, View rootView, int type, Share share) {
		super(activity, rootView);
		iconV = (FrescoImageView) getRootView().findViewById(net.duohuo.core.R.id.icon);
		nameV = (TextView) getRootView().findViewById(R.id.name);
		desV = (TextView) getRootView().findViewById(R.id.des);
		businessV = getRootView().findViewById(R.id.business);
		this.type = type;
		this.share = share;
	}

	@Override
	public void bindView(ThreadInfoModel data) {
		iconV.loadView(data.getIcon(), R.color.image_def);
		nameV.setText(data.getName());
		desV.setText(data.getDes());
		businessV.setVisibility(data.isBusiness() ? View.VISIBLE : View.GONE);
	}
}
