/*
 * Hosts two ShowFragment pages of one circle, newest and hottest, under a tab strip, and loads the
 * circle's info for the title, the join button and the share button. The join state lives in
 * showInfo, which both the join toggle and the post button read; each copes with it still being
 * null. A successful post, returned through onActivityResult, refreshes both pages, and a tap on
 * the navigator bar scrolls only the visible one.
 */
package net.duohuo.magappx.circle.show;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magapp.view.SecTabView;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.show.model.ShowInfo;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.ShareConfig;
import net.duohuo.magappx.common.comp.share.SharePostPopWindow;
import net.duohuo.magappx.common.view.ScollerTopCallback;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.user.adapter.UserFragmentAdapter;

/**
 * Opened through the "showList" scheme: the shows of a circle under its tabs, newest and hottest,
 * with the circle's name over them. The navigator joins the circle or leaves it and shares it;
 * the floating button posts a show to it; a tap on the bar scrolls the list back to the top.
 */
@SchemeName("showList")
public class ShowListActivity extends MagBaseActivity {

	/**
	 * Request code passed to the post screen and checked again in onActivityResult.
	 */
	static final int code_post = 4099;

	ImageView naviAction;
	ImageView joinV;
	ImageView shareV;
	ViewPager viewPager;
	SecTabView tabsBox;

	@Extra
	String circleId;

	ShowInfo showInfo;
	Share share;
	/**
	 * In the same order as the tabs, so the pager's current index picks the fragment the user
	 * sees.
	 */
	List<Fragment> fragments = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_list);
		getNavigator().setScollerToTopCallback(new ScollerTopCallback() {
			@Override
			public void scollToTop() {
				naviBarClick();
			}
		});
		// Each pair is the tab's label and the order value its fragment sends, e.g. the second tab
		// makes a fragment with order "hot".
		String[][] tabs = {{"最新", "new"}, {"最热", "hot"}};
		JSONArray array = new JSONArray();
		for (String[] tab : tabs) {
			Bundle args = new Bundle();
			args.putString("circleId", circleId);
			args.putString("order", tab[1]);
			Fragment fragment = new ShowFragment();
			fragment.setArguments(args);
			fragments.add(fragment);
			// The tab strip takes a JSON array of objects with a name, here one per pair in the
			// same loop, so tab i and fragment i share an index.
			array.put(new org.json.JSONObject(Collections.singletonMap("name", tab[0])));
		}
		viewPager.setAdapter(new UserFragmentAdapter(getSupportFragmentManager(), fragments));
		tabsBox.addTabs(array);
		tabsBox.bindPage(viewPager);
		loadCircle();
	}

	void loadCircle() {
		Net net = Net.url(API.Show.circleView);
		net.param("circle_id", circleId);
		net.showProgress(false);
		net.get(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				if (!result.success()) {
					return;
				}
				JSONObject data = result.getData();
				showInfo = JSON.parseObject(data.toJSONString(), ShowInfo.class);
				// Without a share block the share button stays hidden, so shareClick is only
				// reachable with share set.
				share = data.containsKey("share") ? JSON.parseObject(data.getString("share"), Share.class) : null;
				setTitle(showInfo.getName());
				// The join icon follows isjoined and only becomes visible once the info has
				// arrived.
				joinV.setImageResource(showInfo.isjoined() ? R.drawable.btn_added_circle : R.drawable.btn_add_circle);
				joinV.setVisibility(View.VISIBLE);
				shareV.setImageResource(R.drawable.navi_icon_more);
				shareV.setVisibility(share == null ? View.GONE : View.VISIBLE);
			}
		});
	}

	/**
	 * Joins the circle, or leaves it when joined, once the user is signed in.
	 */
	void joinClick() {
		// Without the circle info the join state is unknown, so the tap is ignored.
		if (showInfo == null) {
			return;
		}
		UserApi.afterLogin(this, new UserApi.LoginCallBack() {
			@Override
			public void onLogin() {
				// The request is chosen by the current state: leave when joined, join otherwise.
				Net request = Net.url(showInfo.isjoined() ? "https://m.app.example/mag/circle/v1/show/circleCancleAttention" : "https://m.app.example/mag/circle/v1/show/circleAttention");
				request.param("circle_id", circleId);
				request.post(new Task<Result>() {
					@Override
					public void onResult(Result result) {
						if (result.success()) {
							// The state flips only on success, so a failed request leaves the flag
							// and the icon as they were.
							showInfo.setIsjoined(!showInfo.isjoined());
							joinV.setImageResource(showInfo.isjoined() ? R.drawable.btn_added_circle : R.drawable.btn_add_circle);
							showToast(showInfo.isjoined() ? "已加入" : "已退出");
						}
					}
				});
			}
		});
	}

	void shareClick() {
		ShareConfig shareConfig = new ShareConfig();
		shareConfig.share = share;
		new SharePostPopWindow(this, shareConfig).show(this);
	}

	/**
	 * Posts a show to this circle once the user is signed in; the lists reload when it is posted.
	 */
	void floatButtonClick() {
		UserApi.afterLogin(this, new UserApi.LoginCallBack() {
			@Override
			public void onLogin() {
				// Without circle info the post screen gets a null title and shows its default
				// heading.
				UrlSchemeProxy.showPost(getActivity()).circle_id(circleId).circleTitle(showInfo == null ? null : showInfo.getName()).goForResult(code_post);
			}
		});
	}

	/**
	 * Casts the visible page to ShowFragment; every entry of fragments is one.
	 */
	void naviBarClick() {
		((ShowFragment) fragments.get(viewPager.getCurrentItem())).scrollToTop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a finished post, not a cancelled one, refreshes; both tabs reload since the new
		// show may belong in either.
		if (requestCode == code_post && resultCode == RESULT_OK) {
			for (Fragment fragment : fragments) {
				((ShowFragment) fragment).refresh();
			}
		}
	}
}
