/*
 * Checks the post share popup against a ShareConfig parsed from JSON. Only platforms whose
 * has...Config flag is true stay visible. A tap on one starts the share under a progress dialog,
 * which is dismissed by the time the click returns. With a null config the whole platform box is
 * hidden. Both tests build the popup on a plain MagBaseActivity.
 */
package net.duohuo.magappx.common.comp.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import butterknife.internal.Debounce;

import com.alibaba.fastjson.JSON;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

@RunWith(RobolectricTestRunner.class)
public class SharePostPopWindowTest {

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void aPostIsSharedToAConfiguredPlatformWhileTheScreenShowsItsProgress() {
		MagBaseActivity activity = Robolectric.setupActivity(MagBaseActivity.class);
		// Only hasWxConfig is true, so wx_friend is the one platform left visible and qq and sina
		// are GONE.
		ShareConfig config = JSON.parseObject("{'share':{'title':'春游','url':'http://m.app.example/t/1'},"
				+ "'hasWxConfig':true,'hasQQConfig':false,'hasSinaConfig':false}", ShareConfig.class);
		SharePostPopWindow popWindow = new SharePostPopWindow(activity, config);
		popWindow.show(activity);
		View content = popWindow.getContentView();
		assertEquals(View.VISIBLE, content.findViewById(R.id.wx_friend).getVisibility());
		assertEquals(View.GONE, content.findViewById(R.id.qq).getVisibility());
		assertEquals(View.GONE, content.findViewById(R.id.sina).getVisibility());

		content.findViewById(R.id.wx_friend).performClick();
		// the share started with a progress dialog, and its end (here: the platform can't be
		// reached) took the dialog away again
		Dialog progress = ShadowDialog.getLatestDialog();
		// A dialog was shown at some point during the click, and after it returns that dialog is
		// no longer showing.
		assertTrue(progress != null);
		assertFalse(progress.isShowing());
	}

	@Test
	public void withNothingToShareThePlatformsAreHidden() {
		MagBaseActivity activity = Robolectric.setupActivity(MagBaseActivity.class);
		// The constructor accepts a null config. The box is already hidden without calling show.
		SharePostPopWindow popWindow = new SharePostPopWindow(activity, null);
		assertEquals(View.GONE, popWindow.getContentView().findViewById(R.id.box).getVisibility());
	}
}
