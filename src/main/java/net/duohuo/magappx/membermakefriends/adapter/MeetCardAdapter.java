package net.duohuo.magappx.membermakefriends.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.membermakefriends.FriendIndexActivity;

/**
 * The cards of the meet screens: each a user's or a picture's "pic" over its "name"; a card with a
 * "user_id" opens that user's meet home. It also loads the cards, answers the first one and picks
 * the page a card screen shows.
 */
public class MeetCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	JSONArray cards = new JSONArray();

	public void setCards(JSONArray cards) {
		this.cards = cards == null ? new JSONArray() : cards;
		notifyDataSetChanged();
	}

	public JSONArray getCards() {
		return cards;
	}

	/**
	 * Loads the cards from the list address; the task gets the reply's data, null when the server
	 * refused.
	 */
	public void load(String url, final Task<JSONObject> task) {
		Net net = Net.url(url);
		net.showProgress(false);
		net.get(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				JSONObject data = result.success() ? result.getData() : null;
				if (data != null) {
					setCards(SafeJsonUtil.getJSONArray(data, "list"));
				}
				task.onResult(data);
			}
		});
	}

	/**
	 * The page the loaded data calls for: one's info to fill in while it is not perfect, else no one
	 * left or the cards.
	 */
	public View page(JSONObject data, View perfectInfo, View none, View cardPage) {
		return !"1".equals(SafeJsonUtil.getString(data, "is_perfect")) ? perfectInfo : getItemCount() == 0 ? none : cardPage;
	}

	/**
	 * Shows the page among a card screen's pages and hides the others.
	 */
	public static void show(View page, View... pages) {
		for (View v : pages) {
			v.setVisibility(v == page ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Told of the server's answer to a user: taken, with whether it made a pair, or refused, which
	 * shows the server's message unless the screen shows it its own way. card is the card answered,
	 * when one was.
	 */
	public static abstract class Answer {
		public JSONObject card;

		public abstract void onTaken(boolean pair);

		public void onRefused(Result result) {
			Ioc.get(IDialog.class).showToastShort(Ioc.getApplicationContext(), result.msg());
		}
	}

	/**
	 * Answers the user at the like address: type -1 passes them over, 1 likes them, 2 super likes
	 * them.
	 */
	public static void answer(String url, String userId, String type, final Answer answer) {
		Net net = Net.url(url);
		net.param("user_id", userId);
		net.param("type", type);
		net.post(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				if (!result.success()) {
					answer.onRefused(result);
					return;
				}
				answer.onTaken("1".equals(SafeJsonUtil.getString(result.getData(), "is_pair")));
			}
		});
	}

	/**
	 * Answers the first card, which leaves once the server took the answer.
	 */
	public void answerFirst(String url, String type, final Answer answer) {
		if (cards.isEmpty()) {
			return;
		}
		answer.card = cards.getJSONObject(0);
		answer(url, SafeJsonUtil.getString(answer.card, "user_id"), type, new Answer() {
			@Override
			public void onTaken(boolean pair) {
				cards.remove(answer.card);
				notifyDataSetChanged();
				answer.onTaken(pair);
			}

			@Override
			public void onRefused(Result result) {
				answer.onRefused(result);
			}
		});
	}

	@Override
	public int getItemCount() {
		return cards.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LinearLayout card = new LinearLayout(parent.getContext());
		card.setOrientation(LinearLayout.VERTICAL);
		RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int space = IUtil.dip2px(parent.getContext(), 10);
		params.setMargins(space, space, 0, space);
		card.setLayoutParams(params);
		card.setPadding(space, space, space, space);
		card.setBackgroundColor(parent.getResources().getColor(R.color.white));
		int size = IUtil.dip2px(parent.getContext(), 150);
		card.addView(new FrescoImageView(parent.getContext()), new LinearLayout.LayoutParams(size, size));
		card.addView(new TextView(parent.getContext()));
		return new RecyclerView.ViewHolder(card) {
		};
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final JSONObject item = cards.getJSONObject(position);
		ViewGroup card = (ViewGroup) holder.itemView;
		((FrescoImageView) card.getChildAt(0)).loadView(SafeJsonUtil.getString(item, "pic"), R.color.image_def);
		((TextView) card.getChildAt(1)).setText(SafeJsonUtil.getString(item, "name"));
		card.setOnClickListener(TextUtils.isEmpty(SafeJsonUtil.getString(item, "user_id")) ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.getContext().startActivity(new Intent(v.getContext(), FriendIndexActivity.class).putExtra("userId", SafeJsonUtil.getString(item, "user_id")));
			}
		});
	}
}
