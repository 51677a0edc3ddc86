/*
 * Checks that the signed-in user's center page requests myCenter page 1, shows the returned name,
 * reads 首页 as its back text, and finishes when loginOut is fired on the EventBus held by Ioc.
 */
package net.duohuo.magappx.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.duohuo.core.Server;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.main.login.model.UserPreference;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void showsTheSignedInUserAndClosesOnLogout() throws Exception {
		server.reply("mag/user/v1/user/myCenter", "{'success':true,'data':{'name':'小明','head':'http://img.example/h.png'}}");
		Ioc.init(RuntimeEnvironment.getApplication());
		UserPreference preference = Ioc.get(UserPreference.class);
		preference.setUserId(5);
		// The user id is committed before the activity is built, so the page starts signed in.
		preference.commit();
		final UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		final TextView name = (TextView) activity.findViewById(R.id.name);
		Server.await(() -> "小明".equals(name.getText().toString()));
		assertTrue(server.log().contains("GET /mag/user/v1/user/myCenter {p=1}"));
		assertEquals("首页", ((TextView) activity.findViewById(R.id.navi_back_text)).getText().toString());

		// The event goes through the Ioc-held EventBus, and finishing is waited for rather than
		// asserted at once.
		Ioc.get(EventBus.class).fireEvent("loginOut");
		Server.await(() -> activity.isFinishing());
	}
}
