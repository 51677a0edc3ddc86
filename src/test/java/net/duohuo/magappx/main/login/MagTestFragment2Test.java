/*
 * Two list checks. The circle video fragment loads its page from the server with the circle id
 * given in its arguments and binds a show_video row. MagScollerRecyclerView places its refresh
 * header at position 0, ahead of a header the adapter already had.
 */
package net.duohuo.magappx.main.login;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.magappx.MagRecycleAdapter;
import net.duohuo.magappx.common.view.MagScollerRecyclerView;
import net.duohuo.magappx.common.view.refreshview.MagRefreshHeader;

@RunWith(RobolectricTestRunner.class)
public class MagTestFragment2Test {
	@Rule
	public Server server = new Server();

	@Test
	public void showsTheVideosOfTheCircle() throws Exception {
		// as in a fresh app, no screen has registered the video row yet
		DataPageAdapter.registerDataView("show_video", null);
		server.reply("mag/circle/v2/show/contentVideo", "{'success':true,'list':[{'type':'show_video','content':'雪山'}]}");
		Bundle args = new Bundle();
		args.putString("circle_id", "4");
		final MagTestFragment2 fragment = new MagTestFragment2();
		fragment.setArguments(args);
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// commitNow adds the fragment synchronously, so its view and adapter exist before await
		// starts polling.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		// The count comes from the fragment's data adapter, which holds only the one listed item
		// and no head rows.
		Server.await(() -> fragment.getRecycleAdapter().getItemCount() == 1);
		RecyclerView list = (RecyclerView) fragment.getView().findViewById(net.duohuo.magapp.R.id.list);
		RecyclerView.Adapter adapter = list.getAdapter();
		// the refresh head, then the video
		RecyclerView.ViewHolder video = adapter.onCreateViewHolder(list, adapter.getItemViewType(1));
		adapter.onBindViewHolder(video, 1);
		// This id is taken from net.duohuo.core.R, not from the app's R used for the list.
		assertEquals("雪山", ((TextView) video.itemView.findViewById(net.duohuo.core.R.id.content)).getText().toString());
	}

	@Test
	public void theRefreshHeadComesBeforeTheHeadersAnAdapterAlreadyHas() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		MagScollerRecyclerView list = new MagScollerRecyclerView(activity);
		MagRefreshHeader refreshHeader = new MagRefreshHeader(activity);
		// The refresh header is set first, and the adapter gets its own header before setAdapter.
		// The view must still put the refresh header in front.
		list.setRefreshHeader(refreshHeader);
		LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(new MagRecycleAdapter(activity, "http://app.example/list"));
		adapter.addHeaderView(new TextView(activity));
		list.setAdapter(adapter);
		// The view type at position 0 must produce the refresh header itself as the holder's
		// itemView, not the TextView header.
		assertEquals(refreshHeader, adapter.onCreateViewHolder(list, adapter.getItemViewType(0)).itemView);
	}
}
