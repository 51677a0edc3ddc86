/*
 * Typing a keyword shows the clear button. Tapping short_search_cancel loads the search page in
 * the web view, with the keyword percent-encoded as UTF-8 in the URL, and makes the web view
 * visible. A second, new instance of the screen then lists that keyword as its only history tag,
 * so the history outlives the first activity.
 */
package net.duohuo.magappx.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Debounce;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.magapp.R;

@RunWith(RobolectricTestRunner.class)
public class IndexSearchActivityTest {

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void aSearchShowsItsResultAndStandsInTheHistoryAfter() {
		// setup() carries the activity through create, start and resume before it is returned.
		IndexSearchActivity activity = Robolectric.buildActivity(IndexSearchActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.short_search_edit)).setText("二手房");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.search_clear).getVisibility());
		// Here the tap on short_search_cancel runs the search, as the loaded URL shows.
		activity.findViewById(R.id.short_search_cancel).performClick();
		assertEquals("http://m.app.example/mag/common/v1/Search/index?keyword=%E4%BA%8C%E6%89%8B%E6%88%BF",
				shadowOf(activity.webView).getLastLoadedUrl());
		assertEquals(View.VISIBLE, activity.webView.getVisibility());

		// A fresh activity sees the keyword, so the history is stored outside the first instance.
		IndexSearchActivity again = Robolectric.buildActivity(IndexSearchActivity.class).setup().get();
		ViewGroup tags = (ViewGroup) again.findViewById(R.id.topic_flow_layout);
		// One search gives exactly one tag.
		assertEquals(1, tags.getChildCount());
		assertEquals("二手房", ((TextView) tags.getChildAt(0).findViewById(R.id.name)).getText().toString());
	}
}
