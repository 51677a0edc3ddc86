package net.duohuo.magappx.membermakefriends;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.uikit.view.ScrollListView;

/**
 * Opened through the "meetHome" scheme. The layout holds the views that
 * FriendIndexActivity_ViewBinding binds; the handlers it calls do nothing.
 */
@SchemeName("meetHome")
public class FriendIndexActivity extends MagBaseActivity {

	ScrollListView listV;
	View pairBoxV;
	FrescoImageView pairPicV;
	EditText pairEditTextV;
	View giftV;
	View chatV;
	ImageView likeV;
	View superlikeV;
	View editInfoV;
	View menuViewV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_index);
	}

	void onPairBoxClick() {
	}

	void giftClick() {
	}

	void toChat(View v) {
	}

	void like() {
	}

	void superlike() {
	}

	void editInfoClick() {
	}

	void pairSendMsgClick() {
	}

	void onContinuePair() {
	}
}
