/*
 * Fills a row of four image tiles with the first four search entries, each showing a picture and a
 * title. Tapping a tile records the visit in BrowseRecords and opens the entry's link. A fifth
 * tile always opens the full tool list. A null or empty list hides the section.
 */
package net.duohuo.magappx.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.OnClick;

import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.BrowseRecords;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.more.bean.IndexSearchBean;

public class IndexSearchDataView extends DataView<List<IndexSearchBean>> {
	
	@BindViews({ R.id.pic_box1, R.id.pic_box2, R.id.pic_box3, R.id.pic_box4 })
	View[] picBoxV;
	
	@BindViews({ R.id.pic1, R.id.pic2, R.id.pic3, R.id.pic4 })
	FrescoImageView[] imageView;
	
	@BindViews({ R.id.name1, R.id.name2, R.id.name3, R.id.name4 })
	TextView[] textView;
	
	@OnClick(R.id.pic_box5)
	public void moreViewClick() {
		// Does not depend on the bound data, so it works even while the section shows fewer tiles.
		UrlSchemeProxy.toollist(getContext()).go();
	}
	
	public IndexSearchDataView(Context context) {
		super(context);
		setView(LayoutInflater.from(context).inflate(R.layout.index_search_data_view, null));
	}
	
	
	@Override
	public void bindView(final List<IndexSearchBean> data) {
		
		if (data != null && data.size() > 0) {
			getRootView().findViewById(R.id.layout).setVisibility(View.VISIBLE);
			// At most four tiles exist: 6 entries give size 4, while 2 entries fill only slots 0
			// and 1.
			int size = data.size() > 4 ? 4 : data.size();
			// All four slots are reset first, so tiles left from an earlier, longer list
			// disappear. INVISIBLE keeps their space, and the row does not reflow.
			for (int i = 0; i < 4; i++) {
				picBoxV[i].setVisibility(View.INVISIBLE);
			}
			for (int i = 0; i < size; i++) {
				picBoxV[i].setVisibility(View.VISIBLE);
				imageView[i].loadView(data.get(i).getPic(), R.color.image_def);
				textView[i].setText(data.get(i).getTitle());
				final int position = i;
				// The listener is replaced on each bind; position reads from this call's data
				// list.
				picBoxV[i].setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The visit is recorded before navigation, using the same title and link
						// the tile shows.
						BrowseRecords.browseRecords(data.get(position).getTitle(), data.get(position).getLink());
						UrlScheme.toUrl(getContext(), data.get(position).getLink());
					}
				});
			}
		} else {
			// On empty or null data the whole section is hidden; it is made visible again above
			// when data later arrives.
			getRootView().findViewById(R.id.layout).setVisibility(View.GONE);
		}
		
	}
	
	
}
