/*
 * Robolectric tests for the user home screens, the profile editor, phone binding, third-party
 * rename, the user index fragment, and avatar upload, all run against a stub Server that records
 * each request and answers by endpoint name. Each test registers replies first, builds the screen,
 * waits with Server.await until a reply has reached the UI, and then checks the request that was
 * logged. Screens opened by a tap are read from the next started intent, and some are rebuilt from
 * that intent to carry on the flow. Popups and dialogs are found as the latest ones shown, so each
 * step taps the one it just opened.
 */
package net.duohuo.magapp.activity.user;

import static net.duohuo.magapp.MagTests.next;
import static net.duohuo.magapp.MagTests.settle;
import static net.duohuo.magapp.MagTests.signIn;
import static net.duohuo.magapp.MagTests.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.easemob.chatuidemo.activity.ChatActivity;

import net.duohuo.core.Server;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.uikit.picpick.ImageZoomActivity;
import net.duohuo.uikit.picpick.PicPickAlbumActivity;

@RunWith(RobolectricTestRunner.class)
public class UserHomeTest {
	@Rule
	public Server server = new Server();

	@Before
	public void signedIn() {
		signIn("5");
	}

	/**
	 * Passes the whole log as the failure message, so a missing request shows everything that was
	 * sent. The check is a substring match, so a caller can give only a prefix or a tail of the
	 * expected line.
	 */
	void sent(String request) throws Exception {
		assertTrue(server.log(), server.log().contains(request));
	}

	/**
	 * Reads the text of the TextView with that id; the cast fails if the id is some other view
	 * type.
	 */
	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * UserHomeActivity and UserTabHomeActivity are given the user to show through the "userid"
	 * extra; built without it, UserHomeActivity shows the signed-in user's own page, as
	 * myHomeIsMineToSet relies on.
	 */
	static Intent user(String id) {
		return new Intent().putExtra("userid", id);
	}

	@Test
	public void anotherUsersHomeFollowsUnfollowsAndTalks() throws Exception {
		// isfans 0 makes the button start in the follow state; the two other replies drive one
		// follow and one unfollow.
		server.reply("pro_user_info", "{'success':true,'data':{'id':'7','name':'ann','isfans':0,'is_appuser':1}}");
		server.reply("pro_user_fansadd", "{'success':true,'msg':'关注成功'}");
		server.reply("pro_user_fanscancel", "{'success':true,'msg':'已取消'}");
		final UserHomeActivity activity = Robolectric.buildActivity(UserHomeActivity.class, user("7")).setup().get();
		Server.await(() -> "ann".equals(text(activity, R.id.name)));
		// Every expected request here carries the same common parameters (client type, build,
		// _token=tk5, network) ahead of the endpoint's own.
		sent("GET /pro_user_info {clienttype=android, build=9.3.2.0, _token=tk5, network=3g, userid=7}");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.actions).getVisibility());
		// Viewing someone else's home shows the follow/talk actions and hides the self-settings
		// entry; myHomeIsMineToSet checks the reverse.
		assertEquals(View.GONE, activity.selfsetV.getVisibility());

		activity.attentionV.performClick();
		// The button text turns to "取消关注" only after the fansadd reply arrives, so waiting on it
		// also waits for the request.
		Server.await(() -> "取消关注".equals(activity.attentionV.getText().toString()));
		sent("POST /pro_user_fansadd {clienttype=android, build=9.3.2.0, _token=tk5, network=3g, userid=7}");
		assertEquals("关注成功", toast());

		// unfollowing asks first
		activity.attentionV.performClick();
		// Unlike following, the second tap opens a confirm dialog, and only pressing confirm sends
		// fanscancel.
		ShadowDialog.getLatestDialog().findViewById(R.id.confim).performClick();
		Server.await(() -> "关注Ta".equals(activity.attentionV.getText().toString()));
		sent("POST /pro_user_fanscancel {clienttype=android, build=9.3.2.0, _token=tk5, network=3g, userid=7}");

		activity.talkV.performClick();
		Intent chat = next(activity);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The chat extra is "userId" with a capital I, unlike the "userid" extra the home screens
		// take.
		assertEquals("7", chat.getStringExtra("userId"));
	}

	@Test
	public void myHomeIsMineToSet() throws Exception {
		server.reply("pro_user_info", "{'success':true,'data':{'id':'5','name':'newname','faceurl':'http://img.example/5.jpg','is_appuser':1}}");
		// No extras: the reply's id 5 matches the signed-in user, so the page is treated as the
		// user's own.
		final UserHomeActivity activity = Robolectric.buildActivity(UserHomeActivity.class).setup().get();
		Server.await(() -> "newname".equals(text(activity, R.id.name)));
		assertEquals(View.VISIBLE, activity.selfsetV.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.actions).getVisibility());
		// The reply has no signature, so a fixed placeholder line is expected in its place.
		assertEquals("这里还缺一条有个性的签名", text(activity, R.id.signature));
		// my own page keeps the preferences up to date
		assertEquals("newname", Ioc.get(UserPerference.class).nickname);
		activity.selfsetV.performClick();
		assertEquals(InfoSettingActivity.class.getName(), next(activity).getComponent().getClassName());
	}

	@Test
	public void theTabHomeFollowsAnotherUser() throws Exception {
		server.reply("pro_user_info", "{'success':true,'data':{'id':'7','name':'ann','isfans':0,'wshare_images':['http://img.example/1.jpg']}}");
		server.reply("pro_user_fansadd", "{'success':true,'msg':'关注成功'}");
		final UserTabHomeActivity activity = Robolectric.buildActivity(UserTabHomeActivity.class, user("7")).setup().get();
		Server.await(() -> "ann".equals(text(activity, R.id.name)));
		// The share count shows the number of images in wshare_images: one here, four in the next
		// test.
		assertEquals("1", text(activity, R.id.sharenum));
		assertEquals(View.GONE, activity.selfsetV.getVisibility());
		activity.attentionV.performClick();
		Server.await(() -> "取消关注".equals(activity.attentionV.getText().toString()));
		sent("POST /pro_user_fansadd {clienttype=android, build=9.3.2.0, _token=tk5, network=3g, userid=7}");
		// cancelling the unfollow question keeps the follow
		activity.attentionV.performClick();
		// Pressing cancel in the unfollow dialog must leave the follow in place. After settling,
		// the log must hold no fanscancel request.
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
		settle();
		assertFalse(server.log().contains("/pro_user_fanscancel"));
		activity.talkV.performClick();
		assertEquals("7", next(activity).getStringExtra("userId"));
	}

	@Test
	public void theTabHomeShowsTheNewestThreeOfMoreSharedImages() throws Exception {
		server.reply("pro_user_info", "{'success':true,'data':{'id':'7','name':'ann','wshare_images':['http://img.example/1.jpg','http://img.example/2.jpg','http://img.example/3.jpg','http://img.example/4.jpg']}}");
		final UserTabHomeActivity activity = Robolectric.buildActivity(UserTabHomeActivity.class, user("7")).setup().get();
		Server.await(() -> "ann".equals(text(activity, R.id.name)));
		// With four images the count reads "4", and the first slot of the share box must be
		// visible.
		assertEquals("4", text(activity, R.id.sharenum));
		assertEquals(View.VISIBLE, activity.shareboxV.getChildAt(0).getVisibility());
	}

	@Test
	public void aProfileThatDidNotLoadOffersNothingToChange() throws Exception {
		// A failed detail reply leaves the profile unloaded. The test waits for the request, then
		// settles so that the reply has been handled before tapping.
		server.reply("pro_user_detail", "{'success':false,'msg':'busy'}");
		final InfoSettingActivity activity = Robolectric.buildActivity(InfoSettingActivity.class).setup().get();
		Server.await(() -> server.log().contains("/pro_user_detail"));
		settle();
		activity.sexlineV.performClick();
		activity.lineageV.performClick();
		// Neither the sex line nor the birth line may open anything: no action-sheet popup and no
		// date dialog.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void myProfileEditsTheBirthDate() throws Exception {
		// In this reply, sex 1 shows as "男", type 1 as "单身", and an empty phone as "暂未绑定".
		server.reply("pro_user_detail", "{'success':true,'data':{'signature':'hi','age':'30','sex':1,'type':1,'phone':''}}");
		server.reply("pro_user_edit", "{'success':true,'post':{'age':'26'}}");
		final InfoSettingActivity activity = Robolectric.buildActivity(InfoSettingActivity.class).setup().get();
		Server.await(() -> "hi".equals(text(activity, R.id.signature)));
		assertEquals("男", text(activity, R.id.sex));
		assertEquals("单身", text(activity, R.id.issingle));
		assertEquals("暂未绑定", text(activity, R.id.phone));

		activity.lineageV.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months count from zero, so 4 is May; the request below carries
		// birth=2000-5-6 with the month plus one.
		picker.updateDate(2000, 4, 6);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The age shown comes from the edit reply's post.age ("26"), not from a count made on the
		// device, so the wait ends only once that reply has been applied.
		Server.await(() -> "26".equals(text(activity, R.id.birth)));
		sent("POST /pro_user_edit {clienttype=android, build=9.3.2.0, _token=tk5, network=3g, birth=2000-5-6}");
	}

	@Test
	public void aBirthDateAfterTodayIsRefused() throws Exception {
		server.reply("pro_user_detail", "{'success':true,'data':{'sex':1}}");
		final InfoSettingActivity activity = Robolectric.buildActivity(InfoSettingActivity.class).setup().get();
		Server.await(() -> "男".equals(text(activity, R.id.sex)));
		activity.lineageV.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// January 1 of next year is after today whatever day the test runs.
		picker.updateDate(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1, 0, 1);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("选择时间不能大与当前时间", toast());
		// The refused date gives a toast and no pro_user_edit request at all.
		assertTrue(server.log(), !server.log().contains("pro_user_edit"));
	}

	@Test
	public void bindsAPhoneThenChangesIt() throws Exception {
		server.reply("pro_user_detail", "{'success':true,'data':{'sex':1,'phone':''}}");
		server.reply("pro_index_bindphone", "{'success':true}");
		final InfoSettingActivity activity = Robolectric.buildActivity(InfoSettingActivity.class).setup().get();
		Server.await(() -> "暂未绑定".equals(text(activity, R.id.phone)));
		activity.findViewById(R.id.phoneline).performClick();
		// The edit screen is built from the very intent the profile started, so it gets the same
		// extras; with no phone bound, its title reads "绑定手机号".
		final UserPhoneEditActivity edit = Robolectric.buildActivity(UserPhoneEditActivity.class, next(activity)).setup().get();
		assertEquals("绑定手机号", text(edit, R.id.navi_title));
		((TextView) edit.findViewById(R.id.phone)).setText("13800000002");
		((TextView) edit.findViewById(R.id.code)).setText("1234");
		edit.findViewById(R.id.submit).performClick();
		Server.await(() -> edit.isFinishing());
		// The bind request sends the typed phone and code as phone and mobilecode, plus a fixed
		// type=6.
		sent("POST /pro_index_bindphone {clienttype=android, build=9.3.2.0, _token=tk5, network=3g, phone=13800000002, mobilecode=1234, type=6}");
		assertEquals("绑定成功", toast());

		// a bound phone shows, and is changed through the same code screen
		server.reply("pro_user_detail", "{'success':true,'data':{'sex':1,'phone':'13800000002'}}");
		// A fresh screen is built so it loads again and picks up the newer detail reply with a
		// bound phone.
		final InfoSettingActivity again = Robolectric.buildActivity(InfoSettingActivity.class).setup().get();
		Server.await(() -> "13800000002".equals(text(again, R.id.phone)));
		again.findViewById(R.id.phoneline).performClick();
		BindPhoneActivity bound = Robolectric.buildActivity(BindPhoneActivity.class, next(again)).setup().get();
		assertEquals("13800000002", text(bound, R.id.phone));
		bound.findViewById(R.id.update).performClick();
		assertEquals(UserPhoneEditActivity.class.getName(), next(bound).getComponent().getClassName());
		// Choosing to change the number opens the phone edit screen and closes the bound-phone
		// screen.
		assertTrue(bound.isFinishing());
	}

	@Test
	public void aCodeIsNotAskedForAgainWhileTheLastOneIsFresh() throws Exception {
		server.reply("pro_index_mobilecode", "{'success':true}");
		final UserPhoneEditActivity edit = Robolectric.buildActivity(UserPhoneEditActivity.class).setup().get();
		((TextView) edit.findViewById(R.id.phone)).setText("13800000002");
		edit.findViewById(R.id.getcode).performClick();
		// The getcode button's tag turns "0" once the code request has been handled; the second
		// tap comes while that code is still fresh.
		Server.await(() -> "0".equals(edit.findViewById(R.id.getcode).getTag()));
		edit.findViewById(R.id.getcode).performClick();
		// Splitting on the endpoint name gives one more piece than there are matches, because each
		// logged request has parameters after the name; minus one, exactly one request was sent.
		assertEquals(1, server.log().split("pro_index_mobilecode").length - 1);
		sent("GET /pro_index_mobilecode {clienttype=android, build=9.3.2.0, _token=tk5, network=3g, phone=13800000002, type=6, limitsec=300}");
	}

	@Test
	public void changesTheNameOfAThirdPartyAccount() throws Exception {
		server.reply("pro_user_qqsyncedit", "{'success':true,'token':'qt'}");
		server.reply("pro_user_login", "{'success':true,'id':'8','name':'tom2','token':'tk8','needfollow':false}");
		// The extras name a third-party account (uid) and offer "tom" as its name, which the
		// screen shows for the user to keep or change.
		Intent intent = new Intent().putExtra("uid", "qq1").putExtra("change_type", 1).putExtra("name", "tom").putExtra("pswd", "p");
		final ChangeUserNameActivity activity = Robolectric.buildActivity(ChangeUserNameActivity.class, intent).setup().get();
		// keeping the offered name is asked about first
		activity.findViewById(R.id.commit).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
		// Cancelling the keep-the-name question must send nothing, so the log stays empty.
		assertEquals("", server.log());

		((TextView) activity.findViewById(R.id.name)).setText("tom2");
		((TextView) activity.findViewById(R.id.pswd)).setText("secret");
		activity.findViewById(R.id.commit).performClick();
		Server.await(() -> activity.isFinishing());
		// No method is given, so this matches the sync edit whichever method it used.
		sent("/pro_user_qqsyncedit {clienttype=android, build=9.3.2.0, _token=tk5, network=3g, uid=qq1, name=tom2, pswd=secret}");
		// The login that follows the sync edit passes the token from the sync reply ("qt"), and
		// its own reply's token ("tk8") then becomes the stored user token.
		sent("POST /pro_user_login {clienttype=android, build=9.3.2.0, _token=tk5, network=3g, name=tom2, pswd=secret, token=qt}");
		assertEquals("tk8", Ioc.get(UserPerference.class).token);
	}

	@Test
	public void theUserIndexShowsMeAndOpensMyPages() throws Exception {
		UserPerference perference = Ioc.get(UserPerference.class);
		// Group title and message count are committed before the fragment is created, so it reads
		// them when it builds its views.
		perference.grouptitle = "新手";
		perference.msgcount = 12;
		perference.commit();
		// no screen of the app holds this fragment: a plain host shows it
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		UserIndexFragment fragment = new UserIndexFragment();
		// commitNow adds the fragment at once, so its views exist for the assertions that follow.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		assertEquals("me", ((TextView) fragment.findViewById(R.id.name)).getText().toString());
		assertEquals("新手", ((TextView) fragment.findViewById(R.id.level)).getText().toString());
		// A stored count of 12 is shown as "9+", and the "no messages" view is hidden.
		assertEquals("9+", fragment.dotusysmsgV.getText().toString());
		assertEquals(View.GONE, fragment.nosysmsgV.getVisibility());
		// lines and screens are paired by index, so both arrays must keep the same length and
		// order; each tap must start the screen at the same index.
		int[] lines = { R.id.userhome, R.id.linediscuss, R.id.lineusernear, R.id.friends, R.id.chat, R.id.vistline, R.id.sysmsg };
		Class<?>[] screens = { InfoSettingActivity.class, MyDiscussListActivity.class, NearUserActivity.class, UserFriendListActivity.class,
				ChatListActivity.class, UserVisitListActivity.class, UserSysMsgListAcitivity.class };
		for (int i = 0; i < lines.length; i++) {
			fragment.findViewById(lines[i]).performClick();
			assertEquals(screens[i].getName(), next(host).getComponent().getClassName());
		}
	}

	/** Taps the action sheet's row of that word. */
	static void pick(String word) {
		// Reads the rows of the action sheet in the popup shown last, so it must be called right
		// after the tap that opens that sheet.
		ViewGroup actions = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.actions);
		for (int i = 0; i < actions.getChildCount(); i++) {
			View row = actions.getChildAt(i);
			if (word.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
				row.performClick();
				return;
			}
		}
		// No row with that word: the test fails with the missing word named.
		throw new AssertionError("no " + word);
	}

	@Test
	public void myProfileChangesTheSex() throws Exception {
		server.reply("pro_user_detail", "{'success':true,'data':{'sex':1}}");
		server.reply("pro_user_edit", "{'success':true}");
		final InfoSettingActivity activity = Robolectric.buildActivity(InfoSettingActivity.class).setup().get();
		Server.await(() -> "男".equals(text(activity, R.id.sex)));
		activity.sexlineV.performClick();
		pick("女");
		// The sex text changes as soon as the row is picked, before the edit request is sent,
		// which is why the request is awaited afterwards.
		assertEquals("女", text(activity, R.id.sex));
		Server.await(() -> server.log().contains("/pro_user_edit"));
		// Choosing "女" is sent as sex=2.
		sent("POST /pro_user_edit {clienttype=android, build=9.3.2.0, _token=tk5, network=3g, sex=2}");
	}

	@Test
	public void myHomeTakesANewAvatarFromTheAlbum() throws Exception {
		server.reply("pro_user_info", "{'success':true,'data':{'id':'5','name':'me','is_appuser':1}}");
		server.reply("pro_user_uploadfaceimg", "{'success':true}");
		final UserHomeActivity activity = Robolectric.buildActivity(UserHomeActivity.class).setup().get();
		Server.await(() -> "me".equals(text(activity, R.id.name)));
		activity.headV.performClick();
		pick("手机相册中选择");
		Intent album = next(activity);
		// The album row starts the album picker; its intent is kept so that the result can be
		// delivered against it.
		assertEquals(PicPickAlbumActivity.class.getName(), album.getComponent().getClassName());

		// the album hands back a photo, which the crop screen cuts
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		// A real 300×300 PNG is written so that the crop screen has an image it can decode.
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The album result is a JSON array of file paths as a string, here holding the one photo
		// path.
		shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("result", "[\"" + photo + "\"]"));
		Intent crop = next(activity);
		// The crop intent names the picked photo in its "file" extra.
		assertEquals(photo.getPath(), crop.getStringExtra("file"));
		ImageZoomActivity zoom = Robolectric.buildActivity(ImageZoomActivity.class, crop).setup().get();
		// Clipping finishes the crop screen with a result, which is passed back to the home screen
		// as if the crop screen had returned.
		zoom.onClip();
		shadowOf(activity).receiveResult(crop, shadowOf(zoom).getResultCode(), shadowOf(zoom).getResultIntent());

		Server.await(() -> server.log().contains("/pro_user_uploadfaceimg"));
		// The upload sends the user id with one file, whose logged name ends in "_zoom.jpg".
		sent("POST /pro_user_uploadfaceimg {clienttype=android, build=9.3.2.0, _token=tk5, network=3g, userid=5} files=[");
		assertTrue(server.log().contains("_zoom.jpg]"));
		// A split of length 3 means two pro_user_info requests: the first load and one reload
		// after the upload succeeds.
		Server.await(() -> server.log().split("pro_user_info").length == 3);
		assertEquals("图片上传成功", toast());
	}
}
