/*
 * Checks the bug report screen. A blank name is refused with a toast, then a full report is posted
 * to client/insertBugInfo with the name, a client type, the description and the screenshot, and
 * the name is kept in the activity's preferences.
 */
package net.duohuo.magapp.activity.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.duohuo.core.Server;
import net.duohuo.magapp.hiyili.R;

@RunWith(RobolectricTestRunner.class)
public class BugCommitActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void reportGoesUpWithTheScreenshotAndTheNameIsKept() throws Exception {
		// the report's host is a name, so the proxy settings bring it to the stand-in
		server.reply("client/insertBugInfo", "{'success':true}");
		// The screenshot is handed over through a static field before the activity is built;
		// sending the report sets the field back to null.
		BugCommitActivity.bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		BugCommitActivity activity = Robolectric.buildActivity(BugCommitActivity.class).setup().get();
		assertEquals("测试机", activity.nameV.getText().toString());
		// A single space counts as no name.
		activity.nameV.setText(" ");
		activity.findViewById(R.id.submit).performClick();
		assertEquals("请留下大名", ShadowToast.getTextOfLatestToast());

		activity.nameV.setText("小王");
		activity.contentV.setText("闪退");
		activity.findViewById(R.id.submit).performClick();
		Server.await(() -> activity.isFinishing());
		String log = server.log();
		assertTrue(log, log.matches("(?s).*POST /client/insertBugInfo .*username=小王.*"));
		assertTrue(log, log.contains("clienttype=2"));
		// Text in brackets is appended to the typed description.
		assertTrue(log, log.contains("des=闪退(嗨伊犁4.6.2.1)"));
		// The screenshot goes up as a .jpg file.
		assertTrue(log, log.contains(".jpg]"));
		assertNull(BugCommitActivity.bitmap);
		// The name is stored in the activity's own preferences under bugsubmitname.
		assertEquals("小王", activity.getPreferences(Activity.MODE_PRIVATE).getString("bugsubmitname", ""));
	}
}
