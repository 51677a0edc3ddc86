/*
 * Tests the service chat. History is loaded from cmsServiceChatPage and shown oldest first. An
 * empty input sends nothing, and a typed message is posted, clears the input and reloads the
 * history after a delay. The second test picks a picture through PicPickAlbumActivity and uploads
 * it. The upload's aid is then sent as a picture message.
 */
package net.duohuo.magappx.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.internal.Debounce;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.ServiceChatBean;
import net.duohuo.uikit.picpick.PicPickAlbumActivity;
import net.duohuo.uikit.picpick.PicPickAlbumActivityTest;

@RunWith(RobolectricTestRunner.class)
public class ServiceChatActivityTest {
	@Rule
	public Server server = new Server();
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void theHistoryShowsOldestFirstAndASentMessageReloadsIt() throws Exception {
		// The reply lists create_time 20 before 10, and the adapter puts the 10 one first, so
		// order comes from time, oldest first.
		server.reply("mag/user/v1/UserNotify/cmsServiceChatPage",
				"{'success':true,'list':[{'content':'您好，请讲','create_time':20},{'content':'在吗','create_time':10,'is_mine':true}]}");
		server.reply("mag/user/v1/UserNotify/cmsServiceChat", "{'success':true}");
		ServiceChatActivity activity = Robolectric.buildActivity(ServiceChatActivity.class, new Intent().putExtra("name", "官方客服")).setup().get();
		final ListAdapter adapter = ((HeaderViewListAdapter) ((ListView) activity.findViewById(R.id.mail_chat_lv)).getAdapter()).getWrappedAdapter();
		Server.await(() -> adapter.getCount() == 2);
		assertEquals("官方客服", activity.getNavigator().getTitle());
		assertEquals("在吗", ((ServiceChatBean) adapter.getItem(0)).getContent());
		assertTrue(((ServiceChatBean) adapter.getItem(0)).isMine());

		// nothing typed: nothing is sent
		activity.findViewById(R.id.chat_bottom_send).performClick();
		Debounce.reset();
		// The trailing space limits the match to the send request, since every cmsServiceChatPage
		// line also contains cmsServiceChat.
		assertFalse(server.log().contains("cmsServiceChat "));

		((EditText) activity.findViewById(R.id.mail_chat_et)).setText("订单没到");
		activity.findViewById(R.id.chat_bottom_send).performClick();
		// The typed text travels as the message field of a POST.
		Server.await(() -> server.log().contains("POST /mag/user/v1/UserNotify/cmsServiceChat {message=订单没到}"));
		// half a second after the answer the history is loaded again
		Server.await(() -> {
			// Each poll moves the main looper on by 100 ms, so the reload posted half a second
			// after the answer can run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// Splitting on cmsServiceChatPage gives 3 parts when it appears twice: the first load
			// and the reload.
			return server.log().split("cmsServiceChatPage").length == 3;
		});
		// The input is cleared once the message has been sent.
		assertEquals("", ((EditText) activity.findViewById(R.id.mail_chat_et)).getText().toString());
	}

	@Test
	public void aPickedPictureIsUploadedAndSentAsAPictureMessage() throws Exception {
		server.reply("mag/user/v1/UserNotify/cmsServiceChatPage", "{'success':true,'list':[]}");
		// The aid a9 from the upload is what goes out as the message, with is_pic=true.
		server.reply("mag/core/v1/attachment/upload", "{'success':true,'data':{'aid':'a9','url':'http://m.app.example/a9.png'}}");
		server.reply("mag/user/v1/UserNotify/cmsServiceChat", "{'success':true}");
		ServiceChatActivity activity = Robolectric.buildActivity(ServiceChatActivity.class, new Intent().putExtra("name", "官方客服")).setup().get();
		activity.findViewById(R.id.chat_more).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(PicPickAlbumActivity.class.getName(), pick.getComponent().getClassName());
		// the album, with the camera's two cells before the device's one picture
		final File picture = new File(folder.newFolder("Camera"), "p.jpg");
		picture.createNewFile();
		// Index 2 skips the camera's two cells to reach the one picture.
		PicPickAlbumActivity album = PicPickAlbumActivityTest.pickOne(pick, picture, 2);
		// Hands the album's result back to the chat as the answer to its pick request.
		shadowOf(activity).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
		Server.await(() -> server.log().contains("POST /mag/user/v1/UserNotify/cmsServiceChat {is_pic=true, message=a9}"));
	}
}
