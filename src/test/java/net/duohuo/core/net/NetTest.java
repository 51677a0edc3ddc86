/*
 * Sends requests through Net to the server rule and checks what reaches the task: parsed results
 * for get, post and upload, and the params the server logged. It also checks onError for a path
 * with no reply. With cache(), an earlier reply comes back when the server has none. Server.await
 * idles the main looper until the task has heard once.
 */
package net.duohuo.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.duohuo.core.Server;
import net.duohuo.core.ioc.Ioc;

@RunWith(RobolectricTestRunner.class)
public class NetTest {
	@Rule
	public Server server = new Server();

	@Before
	public void knowTheApp() {
		// as an injected screen does: the cache lives in the app's cache folder
		Ioc.init(RuntimeEnvironment.getApplication());
	}

	/** Collects what the task is told. */
	static class Collect extends Task<Result> {
		final List<Result> results = new ArrayList<>();
		int errors;

		@Override
		public void onResult(Result result) {
			results.add(result);
		}

		@Override
		public void onError() {
			errors++;
		}

		boolean done() {
			return results.size() + errors > 0;
		}
	}

	@Test
	public void getPostAndUploadReachTheirTaskWithTheReply() throws Exception {
		server.reply("mag/user/info", "{'success':true,'data':{'name':'小明'},'list':[{'id':1}]}");
		Collect get = new Collect();
		// The null param is left out: the log shows only user_id=7.
		Net.url("http://app.example/mag/user/info").param("user_id", 7).param("none", null).get(get);
		Server.await(get::done);
		Result info = get.results.get(0);
		assertTrue(info.success());
		assertEquals("小明", info.getData().getString("name"));
		assertEquals(1, info.getList().getJSONObject(0).getIntValue("id"));
		assertTrue(server.log().contains("GET /mag/user/info {user_id=7}"));

		// A reply with success false still reaches onResult, not onError; its code and msg are
		// read from the reply.
		server.reply("mag/user/login", "{'success':false,'code':'1006','msg':'用户不存在'}");
		Collect post = new Collect();
		Net.url("http://app.example/mag/user/login").param("account", "a").param("password", "p").post(post);
		Server.await(post::done);
		assertFalse(post.results.get(0).success());
		assertEquals("1006", post.results.get(0).code());
		assertEquals("用户不存在", post.results.get(0).msg());
		assertTrue(server.log().contains("POST /mag/user/login {account=a, password=p}"));

		server.reply("mag/user/changUserHead", "{'success':true,'data':'http://app.example/head.jpg'}");
		// The temp file is empty; the log lists it by name under files, while the other params
		// stay in the map.
		File head = File.createTempFile("head", ".jpg");
		head.deleteOnExit();
		Collect upload = new Collect();
		Net.url("http://app.example/mag/user/changUserHead").param("image", head).param("user_id", 7).upload(upload);
		Server.await(upload::done);
		assertEquals("http://app.example/head.jpg", upload.results.get(0).json().getString("data"));
		assertTrue(server.log().contains("POST /mag/user/changUserHead {user_id=7} files=[" + head.getName() + "]"));
	}

	@Test
	public void failureReachesOnErrorUnlessAKeptReplyStandsIn() throws Exception {
		Collect missing = new Collect();
		// No reply file exists for this path, so onError runs once and no result arrives.
		Net.url("http://app.example/mag/none").get(missing);
		Server.await(missing::done);
		assertEquals(1, missing.errors);
		assertTrue(missing.results.isEmpty());

		server.reply("mag/center", "{'success':true,'data':{'n':1}}");
		Collect first = new Collect();
		Net.url("http://app.example/mag/center").cache().get(first);
		Server.await(first::done);
		// A fresh reply is marked with cache false, even with cache() on.
		assertFalse(first.results.get(0).cache);

		// With the reply removed the request fails, and with cache() the earlier reply is
		// delivered, marked cache true, instead of an error.
		server.reply("mag/center", null);
		Collect kept = new Collect();
		Net.url("http://app.example/mag/center").cache().get(kept);
		Server.await(kept::done);
		assertEquals(0, kept.errors);
		assertTrue(kept.results.get(0).cache);
		assertEquals(1, kept.results.get(0).getData().getIntValue("n"));
		// The kept reply had no list, so its list reads as null.
		assertNull(kept.getResult().getList());
	}
}
