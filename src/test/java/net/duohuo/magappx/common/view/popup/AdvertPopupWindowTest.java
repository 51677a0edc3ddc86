/*
 * Checks that the advert popup, built from one PicAd parsed from JSON, opens that ad's link when
 * its image is tapped and is no longer showing afterwards. Ioc is initialised on the activity
 * before the popup is built.
 */
package net.duohuo.magappx.common.view.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import butterknife.internal.Debounce;

import com.alibaba.fastjson.JSON;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.PicAd;

@RunWith(RobolectricTestRunner.class)
public class AdvertPopupWindowTest {

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void theAdvertOpensItsLinkWhenTapped() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		Ioc.init(activity);
		// The single ad carries a link and one small picture url. The link is what the started
		// intent's data must equal.
		AdvertPopupWindow advert = new AdvertPopupWindow(activity, JSON.parseArray(
				"[{'link':'http://m.app.example/ad/7','pics':[{'url_small':'http://m.app.example/ad/7.jpg'}]}]", PicAd.class));
		advert.show(activity);
		advert.getContentView().findViewById(R.id.img_ad).performClick();
		assertEquals("http://m.app.example/ad/7", shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(advert.isShowing());
	}
}
