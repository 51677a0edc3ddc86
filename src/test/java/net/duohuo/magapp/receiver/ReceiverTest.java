/*
 * Drives the app's receivers and push service under Robolectric and checks what they leave behind:
 * counts in TipPerference, "new_msg" events on the EventBus, a vibration, an acked message and a
 * posted notification. Before each test a listener under "new_msg" is registered, and it bumps
 * newMsg, so that counter shows how often the screens were told. Sent broadcasts are only handled
 * when the main looper runs, so each send is followed by idle() before any assert.
 */
package net.duohuo.magapp.receiver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.magapp.activity.main.IndexTabActivity;
import net.duohuo.magapp.hiyili.MeizuTestReceiver;
import net.duohuo.magapp.hiyili.receiver.MyPushIntentService;
import net.duohuo.magapp.perference.TipPerference;

@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {
	Application app;
	/**
	 * JUnit builds a new instance for each test, so this counter starts at zero in every test.
	 */
	final AtomicInteger newMsg = new AtomicInteger();

	@Before
	public void listen() {
		app = RuntimeEnvironment.getApplication();
		Ioc.get(EventBus.class).registerListener("new_msg", "test", new OnEventListener() {
			@Override
			public Boolean doInUI(Event event) {
				newMsg.incrementAndGet();
				return false;
			}
		});
	}

	static void idle() {
		// Runs every task queued on the main looper, which is where the sent broadcasts get
		// delivered. Without it the asserts would run before any receiver.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void notifyBroadcastKeepsTheCountsAndTellsTheScreens() {
		app.sendBroadcast(new Intent("net.duohuo.magapp.hiyilinotifymsg").putExtra("notify", "1")
				.putExtra("msgjo", "{\"notifycount\":3,\"msgcount\":4,\"notifyfaceurl\":\"f.png\"}"));
		idle();
		TipPerference tips = Ioc.get(TipPerference.class);
		assertEquals(3, tips.noticeMsgCount);
		assertEquals(4, tips.systemMsgCount);
		assertEquals("f.png", tips.noticeFace);
		// One notify broadcast with a well-formed payload gives exactly one event.
		assertEquals(1, newMsg.get());

		// a broken count leaves the counts, but the screens still hear of it; another notify is ignored
		app.sendBroadcast(new Intent("net.duohuo.magapp.hiyilinotifymsg").putExtra("notify", "1").putExtra("msgjo", "{"));
		app.sendBroadcast(new Intent("net.duohuo.magapp.hiyilinotifymsg").putExtra("notify", "1"));
		app.sendBroadcast(new Intent("net.duohuo.magapp.hiyilinotifymsg").putExtra("notify", "0"));
		idle();
		assertEquals(3, tips.noticeMsgCount);
		// The count goes from 1 to 3, so two of the three later broadcasts reach the listener.
		assertEquals(3, newMsg.get());
	}

	@Test
	public void newChatMessageOutsideAnOpenChatVibratesAndItsReceiptMarksItRead() {
		EMMessage message = EMMessage.createSendMessage("kefu", "你好");
		// Sending first registers the message with the chat manager by its id. That is how the
		// later ack broadcast finds this same object and marks it.
		EMChatManager.getInstance().sendMessage(message);
		app.sendOrderedBroadcast(new Intent("easemob.newmsg.net.duohuo.magapp.hiyili").putExtra("from", "kefu")
				.putExtra("msgid", message.getMsgId()), null);
		idle();
		assertEquals(1, newMsg.get());
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		// In an Android vibration pattern the first value is a delay: wait 100 ms, then vibrate
		// for 400 ms.
		assertArrayEquals(new long[] { 100, 400 }, shadowOf(vibrator).getPattern());

		// a message that comes with its own notification only tells the screens
		app.sendOrderedBroadcast(new Intent("easemob.newmsg.net.duohuo.magapp.hiyili").putExtra("notify", "1"), null);
		idle();
		assertEquals(2, newMsg.get());

		app.sendOrderedBroadcast(new Intent("easemob.ackmsg.net.duohuo.magapp.hiyili").putExtra("msgid", message.getMsgId()), null);
		idle();
		assertTrue(message.isAcked);
	}

	@Test
	public void pushedMessageShowsANotificationThatJumpsAndPassesTheCountsOn() throws Exception {
		String body = "{\"extra\":{\"action\":1,\"jump_url\":\"http://app.cityportal.example/n1\",\"notifycount\":2},"
				+ "\"body\":{\"title\":\"通知\",\"text\":\"新活动\"}}";
		// The notification can appear after startCommand returns, so the loop below polls for it.
		// It checks at most 500 times, 10 ms apart, about 5 s in all.
		Robolectric.buildIntentService(MyPushIntentService.class, new Intent().putExtra("body", body)).create().startCommand(0, 1);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (int i = 0; i < 500 && shadowOf(manager).getNotification(10086) == null; i++) {
			Thread.sleep(10);
		}
		Notification notification = shadowOf(manager).getNotification(10086);
		assertEquals("新活动", notification.tickerText);
		// getSavedIntent gives the intent wrapped by the PendingIntent, so the tap target and its
		// jumpurl extra can be checked.
		Intent jump = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(IndexTabActivity.class.getName(), jump.getComponent().getClassName());
		assertEquals("http://app.cityportal.example/n1", jump.getStringExtra("jumpurl"));
		// Each round also idles the main looper, because the count update may be queued there
		// instead of made at once.
		for (int i = 0; i < 500 && Ioc.get(TipPerference.class).noticeMsgCount != 2; i++) {
			idle();
			Thread.sleep(10);
		}
		assertEquals(2, Ioc.get(TipPerference.class).noticeMsgCount);
	}

	@Test
	public void meizuReceiverDropsWhatItGets() {
		// onReceive is called directly instead of through a broadcast. Afterwards neither an
		// activity start nor a notification under id 10086 may appear.
		new MeizuTestReceiver().onReceive(app, new Intent("com.meizu.flyme.push.intent.MESSAGE").putExtra("message", "x"));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10086));
	}
}
