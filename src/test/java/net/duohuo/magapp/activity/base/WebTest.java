/*
 * Tests the web screens: DetailWebActivity loading a url with the app's parameters and headers,
 * the androidclient bridge that page scripts call, and the WebViewClient's handling of each kind
 * of link. It also covers shake reports from the sensor manager and the find tab fragment that
 * loads its configured url. Pages on app.community.example get the token header and user data,
 * while news.example pages get neither. Bridge calls that change the screen or start activities
 * are awaited with Server.await before their effects are checked. Results go back to the page as
 * javascript:mag.jsCallBack calls loaded into the WebView, so loaded reads both pages and
 * callbacks.
 */
package net.duohuo.magapp.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import net.duohuo.core.Server;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.magapp.activity.main.FindWebFragment;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.hiyili.wxapi.WXPayEntryActivity;
import net.duohuo.magapp.perference.AppConfig;
import net.duohuo.magapp.perference.UserPerference;

@RunWith(RobolectricTestRunner.class)
public class WebTest {
	@Rule
	public Server server = new Server();

	static DetailWebActivity open(String url) {
		// setup takes the activity through resume, so by the time it returns the WebView has been
		// asked to load the url.
		return Robolectric.buildActivity(DetailWebActivity.class, new Intent().putExtra("url", url)).setup().get();
	}

	static String loaded(BaseWebActivity activity) {
		// The shadow records the last url passed to the WebView, including javascript: calls, so
		// the same helper also reads callbacks.
		return shadowOf(activity.webView).getLastLoadedUrl();
	}

	@Test
	public void pageOpensWithTheAppsHeadersAndTheBridgeDoesWhatItAsks() throws Exception {
		// The token is set in memory only, with no commit, and is still expected in the Mag-Token
		// header.
		Ioc.get(UserPerference.class).token = "tk";
		DetailWebActivity activity = open("http://app.community.example/page?navicolor=ff0000");
		// The app's own parameters, among them jssdk=1, are appended after the page's query with
		// an ampersand.
		assertTrue(loaded(activity).startsWith("http://app.community.example/page?navicolor=ff0000&"));
		assertTrue(loaded(activity).contains("jssdk=1"));
		assertEquals("tk", shadowOf(activity.webView).getLastAdditionalHttpHeaders().get("Mag-Token"));
		// navicolor=ff0000 in the url colours the navi bar as the opaque colour 0xffff0000.
		assertEquals(0xffff0000, ((ColorDrawable) activity.findViewById(R.id.navi_bar).getBackground()).getColor());

		WebObj page = (WebObj) shadowOf(activity.webView).getJavascriptInterface("androidclient");
		assertTrue(page.userinfo().contains("\"userid\":\"997\""));
		// the detail page's own bridge method, called by name as the page calls it
		page.getClass().getMethod("naviRight", String.class).invoke(page, "{'icon':'','show':true,'navis':[{'name':'a'}]}");
		Server.await(() -> activity.actionV.getVisibility() == View.VISIBLE);
		assertEquals(1, activity.getNaviActions().length());
		// a page may send only what it changes
		page.getClass().getMethod("naviRight", String.class).invoke(page, "{'show':false}");
		Server.await(() -> activity.actionV.getVisibility() == View.GONE);
		// show false leaves no actions, so getNaviActions gives null rather than an empty array.
		assertEquals(null, activity.getNaviActions());
		page.tel("0999");
		// tel starts an activity whose data is a tel: uri holding the number.
		assertEquals("tel:0999", shadowOf(activity).getNextStartedActivity().getDataString());
		page.jumpTo("http://app.community.example/other");
		Server.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// jumpTo opens another screen and passes the url as its url extra.
		assertEquals("http://app.community.example/other", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

		// pay is answered unpaid, and the page hears so
		page.wxpay("{'appId':'a','partnerId':'p','prepayId':'y','packageValue':'v','nonceStr':'n','timeStamp':'1','sign':'s'}");
		Server.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// Building WXPayEntryActivity from the started intent plays out the pay answer, which the
		// page hears as wxpayFail with code -1.
		Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
		assertEquals("javascript:mag.jsCallBack('wxpayFail','-1');", loaded(activity));

		// the scanner's answer goes back escaped into the page's quotes
		page.qrcode();
		Server.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent scan = shadowOf(activity).getNextStartedActivity();
		// receiveResult hands the scan result back to the activity as if the scanner had finished.
		shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "it's"));
		// The single quote in it's is escaped as \' so that it cannot end the quoted JSON argument
		// of jsCallBack.
		assertEquals("javascript:mag.jsCallBack('qrcode','{\"content\":\"it\\'s\",\"success\":true}');", loaded(activity));

		page.finish();
		Server.await(() -> activity.isFinishing());
	}

	@Test
	public void foreignPagesGetNoUserDataAndLinksAreHandledByKind() throws Exception {
		Ioc.get(UserPerference.class).token = "tk";
		DetailWebActivity activity = open("http://news.example/a");
		// The foreign host gets no Mag-Token header even though a token is set.
		assertNull(shadowOf(activity.webView).getLastAdditionalHttpHeaders().get("Mag-Token"));
		WebObj page = (WebObj) shadowOf(activity.webView).getJavascriptInterface("androidclient");
		assertEquals("{}", page.userinfo());
		// A foreign page also gets an empty device id.
		assertEquals("", page.getDeviceId());

		WebView web = activity.webView;
		// shouldOverrideUrlLoading is called directly, as the WebView would call it for a link the
		// user follows.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:110");
		assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://news.example/app.apk");
		// A link to an .apk file is passed on as an intent whose data is the link.
		assertEquals("http://news.example/app.apk", shadowOf(activity).getNextStartedActivity().getDataString());
		// a plain link opens in place, and a close button comes to leave the page at once
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://news.example/b");
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.navi_close).getVisibility());
		assertTrue(loaded(activity).startsWith("http://news.example/b"));
	}

	@Test
	public void aLinkNoAppOpensLeavesThePageOpen() throws Exception {
		DetailWebActivity activity = open("http://news.example/a");
		// checkActivities(true) makes startActivity throw when no activity can take the intent, as
		// on a phone without an app for weixin links.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		WebView web = activity.webView;
		// The link is still reported as handled, and the page stays open after the failed start.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl/business"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void shakeReportsStrongShakesToThePageUntilStopped() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager shadow = shadowOf(sensors);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadow.addSensor(accelerometer);
		DetailWebActivity activity = open("http://app.community.example/shake");
		WebObj page = (WebObj) shadowOf(activity.webView).getJavascriptInterface("androidclient");
		page.startShake();
		// startShake may register its listener later, so the test waits for shakeListener before
		// sending readings.
		Server.await(() -> page.shakeListener != null);

		// A reading of 3, 4 and 9.8 is not reported to the page.
		shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 3, 4, 9.8f }).build());
		assertFalse(loaded(activity).startsWith("javascript:"));
		shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 25, 4, 9.8f }).build());
		// A reading with 25 on the first axis is reported to the page as 25.0 under phoneShark.
		assertEquals("javascript:mag.jsCallBack('phoneShark','25.0');", loaded(activity));

		page.stopShake();
		// stopShake unregisters the listener, so the sensor manager is left with none.
		assertTrue(shadow.getListeners().isEmpty());
	}

	@Test
	public void findTabOpensTheConfiguredPage() throws Exception {
		// The config is set in memory only, and the fragment reads more_url from it.
		Ioc.get(AppConfig.class).config = "{'more_url':'http://app.cityportal.example/find'}";
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		FindWebFragment fragment = new FindWebFragment();
		// commitNow attaches the fragment at once, so its view exists on the next line.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		WebView web = (WebView) fragment.getView().findViewById(R.id.webview);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://app.cityportal.example/find?"));
		// The find page's url carries the user's token as a _token parameter.
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("_token="));
	}
}
