/*
 * Tests two form screens against a Server rule that takes replies by page name and logs the
 * requests it receives. SimpleEditActivity checks its text against emptiness and the max length.
 * It then either posts the text along with the extra params from its url, or, when it has no url,
 * hands back its starting content. AppMakeActivity steps a field within its range; on ok it
 * applies the values to UIConfig, caches them and opens the index tab screen.
 */
package net.duohuo.magapp.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.duohuo.core.Server;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.net.cache.CacheManager;
import net.duohuo.magapp.activity.main.IndexTabActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.util.UIConfig;

@RunWith(RobolectricTestRunner.class)
public class FormTest {
	@Rule
	public Server server = new Server();

	/**
	 * Reads the text from the app's own toast layout rather than from a plain toast message.
	 */
	static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.ivory_toast_text)).getText().toString();
	}

	@Test
	public void editedValueIsPostedWithItsExtrasOrHandedBack() throws Exception {
		server.reply("pro_index_userreport", "{'success':true}");
		Intent intent = new Intent().putExtra("url", "http://app.portal.example/pro_index_userreport").putExtra("name", "content")
				.putExtra("max", "5").putExtra("extraParams", "{\"value\":\"http://app.portal.example/hd1\"}");
		SimpleEditActivity activity = Robolectric.buildActivity(SimpleEditActivity.class, intent).setup().get();
		TextView done = (TextView) activity.findViewById(R.id.navi_action_text);
		done.performClick();
		assertEquals("输入内容不可为空", toast());
		// 太长的举报内容 has seven characters, over the max of 5, so no post is made.
		activity.contentV.setText("太长的举报内容");
		done.performClick();
		assertEquals("输入内容过程,最多输入5个字符", toast());

		activity.contentV.setText("广告");
		done.performClick();
		// The activity finishes only after the post succeeds, so await polls until then.
		Server.await(() -> activity.isFinishing());
		// (?s) lets .* match across newlines, so the POST line may appear anywhere in the log.
		assertTrue(server.log().matches("(?s).*POST /pro_index_userreport \\{.*content=广告, value=http://app.portal.example/hd1.*"));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("广告", shadowOf(activity).getResultIntent().getStringExtra("text"));

		// without a url the value goes straight back
		SimpleEditActivity local = Robolectric.buildActivity(SimpleEditActivity.class, new Intent().putExtra("content", "旧名")).setup().get();
		local.findViewById(R.id.navi_action_text).performClick();
		// With no url, the starting content comes back under the extra result instead of text.
		assertEquals("旧名", shadowOf(local).getResultIntent().getStringExtra("result"));
	}

	@Test
	public void appMakeStepsWithinRangesAndSavesTheStyle() throws Exception {
		AppMakeActivity activity = Robolectric.buildActivity(AppMakeActivity.class).setup().get();
		ViewGroup statusbar = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.fields)).getChildAt(0);
		TextView value = (TextView) statusbar.getChildAt(1);
		assertEquals("1", value.getText().toString());
		// The value starts at 1, the top of its 0 to 1 range. The control at index 3 is therefore
		// refused with a toast and the value stays 1, while the control at index 2 steps it down
		// to 0.
		statusbar.getChildAt(3).performClick();
		assertEquals("沉浸式状态栏的范围为0~1", toast());
		assertEquals("1", value.getText().toString());
		statusbar.getChildAt(2).performClick();
		assertEquals("0", value.getText().toString());

		((EditText) activity.findViewById(R.id.index_tab)).setText("2,1,3,4,5");
		activity.findViewById(R.id.ok).performClick();
		assertEquals(IndexTabActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, UIConfig.statusbar);
		// For the order 2,1,3,4,5 the first tab is read back as 1.
		assertEquals(1, UIConfig.indexTab(0));
		// The cached config stores statusbar as the string "0", not as a number.
		assertTrue(Ioc.get(CacheManager.class).get(UIConfig.cachekey, null).contains("\"statusbar\":\"0\""));
	}
}
