/*
 * Shows a join or leave button and toggles membership when it is tapped. bindView picks the label,
 * text colour and background from JoinInfo's joined flag and type. A tap first goes through
 * UserApi.afterLogin. It then posts circle_id to one of two endpoints, chosen by the current
 * joined state. On success it flips the flag, fires "circle_join_change" on the shared EventBus,
 * and calls notifyChange so the button redraws.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.model.JoinInfo;
import net.duohuo.magappx.main.login.UserApi;

/**
 * The bar that joins a forum (type 1) or a circle (type 4), or leaves it once joined. It is its
 * own view, or the join button of a page that holds one.
 */
public class CircleJoinBottomView extends DataView<JoinInfo> {

	TextView joinV;

	public CircleJoinBottomView(Activity activity) {
		super(activity);
		setView(View.inflate(activity, R.layout.circle_join_bottom_view, null));
	}

	public CircleJoinBottomView(Activity activity, View rootView) {
		super(activity, rootView);
	}

	/**
	 * Overridden so that the join button is looked up and wired whenever a view is set; bindView
	 * and joinClick both need joinV to be non-null.
	 */
	@Override
	public void setView(View view) {
		super.setView(view);
		joinV = (TextView) view.findViewById(R.id.join);
		joinV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				joinClick();
			}
		});
	}

	@Override
	public void bindView(JoinInfo data) {
		// Only type 1 gets the forum wording; every other type, including 4, gets the circle
		// strings.
		boolean forum = data.getType() == 1;
		if (data.isJoined()) {
			joinV.setText(forum ? R.string.forum_button_joined : R.string.circle_button_joined);
			joinV.setTextColor(ContextCompat.getColor(context, R.color.grey_light));
			joinV.setBackgroundResource(R.drawable.btn_round_grey_border);
		} else {
			joinV.setText(forum ? R.string.forum_button_join : R.string.circle_button_join);
			joinV.setTextColor(ContextCompat.getColor(context, R.color.white));
			joinV.setBackgroundResource(R.drawable.bg_round_link);
		}
	}

	public void joinClick() {
		// The context is cast to Activity; both constructors take an Activity.
		UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
			@Override
			public void onLogin() {
				// The endpoint follows the current state: if already joined it posts to the cancel
				// endpoint, otherwise to the attention endpoint.
				Net request = Net.url(getData().isJoined() ? "https://m.app.example/mag/circle/v1/show/circleCancleAttention" : "https://m.app.example/mag/circle/v1/show/circleAttention");
				request.param("circle_id", getData().getCircleId());
				request.post(new Task<Result>() {
					@Override
					public void onResult(Result result) {
						if (result.success()) {
							// The flag flips only on a successful result, so a failed request
							// leaves the button unchanged; e.g. joined false plus success gives
							// true, and the redraw shows the joined label with a grey border.
							getData().setJoined(!getData().isJoined());
							Ioc.get(EventBus.class).fireEvent("circle_join_change");
							notifyChange();
						}
					}
				});
			}
		});
	}
}
