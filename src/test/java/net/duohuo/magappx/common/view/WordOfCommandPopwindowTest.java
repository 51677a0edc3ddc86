/*
 * Checks the popup shown for a command word already on the clipboard. Given the page data as a
 * JSONObject, it shows the title and clears the clipboard once shown. Tapping look opens the link,
 * and the popup then slides away. The clipboard is filled before the popup is built, so the
 * clearing can be observed.
 */
package net.duohuo.magappx.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;

@RunWith(RobolectricTestRunner.class)
public class WordOfCommandPopwindowTest {
	@Before
	public void noSlideLeft() {
		// an earlier test's slide left running would hold back this one's frames
		Server.letGo();
	}

	@Test
	public void aCopiedCommandWordShowsItsPageOpensItAndEmptiesTheClipboard() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		Ioc.init(activity);
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// A plain text clip with no label, holding the command word.
		clipboard.setPrimaryClip(ClipData.newPlainText(null, "￥AbC123￥"));
		JSONObject data = new JSONObject();
		data.put("title", "春游");
		data.put("pic", "http://m.app.example/1.jpg");
		data.put("link", "http://m.app.example/t/1");
		WordOfCommandPopwindow popwindow = new WordOfCommandPopwindow(activity, data);
		popwindow.show(activity);

		assertEquals("春游", ((TextView) popwindow.getContentView().findViewById(R.id.content)).getText().toString());
		// After show, the primary clip holds an empty text rather than being removed.
		assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		popwindow.getContentView().findViewById(R.id.look).performClick();
		// look starts an intent whose data is the link put into data.
		assertEquals("http://m.app.example/t/1", shadowOf(activity).getNextStartedActivity().getDataString());
		// and slides away
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertFalse(popwindow.isShowing());
	}
}
