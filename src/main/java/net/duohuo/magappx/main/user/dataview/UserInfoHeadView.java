/*
 * Shows the personal centre head: the constructor inflates user_info_head and finds the picture
 * and name views once, and bindView fills them from each UserInfo it is given.
 */
package net.duohuo.magappx.main.user.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.main.user.model.UserInfo;

/**
 * The head of the personal centre: the user's picture and name.
 */
public class UserInfoHeadView extends DataView<UserInfo> {

	FrescoImageView headV;
	TextView nameV;

	public UserInfoHeadView(Context context) {
		super(context);
		setView(LayoutInflater.from(context).inflate(R.layout.user_info_head, null));
		headV = (FrescoImageView) getRootView().findViewById(R.id.head);
		nameV = (TextView) getRootView().findViewById(R.id.name);
	}

	@Override
	public void bindView(UserInfo data) {
		// The head URL is handed to FrescoImageView with default_avatar as its fallback image.
		headV.loadView(data.getHead(), R.drawable.default_avatar, true);
		nameV.setText(data.getName());
	}
}
