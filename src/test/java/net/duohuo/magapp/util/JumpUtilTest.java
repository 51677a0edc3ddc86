/*
 * Reads every link in the jump.json asset and builds a URL for it, giving each parameter a made-up
 * value. It passes that URL to JumpUtil.jumpIn and checks the screen that opens. Each entry holds
 * a url, a target class page_and, and parms_and pairs that map a URL key (sourcekey) to an intent
 * extra (key).
 */
package net.duohuo.magapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JumpUtilTest {

	@Test
	public void eachLinkOfJumpJsonOpensItsDeclaredScreenWithTheLinksParameters() throws Exception {
		Activity from = Robolectric.setupActivity(Activity.class);
		// The \A delimiter makes next() return the whole asset as one token.
		JSONArray links = new JSONArray(new Scanner(from.getAssets().open("jump.json")).useDelimiter("\\A").next());
		assertEquals(15, links.length());
		for (int i = 0; i < links.length(); i++) {
			JSONObject link = links.getJSONObject(i);
			JSONArray params = link.getJSONArray("parms_and");
			String url = link.getString("url") + "?access=0";
			for (int j = 0; j < params.length(); j++) {
				// For keys a and b this builds url?access=0&a=v0&b=v1, so the extra for parameter
				// j must read "vj".
				url += "&" + params.getJSONObject(j).getString("sourcekey") + "=v" + j;
			}
			JumpUtil.jumpIn(from, url);
			Intent opened = shadowOf(from).getNextStartedActivity();
			assertEquals(url, link.getString("page_and"), opened.getComponent().getClassName());
			// Resolving the intent proves the target activity is declared to the package manager,
			// not just named.
			assertNotNull(url, from.getPackageManager().resolveActivity(opened, 0));
			for (int j = 0; j < params.length(); j++) {
				assertEquals(url, "v" + j, opened.getStringExtra(params.getJSONObject(j).getString("key")));
			}
		}
	}
}
