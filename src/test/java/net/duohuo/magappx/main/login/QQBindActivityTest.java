/*
 * Opens QQBindActivity with no authorization data and checks that it gives up at once: a toast,
 * the activity finishing, its progress dialog closed and nothing in the server log.
 */
package net.duohuo.magappx.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import net.duohuo.core.Server;

@RunWith(RobolectricTestRunner.class)
public class QQBindActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void anAuthorizationNotDoneSaysSoAndClosesWithoutBinding() throws Exception {
		// Built with a plain intent, so no QQ authorization data is present.
		QQBindActivity activity = Robolectric.buildActivity(QQBindActivity.class).setup().get();
		assertEquals("QQ授权失败,请重新授权", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		// The dialog opened during setup must be closed rather than left over a finishing
		// activity.
		assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
		// An empty log means no request was sent at all.
		assertEquals("", server.log());
	}
}
