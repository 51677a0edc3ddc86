/*
 * Robolectric tests for the list screens reached from a user's pages, each run with user 5 signed
 * in against the stub Server. A test registers replies by endpoint name, builds the screen, and
 * waits until the adapter holds the expected row count. It then checks the logged request, reads
 * rows through adapter.getView, and taps rows to read the intent the screen started. The nearby
 * test also feeds a simulated location, and the dynamics tests pause and resume a screen to show
 * that an event received while away triggers a reload.
 */
package net.duohuo.magapp.activity.user;

import static net.duohuo.magapp.MagTests.next;
import static net.duohuo.magapp.MagTests.settle;
import static net.duohuo.magapp.MagTests.signIn;
import static net.duohuo.magapp.MagTests.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import net.duohuo.core.Server;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.magapp.activity.base.DetailWebActivity;
import net.duohuo.magapp.activity.circle.CircleContentListActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.UserPerference;

@RunWith(RobolectricTestRunner.class)
public class UserListsTest {
	@Rule
	public Server server = new Server();

	@Before
	public void signedIn() {
		signIn("5");
	}

	void sent(String request) throws Exception {
		// The check is a substring match, so callers may give a request line cut short with a
		// trailing comma when further parameters follow.
		assertTrue(server.log(), server.log().contains(request));
	}

	static String screen(Intent intent) {
		// Class name of the screen an intent starts.
		return intent.getComponent().getClassName();
	}

	@Test
	public void friendsShowWhomIFollowThenMyFans() throws Exception {
		// In the follows list the signed-in user is the userid and the followed user is the
		// fansid; in the fans list it is the other way round.
		server.reply("pro_user_attentionlist", "{'success':true,'list':[{'userid':'5','fansid':'7','username':'ann','sex':1,'age':'20'}]}");
		server.reply("pro_user_fanslist", "{'success':true,'list':[{'userid':'9','fansid':'5','username':'bob'}]}");
		final UserFriendListActivity activity = Robolectric.buildActivity(UserFriendListActivity.class).setup().get();
		settle();
		Server.await(() -> activity.adapter.getCount() == 1);
		// a row of my own follows opens the one I follow
		tapRow(activity.listV, 0);
		// Tapping a followed user's row opens fansid 7, the user followed.
		assertEquals("7", next(activity).getStringExtra("userid"));

		// The second filter entry switches the list to the user's fans.
		activity.filterLine.getChildAt(1).performClick();
		settle();
		// Both lists have one row, so the wait also requires the fans request, or it could end on
		// the old list.
		Server.await(() -> server.log().contains("/pro_user_fanslist") && activity.adapter.getCount() == 1);
		tapRow(activity.listV, 0);
		Intent home = next(activity);
		assertEquals(UserHomeActivity.class.getName(), screen(home));
		// Tapping a fan's row opens userid 9, the fan.
		assertEquals("9", home.getStringExtra("userid"));
	}

	@Test
	public void visitorsOpenTheirHomes() throws Exception {
		server.reply("pro_user_visitlist", "{'success':true,'list':[{'userid':'7','username':'ann','sex':2}]}");
		final UserVisitListActivity activity = Robolectric.buildActivity(UserVisitListActivity.class).setup().get();
		Server.await(() -> activity.adapter.getCount() == 1);
		View row = activity.adapter.getView(0, null, activity.listView);
		assertEquals("ann", ((TextView) row.findViewById(R.id.name)).getText().toString());
		// Visitor rows hide the talk button.
		assertEquals(View.GONE, row.findViewById(R.id.talk).getVisibility());
		tapRow(activity.listView, 0);
		assertEquals("7", next(activity).getStringExtra("userid"));
	}

	@Test
	public void footprintsOpenTheThreadsIVisited() throws Exception {
		server.reply("pro_user_footprint", "{'success':true,'list':[{'title':'hi','username':'ann','jump_url':'http://forum.example/thread?id=3'}]}");
		final UserFooterActivity activity = Robolectric.buildActivity(UserFooterActivity.class).setup().get();
		settle();
		Server.await(() -> activity.adapter.getCount() == 1);
		tapRow(activity.listV, 0);
		Intent web = next(activity);
		assertEquals(DetailWebActivity.class.getName(), screen(web));
		assertEquals("http://forum.example/thread?id=3", web.getStringExtra("url"));
	}

	@Test
	public void collectionsOpenAndDelete() throws Exception {
		server.reply("pro_user_collectlist", "{'success':true,'list':[{'id':'11','title':'a','jump_url':'http://forum.example/a'},{'id':'12','title':'b','jump_url':'http://forum.example/b?id=2'}]}");
		server.reply("pro_user_collectdel", "{'success':true}");
		final UserCollectlistActivity activity = Robolectric.buildActivity(UserCollectlistActivity.class).setup().get();
		Server.await(() -> activity.adapter.getCount() == 2);
		// Deleting removes the row from the adapter at once, before the delete request is
		// answered.
		activity.adapter.getView(0, null, activity.listView).findViewById(R.id.menuright).performClick();
		assertEquals(1, activity.adapter.getCount());
		Server.await(() -> server.log().contains("/pro_user_collectdel"));
		// The removed row's id 11 is sent as the id of the collection to delete.
		sent("POST /pro_user_collectdel {clienttype=android, build=9.3.2.0, _token=tk5, network=3g, id=11}");

		tapRow(activity.listView, 0);
		Intent web = next(activity);
		// The remaining row is id 12; its id goes along as "magcollectid", and its link gets a
		// trailing "&" after its query.
		assertEquals("12", web.getStringExtra("magcollectid"));
		assertEquals("http://forum.example/b?id=2&", web.getStringExtra("url"));
	}

	@Test
	public void myDiscussionsAreMyThreads() throws Exception {
		server.reply("pro_user_threadslist", "{'success':true,'list':[{'title':'mine','username':'me','jump_url':'http://forum.example/t'}]}");
		final MyDiscussListActivity activity = Robolectric.buildActivity(MyDiscussListActivity.class).setup().get();
		settle();
		Server.await(() -> activity.adapter.getCount() == 1);
		// The thread list is requested for the signed-in user, userid=5.
		sent("/pro_user_threadslist {clienttype=android, build=9.3.2.0, _token=tk5, network=3g, userid=5,");
		assertEquals("我的足迹", ((TextView) activity.findViewById(R.id.navi_title)).getText().toString());
		TextView content = activity.adapter.getView(0, null, activity.listV).findViewById(R.id.content);
		assertEquals("mine", content.getText().toString());
	}

	@Test
	public void aUsersTopicsCountAndOpen() throws Exception {
		server.reply("pro_group_tagroup", "{'success':true,'count':3,'list':[{'id':'21','name':'cats','topic':1},{'id':'22','name':'dogs'}]}");
		final HisTopiclistActivity activity = Robolectric.buildActivity(HisTopiclistActivity.class,
				new Intent().putExtra("userid", "7")).setup().get();
		Server.await(() -> activity.adapter.getCount() == 2);
		sent("/pro_group_tagroup {clienttype=android, build=9.3.2.0, _token=tk5, network=3g, id=7,");
		assertEquals("Ta的话题", ((TextView) activity.findViewById(R.id.navi_title)).getText().toString());
		// The count text uses the reply's count field (3), not the two rows listed.
		assertEquals("共加入3个话题", activity.countV.getText().toString());
		ListView list = activity.listV;
		// A row with topic 1 shows the created mark; a row without the field hides it.
		assertEquals(View.VISIBLE, activity.adapter.getView(0, null, list).findViewById(R.id.iscreate).getVisibility());
		assertEquals(View.GONE, activity.adapter.getView(1, null, list).findViewById(R.id.iscreate).getVisibility());
		tapRow(list, 1);
		Intent topic = next(activity);
		assertEquals(CircleContentListActivity.class.getName(), screen(topic));
		assertEquals("22", topic.getStringExtra("catid"));
	}

	@Test
	public void nearbyUsersNearMyPlaceAndFiltered() throws Exception {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(43.9);
		here.setLongitude(81.3);
		here.setTime(System.currentTimeMillis());
		// A simulated network fix is fed to the location manager before the screen starts, so that
		// its first request already carries these coordinates.
		shadowOf(manager).simulateLocation(here);
		server.reply("pro_user_nearlist", "{'success':true,'list':[{'userid':'7','name':'ann','distance':'1km','activetime':'60'}]}");
		final NearUserActivity activity = Robolectric.buildActivity(NearUserActivity.class).setup().get();
		Server.await(() -> activity.adapter.getCount() == 1);
		// The first request uses the default activetime of 4320 and no sex filter.
		sent("/pro_user_nearlist {clienttype=android, build=9.3.2.0, _token=tk5, network=3g, activetime=4320, lng=81.3, lat=43.9,");
		tapRow(activity.listV, 0);
		assertEquals("7", next(activity).getStringExtra("userid"));

		// women active in the last hour
		activity.findViewById(R.id.navi_action).performClick();
		// The filter popup's content view is kept and reused for the second round of filtering
		// below.
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((ViewGroup) pop.findViewById(R.id.sexbox)).getChildAt(4).performClick();
		((ViewGroup) pop.findViewById(R.id.activetimebox)).getChildAt(2).performClick();
		// Per the comments around it, the fifth sex option and the third active-time option pick
		// women and the last hour.
		pop.findViewById(R.id.yes).performClick();
		// the radar shows again until the filtered list is in
		assertEquals(0, activity.leidaV.getTag());
		// The radar tag is 0 while the filtered list is loading and 1 once it has arrived.
		Server.await(() -> activity.leidaV.getTag().equals(1));
		// The filtered request ends with activetime=60 and sex=2, and the popup is dismissed.
		sent("activetime=60, lng=81.3, lat=43.9, p=1, step=20, pubdate=, sex=2}");
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

		// "all" takes the sex out again
		activity.findViewById(R.id.navi_action).performClick();
		((ViewGroup) pop.findViewById(R.id.sexbox)).getChildAt(0).performClick();
		// The first sex option, "all", must drop the sex parameter from the request.
		pop.findViewById(R.id.yes).performClick();
		// Length 4 means three nearlist requests: the default, the filtered one and this one.
		Server.await(() -> server.log().split("pro_user_nearlist").length == 4);
		String last = server.log().substring(server.log().lastIndexOf("pro_user_nearlist"));
		assertFalse(last, last.contains("sex="));
	}

	@Test
	public void aFriendsDynamicsAreTheirs() throws Exception {
		server.reply("pro_group_frienddynamic", "{'success':true,'list':[{'id':'1','title':'hello','jump_url':'http://forum.example/d/1'},"
				+ "{'show_type':200,'title':'pictures','slidepicurl':[{'tburl':''},{'tburl':''}]},{'show_type':200,'title':'none'}]}");
		final FriendDtActivity activity = Robolectric.buildActivity(FriendDtActivity.class,
				new Intent().putExtra("userid", "7")).setup().get();
		// The row with pictures shows the picture box. Reusing that row's view for a row without
		// pictures must hide the box again.
		Server.await(() -> activity.adapter.getCount() == 3);
		// a row without pictures shows none of the recycled row's
		View pictures = activity.adapter.getView(1, null, activity.listV);
		assertEquals(View.VISIBLE, pictures.findViewById(R.id.picshowbox).getVisibility());
		assertEquals(View.GONE, activity.adapter.getView(2, pictures, activity.listV).findViewById(R.id.picshowbox).getVisibility());
		// The friend's id from the "userid" extra is sent as fid.
		sent("/pro_group_frienddynamic {clienttype=android, build=9.3.2.0, _token=tk5, network=3g, fid=7,");
		activity.adapter.getView(0, null, activity.listV).findViewById(R.id.itemview).performClick();
		assertEquals("http://forum.example/d/1", next(activity).getStringExtra("url"));
	}

	@Test
	public void myDynamicsFollowATodayRowAndShowMe() throws Exception {
		long now = System.currentTimeMillis() / 1000;
		// pubdate is in seconds (milliseconds divided by 1000), so "now" falls on today.
		server.reply("pro_group_mydynamic", "{'success':true,'user':{'name':'me','age':'30'},'list':[{'title':'first','pubdate':" + now
				+ ",'jump_url':'http://forum.example/s/1'}]}");
		final MyselfDtActivity activity = Robolectric.buildActivity(MyselfDtActivity.class).setup().get();
		// One post gives two adapter rows: a day header for today, then the post.
		Server.await(() -> activity.adapter.getCount() == 2);
		assertEquals("me", ((TextView) activity.headV.findViewById(R.id.name)).getText().toString());
		ListView list = activity.listV;
		// Row 0 is the "今天" header, and row 1 holds the post's title and opens its link.
		assertEquals("今天", ((TextView) activity.adapter.getView(0, null, list).findViewById(R.id.nearday)).getText().toString());
		assertEquals("first", ((TextView) activity.adapter.getView(1, null, list).findViewById(R.id.content)).getText().toString());
		tapRow(list, 1);
		assertEquals("http://forum.example/s/1", next(activity).getStringExtra("url"));
	}

	@Test
	public void aPostMadeFromAnotherScreenShowsInMyDynamicsOnReturn() throws Exception {
		long now = System.currentTimeMillis() / 1000;
		server.reply("pro_group_mydynamic", "{'success':true,'list':[{'title':'first','pubdate':" + now + "}]}");
		ActivityController<MyselfDtActivity> controller = Robolectric.buildActivity(MyselfDtActivity.class).setup();
		final MyselfDtActivity activity = controller.get();
		Server.await(() -> activity.adapter.getCount() == 2);
		// The screen is paused before the "topic_post" event fires, so the event reaches it while
		// it is away.
		controller.pause();
		server.reply("pro_group_mydynamic", "{'success':true,'list':[{'title':'second','pubdate':" + now + "},{'title':'first','pubdate':" + now + "}]}");
		Ioc.get(EventBus.class).fireEvent("topic_post");
		controller.resume();
		// After resuming it reloads: the two posts of the same day plus one day header make three
		// rows.
		Server.await(() -> activity.adapter.getCount() == 3);
	}

	@Test
	public void systemMessagesAreReadAndCleared() throws Exception {
		UserPerference perference = Ioc.get(UserPerference.class);
		perference.msgcount = 3;
		perference.commit();
		server.reply("pro_msg_remindlist", "{'success':true,'list':[{'content':'welcome','status':1,'jump_url':'http://forum.example/m'}]}");
		server.reply("pro_user_killsystmemsg", "{'success':true}");
		final UserSysMsgListAcitivity activity = Robolectric.buildActivity(UserSysMsgListAcitivity.class).setup().get();
		// Opening the list resets the stored message count to 0 at once, before any reply arrives.
		assertEquals(0, Ioc.get(UserPerference.class).msgcount);
		Server.await(() -> activity.adapter.getCount() == 1);
		ListView list = activity.listV;
		// A message with status 1 shows the unread dot, and opening it leaves the dot invisible.
		assertEquals(View.VISIBLE, activity.adapter.getView(0, null, list).findViewById(R.id.dot).getVisibility());
		tapRow(list, 0);
		assertEquals("http://forum.example/m", next(activity).getStringExtra("url"));
		assertEquals(View.INVISIBLE, activity.adapter.getView(0, null, list).findViewById(R.id.dot).getVisibility());

		server.reply("pro_msg_remindlist", "{'success':true,'list':[]}");
		activity.findViewById(R.id.navi_action_text).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confim).performClick();
		// Clearing goes through a confirm dialog, sends killsystmemsg, then reloads to the empty
		// list registered above.
		Server.await(() -> server.log().contains("/pro_user_killsystmemsg") && activity.adapter.getCount() == 0);
	}

	@Test
	public void noticeSettingsAreKept() throws Exception {
		MsgNoticActivity activity = Robolectric.buildActivity(MsgNoticActivity.class).setup().get();
		activity.findViewById(R.id.sound).performClick();
		// The "sound" setting is read with a default of true, so reading false shows that the tap
		// stored it in the "push" preferences.
		assertFalse(activity.getSharedPreferences("push", Context.MODE_MULTI_PROCESS).getBoolean("sound", true));
	}
}
