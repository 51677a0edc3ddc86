/*
 * Drives RecordPopWindow and VoicePlayView on Robolectric's media shadows. A clip is recorded,
 * then confirmed or cancelled, and played either from a local file or after a fetch from the test
 * Server. The clip length given through setMediaInfoProvider sets the reported seconds and when
 * playback ends. VoicePlayView.player is static, and the tests expect it to be null again after
 * playback ends or a tap stops it, with state back at 0.
 */
package net.duohuo.magapp.view.voiceplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.Gravity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import net.duohuo.core.Server;
import net.duohuo.magapp.hiyili.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

@RunWith(RobolectricTestRunner.class)
public class VoiceRecordPlayTest {
	@Rule
	public Server server = new Server();
	/**
	 * Set by the record callback. cancelStopsTheRecording relies on recorded staying null.
	 */
	File recorded;
	int seconds;

	@Test
	public void recordsAClipAndPlaysIt() throws Exception {
		// every clip lasts 3 s for Robolectric's player
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RecordPopWindow pop = new RecordPopWindow(activity, (file, time) -> {
			recorded = file;
			seconds = time;
		});
		pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		// start() begins recording, and the recorder field exposes the MediaRecorder in use so its
		// state can be checked.
		pop.start();
		ShadowMediaRecorder recorder = shadowOf(pop.recorder);
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
		pop.getContentView().findViewById(R.id.confirm).performClick();
		// The confirm callback arrives later, so the test waits for recorded to be set.
		Server.await(() -> recorded != null);
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
		// The 3000 ms duration from the media info is reported as 3000 / 1000 = 3 seconds.
		assertEquals(3, seconds);
		assertTrue(recorded.exists());

		// Robolectric's recorder writes no sound: these bytes stand for it
		try (FileOutputStream out = new FileOutputStream(recorded)) {
			out.write(new byte[] { 1, 2, 3 });
		}
		VoicePlayView play = new VoicePlayView(activity, null);
		play.setFile(recorded, seconds);
		// setFile shows the length as the seconds followed by "s".
		assertEquals("3s", play.voilenV.getText().toString());
		play.performClick();
		assertTrue(VoicePlayView.player.isPlaying());
		assertTrue(play.voiImageV.getDrawable() instanceof AnimationDrawable);
		// Idling for 4 s runs past the 3 s clip. On completion the static player is cleared and
		// state goes back to 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(null, VoicePlayView.player);
		assertEquals(0, play.state);
	}

	@Test
	public void cancelStopsTheRecording() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RecordPopWindow pop = new RecordPopWindow(activity, (file, time) -> recorded = file);
		pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		pop.start();
		ShadowMediaRecorder recorder = shadowOf(pop.recorder);
		pop.getContentView().findViewById(R.id.cancle).performClick();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
		assertEquals(null, recorded);
	}

	@Test
	public void fetchesAClipBeforePlayingAndATapStopsIt() throws Exception {
		// The reply body has five characters, which is why the downloaded file is expected to be 5
		// bytes long.
		server.reply("voice/7", "sound");
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final VoicePlayView play = new VoicePlayView(activity, null);
		play.setVoice(4, "http://file.example.com/voice/7");
		play.performClick();
		// The tap moves state to 1 right away. It reaches 2 only after the fetch finishes.
		assertEquals(1, play.state);
		Server.await(() -> play.state == 2);
		assertEquals(5, play.file.length());

		// A second tap stops playback at once. The label still shows the length given to setVoice.
		play.performClick();
		assertEquals(0, play.state);
		assertEquals(null, VoicePlayView.player);
		assertEquals("4s", play.voilenV.getText().toString());
	}
}
