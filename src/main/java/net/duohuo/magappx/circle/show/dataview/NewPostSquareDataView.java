package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.main.user.model.FriendDynamicBean;

/**
 * The card at the head of the newest posts square: the square's picture, title and description,
 * with the newest post under them. A tap opens that post; the close button asks the page to take
 * the card away.
 */
public class NewPostSquareDataView extends DataView<FriendDynamicBean> {

	FrescoImageView picV;
	TextView titleV;
	TextView desV;
	TextView contentV;

	CancelCallback cancelCallback;

	public interface CancelCallback {
		void cancelListener();
	}

	public NewPostSquareDataView(Activity activity) {
		super(activity);
		setView(View.inflate(activity, R.layout.new_post_square_data_view, null));
		picV = (FrescoImageView) getRootView().findViewById(R.id.pic);
		titleV = (TextView) getRootView().findViewById(net.duohuo.core.R.id.title);
		desV = (TextView) getRootView().findViewById(R.id.des);
		contentV = (TextView) getRootView().findViewById(net.duohuo.core.R.id.content);
		getRootView().findViewById(R.id.item).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemClick();
			}
		});
		getRootView().findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeClick();
			}
		});
	}

	public void setCancelCallback(CancelCallback cancelCallback) {
		this.cancelCallback = cancelCallback;
	}

	@Override
	public void bindView(FriendDynamicBean data) {
		picV.loadView(data.getSharepicurl(), R.color.image_def);
		titleV.setText(data.getShareTitle());
		desV.setText(data.getShareDes());
		contentV.setText(data.getTitle());
	}

	public void itemClick() {
		// the card shows before the first page came
		if (getData() != null) {
			UrlScheme.toUrl(context, getData().getLink());
		}
	}

	public void closeClick() {
		if (cancelCallback != null) {
			cancelCallback.cancelListener();
		}
	}
}
