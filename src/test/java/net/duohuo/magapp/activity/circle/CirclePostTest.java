/*
 * Drives the circle-posting screens under Robolectric against the Server rule, which answers each
 * endpoint with the JSON queued by reply and records the requests sent. Each test builds an
 * activity, waits with Server.await for its asynchronous load, then acts on views and checks the
 * started intents, activity results, toasts and the logged request parameters. The before-step
 * puts a token on the Ioc-held UserPerference before any screen starts. The sent and toast helpers
 * are shared from CircleContentListTest.
 */
package net.duohuo.magapp.activity.circle;

import static net.duohuo.magapp.activity.circle.CircleContentListTest.sent;
import static net.duohuo.magapp.activity.circle.CircleContentListTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import net.duohuo.core.Server;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.UserPerference;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Posting to a circle: choosing the circle, the post with text, pictures and a voice clip, and its place. */
@RunWith(RobolectricTestRunner.class)
public class CirclePostTest {
	/**
	 * JUnit builds a new instance per test, so each test gets its own rule, with its own replies
	 * and log.
	 */
	@Rule
	public Server server = new Server();
	/**
	 * Holds the JPEG written in postsTextPicturesAndAVoiceClip; the rule deletes it after each
	 * test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void login() {
		// Set before any activity is built, so the token is in place when the screens start their
		// requests.
		Ioc.get(UserPerference.class).token = "tk";
	}

	@Test
	public void picksTheCircleToPostIn() throws Exception {
		// Two groups with one and two circles. The right list therefore holds three rows: 摄影圈 at
		// 0, 钓鱼 at 1 and 跑步 at 2. The left list holds the two group rows.
		server.reply("pro_group_alllisttwo", "{'success':true,'data':[{'id':'1','name':'生活','_child':[{'id':'7','name':'摄影圈'}]},"
				+ "{'id':'2','name':'兴趣','_child':[{'id':'8','name':'钓鱼'},{'id':'9','name':'跑步'}]}]}");
		// With type=1, a pick opens the posting screen. Without it, as with choose below, the pick
		// is returned as the activity result.
		final CirclePickActivity pick = Robolectric.buildActivity(CirclePickActivity.class, new Intent().putExtra("type", 1)).setup().get();
		// The left adapter fills only after the reply is parsed, so the asserts wait on its count.
		Server.await(() -> pick.adapterleft.getCount() == 2);
		// the right list names each group once, at its first circle
		assertEquals("生活", pick.adapterright.getTItem(0).getString("catname"));
		// Row 2 is 跑步, which follows 钓鱼 in the same group, so it carries no catname.
		assertFalse(pick.adapterright.getTItem(2).has("catname"));
		// The second group's position is 1, the right-list row where its first circle 钓鱼 sits.
		assertEquals(1, pick.adapterleft.getTItem(1).getInt("position"));

		// performItemClick positions count the list's header views, so header count plus 1 selects
		// right row 1: 钓鱼, id 8.
		pick.rightListV.performItemClick(null, pick.rightListV.getHeaderViewsCount() + 1, 0);
		Intent post = shadowOf(pick).getNextStartedActivity();
		assertEquals(CirclePostActivity.class.getName(), post.getComponent().getClassName());
		assertEquals("8", post.getStringExtra("catid"));
		assertEquals("钓鱼", post.getStringExtra("catname"));
		// The extra is the string "false", not a boolean.
		assertEquals("false", post.getStringExtra("addpic"));
		assertTrue(pick.isFinishing());

		// chosen for another screen, the circle comes back as the result
		final CirclePickActivity choose = Robolectric.buildActivity(CirclePickActivity.class).setup().get();
		Server.await(() -> choose.adapterleft.getCount() == 2);
		// Header count plus 2 selects row 2, 跑步, whose id 9 comes back in the result intent
		// instead of starting a post.
		choose.rightListV.performItemClick(null, choose.rightListV.getHeaderViewsCount() + 2, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
		assertEquals("9", shadowOf(choose).getResultIntent().getStringExtra("catid"));
	}

	@Test
	public void postsTextPicturesAndAVoiceClip() throws Exception {
		// The group info supplies the title, the addinfo notice and one thread type, whose id 3
		// later goes up as threadtype.
		server.reply("pro_group_groupinfo", "{'success':true,'data':{'name':'摄影圈','addinfo':'请文明发言','threadtypes':[{'id':3,'name':'晒图'}]}}");
		final CirclePostActivity activity = Robolectric.buildActivity(CirclePostActivity.class, new Intent().putExtra("catid", "7")).setup().get();
		// The title turns into the group name when the group info is applied, so waiting on it
		// waits for the load.
		Server.await(() -> "摄影圈".equals(activity.getTitle().toString()));
		assertTrue(sent(server, "GET /pro_group_groupinfo", "id=7"));
		assertEquals("请文明发言", ((TextView) activity.findViewById(R.id.addinfo)).getText().toString());
		((ViewGroup) activity.findViewById(R.id.threadtypes)).getChildAt(0).performClick();

		// the picture picker opens at once; its picture is uploaded
		ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
		// A real 40x30 JPEG is written, so the path handed back by the picker points at an actual
		// image file.
		File picture = folder.newFile("a.jpg");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The reply is queued before the picker result is delivered, because delivering it starts
		// the upload.
		server.reply("pro_attachment_uploadpictrue", "{'success':true,'id':'p1','path':'/up/a.jpg','picurl':'http://img.example/up/a.jpg'}");
		// The picker answers with a JSON array of file paths in the result extra.
		shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
				new Intent().putExtra("result", new JSONArray().put(picture.getAbsolutePath()).toString()));
		// Waits for the picture to be counted and for checkPicUpload to report it uploaded.
		Server.await(() -> activity.picUploadLayout.getPicNum() == 1 && activity.picUploadLayout.checkPicUpload());
		assertTrue(server.log().contains("POST /pro_attachment_uploadpictrue {"));
		// Picture uploads carry modelname=Group, while the voice upload below carries
		// modelname=Wshare.
		assertTrue(server.log().contains("modelname=Group"));

		// a voice clip is recorded, then uploaded
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		// Every clip is reported as 3000 ms long, which matches the time=3 the voice upload is
		// checked to carry.
		server.reply("pro_attachment_uploadatt", "{'success':true,'id':'v1','path':'/up/v.mp3','time':'3'}");
		activity.findViewById(R.id.recording).performClick();
		// The recorder appears as a popup window, reached through the application's shadow.
		PopupWindow recording = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		recording.getContentView().findViewById(R.id.confirm).performClick();
		// The clip is done once the play view shows and the upload view is gone.
		Server.await(() -> activity.voicePlayV.getVisibility() == View.VISIBLE && activity.voiceUploadV.getVisibility() == View.GONE);
		assertTrue(sent(server, "POST /pro_attachment_uploadatt", "modelname=Wshare", "time=3"));

		server.reply("pro_group_add", "{'success':true,'msg':'发布成功','jump_url':'/dh/wshare/view?id=50'}");
		((EditText) activity.findViewById(R.id.content)).setText("晚霞");
		// navi_action_text is the title-bar button that sends the post here.
		activity.findViewById(R.id.navi_action_text).performClick();
		Server.await(() -> activity.isFinishing());
		// slidepic and slideatt are JSON arrays built from the upload replies: each holds the id,
		// the path as src, and picurl or time. Slashes are escaped the way org.json writes them.
		assertTrue(sent(server, "POST /pro_group_add", "catid=7", "content=晚霞", "threadtype=3", "fromtype=2",
				"slidepic=[{\"id\":\"p1\",\"src\":\"\\/up\\/a.jpg\",\"picurl\":\"http:\\/\\/img.example\\/up\\/a.jpg\"}]",
				"slideatt=[{\"id\":\"v1\",\"src\":\"\\/up\\/v.mp3\",\"time\":\"3\"}]"));
		// No place was chosen, so no address parameter goes up.
		assertFalse(server.log().contains("address="));
		// The toast shows the msg of the add reply.
		assertEquals("发布成功", toast());
	}

	@Test
	public void emptyOrRefusedPostsStayAndAPlaceIsSent() throws Exception {
		// Group info without addinfo or threadtypes.
		server.reply("pro_group_groupinfo", "{'success':true,'data':{'name':'摄影圈'}}");
		final CirclePostActivity activity = Robolectric.buildActivity(CirclePostActivity.class,
				new Intent().putExtra("catid", "7").putExtra("catname", "摄影圈").putExtra("addpic", "false")).setup().get();
		// addpic=false keeps the picture picker from opening on start, unlike in the previous
		// test.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		activity.findViewById(R.id.navi_action_text).performClick();
		// With neither text nor picture, sending stops at this toast.
		assertEquals("请添加内容或图片!", toast());

		// the place comes from the position screen
		activity.findViewById(R.id.loction).performClick();
		ShadowActivity.IntentForResult position = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(CirclePostPositionActivity.class.getName(), position.intent.getComponent().getClassName());
		// type 1 together with name, lat and lng marks a chosen place. The name shows in locplace,
		// and all three go up with the post.
		shadowOf(activity).receiveResult(position.intent, Activity.RESULT_OK,
				new Intent().putExtra("type", 1).putExtra("name", "外滩").putExtra("lat", 31.2).putExtra("lng", 121.5));
		assertEquals("外滩", ((TextView) activity.findViewById(R.id.locplace)).getText().toString());

		((EditText) activity.findViewById(R.id.content)).setText("江边");
		// A refused add toasts the server's msg and keeps the screen open. The retry, answered
		// with success, then closes it.
		server.reply("pro_group_add", "{'success':false,'msg':'内容含有敏感词'}");
		activity.findViewById(R.id.navi_action_text).performClick();
		Server.await(() -> "内容含有敏感词".equals(toast()));
		assertFalse(activity.isFinishing());
		server.reply("pro_group_add", "{'success':true}");
		activity.findViewById(R.id.navi_action_text).performClick();
		Server.await(() -> activity.isFinishing());
		// slideatt=[] is sent even when no clip was recorded.
		assertTrue(sent(server, "POST /pro_group_add", "content=江边", "address=外滩", "lat=31.2", "lng=121.5", "slideatt=[]"));

		// leaving with text asks first; without a circle the screen closes at once
		final CirclePostActivity draft = Robolectric.buildActivity(CirclePostActivity.class,
				new Intent().putExtra("catid", "7").putExtra("addpic", "false")).setup().get();
		((EditText) draft.findViewById(R.id.content)).setText("草稿");
		// With text in the box, finish is held back for a confirm dialog; pressing its confim
		// button then finishes the screen.
		draft.finish();
		assertFalse(draft.isFinishing());
		ShadowDialog.getLatestDialog().findViewById(R.id.confim).performClick();
		assertTrue(draft.isFinishing());
		// Without a catid the screen finishes during setup and shows a toast.
		CirclePostActivity none = Robolectric.buildActivity(CirclePostActivity.class, new Intent().putExtra("addpic", "false")).setup().get();
		assertTrue(none.isFinishing());
		assertEquals("选择版块后再发布", toast());
	}

	@Test
	public void positionScreenOffersToHideThePlaceOnceTheDeviceKnowsWhereItIs() throws Exception {
		// The fix is set as the last known network location before the screen starts, so the
		// screen can read it straight away.
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(31.2);
		here.setLongitude(121.5);
		here.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		final CirclePostPositionActivity activity = Robolectric.buildActivity(CirclePostPositionActivity.class).setup().get();
		// headV shows once a location is known.
		Server.await(() -> activity.headV.getVisibility() == View.VISIBLE);
		assertEquals(31.2, activity.mylocation.getLatitude(), 1e-9);
		// the stand-in knows no city name, so there is no city to choose
		assertEquals(View.GONE, activity.citylineV.getVisibility());
		// hiddenV returns type 0, against the type 1 that marks a named place in the posting test.
		activity.hiddenV.performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("type", -1));
		assertTrue(activity.isFinishing());
	}
}
