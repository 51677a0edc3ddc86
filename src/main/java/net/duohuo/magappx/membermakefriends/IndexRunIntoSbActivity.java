/*
 * Runs the meet card screen. onCreate lays out a horizontal RecyclerView over a MeetCardAdapter
 * and loads meetList; the answer fills both head pictures and the optional tips box, and
 * adapter.page chooses among the info, no-card and card boxes. Each answer button sends its answer
 * for the first card through answerFirst on meetLike: when the list empties the no-card box shows,
 * a pair fills pairUserId and the pair box, and a refusal opens IndexRunIntoSbPopwindow with the
 * server's text. The pair box's send writes straight into the chat conversation for pairUserId.
 */
package net.duohuo.magappx.membermakefriends;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magapp.chat.MagappChatCore;
import net.duohuo.magapp.chat.conversation.MagappChatConversation;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.GiftPopWindow;
import net.duohuo.magappx.membermakefriends.adapter.MeetCardAdapter;
import net.duohuo.magappx.membermakefriends.popuview.IndexRunIntoSbPopwindow;
import net.duohuo.magappx.membermakefriends.view.WaveView;

/**
 * Opened through the "meet" scheme: the cards of the users one runs into, the first of them
 * liked, passed over or super liked; a pair shows the pair box to send a first message, and a
 * like the server refuses shows its offer. Without one's own meet info, or without cards, the
 * screen says so.
 */
@SchemeName("meet")
public class IndexRunIntoSbActivity extends MagBaseActivity {

	ImageView naviActionV;
	ImageView emptyImageV;
	View navigatorBarV2;
	View navigatorBarV;
	LinearLayout tipBoxV;
	ImageView tipPicV;
	TextView tipTitleV;
	TextView tipDesV;
	TextView tipTextV;
	LinearLayout lookupBoxV;
	FrescoImageView heardPicV;
	View leibo1V;
	LinearLayout noCardBoxV;
	FrescoImageView heardPic2V;
	LinearLayout perfectInfoBoxV;
	View cardboxV;
	RecyclerView recyclerV;
	View pairBoxV;
	FrescoImageView pairPicV;
	EditText pairEditTextV;
	WaveView wave;
	int white;

	MeetCardAdapter adapter = new MeetCardAdapter();
	/**
	 * The tips object of the last load, or null; tipTextClick follows its link.
	 */
	JSONObject tips;
	/**
	 * User id of the latest pair, used by pairSendMsgClick; empty until a pair happens.
	 */
	String pairUserId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_run_into_sb);
		setTitle("遇见");
		recyclerV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		recyclerV.setAdapter(adapter);
		load();
	}

	void load() {
		// The look-up box shows while cards load; a null answer falls to the no-card box.
		show(lookupBoxV);
		adapter.load(API.MemberMakeFriends.meetList, new Task<JSONObject>() {
			@Override
			public void onResult(JSONObject data) {
				if (data == null) {
					show(noCardBoxV);
					return;
				}
				heardPicV.loadView(SafeJsonUtil.getString(data, "head"), R.color.image_def);
				heardPic2V.loadView(SafeJsonUtil.getString(data, "head"), R.color.image_def);
				tips = SafeJsonUtil.getJSONObject(data, "tips");
				// Without tips the box is hidden, but the three texts below are set either way.
				tipBoxV.setVisibility(tips == null ? View.GONE : View.VISIBLE);
				tipTitleV.setText(SafeJsonUtil.getString(tips, "title"));
				tipDesV.setText(SafeJsonUtil.getString(tips, "des"));
				tipTextV.setText(SafeJsonUtil.getString(tips, "text"));
				show(adapter.page(data, perfectInfoBoxV, noCardBoxV, cardboxV));
			}
		});
	}

	/**
	 * Shows one of the boxes: looking up, no more cards, info to fill in, or the cards.
	 */
	void show(View box) {
		MeetCardAdapter.show(box, lookupBoxV, noCardBoxV, perfectInfoBoxV, cardboxV);
	}

	void tipTextClick() {
		// The tip box closes before its link opens, so it is gone on return.
		tipBoxV.setVisibility(View.GONE);
		UrlScheme.toUrl(getActivity(), SafeJsonUtil.getString(tips, "link"));
	}

	void onClick() {
		pairBoxV.setVisibility(View.GONE);
	}

	void naviBackClick() {
		finish();
	}

	void naviActionClick() {
		startActivity(new Intent(getActivity(), MeetLikeActivity.class));
	}

	void naviActionSecond() {
		startActivity(new Intent(getActivity(), MeetEditInfoActivity.class));
	}

	void pairSendMsgClick() {
		String text = pairEditTextV.getText().toString();
		if (TextUtils.isEmpty(text)) {
			showToast("消息不可为空");
			return;
		}
		// The conversation id is "user" plus the paired user's id, and the conversation is created
		// if it is not there yet.
		MagappChatConversation conversation = MagappChatCore.getInstance().getConversationService().createConversatinIfNotExist("user" + pairUserId, 1);
		conversation.sendMessage(conversation.getMessageCreater().createTextMessage(text), null);
		pairEditTextV.setText("");
		pairBoxV.setVisibility(View.GONE);
	}

	void lookUpTextviewClick() {
		load();
	}

	void perfectInfoTextviewClick() {
		startActivity(new Intent(getActivity(), MeetEditInfoActivity.class));
	}

	void ontinuePairClick() {
		pairBoxV.setVisibility(View.GONE);
	}

	void giftClick() {
		// Gifts go to the first card's user; without cards the tap does nothing.
		if (adapter.getItemCount() > 0) {
			new GiftPopWindow(getActivity(), SafeJsonUtil.getString(adapter.getCards().getJSONObject(0), "user_id"), "", 0).show(getActivity());
		}
	}

	void unlikeClick() {
		likeRequest("-1");
	}

	void likeClick() {
		likeRequest("1");
	}

	void superlikeClick() {
		likeRequest("2");
	}

	/**
	 * Answers the first card: type -1 passes it over, 1 likes it, 2 super likes it; the card then
	 * leaves, and a pair shows the pair box.
	 */
	void likeRequest(String type) {
		adapter.answerFirst(API.MemberMakeFriends.meetLike, type, new MeetCardAdapter.Answer() {
			@Override
			public void onTaken(boolean pair) {
				// Checked after every answer, so answering the last card shows the no-card box
				// even when the pair box opens too.
				if (adapter.getItemCount() == 0) {
					show(noCardBoxV);
				}
				if (pair) {
					// card is the answered card as the Answer callback holds it; its user_id is
					// kept for the first message.
					pairUserId = SafeJsonUtil.getString(card, "user_id");
					pairPicV.loadView(SafeJsonUtil.getString(card, "pic"), R.color.image_def);
					pairBoxV.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onRefused(Result result) {
				// A refused answer keeps its card and shows the server's reason in a popup.
				showPopwindow(result);
			}
		});
	}

	/**
	 * The server's reason for refusing, with its way to more likes when it gives one.
	 */
	void showPopwindow(Result result) {
		final JSONObject data = result.getData();
		// is_jump_url "1" gives the button the text "开启会员" and makes its tap open buy_member_url;
		// any other value gives "知道了", and the tap opens nothing.
		final boolean jump = "1".equals(SafeJsonUtil.getString(data, "is_jump_url"));
		String title = SafeJsonUtil.getString(data, "title");
		// The title falls back to "提示" when empty, and the message prefers result.msg(), falling
		// back to the data's des: an empty msg with des "x" shows "x".
		IndexRunIntoSbPopwindow popwindow = new IndexRunIntoSbPopwindow(getActivity(), getResources().getDrawable(R.drawable.meet_pop_icon_pal), TextUtils.isEmpty(title) ? "提示" : title, TextUtils.isEmpty(result.msg()) ? SafeJsonUtil.getString(data, "des") : result.msg(), jump ? "开启会员" : "知道了");
		popwindow.addClickCallback(new IndexRunIntoSbPopwindow.ClickCallback() {
			@Override
			public void clickCallback() {
				if (jump) {
					UrlScheme.toUrl(getActivity(), SafeJsonUtil.getString(data, "buy_member_url"));
				}
			}
		});
		// Shown centred over the activity's root view.
		popwindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
	}
}
