package net.duohuo.magapp.activity.circle;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Rule
	public Server server = new Server();

	void open(Class<? extends Activity> c, Intent it) {
		try {
			Robolectric.buildActivity(c, it).setup();
			System.err.println("SMOKE OK " + c.getSimpleName());
		} catch (Throwable t) {
			System.err.println("SMOKE FAIL " + c.getSimpleName());
			t.printStackTrace();
		}
	}

	@Test
	public void all() throws Exception {
		Intent it = new Intent().putExtra("catid", "5").putExtra("labelid", "5").putExtra("addpic", "false");
		open(net.duohuo.magapp.activity.main.IndexTabActivity.class, it);
		open(CircleAllMyActivity.class, it);
		open(CircleContentListActivity.class, it);
		open(CircleInfoActivity.class, it);
		open(CircleInfoUserTopActivity.class, it);
		open(CirclePickActivity.class, it);
		open(CirclePostActivity.class, it);
		open(CirclePostPositionActivity.class, it);
		open(CircleSearchActivity.class, it);
		open(CircleTopActivity.class, it);
		open(CircleUserTopActivity.class, it);
		open(NoticeActivity.class, it);
		open(net.duohuo.magapp.activity.circle.view.CommentPostWindow.class, it);
		open(net.duohuo.magapp.activity.circle.view.QuicklyCommentPostWindow.class, it);
	}
}
