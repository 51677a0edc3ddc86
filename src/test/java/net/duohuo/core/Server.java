package net.duohuo.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nineoldandroids.animation.ValueAnimator;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import server.AppServer;

/** The server stand-in on a data folder the test writes, reached through the proxy settings. */
public class Server extends ExternalResource {
	final TemporaryFolder folder = new TemporaryFolder();
	AppServer server;

	@Override
	protected void before() throws Throwable {
		folder.create();
		server = new AppServer(0, folder.getRoot());
		server.useAsProxy();
	}

	@Override
	protected void after() {
		// nineoldandroids keeps running animations per thread and takes a next frame as queued
		// while any is left: the next test's looper has no such frame, so they are let go here
		ValueAnimator.clearAllAnimations();
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		folder.delete();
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
