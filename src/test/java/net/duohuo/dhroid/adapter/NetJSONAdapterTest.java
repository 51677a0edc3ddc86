/*
 * Drives NetJSONAdapter against AppServer on a temporary folder. refresh() loads page one,
 * showNext() the following page, and each response goes to the load callback. A page shorter than
 * the step ends hasMore. Every page is served from the same reply file, so the test rewrites that
 * file before each load, then checks the rows and the request log.
 */
package net.duohuo.dhroid.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.Const;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.net.Response;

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
public class NetJSONAdapterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	AppServer server;
	List<Response> loads = new ArrayList<Response>();

	@Before
	public void start() throws Exception {
		// The page parameter is named "p", as the log below expects; Const fields are static, so
		// these values stay set after this test.
		Ioc.initApplication(RuntimeEnvironment.getApplication());
		Const.netadapter_page_no = "p";
		Const.netadapter_json_timeline = "";
		server = new AppServer(0, folder.getRoot());
		server.useAsProxy();
	}

	@After
	public void stop() {
		// The proxy properties are cleared after stopping, so no later request is routed to a
		// server that is gone.
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * Writes the reply for the one path: "a,b" becomes a list of {"title":"a"} and {"title":"b"},
	 * with a comma only between items.
	 */
	void page(String titles) throws Exception {
		StringBuilder list = new StringBuilder();
		for (String title : titles.split(",")) {
			list.append(list.length() == 0 ? "" : ",").append("{\"title\":\"").append(title).append("\"}");
		}
		Files.write(new File(folder.getRoot(), "pro_group_list.json").toPath(),
				("{\"success\":true,\"list\":[" + list + "]}").getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Idles the main looper until count responses have arrived or the tries run out, then asserts
	 * the exact count, so an extra load also fails.
	 */
	void waitLoads(int count) throws InterruptedException {
		for (int i = 0; i < 1000 && loads.size() < count; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals(count, loads.size());
	}

	@Test
	public void pagesUntilAShortPageThenRefreshStartsOver() throws Exception {
		NetJSONAdapter adapter = new NetJSONAdapter("http://app.example/pro_group_list",
				RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1);
		// Step 2 is sent as "step"; a page with fewer items than that ends paging.
		adapter.setStep(2);
		adapter.showProgressOnFrist(false);
		adapter.fromWhat("list");
		// Each row's title goes into text1 of the platform list item, so getView returns that
		// TextView.
		adapter.addField("title", android.R.id.text1);
		adapter.setOnLoadSuccess(new INetAdapter.LoadSuccessCallBack() {
			@Override
			public void callBack(Response response) {
				loads.add(response);
			}
		});

		page("a,b");
		adapter.refresh();
		waitLoads(1);
		assertEquals(1, adapter.getPageNo());
		assertEquals(2, adapter.getCount());
		assertTrue(adapter.hasMore());
		TextView row = (TextView) adapter.getView(1, null, new FrameLayout(RuntimeEnvironment.getApplication()));
		assertEquals("b", row.getText().toString());

		page("c");
		adapter.showNext();
		waitLoads(2);
		assertEquals(2, adapter.getPageNo());
		// Page two is appended, giving 2 + 1 = 3 rows; its single item is under the step, so
		// hasMore turns false.
		assertEquals(3, adapter.getCount());
		assertEquals("c", adapter.getTItem(2).optString("title"));
		assertFalse(adapter.hasMore());

		page("d,e");
		adapter.refresh();
		waitLoads(3);
		// refresh drops the old rows and goes back to page 1 with its two new items.
		assertEquals(1, adapter.getPageNo());
		assertEquals(2, adapter.getCount());
		assertEquals("d", adapter.getTItem(0).optString("title"));

		String log = new String(Files.readAllBytes(new File(folder.getRoot(), AppServer.LOG).toPath()),
				StandardCharsets.UTF_8);
		// The log holds exactly three list requests: showNext sent p=2, and refresh sent p=1
		// again.
		assertEquals("GET /pro_group_list {p=1, step=2}\nGET /pro_group_list {p=2, step=2}\n"
				+ "GET /pro_group_list {p=1, step=2}\n", log);
	}
}
