/*
 * Checks that values set on a TipPerference and committed come back into a new instance once load
 * is called, for boolean, int, long and String fields.
 */
package net.duohuo.dhroid.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.magapp.perference.TipPerference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PerferenceTest {

	@Test
	public void committedFieldsSurviveAReload() {
		Ioc.initApplication(RuntimeEnvironment.getApplication());
		TipPerference tip = new TipPerference();
		tip.index = true;
		tip.shareSwich = false;
		tip.systemMsgCount = 3;
		tip.refreshfriendtime = 1500000000000L;
		tip.noticeFace = "http://app.example/face.png";
		tip.commit();

		TipPerference again = new TipPerference();
		// A fresh instance keeps its field defaults until load reads the committed values.
		assertFalse(again.index);
		again.load();
		assertTrue(again.index);
		assertFalse(again.shareSwich);
		assertEquals(3, again.systemMsgCount);
		assertEquals(1500000000000L, again.refreshfriendtime);
		assertEquals("http://app.example/face.png", again.noticeFace);
		// is_share_style_grid was not set before the commit, yet it reads true after load.
		assertTrue(again.is_share_style_grid);
	}
}
