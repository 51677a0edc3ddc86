package net.duohuo.magappx.main.user.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.main.user.model.Card;

/**
 * A membership card as a row or on its own: its name, its words and how many are held.
 */
public class CardView extends DataView<Card> {

	TextView nameV;
	TextView desV;
	TextView numV;

	public CardView(Context context) {
		super(context);
		setView(LayoutInflater.from(context).inflate(R.layout.user_card_item, null));
		nameV = (TextView) getRootView().findViewById(R.id.name);
		desV = (TextView) getRootView().findViewById(R.id.card_des);
		numV = (TextView) getRootView().findViewById(R.id.card_num);
	}

	/**
	 * Shows this view as the content of the given group.
	 */
	public void addToView(ViewGroup parent) {
		parent.addView(getRootView());
	}

	@Override
	public void bindView(Card data) {
		nameV.setText(data.getName());
		desV.setText(data.getDes());
		numV.setText("x" + data.getNum());
	}
}
