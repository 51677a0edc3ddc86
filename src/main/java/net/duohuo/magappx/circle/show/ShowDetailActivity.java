package net.duohuo.magappx.circle.show;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.circle.model.CircleItem;
import net.duohuo.magappx.circle.show.dataview.ShowCommentDetailChoiceDataView;
import net.duohuo.magappx.circle.show.dataview.ShowDetailHeadCircleDataView;
import net.duohuo.magappx.circle.show.dataview.ShowGiveGiftDataView;
import net.duohuo.magappx.circle.show.dataview.ShowItemDataView;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * Opened through the "showView" scheme with a show's id: the show, the card of its circle, its
 * gifts and the order bar over its comments, which it reloads in the order picked. With
 * jumpToComment "1" the list starts at the comments.
 */
@SchemeName("showView")
public class ShowDetailActivity extends MagBaseActivity {

	@Extra
	String id;
	@Extra
	String jumpToComment;

	MagListView listView;
	ShowItemDataView showItemDataView;
	ShowDetailHeadCircleDataView circleDataView;
	ShowGiveGiftDataView giftDataView;
	ShowCommentDetailChoiceDataView choiceDataView;
	ArrayAdapter<String> commentAdapter;
	boolean isAsc = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_activity);
		setTitle("详情");
		listView = (MagListView) findViewById(R.id.listview);
		showItemDataView = new ShowItemDataView(this);
		circleDataView = new ShowDetailHeadCircleDataView(this);
		giftDataView = new ShowGiveGiftDataView(this);
		choiceDataView = new ShowCommentDetailChoiceDataView(this);
		listView.addHeader(showItemDataView.getRootView());
		listView.addHeader(circleDataView.getRootView());
		listView.addHeader(giftDataView.getRootView());
		listView.addHeader(choiceDataView.getRootView());
		commentAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
		listView.setAdapter(commentAdapter);
		choiceDataView.setCommentChoiceCallback(new ShowCommentDetailChoiceDataView.CommentChoiceCallback() {
			@Override
			public void isPoster(boolean b) {
			}

			@Override
			public void isHot(boolean b) {
			}

			@Override
			public void order(boolean b) {
				isAsc = b;
				load();
			}
		});
		// a gift given from the gift row shows once the show is loaded again
		giftDataView.setOnGiftViewListener(new ShowGiveGiftDataView.OnGiftViewListener() {
			@Override
			public void onGiftViewListener() {
				load();
			}
		});
		load();
	}

	void load() {
		Net net = Net.url(API.Circle.showView);
		net.param("id", id);
		net.param("order", isAsc ? "asc" : "desc");
		net.get(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				if (!result.success()) {
					return;
				}
				JSONObject data = result.getData();
				ShowItem show = data.toJavaObject(ShowItem.class);
				List<String> comments = show.comments;
				// the comments show in the list under the order bar, not in the show's own box
				show.comments = null;
				showItemDataView.setData(show);
				circleDataView.setData(data.getObject("circle", CircleItem.class));
				giftDataView.setData(data.getJSONObject("gift"));
				choiceDataView.setData(data);
				commentAdapter.clear();
				if (comments != null) {
					commentAdapter.addAll(comments);
				}
				if ("1".equals(jumpToComment)) {
					listView.setSelection(listView.getHeaderViewsCount() - 1);
				}
			}
		});
	}
}
