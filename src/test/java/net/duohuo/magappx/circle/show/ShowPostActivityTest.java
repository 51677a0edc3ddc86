/*
 * Walks the show-post composer through one full post from the nearby list. It is opened for a
 * result through the UrlSchemeProxy builder, and an empty send is refused. A topic, a place and
 * one picked picture are then supplied through the screens those controls start. The upload and
 * contentAdd replies are set first, so every request the send makes has an answer. The tap helper
 * does the same steps for each control: click, reset the debounce, and return the intent the click
 * started.
 */
package net.duohuo.magappx.circle.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Debounce;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import net.duohuo.core.Server;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.magapp.R;
import net.duohuo.uikit.picpick.PicPickAlbumActivity;

@RunWith(RobolectricTestRunner.class)
public class ShowPostActivityTest {
	@Rule
	public Server server = new Server();
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Clicks the view, resets Debounce before the next tap in the test, and returns the next
	 * started intent. The intent is null when the click started nothing.
	 */
	Intent tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		Debounce.reset();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void aShowFromNearbyWithTextPictureTopicAndPlaceIsPostedAndHandedBack() throws Exception {
		server.reply("mag/core/v1/attachment/upload", "{'success':true,'data':{'aid':'a9','url':'http://m.app.example/a9.png'}}");
		server.reply("mag/circle/v1/show/contentAdd", "{'success':true}");
		Activity nearby = Robolectric.buildActivity(Activity.class).setup().get();
		// The builder's values travel as intent extras. circle_id 5 reappears in the topic intent,
		// circleTitle "附近" becomes the title, and latitude 30.5 is forwarded to the place search.
		UrlSchemeProxy.showPost(nearby).addPicFromPick(false).circle_id("5").circleTitle("附近").type("near").latitude(30.5).longitude(120.25).goForResult(4102);
		// The intent that goForResult started is the one the screen is built from, so every
		// builder value reaches it.
		final ShowPostActivity activity = Robolectric.buildActivity(ShowPostActivity.class, shadowOf(nearby).getNextStartedActivityForResult().intent).setup().get();
		assertEquals("附近", ((TextView) activity.findViewById(R.id.navi_title)).getText().toString());
		// Sending with no content only shows a toast.
		tap(activity, R.id.navi_action_text);
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(net.duohuo.core.R.id.content)).setText("晚霞");

		// The topic search receives the circle id. The name it hands back, "#旅行#", becomes the
		// topic field of the post.
		Intent topic = tap(activity, R.id.topic_layout);
		assertEquals(SearchTopicActivity.class.getName(), topic.getComponent().getClassName());
		assertEquals("5", topic.getStringExtra("circle_id"));
		shadowOf(activity).receiveResult(topic, Activity.RESULT_OK, new Intent().putExtra("name", "#旅行#"));

		// The picked place replaces the launch position. The post carries lat 30.25 and lng 120.5
		// from this result, not the 30.5 and 120.25 the screen was opened with.
		Intent place = tap(activity, R.id.location);
		assertEquals(SearchPositionActivity.class.getName(), place.getComponent().getClassName());
		assertEquals(30.5, place.getDoubleExtra("latitude", 0), 0);
		shadowOf(activity).receiveResult(place, Activity.RESULT_OK, new Intent().putExtra("address", "西湖").putExtra("lat", 30.25).putExtra("lng", 120.5));
		assertEquals("西湖", ((TextView) activity.findViewById(R.id.locplace)).getText().toString());

		// The picture button opens a window whose second action starts the album picker. That
		// window is found as the last view added to the window manager.
		activity.findViewById(R.id.picselect).performClick();
		List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
		((ViewGroup) windows.get(windows.size() - 1).findViewById(R.id.actions)).getChildAt(1).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(PicPickAlbumActivity.class.getName(), pick.getComponent().getClassName());
		File pic = folder.newFile("sky.jpg");
		// The album returns its choice as a JSON array of absolute paths under the "result" extra.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("result", "[\"" + pic.getAbsolutePath() + "\"]"));
		// Send is tapped again on each poll until a contentAdd request has been logged. Its pics
		// value, a9, is the aid from the upload reply.
		Server.await(() -> {
			tap(activity, R.id.navi_action_text);
			return server.log().contains("contentAdd");
		});
		assertTrue(server.log().contains("POST /mag/circle/v1/show/contentAdd {circle_id=5, content=晚霞, pics=a9, video=, topic=#旅行#, type=near, location=西湖, lat=30.25, lng=120.5}"));
		// After posting, the screen finishes with RESULT_OK for the nearby caller.
		Server.await(() -> activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}
}
