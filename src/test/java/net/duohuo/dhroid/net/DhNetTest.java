/*
 * Sends DhNet requests to a local AppServer that the HTTP client reaches as a proxy, and checks
 * what each NetTask callback receives. Before each test a server starts over a fresh temporary
 * folder that holds a login reply. A test builds a request and starts it, then waitFor spins the
 * main looper until doInUI has stored its Response in got or onErray has stored one in error. The
 * cache tests let a first request succeed, then delete the reply file so that a second request
 * fails.
 */
package net.duohuo.dhroid.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.net.cache.CachePolicy;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.AppServer;

// a plain Application: the framework's requests without the app's global parameters
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DhNetTest {

	/**
	 * A new folder for each test holds the server's reply files and its request log, so no test
	 * sees another test's files.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	AppServer server;

	/**
	 * Both fields start null in each test. A test resets got to null before a second request, so
	 * that waitFor waits for the new answer instead of returning at once.
	 */
	Response got;
	Response error;

	@Before
	public void start() throws Exception {
		Ioc.initApplication(RuntimeEnvironment.getApplication());
		server = new AppServer(0, folder.getRoot());
		server.useAsProxy();
		Files.write(new File(folder.getRoot(), "pro_user_login.json").toPath(),
				"{\"success\":true,\"msg\":\"登录成功\",\"id\":\"5\"}".getBytes(StandardCharsets.UTF_8));
	}

	@After
	public void stop() {
		server.stop();
		// The proxy properties are cleared so that requests from later tests do not go to this
		// stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	NetTask task() {
		return new NetTask(RuntimeEnvironment.getApplication()) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				// Checks that the answer reaches doInUI on the main looper.
				assertTrue(Looper.myLooper() == Looper.getMainLooper());
				got = response;
			}

			@Override
			public void onErray(Response response) {
				error = response;
			}
		};
	}

	/** Runs the main looper until doInUI (or onErray) has run. */
	void waitFor(boolean forError) throws InterruptedException {
		// The loop runs at most 1000 rounds of idling the looper and sleeping 10 ms, so it gives
		// up after about ten seconds. The field then stays null, and the test's next assertion
		// throws.
		for (int i = 0; i < 1000 && (forError ? error : got) == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	@Test
	public void getAndPostReachDoInUIWithTheirParamsThroughTheSharedClient() throws Exception {
		final List<String> intercepted = new ArrayList<String>();
		HttpRequestInterceptor interceptor = new HttpRequestInterceptor() {
			@Override
			public void process(HttpRequest request, HttpContext context) {
				intercepted.add(request.getRequestLine().getMethod());
			}
		};
		// The interceptor on HttpManager's shared client records each request's method, which
		// shows that both the GET and the POST go through that one client.
		HttpManager.getHttpClient().addRequestInterceptor(interceptor);
		DhNet net = new DhNet("http://api.example/pro_user_login");
		// addParam returns the same DhNet, so calls chain; the int 20 arrives at the server as
		// step=20.
		net.addParam("name", "小明").addParam("step", 20);
		net.doGet(task());
		waitFor(false);
		assertTrue(got.isSuccess());
		assertEquals("登录成功", got.getMsg());
		assertEquals("5", JSONUtil.getString(got.jSON(), "id"));
		assertFalse(got.isCache());

		got = null;
		new DhNet("http://api.example/pro_user_login").addParam("pswd", "a b&c").doPost(task());
		waitFor(false);
		assertTrue(got.isSuccess());
		String log = new String(Files.readAllBytes(new File(folder.getRoot(), AppServer.LOG).toPath()),
				StandardCharsets.UTF_8);
		// The log holds the values as the server received them, so the space and ampersand in pswd
		// and the Chinese name must all survive encoding.
		assertEquals("GET /pro_user_login {name=小明, step=20}\nPOST /pro_user_login {pswd=a b&c}\n", log);
		assertNull(error);
		HttpManager.getHttpClient().removeRequestInterceptorByClass(interceptor.getClass());
		assertEquals(Arrays.asList("GET", "POST"), intercepted);
	}

	@Test
	public void missingPageReachesOnErray() throws Exception {
		// The folder holds no reply for pro_none, so onErray is called and doInUI is not.
		new DhNet("http://api.example/pro_none").doGet(task());
		waitFor(true);
		assertFalse(error.isSuccess());
		assertNull(got);
	}

	@Test
	public void netErrorHandsOnTheCacheThenReportsTheFailure() throws Exception {
		new DhNet("http://api.example/pro_user_login").useCache(CachePolicy.POLICY_ON_NET_ERROR).doGet(task());
		waitFor(false);
		assertFalse(got.isCache());
		got = null;
		// Without its reply file the second request fails. POLICY_ON_NET_ERROR then hands the
		// answer stored by the first request to doInUI, and after that the failure to onErray.
		new File(folder.getRoot(), "pro_user_login.json").delete();
		new DhNet("http://api.example/pro_user_login").useCache(CachePolicy.POLICY_ON_NET_ERROR).doGet(task());
		waitFor(true);
		assertTrue(got.isCache());
		assertEquals("5", JSONUtil.getString(got.jSON(), "id"));
		assertFalse(error.isSuccess());
	}

	@Test
	public void aFailedRefreshAfterTheCacheIsReported() throws Exception {
		new DhNet("http://api.example/pro_user_login").useCache(CachePolicy.POLICY_BEFORE_AND_AFTER_NET).doGet(task());
		waitFor(false);
		got = null;
		new File(folder.getRoot(), "pro_user_login.json").delete();
		new DhNet("http://api.example/pro_user_login").useCache(CachePolicy.POLICY_BEFORE_AND_AFTER_NET).doGet(task());
		// Waiting for the error is enough, because got already holds the cached answer.
		waitFor(true);
		assertTrue(got.isCache());
		assertFalse(error.isSuccess());
	}
}
