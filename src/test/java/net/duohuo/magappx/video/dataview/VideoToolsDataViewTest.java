/*
 * Checks the tools row on the video home, which links to search, watch history, and recording into
 * the site's circle. The circle comes from the jump_to_circle entry in the SiteConfig preferences,
 * and with it set the record button is shown. Before a user id is stored, the record tap opens
 * login; once user id 5 is committed, the same tap on a fresh view opens the post screen for a
 * result, with request code 4099 and the circle id from the preferences.
 */
package net.duohuo.magappx.video.dataview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.internal.Debounce;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.ShowPostActivity;
import net.duohuo.magappx.main.login.LoginActivity;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.video.VideoSearchActivity;
import net.duohuo.magappx.video.WatchVideoRecordActivity;

@RunWith(RobolectricTestRunner.class)
public class VideoToolsDataViewTest {

	@Before
	public void takeTaps() {
		// Called before each test so the first tap in that test is taken as a fresh click.
		Debounce.reset();
	}

	/**
	 * Clicks one tool, clears the tap guard, and returns the class name of the activity that tap
	 * started; this consumes that start from the plain record.
	 */
	String tap(Activity activity, View tools, int id) {
		tools.findViewById(id).performClick();
		Debounce.reset();
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void theToolsOpenSearchHistoryAndRecordingIntoTheSiteCircleAfterLogin() {
		// The circle entry is committed before the view is built, so the record button is visible
		// and the post gets circle id 6.
		RuntimeEnvironment.getApplication().getSharedPreferences("SiteConfig", Context.MODE_PRIVATE).edit().putString("jump_to_circle", "{'id':'6','name':'视频圈'}").commit();
		Activity activity = Robolectric.setupActivity(FragmentActivity.class);
		View tools = new VideoToolsDataView(activity).getRootView();
		assertEquals(View.VISIBLE, tools.findViewById(R.id.recode).getVisibility());
		assertEquals(VideoSearchActivity.class.getName(), tap(activity, tools, R.id.search));
		assertEquals(WatchVideoRecordActivity.class.getName(), tap(activity, tools, R.id.history));
		assertEquals(LoginActivity.class.getName(), tap(activity, tools, R.id.recode));

		UserPreference user = Ioc.get(UserPreference.class);
		// The user id is committed through the preference object taken from Ioc, which is the
		// place the record action looks for a logged-in user.
		user.setUserId(5);
		user.commit();
		activity = Robolectric.setupActivity(FragmentActivity.class);
		tools = new VideoToolsDataView(activity).getRootView();
		assertEquals(ShowPostActivity.class.getName(), tap(activity, tools, R.id.recode));
		// The tap helper consumed the plain start record; the for-result record is kept apart, so
		// its request code and extras can still be read here.
		ShadowActivity.IntentForResult post = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(4099, post.requestCode);
		assertEquals("6", post.intent.getStringExtra("circle_id"));
	}
}
