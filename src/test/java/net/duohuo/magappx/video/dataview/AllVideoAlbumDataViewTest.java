package net.duohuo.magappx.video.dataview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.magapp.R;
import net.duohuo.magappx.video.AllVideoAlbumActivity;
import net.duohuo.magappx.video.VideoAlbumListActivity;
import net.duohuo.magappx.video.model.AllVideoAlbumItem;

@RunWith(RobolectricTestRunner.class)
public class AllVideoAlbumDataViewTest {
	@Rule
	public Server server = new Server();

	@Test
	public void anAlbumRowOpensThatAlbum() throws Exception {
		server.reply("albums", "{'success':true,'list':[{'album_id':12,'cover_pic_tburl':'http://m.app.example/a.png','title':'美食','desc':'吃遍全城'}]}");
		Activity activity = Robolectric.setupActivity(AllVideoAlbumActivity.class);
		DataPageAdapter adapter = new DataPageAdapter(activity, "http://m.app.example/albums", AllVideoAlbumItem.class, AllVideoAlbumDataView.class);
		adapter.next();
		Server.await(() -> adapter.getCount() == 1);
		View row = adapter.getView(0, null, new ListView(activity));
		assertEquals("吃遍全城", ((TextView) row.findViewById(R.id.des)).getText().toString());
		row.findViewById(R.id.item).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoAlbumListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("12", next.getStringExtra("albumId"));
		assertEquals("美食", next.getStringExtra("title"));
	}
}
