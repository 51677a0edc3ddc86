/*
 * Binds one ShowItem into a list row and turns its buttons into actions. bindView sets the views
 * that depend on the item, hiding the parts the item lacks. The click handlers read the bound item
 * through getData: most open a link or screen, the praise button posts to the server after login
 * and changes the item in place before calling notifyChange, and share shows a pop window.
 * zanClick and setShare cast the context to Activity, so the view must be built with an Activity.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.activity.ChatMapActivity;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.common.comp.share.ShareConfig;
import net.duohuo.magappx.common.comp.share.SharePostPopWindow;
import net.duohuo.magappx.main.login.UserApi;

/**
 * A show in a list: its text, first picture (with a play mark for a video), place, time, circle,
 * praises and up to five first comments, and the goods it offers. A tap opens the show; the
 * buttons praise it, open its comments, its circle, its place or its goods, or share it. The list
 * shows a line under each show when its adapter sets "isShowLine" to "true".
 */
public class ShowItemDataView extends DataView<ShowItem> {

	@BindView(R.id.headView)
	LinearLayout headView;
	@BindView(R.id.connectView)
	LinearLayout connectView;
	@BindView(R.id.view_share)
	View viewShare;
	@BindView(net.duohuo.core.R.id.content)
	TextView contentV;
	@BindView(R.id.content_more)
	TextView contentMoreV;
	@BindView(R.id.location_name)
	TextView locationName;
	@BindView(R.id.location_box)
	LinearLayout locationBox;
	@BindView(net.duohuo.core.R.id.time)
	TextView time;
	@BindView(R.id.applauds_count)
	TextView applaudsCount;
	@BindView(R.id.applauds)
	LinearLayout applaudboxs;
	@BindView(R.id.first_comment)
	TextView firstComment;
	@BindView(R.id.second_comment)
	TextView secondComment;
	@BindView(R.id.third_comment)
	TextView thirdComment;
	@BindView(R.id.forth_comment)
	TextView forthComment;
	@BindView(R.id.fifth_comment)
	TextView fifthComment;
	@BindView(R.id.comment_more)
	TextView commentMore;
	@BindView(R.id.comment_box)
	LinearLayout commentBox;
	@BindView(R.id.ll_box)
	View llBoxV;
	@BindView(R.id.longcontent)
	TextView longcontentV;
	@BindView(R.id.covepic)
	FrescoImageView covepicV;
	@BindView(R.id.item_view)
	LinearLayout itemV;
	@BindView(R.id.comment)
	TextView commentV;
	@BindView(R.id.zan)
	ImageView zanPic;
	@BindView(R.id.video_play)
	ImageView videoPlayV;
	@BindView(R.id.view_long)
	ViewGroup viewLongV;
	@BindView(R.id.line)
	View lineV;
	@BindView(R.id.circle_name)
	TextView circleNameV;
	@BindView(R.id.topic_participation_cover)
	FrescoImageView topicPartivipationCover;
	@BindView(R.id.share_icon_red)
	ImageView shareIconRedV;
	@BindView(R.id.goods_content_box)
	View goodsContentBoxV;
	@BindView(R.id.goods_pic)
	FrescoImageView goodsPicV;
	@BindView(R.id.goods_title)
	TextView goodsTitlev;
	@BindView(R.id.goods_like_num)
	TextView goodsLikeNumV;
	@BindView(R.id.goods_price)
	TextView goodsPriceV;
	@BindView(R.id.purchase)
	View purchaseV;

	public ShowItemDataView(Context context) {
		super(context);
		setView(View.inflate(context, R.layout.show_item_data_view, null));
	}

	@Override
	public void bindView(ShowItem data) {
		contentV.setText(data.content);
		time.setText(data.createTimeStr);
		locationBox.setVisibility(TextUtils.isEmpty(data.locationName) ? View.GONE : View.VISIBLE);
		locationName.setText(data.locationName);
		// A show counts as having a picture only with a non-empty list; only its first picture is
		// loaded, at the small size and through API.fixUrl.
		boolean hasPic = data.pics != null && data.pics.size() > 0;
		covepicV.setVisibility(hasPic ? View.VISIBLE : View.GONE);
		if (hasPic) {
			covepicV.loadView(API.fixUrl(data.pics.get(0).getUrlSmall()), R.color.image_def);
		}
		// The play mark needs both a picture to sit on and a video address; a video without a
		// picture shows neither.
		videoPlayV.setVisibility(hasPic && !TextUtils.isEmpty(data.videoUrl) ? View.VISIBLE : View.GONE);
		viewLongV.setVisibility(TextUtils.isEmpty(data.longTitle) ? View.GONE : View.VISIBLE);
		longcontentV.setText(data.longTitle);
		circleNameV.setVisibility(TextUtils.isEmpty(data.circleName) ? View.GONE : View.VISIBLE);
		circleNameV.setText(data.circleName);
		// A zero count shows the word for praise instead of 0; the comment count below does the
		// same with the word for comment.
		applaudsCount.setText(data.applaudCount == 0 ? "赞" : data.applaudCount + "");
		zanPic.setImageResource(data.is_applaud ? R.drawable.list_weibo_icon_zan_f : R.drawable.list_weibo_icon_zan_n);
		commentV.setText(data.commentCount == 0 ? "评论" : data.commentCount + "");
		TextView[] commentVs = {firstComment, secondComment, thirdComment, forthComment, fifthComment};
		// At most five comments fit, one per view: with 3 comments and a commentCount of 12, shown
		// is 3, views four and five are hidden and emptied, the box shows, and the more line shows
		// because 12 > 3.
		int shown = data.comments == null ? 0 : Math.min(data.comments.size(), commentVs.length);
		for (int i = 0; i < commentVs.length; i++) {
			commentVs[i].setVisibility(i < shown ? View.VISIBLE : View.GONE);
			// Text is cleared on hidden views too, so nothing from an earlier binding lingers.
			commentVs[i].setText(i < shown ? data.comments.get(i) : "");
		}
		commentBox.setVisibility(shown > 0 ? View.VISIBLE : View.GONE);
		commentMore.setVisibility(data.commentCount > shown ? View.VISIBLE : View.GONE);
		goodsContentBoxV.setVisibility(data.goods == null ? View.GONE : View.VISIBLE);
		if (data.goods != null) {
			goodsPicV.loadView(data.goods.pic, R.color.image_def);
			goodsTitlev.setText(data.goods.title);
			goodsLikeNumV.setText(data.goods.likeNum);
			goodsPriceV.setText(data.goods.price);
		}
		// The adapter's extra is compared as the string "true"; a missing value hides the line.
		lineV.setVisibility("true".equals(get("isShowLine")) ? View.VISIBLE : View.GONE);
	}

	/**
	 * The text, the long title and the row itself open the show by its id.
	 */
	@OnClick({net.duohuo.core.R.id.content, R.id.longcontent, R.id.item_view})
	public void itemClick() {
		UrlSchemeProxy.showView(context).id(getData().id).go();
	}

	/**
	 * The "more" of the text opens the show; the "more" of the comments opens its comments.
	 */
	@OnClick({R.id.content_more, R.id.comment_more})
	public void onClick(View view) {
		if (view.getId() == R.id.comment_more) {
			commentClick();
		} else {
			itemClick();
		}
	}

	@OnClick(R.id.comment)
	public void commentClick() {
		// Opens the same show page as itemClick, asked with jumpToComment(1) to go to the
		// comments.
		UrlSchemeProxy.showView(context).id(getData().id).jumpToComment(1).go();
	}

	@OnClick(R.id.location_box)
	public void locationBoxClick() {
		// Passes the show's coordinates and place name to the map screen, with isWatching set to
		// true.
		Intent intent = new Intent(context, ChatMapActivity.class);
		intent.putExtra("latitude", getData().lat);
		intent.putExtra("longitude", getData().lng);
		intent.putExtra("title", getData().locationName);
		intent.putExtra("isWatching", true);
		context.startActivity(intent);
	}

	/**
	 * The praise count praises as the praise button does.
	 */
	@OnClick(R.id.applauds)
	public void applaudsClick() {
		zanClick();
	}

	/**
	 * Praises the show, or takes the praise back, once the user is signed in; the count and the
	 * button change when the server took it.
	 */
	@OnClick(R.id.zan)
	public void zanClick() {
		UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
			@Override
			public void onLogin() {
				// The address is chosen from the current flag: an already praised show posts the
				// cancel request, otherwise the add request, both with content_id set to the
				// show's id.
				Net net = Net.url(getData().is_applaud ? "https://m.community.example/mag/circle/v1/show/contentCancelApplaud" : "https://m.community.example/mag/circle/v1/show/contentAddApplaud");
				net.param("content_id", getData().id);
				net.post(new Task<Result>() {
					@Override
					public void onResult(Result result) {
						if (result.success()) {
							// Local state changes only after a successful answer, so a failed
							// request leaves button and count as they were; e.g. an unpraised show
							// at 4 becomes praised at 5, and cancelling takes it back to 4.
							getData().is_applaud = !getData().is_applaud;
							getData().applaudCount += getData().is_applaud ? 1 : -1;
							notifyChange();
						}
					}
				});
			}
		});
	}

	@OnClick(R.id.circle_name)
	public void circleNameClick() {
		UrlScheme.toUrl(context, getData().circleLink);
	}

	@OnClick(R.id.purchase)
	public void purchaseClick() {
		UrlScheme.toUrl(context, getData().goods.link);
	}

	@OnClick(R.id.share)
	public void setShare(View view) {
		// Shares the item's own Share through a ShareConfig holding only that, in a pop window
		// over the hosting activity.
		ShareConfig shareConfig = new ShareConfig();
		shareConfig.share = getData().share;
		new SharePostPopWindow(context, shareConfig).show((Activity) context);
	}
}
