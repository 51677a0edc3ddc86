/*
 * Runs the dating card screen. onCreate lays the cards out in a horizontal RecyclerView over a
 * MeetCardAdapter and loads datingList; a loaded answer sets the user's head and the background,
 * and adapter.page chooses among the info, empty and card pages. Like and pass go through answer
 * to adapter.answerFirst on datingLike; once the list empties the empty page shows, and a pair
 * fills the overlay, whose chat button reads the stored pairCard.
 */
package net.duohuo.magappx.makefriends;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.RoundImageView;
import net.duohuo.magappx.membermakefriends.MeetEditInfoActivity;
import net.duohuo.magappx.membermakefriends.MeetPairSuccessActivity;
import net.duohuo.magappx.membermakefriends.adapter.MeetCardAdapter;

/**
 * Opened through the "datingIndex" scheme: the radar looks for people, whose cards are liked,
 * passed over or greeted one by one; a pair shows both heads, from where a chat starts in
 * MeetPairSuccessActivity. Without one's info, or with no one left, the screen says so.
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

	/**
	 * Holds the cards; hi, like and pass all act on its first card.
	 */
	MeetCardAdapter adapter = new MeetCardAdapter();
	/**
	 * The user's own head from the last load, kept for the left side of the pair overlay; empty
	 * until a load succeeds.
	 */
	String headUrl = "";
	/**
	 * The card of the latest pair, read by startChatClick; null until a pair happens.
	 */
	JSONObject pairCard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_make_friends);
		textView.setText("交友");
		recyclerV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		recyclerV.setAdapter(adapter);
		load();
	}

	void load() {
		// The radar page shows while the list loads, so a repeat load from lookAgainClick resets
		// the screen first.
		show(loadingPager);
		adapter.load(API.MakeFriends.datingList, new Task<JSONObject>() {
			@Override
			public void onResult(JSONObject data) {
				// A null result is shown as the empty page.
				if (data == null) {
					show(defaultPage);
					return;
				}
				headUrl = SafeJsonUtil.getString(data, "head");
				ImageLoader.getInstance().displayImage(headUrl, head);
				makefriendbgV.loadView(SafeJsonUtil.getString(data, "bg"), R.color.image_def);
				// adapter.page picks which of the info, empty or card pages fits the loaded data.
				show(adapter.page(data, perfectInfo, defaultPage, recyclerV));
			}
		});
	}

	/**
	 * Shows one page: the radar looking, info to fill in, no one left, or the cards with their
	 * buttons.
	 */
	void show(View page) {
		// MeetCardAdapter.show settles the four main pages; the lines below copy their visibility
		// onto companion views, so they must run after this call.
		MeetCardAdapter.show(page, loadingPager, perfectInfo, defaultPage, recyclerV);
		leidaV.setVisibility(loadingPager.getVisibility());
		perfectInfo1.setVisibility(perfectInfo.getVisibility());
		bottom.setVisibility(recyclerV.getVisibility());
	}

	void perfectInfoClick(View v) {
		startActivity(new Intent(getActivity(), MeetEditInfoActivity.class));
	}

	void startChatClick() {
		// The overlay is hidden before leaving, so it is gone on return.
		pairSuccess.setVisibility(View.GONE);
		Intent intent = new Intent(getActivity(), MeetPairSuccessActivity.class);
		intent.putExtra("userId", SafeJsonUtil.getString(pairCard, "user_id"));
		intent.putExtra("picUrl", SafeJsonUtil.getString(pairCard, "pic"));
		startActivity(intent);
	}

	void continueClick(View v) {
		pairSuccess.setVisibility(View.GONE);
	}

	void beckoningClick(View v) {
		UrlSchemeProxy.meetLike(getActivity()).go();
	}

	void wodeClick() {
		startActivity(new Intent(getActivity(), MeetEditInfoActivity.class));
	}

	void dislikeClick() {
		answer("-1");
	}

	void likeClick() {
		answer("1");
	}

	void hiClick(View v) {
		// Without a card there is nobody to greet, so a tap does nothing.
		if (adapter.getItemCount() > 0) {
			UrlSchemeProxy.datingChatPay(getActivity()).userId(SafeJsonUtil.getString(adapter.getCards().getJSONObject(0), "user_id")).go();
		}
	}

	void lookBeckoningClick(View v) {
		UrlSchemeProxy.meetLike(getActivity()).go();
	}

	void lookAgainClick(View v) {
		load();
	}

	/**
	 * Answers the first card, type 1 a like and -1 a pass; the card then leaves, and a pair shows
	 * both heads.
	 */
	void answer(String type) {
		adapter.answerFirst(API.MakeFriends.datingLike, type, new MeetCardAdapter.Answer() {
			@Override
			public void onTaken(boolean pair) {
				// Checked on each answer, pair or not, so answering the last card also brings up
				// the empty page while the pair overlay opens.
				if (adapter.getItemCount() == 0) {
					show(defaultPage);
				}
				if (pair) {
					// card is the answered card as the Answer callback holds it; kept so
					// startChatClick can pass its user_id and pic.
					pairCard = card;
					ImageLoader.getInstance().displayImage(headUrl, leftHead);
					ImageLoader.getInstance().displayImage(SafeJsonUtil.getString(card, "pic"), rightHead);
					// Reads "you and <name> like each other", the name coming from the answered
					// card.
					pairSuccessText.setText("你和" + SafeJsonUtil.getString(card, "name") + "互相喜欢了");
					pairSuccess.setVisibility(View.VISIBLE);
				}
			}
		});
	}
}
