/*
 * Checks that an applause tapped while signed out is held back. The tap opens the login screen.
 * Only after a user id is committed and a loginSuccess event fires does the applaud request go out
 * and the count rise. The CommentInfo supplies the counts to display and the add url, key and
 * value the request is built from. Ioc is initialised on the activity before the view is built,
 * and the same Ioc supplies the UserPreference and EventBus the test uses.
 */
package net.duohuo.magappx.common.comp.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import butterknife.internal.Debounce;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.main.login.LoginActivity;
import net.duohuo.magappx.main.login.model.UserPreference;

@RunWith(RobolectricTestRunner.class)
public class CommentApplaudViewTest {
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void anApplauseWaitsForTheLoginThenCountsOnceTheServerTookIt() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		Ioc.init(activity);
		CommentInfo info = new CommentInfo();
		info.showApplaud = true;
		info.applaudCount = 5;
		info.commentCount = 2;
		// Only the add url is answered. Its request carries applaudKey and applaudValue as its one
		// parameter, tid=3.
		info.applaudAddUrl = "http://m.app.example/mag/thread/applaud";
		info.applaudCancelUrl = "http://m.app.example/mag/thread/applaudCancel";
		info.applaudKey = "tid";
		info.applaudValue = "3";
		CommentApplaudView bar = new CommentApplaudView(activity);
		bar.setData(info);
		final TextView count = (TextView) bar.getRootView().findViewById(R.id.zan_number);
		// The two counters show applaudCount and commentCount as given, 5 and 2.
		assertEquals("5", count.getText().toString());
		assertEquals("2", ((TextView) bar.getRootView().findViewById(R.id.comment_number)).getText().toString());

		server.reply("mag/thread/applaud", "{'success':true}");
		bar.getRootView().findViewById(R.id.applauds_icon).performClick();
		// signed out: the login screen opens, and the applause goes out once it reports success
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Setting user id 5 and committing it is what makes the user count as signed in before the
		// event fires.
		UserPreference user = Ioc.get(UserPreference.class);
		user.setUserId(5);
		user.commit();
		Ioc.get(EventBus.class).fireEvent("loginSuccess");
		// The count rises by one, from 5 to 6, and isApplaud is set along with it.
		Server.await(() -> "6".equals(count.getText().toString()));
		assertTrue(info.isApplaud);
		assertTrue(server.log().contains("POST /mag/thread/applaud {tid=3}"));
	}
}
