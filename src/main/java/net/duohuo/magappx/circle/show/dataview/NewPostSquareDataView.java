package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

	@BindView(R.id.pic)
	FrescoImageView picV;
	@BindView(net.duohuo.core.R.id.title)
	TextView titleV;
	@BindView(R.id.des)
	TextView desV;
	@BindView(net.duohuo.core.R.id.content)
	TextView contentV;

	CancelCallback cancelCallback;

	public interface CancelCallback {
		void cancelListener();
	}

	public NewPostSquareDataView(Activity activity) {
		super(activity);
		setView(View.inflate(activity, R.layout.new_post_square_data_view, null));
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

	@OnClick(R.id.item)
	public void itemClick() {
		// the card shows before the first page came
		if (getData() != null) {
			UrlScheme.toUrl(context, getData().getLink());
		}
	}

	@OnClick(R.id.close)
	public void closeClick() {
		if (cancelCallback != null) {
			cancelCallback.cancelListener();
		}
	}
}
