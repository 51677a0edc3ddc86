/*
 * Covers the business circle screen in its two shapes and the row views of the business pages.
 * With type_share "4" and no fid, the screen loads a show circle and joins it from its bar. With
 * fid 3 and type_share "1", it loads a forum, shows the thread box instead of the show box and
 * lists the forum's children. The third test builds the store, merchant and photo row views by
 * hand on a bare activity and checks where a tap on each one leads. Debounce is reset before each
 * test and again before taps that follow another tap.
 */
package net.duohuo.magappx.circle.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Debounce;

import com.alibaba.fastjson.JSON;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.activity.ChatMapActivity;
import net.duohuo.magappx.circle.business.dataview.AllMerchantDataView;
import net.duohuo.magappx.circle.business.dataview.GridViewPhotoDataView;
import net.duohuo.magappx.circle.business.dataview.StoreDataView;
import net.duohuo.magappx.circle.business.model.AllMerchantBean;
import net.duohuo.magappx.circle.business.model.GridViewPhotoItem;
import net.duohuo.magappx.circle.business.model.StoreItem;
import net.duohuo.magappx.circle.show.ShowListActivity;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.UserHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class BusinessInfoActivityTest {
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	/**
	 * Reads the text of the TextView with the given id under parent; it assumes that view exists
	 * and is a TextView.
	 */
	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void aBusinessCircleShowsItsHeadAndIsJoinedFromItsBar() throws Exception {
		server.reply("mag/circle/v1/show/circleView", "{'success':true,'data':{'name':'老街茶馆','des':'百年老店','isjoined':false}}");
		server.reply("mag/circle/v1/show/circleAttention", "{'success':true}");
		// Without a fid this intent leads to the circleView request rather than the forum request
		// seen in the next test.
		Intent intent = new Intent().putExtra("circle_id", "7").putExtra("type_share", "4");
		BusinessInfoActivity activity = Robolectric.buildActivity(BusinessInfoActivity.class, intent).setup().get();
		UserPreference user = Ioc.get(UserPreference.class);
		user.setUserId(5);
		user.commit();
		final View show = activity.findViewById(R.id.show_top);
		Server.await(() -> "老街茶馆".equals(text(show, R.id.name)));
		assertEquals(View.VISIBLE, show.findViewById(R.id.business).getVisibility());
		// isjoined false gives the join label; after the tap and the attention post it turns into
		// the joined label.
		assertEquals("+ 加入", text(show, R.id.join));

		show.findViewById(R.id.join).performClick();
		Server.await(() -> "已加入".equals(text(show, R.id.join)));
		// The join posts the circle id 7 taken from the intent.
		assertTrue(server.log().contains("POST /mag/circle/v1/show/circleAttention {circle_id=7}"));
	}

	@Test
	public void aBusinessForumListsItsChildForumsUnderItsHead() throws Exception {
		server.reply("mag/circle/v1/forum/forumDetail", "{'success':true,'data':{'name':'茶友会','isjoined':true,"
				+ "'children':[{'name':'茶具','link':'magapp://showList?circle_id=9'}]}}");
		Intent intent = new Intent().putExtra("circle_id", "7").putExtra("fid", "3").putExtra("type_share", "1");
		BusinessInfoActivity activity = Robolectric.buildActivity(BusinessInfoActivity.class, intent).setup().get();
		final ViewGroup childs = (ViewGroup) activity.findViewById(R.id.childs);
		Server.await(() -> childs.getChildCount() == 1);
		// Both ids from the intent go into the forum request, fid=3 and circle_id=7, with page 1.
		assertTrue(server.log().contains("GET /mag/circle/v1/forum/forumDetail {fid=3, circle_id=7, p=1}"));
		View thread = activity.findViewById(R.id.thread_box);
		assertEquals(View.VISIBLE, thread.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.show_box).getVisibility());
		assertEquals("茶友会", text(thread, R.id.name));
		// On a forum, isjoined true reads differently from the joined label the show circle uses
		// in the first test.
		assertEquals("已关注", text(thread, R.id.join));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.child_title).getVisibility());
		// The one child in the reply becomes the one view in childs, named from its name field.
		assertEquals("茶具", text(childs.getChildAt(0), R.id.name));
		// A child tap follows its link, so circle_id 9 comes from the link's query, not from the
		// screen's own circle 7.
		childs.getChildAt(0).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("9", next.getStringExtra("circle_id"));
	}

	@Test
	public void theStoreMerchantAndPhotoItemsOpenTheMapTheBusinessHomeAndThePhotos() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		StoreItem store = JSON.parseObject("{'title':'老街店','placeDes':'老街1号','lat':43.9,'lng':81.3}", StoreItem.class);
		StoreDataView storeView = new StoreDataView(activity);
		storeView.setData(store);
		// A tap on the store row opens the map at lat 43.9, with placeDes as its description.
		storeView.getRootView().performClick();
		Intent map = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChatMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(43.9, map.getDoubleExtra("latitude", 0), 0);
		assertEquals("老街1号", map.getStringExtra("des"));

		AllMerchantBean merchant = JSON.parseObject("{'userId':'12','name':'老街茶馆','click':12,'openBusinessHome':'1',"
				+ "'tags':[{'name':'老字号','color':'#00aa00'},{'name':'包间'}]}", AllMerchantBean.class);
		AllMerchantDataView merchantView = new AllMerchantDataView(activity);
		merchantView.setData(merchant);
		ViewGroup tags = (ViewGroup) merchantView.getRootView().findViewById(R.id.topic_flow_layout);
		assertEquals(2, tags.getChildCount());
		// The color '#00aa00' has no alpha, so it is read as opaque, 0xff00aa00; the second tag
		// has no color and is only counted.
		assertEquals(0xff00aa00, ((TextView) tags.getChildAt(0)).getCurrentTextColor());
		assertEquals("12喜欢", text(merchantView.getRootView(), R.id.like));
		// The merchant JSON gives no distance, and the distance view is hidden.
		assertEquals(View.GONE, merchantView.getRootView().findViewById(R.id.distance).getVisibility());
		Debounce.reset();
		merchantView.getRootView().performClick();
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
		// The merchant tap opens the user home of userId 12, as with the merchant rows in the list
		// screen tests.
		assertEquals("12", home.getStringExtra("userId"));

		// The adapter gets no URL and no bean class, because its values are filled in by hand
		// below and next() is never called.
		DataPageAdapter photos = new DataPageAdapter(activity, null, null, GridViewPhotoDataView.class);
		for (String des : Arrays.asList("门头", "大堂", "包间")) {
			// Each TypeBean pairs the type string "photo" with its item, which puts the three
			// photos at positions 0, 1 and 2.
			photos.getValues().add(new TypeBean("photo", JSON.parseObject("{'picUrl':'http://m.app.example/p.png','des':'" + des + "'}", GridViewPhotoItem.class)));
		}
		Debounce.reset();
		photos.getView(1, null, null).findViewById(R.id.pic).performClick();
		Intent look = shadowOf(activity).getNextStartedActivity();
		assertEquals(LookPicDesActivity.class.getName(), look.getComponent().getClassName());
		LookPicDesActivity lookActivity = Robolectric.buildActivity(LookPicDesActivity.class, look).setup().get();
		// Position 1 is shown one-based over the total, 1 + 1 = 2 of 3, together with the second
		// item's des.
		assertEquals("2/3", text(lookActivity.getRootView(), R.id.count));
		assertEquals("大堂", text(lookActivity.getRootView(), R.id.des));
	}
}
