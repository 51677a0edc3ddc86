package net.duohuo.magappx.main.user.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;

/**
 * The head of the user's content list: shown over the posts ("forum"), hidden over the replies
 * (null).
 */
public class UserPostHeadDataView extends DataView<String> {

	public UserPostHeadDataView(Context context) {
		super(context);
		setView(LayoutInflater.from(context).inflate(R.layout.user_post_head, null));
	}

	@Override
	public void bindView(String type) {
		getRootView().findViewById(R.id.head_layout).setVisibility(type == null ? View.GONE : View.VISIBLE);
	}
}
