/*
 * Builds TestJumpActivity and checks its title, and checks that the wordwrap container holds
 * twelve label entries with 程序开发 last.
 */
package net.duohuo.magapp.activity;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.magapp.hiyili.R;

@RunWith(RobolectricTestRunner.class)
public class TestJumpActivityTest {
	@Test
	public void showsEveryLabel() {
		TestJumpActivity activity = Robolectric.buildActivity(TestJumpActivity.class).setup().get();
		assertEquals("跳转测试", ((TextView) activity.findViewById(R.id.navi_title)).getText().toString());
		ViewGroup labels = (ViewGroup) activity.findViewById(R.id.wordwrap);
		assertEquals(12, labels.getChildCount());
		// Each child of wordwrap is a group whose first child is the label's TextView; index 11 is
		// the twelfth entry.
		assertEquals("程序开发", ((TextView) ((ViewGroup) labels.getChildAt(11)).getChildAt(0)).getText().toString());
	}
}
