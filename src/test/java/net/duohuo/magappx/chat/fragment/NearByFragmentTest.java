package net.duohuo.magappx.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import butterknife.internal.Debounce;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.activity.NearByActivityTest;
import net.duohuo.magappx.chat.bean.NearByUserInfo;
import net.duohuo.magappx.common.base.MagBaseActivity;

@RunWith(RobolectricTestRunner.class)
public class NearByFragmentTest {
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void asATabTheNearbyPostsAndPeopleShowWithoutTheirOwnBar() throws Exception {
		NearByActivityTest.placeDevice();
		NearByActivityTest.replyNearby(server);
		MagBaseActivity host = Robolectric.setupActivity(MagBaseActivity.class);
		NearByFragment fragment = new NearByFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		final ListView listView = fragment.getView().findViewById(R.id.listview);
		Server.await(() -> ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter().getCount() == 1);
		assertEquals(View.GONE, fragment.getView().findViewById(R.id.navigator_bar).getVisibility());

		listView.findViewById(R.id.nearby_user).performClick();
		Server.await(() -> ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter().getItem(0) instanceof NearByUserInfo);
		assertTrue(server.log().contains("lng=114.25, lat=30.5"));
	}
}
