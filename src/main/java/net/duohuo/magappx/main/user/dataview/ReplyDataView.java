/*
 * Builds one reply row from the user_reply_item layout. The constructor inflates it once, looks up
 * the three text views and sets the tap handler; bindView then fills those views from each
 * ReplyModel the list hands in.
 */
package net.duohuo.magappx.main.user.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.main.user.model.ReplyModel;

/**
 * A row of the user's replies: the reply's words, the thread it answers and when; a tap opens the
 * thread.
 */
public class ReplyDataView extends DataView<ReplyModel> {

	TextView contentV;
	TextView titleV;
	TextView timeV;

	public ReplyDataView(Context context) {
		super(context);
		setView(LayoutInflater.from(context).inflate(R.layout.user_reply_item, null));
		contentV = (TextView) getRootView().findViewById(R.id.content);
		titleV = (TextView) getRootView().findViewById(R.id.title);
		timeV = (TextView) getRootView().findViewById(R.id.time);
		getRootView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getData is read when the tap happens, so the tap follows whichever model was
				// bound last; with no model or an empty link the tap does nothing.
				if (getData() != null && !TextUtils.isEmpty(getData().getLink())) {
					UrlScheme.toUrl(getContext(), getData().getLink());
				}
			}
		});
	}

	@Override
	public void bindView(ReplyModel data) {
		contentV.setText(data.getContent());
		titleV.setText(data.getTitle());
		timeV.setText(data.getCreateTimeStr());
	}
}
