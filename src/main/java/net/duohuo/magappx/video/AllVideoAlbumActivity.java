/*
 * Sets up a paged album list: the adapter pages API.Video.albumList into AllVideoAlbumItem beans
 * drawn by AllVideoAlbumDataView. The first page is asked for right away. An empty result shows
 * the stub's "暂无专辑" view.
 */
package net.duohuo.magappx.video;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.video.dataview.AllVideoAlbumDataView;
import net.duohuo.magappx.video.model.AllVideoAlbumItem;

/**
 * Opened through the "videoAlbumList" scheme: all video albums, a row each, which opens that album.
 */
@SchemeName("videoAlbumList")
public class AllVideoAlbumActivity extends MagBaseActivity {

	DataPageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the group list layout for its listview and empty_box stub.
		setContentView(R.layout.activity_group_list);
		setTitle("全部专辑");
		MagListView listView = (MagListView) findViewById(R.id.listview);
		adapter = new DataPageAdapter(this, API.Video.albumList, AllVideoAlbumItem.class, AllVideoAlbumDataView.class);
		listView.setAdapter(adapter);
		adapter.next();
		// A ViewStub can be inflated only once, so this runs a single time in onCreate.
		View empty = ((ViewStub) findViewById(R.id.empty_box)).inflate();
		((TextView) empty.findViewById(R.id.list_empty_text)).setText("暂无专辑");
		listView.setEmptyView(empty);
	}
}
