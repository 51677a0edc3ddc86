package net.duohuo.magappx.circle.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.GridView;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.net.Result;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.business.dataview.GridViewPhotoDataView;
import net.duohuo.magappx.circle.business.model.GridViewPhotoItem;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "photoActivity" scheme: the photos of a business (userId) in a grid, under
 * its title; a photo opens them all from that one. The next page loads when the grid's end shows.
 */
@SchemeName("photoActivity")
public class PhotoShopActivity extends MagBaseActivity {

	@Extra
	String title;
	@Extra
	String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_shop);
		setTitle(TextUtils.isEmpty(title) ? "相册" : title);
		final DataPageAdapter adapter = new DataPageAdapter(this, API.Business.photoList, null, GridViewPhotoDataView.class);
		adapter.param("user_id", userId);
		// the photo row reads the grid's items as typed rows
		adapter.setDataBuilder(new DataPage.DataBuilder() {
			@Override
			public List buildList(Result result, int page) {
				return result.getList() == null ? null : TypeBean.parseList(result.getList().toJSONString(), GridViewPhotoItem.class);
			}
		});
		adapter.next();
		GridView gridView = (GridView) findViewById(R.id.grid_view);
		gridView.setAdapter(adapter);
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
					adapter.next();
				}
			}
		});
	}
}
