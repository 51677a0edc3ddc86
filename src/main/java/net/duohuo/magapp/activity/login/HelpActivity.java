/*
 * Presents a swipeable series of full-screen help pages with a dot indicator and sends the user to
 * the main tab screen from a button on the last page. The helps and colors arrays run in parallel:
 * each position supplies an image resource and a background colour for one page. helps.length sets
 * both the pager's page count and the number of dots, so the two arrays must keep the same length.
 * GuidAdapter builds each page from the help_page layout on demand and removes it when the pager
 * drops it.
 */
package net.duohuo.magapp.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.magapp.activity.main.IndexTabActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.uikit.view.PageDotView;

public class HelpActivity extends Activity {

	/**
	 * Entries are passed to setImageResource as drawable resource ids, one per page.
	 */
	int[] helps = new int[] { 1, 1, 1 };
	int[] colors = new int[] { Color.parseColor("#F7F5F6"), Color.parseColor("#F7F5F6"), Color.parseColor("#F7F5F6") };

	LayoutInflater inflater;
	boolean isjump = false;
	@Inject
	UserPerference perference;
	@InjectView(id = R.id.root)
	View rootV;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_help);
		// Injection must run after setContentView so the annotated view and preference fields can
		// be resolved.
		InjectUtil.inject(this);
		inflater = LayoutInflater.from(this);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		PageDotView dot = (PageDotView) findViewById(R.id.dots);
		dot.setCheckBg(R.drawable.dot_page_f, R.drawable.dot_page_n);
		// The dot view is bound with the page count directly, so it must match the adapter's
		// getCount.
		dot.bindPgeView(pager, helps.length);
		pager.setAdapter(new GuidAdapter());
	}
	
	@Override
	public void finish() {
		super.finish();
	}

	class GuidAdapter extends PagerAdapter {

		public GuidAdapter() {
		}

		@Override
		public int getCount() {
			return helps.length;
		}

		@Override
		public Object instantiateItem(View collection, int position) {
			// Inflated without a parent, added to the pager below, and removed again in
			// destroyItem when the pager discards the page.
			ViewGroup v = (ViewGroup) inflater.inflate(R.layout.help_page, null);
			// Relies on the layout having the ImageView as its first child.
			ImageView imageV = (ImageView) v.getChildAt(0);
			imageV.setBackgroundColor(colors[position]);
			imageV.setImageResource(helps[position]);
			// The go button shows only on the last page: with three entries, positions 0 and 1
			// hide it and position 2 (length - 1) shows it.
			v.findViewById(R.id.go).setVisibility(position != helps.length - 1 ? View.GONE : View.VISIBLE);
			v.findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent(HelpActivity.this, IndexTabActivity.class);
					startActivity(it);
					// Finishing removes the help screen so it is not left behind the main tab
					// screen.
					finish();
				}
			});
			((ViewPager) collection).addView(v);
			return v;
		}

		@Override
		public void destroyItem(View collection, int position, Object view) {

			((ViewPager) collection).removeView((View) view);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are matched by identity because instantiateItem returns the inflated view
			// itself as the page key.
			return view == object;
		}
	}

}
