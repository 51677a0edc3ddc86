package net.duohuo.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManagerGlobal;

import com.nineoldandroids.animation.ValueAnimator;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;

import butterknife.internal.Debounce;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import net.duohuo.magappx.chat.util.DoubleClick;
import server.AppServer;

/** The server stand-in on a data folder the test writes, reached through the proxy settings. */
public class Server extends ExternalResource {
	final TemporaryFolder folder = new TemporaryFolder();
	AppServer server;

	@Override
	protected void before() throws Throwable {
		// ButterKnife's taps come back once the looper runs, OnClickUtil's after half a second: a
		// tap at an earlier test's end would leave this test's first tap ignored
		Debounce.reset();
		DoubleClick.reset();
		// a test without this rule may have left windows and animations
		letGo();
		folder.create();
		server = new AppServer(0, folder.getRoot());
		server.useAsProxy();
	}

	@Override
	protected void after() {
		// the app's work still running in the background answers on the main looper: it is let
		// end now, so that its answer waits in this test's looper, which is emptied at its end,
		// and not in the next test's
		for (int i = 0; i < 200 && appWorking(); i++) {
			sleep(10);
		}
		letGo();
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		folder.delete();
	}

	/** Lets go of what an earlier test left: its windows and its nineoldandroids animations. */
	public static void letGo() {
		// the windows a test left open are closed, so that what the app's own timers and loops
		// still do to their views lays out nothing in the next test
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		for (String name : windows.getViewRootNames()) {
			windows.removeView(windows.getRootView(name), true);
		}
		// nineoldandroids keeps running animations per thread and takes a next frame as queued
		// while any is left: the next test's looper has no such frame, so they are let go
		ValueAnimator.clearAllAnimations();
	}

	/** True while a request of the app is on its way, or a picture on its way in. */
	static boolean appWorking() {
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			boolean app = false;
			boolean io = false;
			for (StackTraceElement frame : thread.getKey() == Thread.currentThread() ? new StackTraceElement[0] : thread.getValue()) {
				app |= frame.getClassName().startsWith("net.duohuo.") || frame.getClassName().startsWith("com.nostra13.");
				io |= frame.getClassName().matches("(java\\.net|sun\\.net|sun\\.nio\\.ch|org\\.apache\\.http|com\\.nostra13)\\..*");
			}
			if (app && io) {
				return true;
			}
		}
		return false;
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Answers the path ("mag/a/b") with the JSON text; null removes the answer. */
	public void reply(String path, String json) throws Exception {
		File file = new File(folder.getRoot(), path + ".json");
		file.getParentFile().mkdirs();
		if (json == null) {
			file.delete();
		} else {
			Files.write(file.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The requests so far, one a line: method, path and params. */
	public String log() throws Exception {
		File log = new File(folder.getRoot(), AppServer.LOG);
		return log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
	}

	/** Runs the main looper until the condition holds, as the callbacks come through it. */
	public static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1000 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		if (!done.call()) {
			throw new AssertionError("timed out");
		}
	}
}
