/*
 * Shows the GridViewPhotoItem list passed as "picList" in a ViewPager, one image per page, and
 * keeps the description and counter in step with the current page. showDes runs once for the
 * starting page and then on every page change. picList must be present, and position must fall
 * within it, since showDes reads that entry directly.
 */
package net.duohuo.magappx.circle.business;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.business.model.GridViewPhotoItem;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * A business's photos, one a page from the one tapped ("position" of "picList"), each with its
 * description and its place among them.
 */
public class LookPicDesActivity extends MagBaseActivity {

	ViewPager pager;
	TextView desV;
	TextView countV;

	List<GridViewPhotoItem> pics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.look_pic_des_activity);
		pager = (ViewPager) findViewById(R.id.pager);
		desV = (TextView) findViewById(R.id.des);
		countV = (TextView) findViewById(R.id.count);
		// The extra must be a serialized List of GridViewPhotoItem.
		pics = (List<GridViewPhotoItem>) getIntent().getSerializableExtra("picList");
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pics.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's key object is its image view itself, so instantiateItem returns that
				// view and destroyItem removes it.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				FrescoImageView picV = new FrescoImageView(container.getContext());
				picV.loadView(pics.get(position).getPicUrl(), R.color.image_def);
				container.addView(picV);
				return picV;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showDes(position);
			}
		});
		// Moving to page 0 fires no page change, so showDes is called directly here; for any other
		// starting page it simply runs twice.
		int position = getIntent().getIntExtra("position", 0);
		pager.setCurrentItem(position);
		showDes(position);
	}

	void showDes(int position) {
		desV.setText(pics.get(position).getDes());
		// For example, position 2 of 5 pictures shows "3/5".
		countV.setText((position + 1) + "/" + pics.size());
	}
}
