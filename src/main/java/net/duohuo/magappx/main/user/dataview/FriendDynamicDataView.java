package net.duohuo.magappx.main.user.dataview;

import android.content.Context;

/**
 * A row of a user's timeline or post list: the same content row as UserForumDataView, under the
 * name the lists register it by.
 */
public class FriendDynamicDataView extends UserForumDataView {

	public FriendDynamicDataView(Context context) {
		super(context);
	}
}
