/*
 * Exercises the post rows of CircleContentListActivity for circle 7, and the two comment windows,
 * against JSON replies registered on the Server rule. login() sets a token, the nickname 我 and a
 * uid before each test. open() registers the topiclistinfo and topiccontentlist replies, building
 * the posts with post(), and waits until every row and the info response are in. The tests then
 * click row views, popup menus and windows, and check the request sent and the row text drawn
 * afterwards. A comment window's result is handed to the list with receiveResult, as the system
 * would deliver it on return. The upload test steps the main looper by hand, so the comment is
 * sent while its picture is still uploading.
 */
package net.duohuo.magapp.activity.circle;

import static net.duohuo.magapp.activity.circle.CircleContentListTest.pass;
import static net.duohuo.magapp.activity.circle.CircleContentListTest.rowOf;
import static net.duohuo.magapp.activity.circle.CircleContentListTest.sent;
import static net.duohuo.magapp.activity.circle.CircleContentListTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import net.duohuo.core.Server;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.magapp.activity.base.DetailWebActivity;
import net.duohuo.magapp.activity.circle.view.CommentPostWindow;
import net.duohuo.magapp.activity.circle.view.QuicklyCommentPostWindow;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.AppConfig;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.view.PicUploadLayout;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** What a user does to a post in a circle's list: like it, open its menu, comment on it, share the circle. */
@RunWith(RobolectricTestRunner.class)
public class CircleItemTest {
	@Rule
	public Server server = new Server();

	/**
	 * Set by open(). The tests that build a comment window on its own leave it unset.
	 */
	CircleContentListActivity activity;

	@Before
	public void login() {
		UserPerference user = Ioc.get(UserPerference.class);
		user.token = "tk";
		// This nickname is the name that later appears as liker and commenter in the redrawn rows.
		user.nickname = "我";
		user.uid = "997";
	}

	/** The content list of circle 7 with the given posts, its info sharing jump_url and managed as ismanage says. */
	void open(int ismanage, String... posts) throws Exception {
		// ismanage is passed through as given; the share test uses 1 to get the manager's 管理
		// action.
		server.reply("pro_group_topiclistinfo", "{'success':true,'name':'摄影圈','des':'爱拍照','joins':[],'hasjoin':1,'ismanage':" + ismanage
				+ ",'toppic':'/pic/top.jpg','jump_url':'http://app.cityportal.example/dh/wshare/view'}");
		server.reply("pro_group_topiccontentlist", "{'success':true,'hots':[],'list':[" + String.join(",", posts) + "]}");
		activity = Robolectric.buildActivity(CircleContentListActivity.class, new Intent().putExtra("catid", "7")).setup().get();
		// Waits for both the rows and responseJo, so each test starts with the full list and the
		// circle info in place.
		Server.await(() -> activity.listAdapter.getCount() == posts.length && activity.responseJo != null);
	}

	/**
	 * In these tests, rows of show_type 1 are liked through their likebox and rows of show_type 0
	 * through their showpop menu. extra is appended after slidepicurl, so a non-empty extra has to
	 * begin with a comma.
	 */
	static String post(String id, int showType, String extra) {
		return "{'id':'" + id + "','title':'云','highlight':0,'digest':0,'heats':0,'show_type':" + showType
				+ ",'applaud':0,'isapplaud':0,'comment':0,'username':'阿明','slidepicurl':[]" + extra + "}";
	}

	@Test
	public void likesAPostFromItsRowAndFromItsMenu() throws Exception {
		open(0, post("41", 1, ""), post("42", 0, ",'applauds':[],'comments':[]"));
		server.reply("pro_group_groupapplaud", "{'success':true}");
		rowOf(activity.listV, 0).findViewById(R.id.likebox).performClick();
		Server.await(() -> sent(server, "POST /pro_group_groupapplaud", "id=41"));
		// The like count is read only after 1100 ms have passed; applaud was 0 and now reads 1.
		pass(1100);
		assertEquals("1", ((TextView) rowOf(activity.listV, 0).findViewById(R.id.like)).getText().toString());

		rowOf(activity.listV, 1).findViewById(R.id.showpop).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("赞", ((TextView) menu.getContentView().findViewById(R.id.text)).getText().toString());
		menu.getContentView().findViewById(R.id.zanline).performClick();
		pass(600);
		Server.await(() -> sent(server, "POST /pro_group_groupapplaud", "id=42"));
		assertEquals(1, activity.listAdapter.getTItem(1).getInt("applaud"));
		// The like line joins the label, the new count and the nickname from login(): 赞 1 我.
		assertEquals("赞 1 我", ((TextView) rowOf(activity.listV, 1).findViewById(R.id.zanline)).getText().toString());
		// Choosing 赞 from the menu also closes it.
		assertFalse(menu.isShowing());
	}

	@Test
	public void commentsQuicklyFromThePostMenu() throws Exception {
		open(0, post("42", 0, ",'applauds':[],'comments':[{'fromuser':'小周','fromuserid':'9','content':'好看'}]"));
		rowOf(activity.listV, 0).findViewById(R.id.showpop).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.commentline).performClick();
		// The comment line starts QuicklyCommentPostWindow for a result, with the post id as
		// contentid.
		ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(QuicklyCommentPostWindow.class.getName(), asked.intent.getComponent().getClassName());
		assertEquals("42", asked.intent.getStringExtra("contentid"));

		// the comment window sends the text and hands it back at once
		server.reply("pro_group_groupcomment", "{'success':true}");
		QuicklyCommentPostWindow window = Robolectric.buildActivity(QuicklyCommentPostWindow.class, asked.intent).setup().get();
		window.findViewById(R.id.post).performClick();
		// With the text still empty, post is ignored and the window stays open.
		assertFalse("nothing to send", window.isFinishing());
		((EditText) window.findViewById(R.id.content)).setText("真美");
		window.findViewById(R.id.post).performClick();
		// The window finishes before the server has answered, so the request is polled for only
		// after that.
		assertTrue(window.isFinishing());
		Server.await(() -> sent(server, "POST /pro_group_groupcomment", "contentid=42", "content=真美"));

		// Delivering the window's result puts the new comment first, and the earlier first comment
		// moves down to second.
		shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(window).getResultIntent());
		assertEquals("我:真美", ((TextView) rowOf(activity.listV, 0).findViewById(R.id.firstcomment)).getText().toString());
		assertEquals("小周:好看", ((TextView) rowOf(activity.listV, 0).findViewById(R.id.secondcomment)).getText().toString());
	}

	@Test
	public void commentWindowAnswersOnlyOnceTheServerTookTheComment() throws Exception {
		Intent it = new Intent().putExtra("hint", "回复小周").putExtra("contentid", "42").putExtra("commentid", "3")
				.putExtra("replytouserid", "9").putExtra("replytousername", "小周");
		ActivityController<CommentPostWindow> controller = Robolectric.buildActivity(CommentPostWindow.class, it).setup();
		final CommentPostWindow window = controller.get();
		assertEquals("回复小周", ((EditText) window.findViewById(R.id.content)).getHint().toString());
		((EditText) window.findViewById(R.id.content)).setText("谢谢");

		// A reply with success false shows its msg as a toast and leaves the window open for
		// another try.
		server.reply("pro_group_groupcomment", "{'success':false,'msg':'评论太快了'}");
		window.findViewById(R.id.post).performClick();
		Server.await(() -> "评论太快了".equals(toast()));
		assertFalse(window.isFinishing());

		server.reply("pro_group_groupcomment", "{'success':true,'id':'77'}");
		window.findViewById(R.id.post).performClick();
		Server.await(() -> window.isFinishing());
		// The reply fields from the starting intent are sent along with contentid and content.
		assertTrue(sent(server, "POST /pro_group_groupcomment", "contentid=42", "content=谢谢", "commentid=3", "replytouserid=9", "replytousername=小周"));
		assertEquals(Activity.RESULT_OK, shadowOf(window).getResultCode());
		// The server's JSON comes back in the response extra, recognised here by its id 77.
		assertTrue(shadowOf(window).getResultIntent().getStringExtra("response").contains("77"));
	}

	@Test
	public void aCommentSentWhileItsPictureUploadsDoesNotCrash() throws Exception {
		final CommentPostWindow window = Robolectric.buildActivity(CommentPostWindow.class, new Intent().putExtra("contentid", "42")).setup().get();
		final PicUploadLayout pics = (PicUploadLayout) window.findViewById(R.id.picuploadlayout);
		// img opens the picture area, pick_pic opens an action sheet, and the sheet's action at
		// index 1 starts a picker for a result.
		window.findViewById(R.id.img).performClick();
		window.findViewById(R.id.pic_upload_pick_pic).performClick();
		PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ViewGroup) sheet.getContentView().findViewById(R.id.actions)).getChildAt(1).performClick();
		ShadowActivity.IntentForResult picker = shadowOf(window).getNextStartedActivityForResult();
		// A real 40x30 JPEG is written so the upload has a readable file.
		File picture = File.createTempFile("pic", ".jpg");
		picture.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		server.reply("pro_attachment_uploadpictrue", "{'success':true,'id':'p1','path':'/up/a.jpg','picurl':'http://img.example/up/a.jpg'}");
		// The picker result is a JSON array of file paths under the result extra.
		shadowOf(window).receiveResult(picker.intent, Activity.RESULT_OK,
				new Intent().putExtra("result", new JSONArray().put(picture.getAbsolutePath()).toString()));
		// one task at a time, so that the upload's answer waits
		for (int i = 0; i < 1000 && pics.getPicNum() == 0; i++) {
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				Thread.sleep(10);
			} else {
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
		}
		// the picture is still on its way up
		assertEquals(1, pics.getPicNum());
		// checkPicUpload is still false because the upload has not yet finished.
		assertFalse(pics.checkPicUpload());

		server.reply("pro_group_groupcomment", "{'success':true,'id':'78'}");
		((EditText) window.findViewById(R.id.content)).setText("好");
		window.findViewById(R.id.post).performClick();
		Server.await(() -> window.isFinishing());
		// The comment goes out with an empty slidepic array, since the unfinished upload has given
		// no picture yet.
		assertTrue(sent(server, "POST /pro_group_groupcomment", "content=好", "slidepic=[]"));
	}

	@Test
	public void sharesTheCircleAndManagesItFromTheShareMenu() throws Exception {
		// pro_tpl_root becomes the base of the manage link checked at the end.
		Ioc.get(AppConfig.class).config = "{\"pro_tpl_root\":\"http://app.cityportal.example/tpl\"}";
		open(1, post("41", 1, ""));
		activity.navi_actionV.performClick();
		PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(share.isShowing());
		// The collect entry is hidden in this share menu.
		assertEquals(View.GONE, share.getContentView().findViewById(R.id.collect).getVisibility());

		// the share stand-in reports back; a circle page shared counts with the server
		server.reply("pro_index_sharecallback", "{'success':true}");
		// The platform button tagged 1 leads to the POST to sharecallback.
		share.getContentView().findViewById(R.id.shareplat).findViewWithTag(1).performClick();
		Server.await(() -> sent(server, "POST /pro_index_sharecallback"));

		activity.navi_actionV.performClick();
		share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// a manager's first extra action is 管理
		ViewGroup manage = (ViewGroup) ((ViewGroup) ((ViewGroup) share.getContentView().findViewById(R.id.shareother)).getChildAt(0)).getChildAt(0);
		assertEquals("管理", ((TextView) manage.getChildAt(1)).getText().toString());
		manage.performClick();
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailWebActivity.class.getName(), web.getComponent().getClassName());
		// The manage item opens DetailWebActivity on pro_tpl_root plus createtopic.html, with
		// fid=7 as the first parameter.
		assertTrue(web.getStringExtra("url").startsWith("http://app.cityportal.example/tpl/createtopic.html?fid=7&"));
	}
}
