package net.duohuo.magappx.makefriends;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.RoundImageView;

/**
 * Opened through the "datingIndex" scheme. The layout holds the views that
 * MakeFriendsActivity_ViewBinding binds; the handlers it calls do nothing.
 */
@SchemeName("datingIndex")
public class MakeFriendsActivity extends MagBaseActivity {

	RecyclerView recyclerV;
	ImageView radarImageView;
	ImageView leiboImg;
	View loadingPager;
	View titleView;
	View titleView1;
	View bottom;
	View bottom1;
	RoundImageView head;
	View perfectInfo;
	View perfectInfo1;
	View defaultPage;
	View pairSuccess;
	RoundImageView leftHead;
	RoundImageView rightHead;
	TextView pairSuccessText;
	ImageView pairSuccessImg;
	ImageView pairSuccessLike;
	TextView startChat;
	TextView continueChat;
	FrescoImageView makefriendbgV;
	ViewStub viewStub;
	ViewGroup leidaV;
	TextView textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_make_friends);
	}

	void perfectInfoClick(View v) {
	}

	void startChatClick() {
	}

	void continueClick(View v) {
	}

	void beckoningClick(View v) {
	}

	void wodeClick() {
	}

	void dislikeClick() {
	}

	void likeClick() {
	}

	void hiClick(View v) {
	}

	void lookBeckoningClick(View v) {
	}

	void lookAgainClick(View v) {
	}
}
