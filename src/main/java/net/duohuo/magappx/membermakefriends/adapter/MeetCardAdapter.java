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

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.membermakefriends.FriendIndexActivity;

/**
 * The cards of the meet screens: each a user's or a picture's "pic" over its "name"; a card with a
 * "user_id" opens that user's meet home.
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
