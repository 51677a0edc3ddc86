/*
 * Lists one store as a title and place description, and on a tap opens ChatMapActivity in watching
 * mode at the store's coordinates.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.R;
import net.duohuo.core.dataview.DataView;
import net.duohuo.magappx.chat.activity.ChatMapActivity;
import net.duohuo.magappx.circle.business.model.StoreItem;

public class StoreDataView extends DataView<StoreItem> {

	/**
	 * Last item given to bindView; click reads its coordinates, title and description.
	 */
	StoreItem item;

	@BindView(R.id.title)
	TextView name;

	@BindView(R.id.content)
	TextView contentV;

	public StoreDataView(Context context) {
		super(context);
		setView(View.inflate(context,net.duohuo.magapp.R.layout.store_item,null));
	}

	@Override
	public void bindView(StoreItem data) {
		item = data;
		name.setText(data.getTitle());
		contentV.setText(data.getPlaceDes());
	}

	@OnClick(net.duohuo.magapp.R.id.layout)
	public void click(){
		Intent intent = new Intent(context, ChatMapActivity.class);
		intent.putExtra("latitude",item.getLat());
		intent.putExtra("longitude",item.getLng());
		intent.putExtra("title",item.getTitle());

		intent.putExtra("des",item.getPlaceDes());
		intent.putExtra("isWatching",true);
		context.startActivity(intent);

	}

}
