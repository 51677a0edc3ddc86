/*
 * Shows the header of a circle, built from a ThreadCircle: its name, icon, info and short
 * description, a join or leave button, up to three moderator avatars and up to four fan avatars.
 * The constructor inflates the layout and hands it to setView. bindView fills the annotated fields
 * from the data and replaces the click action on the active-user area. isAddClick posts a join or
 * leave request; when the request succeeds it flips the joined flag on getData(), fires
 * "circle_join_change" on the EventBus and calls notifyChange.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.forum.model.ThreadCircle;
import net.duohuo.magappx.main.login.UserApi;

public class FroumListHeadDataView extends DataView<ThreadCircle>{
	@BindView(R.id.is_add)
	TextView isAdd;
	@BindView(R.id.infor)
	TextView inforV;
	@BindView(R.id.leav)
	FrescoImageView leav;	
	@BindView(R.id.store_name)
    TextView title;
	@BindView(net.duohuo.core.R.id.icon)
	FrescoImageView  icon;
	@BindView(R.id.des)
	TextView des;
	@BindView(R.id.moderators_view)
	View moderatorsView;
	@BindView(R.id.active_user)
	View activeUserView;
	/**
	 * userHead has three slots and head has four, and these array lengths set the upper bound of
	 * the hide loops in bindView.
	 */
	@BindViews({ R.id.user_head1, R.id.user_head2, R.id.user_head3 })
	FrescoImageView[] userHead;
	@BindViews({ R.id.head1, R.id.head2, R.id.head3, R.id.head4 })
	FrescoImageView[] head;
	@BindView(R.id.moderators_count)
	TextView moderatorsCount;
	

	public FroumListHeadDataView(Context context) {
		super(context);
		// The layout is inflated with no parent, so the layout_ attributes on its root are
		// ignored.
		View view = LayoutInflater.from(context).inflate(R.layout.fourm_head_view, null);
		setView(view);
	}

	@Override
	public void bindView(final ThreadCircle data) {
		// An id of 0 hides the join button entirely, and any other id shows it.
		if(data.getId()==0){
			isAdd.setVisibility(View.GONE);
			}else {
			isAdd.setVisibility(View.VISIBLE);
		}

		icon.loadView(data.getIcon(), R.color.image_def);
		title.setText(data.getName());
		leav.setVisibility(View.GONE);
		inforV.setText(data.getInfo());
		// An empty or null short description hides the view, and its text is still set either way.
		des.setVisibility(TextUtils.isEmpty(data.getSimpleDes())?View.GONE:View.VISIBLE);
		des.setText(data.getSimpleDes());

		// The button's text, color and background follow isJoined, so the button matches the
		// current state after every bind.
		if(data.isJoined()){
			isAdd.setText("已加入");
			isAdd.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_light));
			isAdd.setBackgroundResource(R.drawable.btn_round_grey_border);
		}else {
			isAdd.setText("加入");
			isAdd.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
			isAdd.setBackgroundResource(R.drawable.bg_round_link);
		}

		// The first member entry decides the moderator row: when it is null the row is hidden and
		// activeUserView gets 10dp padding on all four sides.
		if(data.getMember().get(0)==null){
			moderatorsView.setVisibility(View.GONE);
			activeUserView.setPadding(IUtil.dip2px(context, 10), IUtil.dip2px(context, 10), IUtil.dip2px(context, 10), IUtil.dip2px(context, 10));
		}else if(data.getMember().get(0).getModerators()!=null&&data.getMember().get(0).getModerators().size()>0){
			List<ThreadCircle.Member.Moderators> moderators=	data.getMember().get(0).getModerators();

			// at most three moderator avatars are shown
			int count= moderators.size()>3?3:moderators.size();
			moderatorsView.setVisibility(View.VISIBLE);

			// Slots past count are hidden so avatars left from an earlier bind do not show. For
			// example, 5 moderators give count 3 with all three slots shown and the text "5"; 2
			// moderators hide the third slot and show "2"; a single moderator shows that
			// moderator's name instead of a number.
			for (int i = 0; i < count; i++) {
				userHead[i].setVisibility(View.VISIBLE);
				userHead[i].loadView(moderators.get(i).getHead(), R.color.image_def,true);
			}
			for (int i = count; i < userHead.length; i++) {
				userHead[i].setVisibility(View.GONE);
			}

			if(moderators.size()==1){
				moderatorsCount.setText(moderators.get(0).getName() );
			}else {
				moderatorsCount.setText(moderators.size() + "");
			}
			// While the moderator row is visible, the left and right padding drops to 0 and only
			// the 10dp top and bottom padding remains.
			activeUserView.setPadding(0, IUtil.dip2px(context, 10), 0, IUtil.dip2px(context, 10));

		}else {
			moderatorsView.setVisibility(View.GONE);
			activeUserView.setPadding(IUtil.dip2px(context, 10), IUtil.dip2px(context, 10), IUtil.dip2px(context, 10), IUtil.dip2px(context, 10));
		}

		// fansList is null when the first member entry is null or has no fans list, and in that
		// case the head views keep whatever state they had before.
		List<ThreadCircle.Member.FansList> fansList=data.getMember().get(0)==null?null:data.getMember().get(0).getFansList();
		if(fansList!=null){
			// The fan count is capped at the four head slots: 6 fans show head1 to head4, and 2
			// fans show two avatars and hide head3 and head4.
			int counts = data.getMember().get(0).getFansList().size()>4? 4:data.getMember().get(0).getFansList().size();
			for (int i = 0; i < counts; i++) {
				head[i].loadView(fansList.get(i).getHead(), R.drawable.default_avatar,true);
				head[i].setVisibility(View.VISIBLE);
			}
			for (int i = counts; i <head.length ; i++) {
				head[i].setVisibility(View.GONE);
			}
		}

		// The listener is set again on every bind, so it opens the member screen with the id and
		// fid of the data bound most recently.
		activeUserView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UrlSchemeProxy.threadMember(context)
						.circle_id(data.getId())
						.fid(data.getFid())
						.go();

			}
		});
	}

	@OnClick(R.id.is_add)
	public void isAddClick(){
		// context is cast to Activity, so this view must be created with an Activity context; the
		// request is sent only from inside the callback passed to UserApi.afterLogin.
		UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
			@Override
			public void onLogin() {
				// The endpoint follows the current state: if the circle is joined the cancel call
				// is posted, and otherwise the attention call is posted.
				Net request = Net.url(getData().isJoined() ?"https://m.forum-app.example/mag/circle/v1/show/circleCancleAttention":
						"https://m.forum-app.example/mag/circle/v1/show/circleAttention");
				request.param("circle_id", getData().getId());
				request.post(new Task<Result>() {
					@Override
					public void onResult(Result result) {
						// Only a successful result flips joined and sends the event; a failed
						// result leaves the flag and the button as they were.
						if (result.success()) {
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
