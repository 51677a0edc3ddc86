package net.duohuo.magappx.main.user.dataview;

import android.content.Context;

/**
 * A dynamic of a user's timeline, shown as UserForumDataView shows it: the timeline screens name
 * the row by this name.
 */
public class FriendDynamicDataView extends UserForumDataView {

	public FriendDynamicDataView(Context context) {
		super(context);
	}
}
