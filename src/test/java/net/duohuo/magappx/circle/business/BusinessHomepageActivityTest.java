/*
 * Opens a business homepage for user 9 from its URL scheme link while logged in as user 7, with
 * the home data and the like call answered by the Server rule. The screen must show the name, a
 * like count built from click 12 and a store count built from shop_count 2. A tap on like must
 * raise the count by one, select the like picture and post the like. A tap on the address opens
 * the store list for the same business.
 */
package net.duohuo.magappx.circle.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.duohuo.core.Server;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.main.login.model.UserPreference;

@RunWith(RobolectricTestRunner.class)
public class BusinessHomepageActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void showsTheBusinessAndALikeCountsAndTheStoresOpen() throws Exception {
		server.reply("mag/circle/v1/Business/businessHome", "{'success':true,'data':{'name':'老街面馆','click':12,'shop_count':2,'phone':'0999-1234567','circle_id':'4','tags':[{'name':'面食'}]}}");
		server.reply("mag/circle/v1/Business/like", "{'success':true}");
		Ioc.get(RuntimeEnvironment.getApplication(), UserPreference.class).setUserId(7);
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		UrlScheme.toUrl(from, UrlScheme.appcode + "://userBussinessHome?userId=9");
		BusinessHomepageActivity home = Robolectric.buildActivity(BusinessHomepageActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		final TextView likes = home.findViewById(R.id.click_count);
		// The count text is the click value 12 followed by a suffix, so waiting on it also waits
		// for the home data to arrive.
		Server.await(() -> "12喜欢".equals(likes.getText().toString()));
		assertEquals("老街面馆", ((TextView) home.findViewById(R.id.store_name)).getText().toString());
		// The store count text is built from shop_count 2, not from any list of stores.
		assertEquals("2家门店", ((TextView) home.findViewById(R.id.shop_count)).getText().toString());

		home.findViewById(R.id.like_view).performClick();
		// A like raises the shown count from 12 to 13.
		Server.await(() -> "13喜欢".equals(likes.getText().toString()));
		assertTrue(home.findViewById(R.id.like_pic).isSelected());
		// The like is posted for the business's user id 9, not for the logged-in user 7.
		assertTrue(server.log().contains("POST /mag/circle/v1/Business/like {user_id=9}"));

		home.findViewById(R.id.address_layout).performClick();
		Intent stores = shadowOf(home).getNextStartedActivity();
		assertEquals(StoreActivity.class.getName(), stores.getComponent().getClassName());
		// The store list is opened for the business's user id 9 taken from the link.
		assertEquals("9", stores.getStringExtra("userId"));
		Ioc.get(UserPreference.class).setUserId(0);
	}
}
