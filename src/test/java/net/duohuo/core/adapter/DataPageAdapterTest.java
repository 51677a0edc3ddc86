/*
 * Drives DataPageAdapter against the server rule. Each next() asks for the following page, appends
 * its list and reports the page number to the callback. After an empty page, next() asks for
 * nothing more. refresh() starts again at page one and drops the old rows. The request log at the
 * end confirms every param that was sent.
 */
package net.duohuo.core.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.duohuo.core.Server;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Task;

@RunWith(RobolectricTestRunner.class)
public class DataPageAdapterTest {
	/**
	 * Each test gets its own served folder: reply() writes the answers, and the requests are
	 * logged.
	 */
	@Rule
	public Server server = new Server();

	public static class Row {
		public String name;
		public String pic;
	}

	/** A row as the app's data views are: a picture and a name, built in code. */
	public static class RowView extends DataView<Row> {
		TextView nameV;
		FrescoImageView picV;

		public RowView(Context context) {
			super(context);
			LinearLayout layout = new LinearLayout(context);
			nameV = new TextView(context);
			picV = new FrescoImageView(context);
			layout.addView(picV);
			layout.addView(nameV);
			setView(layout);
		}

		@Override
		public void bindView(Row data) {
			picV.loadView(data.pic, android.R.color.darker_gray, true);
			// get("suffix") reads the value stored with set() on the adapter, so row "a" shows
			// "a!".
			nameV.setText(data.name + get("suffix"));
		}
	}

	/**
	 * Builds the view for a position with no recycled view, then takes the text of the layout's
	 * second child.
	 */
	String nameAt(DataPageAdapter adapter, int position) {
		return ((TextView) ((LinearLayout) adapter.getView(position, null, new FrameLayout(RuntimeEnvironment.getApplication()))).getChildAt(1)).getText().toString();
	}

	@Test
	public void pagesFollowOneAnotherUntilAnEmptyOneAndRefreshStartsAgain() throws Exception {
		DataPageAdapter adapter = new DataPageAdapter(RuntimeEnvironment.getApplication(), "http://app.example/mag/circle/list", Row.class, RowView.class);
		final List<Integer> pages = new ArrayList<>();
		adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
			@Override
			public void onLoadSuccess(Task task, int page) {
				pages.add(page);
			}
		});
		adapter.param("circle_id", 3);
		adapter.set("suffix", "!");

		// reply() turns single quotes into double quotes; the second item has no pic, so loadView
		// gets null for it.
		server.reply("mag/circle/list", "{'success':true,'list':[{'name':'a','pic':'http://app.example/a.png'},{'name':'b'}]}");
		adapter.next();
		Server.await(() -> pages.size() == 1);
		assertEquals(2, adapter.getCount());
		assertEquals("a!", nameAt(adapter, 0));

		server.reply("mag/circle/list", "{'success':true,'list':[{'name':'c'}]}");
		adapter.next();
		Server.await(() -> pages.size() == 2);
		assertEquals(3, adapter.getCount());
		assertEquals("c!", nameAt(adapter, 2));

		server.reply("mag/circle/list", "{'success':true,'list':[]}");
		adapter.next();
		Server.await(() -> pages.size() == 3);
		// After the empty third page this call sends no request and fires no callback: pages stays
		// at three entries, and the log shows no fourth call before refresh.
		adapter.next();
		assertEquals(Arrays.asList(1, 2, 3), pages);
		assertEquals(3, adapter.getCount());

		server.reply("mag/circle/list", "{'success':true,'list':[{'name':'d'}]}");
		adapter.refresh();
		Server.await(() -> pages.size() == 4);
		assertEquals(1, adapter.getCount());
		assertEquals("d!", nameAt(adapter, 0));
		// Lines whose path does not start with 'm', such as a picture fetch, are dropped, leaving
		// only the list calls; refresh sends p=1 again.
		String log = server.log().replaceAll("GET /[^m].*\n", "");
		assertEquals("GET /mag/circle/list {circle_id=3, p=1}\nGET /mag/circle/list {circle_id=3, p=2}\n"
				+ "GET /mag/circle/list {circle_id=3, p=3}\nGET /mag/circle/list {circle_id=3, p=1}\n", log);
	}
}
