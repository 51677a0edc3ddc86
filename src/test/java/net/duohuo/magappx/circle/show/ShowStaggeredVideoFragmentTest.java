/*
 * Checks that both video list fragments, each loading from its own address, build the same rows:
 * the circle's head rows from the JSON string arguments sit above the videos from the reply. For
 * each pair the loop sets the reply on that address, creates the fragment by class name, attaches
 * it to a fresh activity and waits for the two videos. The fragment's own adapter counts only the
 * loaded items. The RecyclerView's adapter also holds the head and foot rows, so the positions in
 * the asserts count those rows first.
 */
package net.duohuo.magappx.circle.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import net.duohuo.magapp.R;
import net.duohuo.magappx.main.indextab.TabFragment;

@RunWith(RobolectricTestRunner.class)
public class ShowStaggeredVideoFragmentTest {
	@Rule
	public Server server = new Server();

	@Test
	public void bothVideoListsShowTheirCircleHeadsAboveTheVideosOfTheirAddress() throws Exception {
		// Each pair is a fragment class and the address it is expected to request.
		String[][] lists = {{ShowStaggeredVideoFragment.class.getName(), "mag/circle/v2/show/contentVideo"},
				{ShowStaggeredVideoListFragment.class.getName(), "mag/circle/v1/show/contentNewv3"}};
		for (String[] each : lists) {
			server.reply(each[1], "{'success':true,'list':[{'type':'show_video','content':'雪山','name':'阿依'},{'type':'show_video','content':'草原'}]}");
			Bundle args = new Bundle();
			args.putString("circle_id", "4");
			// The index config names three sections, each with the value "1", and each section has
			// a matching circle_ argument below carrying its data.
			args.putString("circle_index_config", "{\"basic_information\":\"1\",\"active_list\":\"1\",\"top_forum\":\"1\"}");
			args.putString("circle_basic_information", "{\"id\":4,\"name\":\"伊犁\"}");
			args.putString("circle_active_list", "{\"list\":[{\"head\":\"\"}]}");
			args.putString("circle_top_forum", "{\"title\":\"置顶\"}");
			final TabFragment fragment = (TabFragment) Class.forName(each[0]).newInstance();
			fragment.setArguments(args);
			FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
			// commitNow attaches the fragment synchronously, so its view and adapter exist before
			// the wait starts.
			activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
			Server.await(() -> fragment.getRecycleAdapter().getItemCount() == 2);
			assertTrue(server.log().contains("GET /" + each[1] + " {circle_id=4, p=1}"));
			RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.list);
			RecyclerView.Adapter adapter = list.getAdapter();
			// the refresh head, the blank, the circle, its active users and its top post, then the videos and the foot
			assertEquals(8, adapter.getItemCount());
			// Position 2 is the circle row. Its info text is the name "伊犁" taken from
			// circle_basic_information.
			RecyclerView.ViewHolder info = adapter.onCreateViewHolder(list, adapter.getItemViewType(2));
			assertEquals("伊犁", ((TextView) info.itemView.findViewById(R.id.info)).getText().toString());
			// Rows 0 to 4 are the refresh head, the blank and the three circle rows. Position 5 is
			// therefore the first video, and binding it shows the first list item's content, "雪山".
			RecyclerView.ViewHolder video = adapter.onCreateViewHolder(list, adapter.getItemViewType(5));
			adapter.onBindViewHolder(video, 5);
			assertEquals("雪山", ((TextView) video.itemView.findViewById(net.duohuo.core.R.id.content)).getText().toString());
		}
	}
}
