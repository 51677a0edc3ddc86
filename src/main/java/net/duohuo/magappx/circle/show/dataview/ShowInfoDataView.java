package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.model.ShowInfo;
import net.duohuo.magappx.common.comp.share.Share;

/**
 * The head of a circle of shows: icon, name, description, and a mark when it is a business's.
 * It keeps the share card and its type that the page was opened with.
 */
public class ShowInfoDataView extends DataView<ShowInfo> {

	FrescoImageView iconV;
	TextView nameV;
	TextView desV;
	View businessV;

	int type;
	Share share;

	public ShowInfoDataView(Activity activity, int type, Share share) {
		super(activity);
		this.type = type;
		this.share = share;
		setView(View.inflate(activity, R.layout.show_info_data_view, null));
		iconV = (FrescoImageView) getRootView().findViewById(net.duohuo.core.R.id.icon);
		nameV = (TextView) getRootView().findViewById(R.id.name);
		desV = (TextView) getRootView().findViewById(R.id.des);
		businessV = getRootView().findViewById(R.id.business);
	}

	@Override
	public void bindView(ShowInfo data) {
		iconV.loadView(data.getIcon(), R.color.image_def);
		nameV.setText(data.getName());
		desV.setText(data.getDes());
		businessV.setVisibility(data.isBusiness() ? View.VISIBLE : View.GONE);
	}
}
