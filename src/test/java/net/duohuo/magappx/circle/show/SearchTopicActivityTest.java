/*
 * Checks SearchTopicActivity opened for circle 5 with input allowed: it lists topics from
 * topicPage under a head row, and typing a word searches topicSearch. When the search reports the
 * topic does not exist, the word is offered wrapped in '#' and a tap returns it with doDeal set. A
 * second test opens the screen with no extras and checks the clear button appears once text is
 * typed.
 */
package net.duohuo.magappx.circle.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowActivity;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.IconName;

@RunWith(RobolectricTestRunner.class)
public class SearchTopicActivityTest {
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void aTopicTypedThatNoTopicHasIsOfferedAsNewAndPickedBackToThePost() throws Exception {
		// The search path is written with "Show" capitalised; the reply and the log check below
		// both use it exactly so.
		server.reply("mag/circle/v1/show/topicPage", "{'success':true,'list':[{'name':'#旅行#'}]}");
		// is_exist is the string 'false' with an empty list, which is the case where the typed
		// word becomes a new topic.
		server.reply("mag/circle/v1/Show/topicSearch", "{'success':true,'is_exist':'false','list':[]}");
		Intent intent = new Intent().putExtra("circle_id", "5").putExtra("isInput", "yes");
		final SearchTopicActivity activity = Robolectric.buildActivity(SearchTopicActivity.class, intent).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.listview);
		// the head, the topic found and the list's "more" row
		Server.await(() -> list.getAdapter().getCount() == 3);
		// Position 0 is the head, so the first topic found is at position 1.
		assertEquals("#旅行#", ((IconName) list.getItemAtPosition(1)).getName());

		((EditText) activity.findViewById(net.duohuo.core.R.id.content)).setText("abc");
		final TextView topic = (TextView) activity.findViewById(R.id.topic);
		// Typing "abc" sends keyword=abc with circle_id=5 and p=1, and the topic view shows it as
		// "#abc#".
		Server.await(() -> "#abc#".equals(topic.getText().toString()));
		assertTrue(server.log().contains("/mag/circle/v1/Show/topicSearch {circle_id=5, keyword=abc, p=1}"));
		// Tapping the offered topic finishes with name "#abc#" and doDeal true.
		activity.findViewById(R.id.item).performClick();
		ShadowActivity shadow = shadowOf(activity);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals("#abc#", shadow.getResultIntent().getStringExtra("name"));
		assertTrue(shadow.getResultIntent().getBooleanExtra("doDeal", false));
	}

	@Test
	public void withoutACircleTheFieldStillTakesText() {
		SearchTopicActivity activity = Robolectric.buildActivity(SearchTopicActivity.class).setup().get();
		((EditText) activity.findViewById(net.duohuo.core.R.id.content)).setText("abc");
		// The clear button shows once the field has text, even with no circle id to search in.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.search_clear).getVisibility());
	}
}
