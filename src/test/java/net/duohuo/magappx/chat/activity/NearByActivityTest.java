/*
 * Tests the nearby screen, which has two lists sharing one ListView. Posts show first; a tap on
 * nearby_user switches to people, and a filter dialog reloads people by sex. placeDevice grants
 * location and seeds a last GPS fix, and replyNearby serves one post and one person. The requests
 * in the server log show the fix's coordinates (lng=114.25, lat=30.5) being sent. When permission
 * is denied, the same request goes out with empty coordinates.
 */
package net.duohuo.magappx.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Debounce;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.NearByUserInfo;

@RunWith(RobolectricTestRunner.class)
public class NearByActivityTest {
	@Rule
	public Server server = new Server();

	/** Location granted, and the device's last fix, which the location stand-in hands on. */
	public static void placeDevice() {
		// Granting both permissions before the activity is built lets it read the seeded fix; the
		// second test shows that without them it asks for permission instead.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.5);
		fix.setLongitude(114.25);
		fix.setTime(1000);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	public static void replyNearby(Server server) throws Exception {
		// One post in the list is what makes the first count 1; while these posts show, the test
		// expects float_ad to be visible.
		server.reply("mag/user/v1/User/catNearActivityPage", "{'success':true,'list':[{'type':'show','id':'11','content':'公园夜跑'}],'channel_info':{'is_open_post':'1'}}");
		// Rows from this endpoint become NearByUserInfo items, which is how the test tells the
		// people list apart from the posts list.
		server.reply("mag/user/v1/UserNotify/userNearbyList", "{'success':true,'list':[{'userId':'42','name':'小王','sex':2,'distance':'300m'}]}");
	}

	@Before
	public void takeTaps() {
		// Resets the tap debounce before each test so the first performClick is not dropped.
		Debounce.reset();
	}

	@Test
	public void nearbyPostsShowFirstThenPeopleNearTheFixFilteredBySex() throws Exception {
		placeDevice();
		replyNearby(server);
		NearByActivity activity = Robolectric.buildActivity(NearByActivity.class).setup().get();
		final ListView listView = activity.findViewById(R.id.listview);
		// Posts load first, from the initial catNearActivityPage reply, before any coordinates are
		// known.
		Server.await(() -> ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter().getCount() == 1);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.float_ad).getVisibility());
		// the fix reloads the posts near it
		Server.await(() -> server.log().contains("GET /mag/user/v1/User/catNearActivityPage {lng=114.25, lat=30.5, sex=0, p=1}"));

		listView.findViewById(R.id.nearby_user).performClick();
		// Resets the debounce again so the later tap on screen still counts.
		Debounce.reset();
		Server.await(() -> ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter().getCount() > 0
				&& ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter().getItem(0) instanceof NearByUserInfo);
		// People are paged with step=20 starting at p=1; sex=0 means no filter has been chosen
		// yet.
		assertTrue(server.log().contains("GET /mag/user/v1/UserNotify/userNearbyList {lng=114.25, lat=30.5, sex=0, step=20, p=1}"));
		// float_ad is hidden while the people list is shown.
		assertEquals(View.GONE, activity.findViewById(R.id.float_ad).getVisibility());

		// The screen view opens a filter dialog, and choosing sex_woman reloads page 1 with sex=2
		// and the same coordinates.
		listView.findViewById(R.id.screen).performClick();
		Dialog filter = ShadowDialog.getLatestDialog();
		filter.findViewById(R.id.sex_woman).performClick();
		Server.await(() -> server.log().contains("sex=2"));
		assertTrue(server.log().contains("GET /mag/user/v1/UserNotify/userNearbyList {lng=114.25, lat=30.5, sex=2, step=20, p=1}"));
	}

	@Test
	public void deniedLocationStillLoadsWithoutCoordinatesAndNoPostsSayNone() throws Exception {
		server.reply("mag/user/v1/User/catNearActivityPage", "{'success':true,'list':[]}");
		NearByActivity activity = Robolectric.buildActivity(NearByActivity.class).setup().get();
		// Without granted permissions the activity asks for location; index 1 of that request is
		// the coarse permission.
		assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);
		// Request code 1 with a single denied result plays the user refusing, which shows the
		// denial toast.
		activity.onRequestPermissionsResult(1, new String[0], new int[] {PackageManager.PERMISSION_DENIED});
		assertEquals("位置权限已被禁止", ShadowToast.getTextOfLatestToast());
		final TextView empty = activity.findViewById(R.id.list_empty_text);
		Server.await(() -> "暂无更多附近动态".contentEquals(empty.getText()));
		// Coordinates go out empty, so the posts still load; an empty list then shows the
		// no-more-nearby-posts text.
		assertTrue(server.log().contains("GET /mag/user/v1/User/catNearActivityPage {lng=, lat=, sex=0, p=1}"));
	}
}
