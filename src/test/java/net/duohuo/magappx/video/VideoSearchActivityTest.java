/*
 * Checks the video search screen, which on start loads recommended videos with an empty keyword
 * and a matching title. Typing shows a clear button; the submit action searches for the typed
 * keyword and changes the title to name it. Rows show the duration as minutes and seconds and open
 * the player from the row's link. Clearing empties the field, restores the recommended title,
 * repeats the empty search, and hides the clear button.
 */
package net.duohuo.magappx.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Debounce;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;

@RunWith(RobolectricTestRunner.class)
public class VideoSearchActivityTest {
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		// Called before each test so the first tap in that test is taken as a fresh click.
		Debounce.reset();
	}

	@Test
	public void aKeywordFindsVideosAndAResultOpensItsPlayer() throws Exception {
		// The row's link carries the video path URL-encoded; the player must receive it decoded. A
		// duration of 75 is in seconds.
		server.reply("mag/circle/v1/video/videoSearch", "{'success':true,'list':[{'cover_pic_tburl':'http://m.app.example/c.png','title':'猫咪','source':'小区','duration':75,'link':'magapp://fullScreen?videoPath=http%3A%2F%2Fm.app.example%2Fc.mp4&contentId=3'}]}");
		VideoSearchActivity activity = Robolectric.buildActivity(VideoSearchActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.listview);
		// The first load sends an empty keyword for page 1, which is what marks the recommended
		// list.
		Server.await(() -> server.log().contains("GET /mag/circle/v1/video/videoSearch {keywords=, p=1}") && activity.adapter.getCount() > 0);
		TextView title = activity.findViewById(R.id.reecommend_title);
		assertEquals("推荐视频", title.getText().toString());

		EditText edit = activity.findViewById(R.id.short_search_edit);
		edit.setText("猫");
		// The clear button appears as soon as the field has text, with no search run yet.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.search_clear).getVisibility());
		// In this test the short_search_cancel view is the one that runs the search for the typed
		// word.
		activity.findViewById(R.id.short_search_cancel).performClick();
		Debounce.reset();
		// The title changes as soon as the search is run, before its reply comes back.
		assertEquals("与“猫”相关的", title.getText().toString());
		Server.await(() -> server.log().contains("{keywords=猫, p=1}"));

		View row = list.getAdapter().getView(0, null, list);
		// 75 seconds is 1 minute and 15 seconds, shown with two digits each as 01:15.
		assertEquals("01:15", ((TextView) row.findViewById(R.id.video_time)).getText().toString());
		row.findViewById(R.id.item).performClick();
		Debounce.reset();
		// The magapp fullScreen link opens the full-screen player with the decoded videoPath from
		// its query.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoPlayFullScreenActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("http://m.app.example/c.mp4", next.getStringExtra("videoPath"));

		activity.findViewById(R.id.search_clear).performClick();
		assertEquals("", edit.getText().toString());
		assertEquals("推荐视频", title.getText().toString());
		// Three pieces means the empty-keyword page 1 request is now in the log twice, once at
		// start and once after clearing.
		Server.await(() -> server.log().split("keywords=, p=1").length == 3);
		assertTrue(activity.findViewById(R.id.search_clear).getVisibility() == View.GONE);
	}
}
