/*
 * Tests for MagStatistics, which keeps page visits, actions and app opens in the DhDB store and
 * posts them as one JSON form field to an upload address. The Server rule records each request in
 * a text log, one line per request. posted() pulls the JSON back out of the newest upload line so
 * its fields can be checked. Each test clears the static singleton first, so get() builds a fresh
 * collector.
 */
package net.duohuo.magstatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.Server;
import net.duohuo.dhroid.db.DhDB;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.magstatistics.entity.AppAction;
import net.duohuo.magstatistics.entity.AppOpen;
import net.duohuo.magstatistics.entity.AppPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MagStatisticsTest {
	/**
	 * Answers the paths set with reply() and logs every request it gets; the log is how the tests
	 * see what was sent.
	 */
	@Rule
	public Server server = new Server();

	static JSONObject posted(String log) {
		// lastIndexOf picks the newest upload when several are logged.
		String line = log.substring(log.lastIndexOf("POST /stat/upload "));
		// The value starts right after "data=", five characters, and stops before the line's last
		// '}', which must therefore follow the JSON on the log line.
		return JSONObject.parseObject(line.substring(line.indexOf("data=") + 5, line.lastIndexOf('}')));
	}

	@Test
	public void uploadsPagesActionsAndOpens() throws Exception {
		server.reply("stat/upload", "{'success':true}");
		// Without this, get() would return a collector left over from another test with its own
		// state.
		MagStatistics.magStatistics = null;
		MagStatistics statistics = MagStatistics.get();
		statistics.registUser("7", "小明", "http://img.example.com/7.jpg");
		statistics.onResume("index");
		statistics.onPause("index");
		// A second resume of "index" adds to the same page entry rather than a new one, so the
		// page list holds one entry with count 2.
		statistics.onResume("index");
		statistics.onAction("share");
		statistics.onAction("share");
		statistics.upload("http://stat.example.com/stat/upload");
		// The upload runs off the test thread, so the test polls the log until the request has
		// arrived.
		Server.await(() -> server.log().contains("POST /stat/upload"));

		JSONObject data = posted(server.log());
		assertEquals("7", data.getString("userid"));
		assertEquals("小明", data.getString("nickname"));
		JSONArray pages = data.getJSONArray("pages");
		assertEquals(1, pages.size());
		assertEquals("index", pages.getJSONObject(0).getString("page"));
		assertEquals(2, pages.getJSONObject(0).getIntValue("count"));
		assertEquals(2, data.getJSONArray("actions").getJSONObject(0).getIntValue("count"));
		// No open is sent in the first upload; the start recorded during this run is kept for the
		// next one.
		assertEquals(0, data.getJSONArray("opens").size());

		// what was sent is gone, and this start is the open the next upload carries, with its use time
		DhDB db = Ioc.get(DhDB.class);
		assertEquals(0, db.queryAll(AppPage.class).size());
		assertEquals(1, db.queryAll(AppOpen.class).size());
		statistics.onResume("index");
		statistics.onPause("index");
		statistics.upload("http://stat.example.com/stat/upload");
		// One log line per request, so two lines mean the second upload has landed.
		Server.await(() -> server.log().split("\n").length == 2);
		JSONArray opens = posted(server.log()).getJSONArray("opens");
		assertEquals(1, opens.size());
		assertTrue(opens.getJSONObject(0).containsKey("usetime"));
	}

	@Test
	public void withoutAnAddressDropsWhatWasKept() throws Exception {
		MagStatistics.magStatistics = null;
		MagStatistics statistics = MagStatistics.get();
		statistics.onResume("index");
		statistics.onAction("share");
		// An empty address sends nothing, yet every kept page, action and open is deleted, as the
		// empty log and tables show.
		statistics.upload("");
		DhDB db = Ioc.get(DhDB.class);
		assertEquals(0, db.queryAll(AppPage.class).size());
		assertEquals(0, db.queryAll(AppAction.class).size());
		assertEquals(0, db.queryAll(AppOpen.class).size());
		assertEquals("", server.log());
	}
}
