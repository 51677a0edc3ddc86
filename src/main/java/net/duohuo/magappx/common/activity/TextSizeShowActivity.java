/*
 * Builds one tab per entry of NAMES and shows a sample text at the size stored in AppPreference. A
 * tap stores the tab's index, not its size, as textSize, commits it, and redraws through showSize.
 */
package net.duohuo.magappx.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.AppPreference;

/**
 * Lets the user choose the text size of the app's pages: a sample text shows each size, and the
 * choice is kept in AppPreference.
 */
public class TextSizeShowActivity extends MagBaseActivity {

	/**
	 * NAMES and SIZES run in parallel: index i names and sizes the same choice, in sp, so both
	 * must keep the same length.
	 */
	static final String[] NAMES = {"小", "标准", "大", "特大"};
	static final int[] SIZES = {14, 16, 18, 20};

	TextView sampleV;
	LinearLayout sizesV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text_size_show);
		setTitle("字体大小");
		sampleV = (TextView) findViewById(R.id.content);
		sizesV = (LinearLayout) findViewById(R.id.tabs);
		for (int i = 0; i < NAMES.length; i++) {
			final int size = i;
			TextView sizeV = new TextView(this);
			sizeV.setText(NAMES[i]);
			sizeV.setTextSize(SIZES[i]);
			sizeV.setGravity(android.view.Gravity.CENTER);
			sizeV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppPreference preference = Ioc.get(AppPreference.class);
					preference.textSize = size;
					preference.commit();
					showSize(size);
				}
			});
			// Width 0 with weight 1 gives each tab an equal share of the row.
			sizesV.addView(sizeV, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		showSize(Ioc.get(AppPreference.class).textSize);
	}

	/**
	 * size is an index into SIZES, 0 to 3; e.g. 2 sets the sample to 18sp and colors the third tab
	 * with the link color, the rest grey.
	 */
	void showSize(int size) {
		sampleV.setTextSize(SIZES[size]);
		for (int i = 0; i < sizesV.getChildCount(); i++) {
			((TextView) sizesV.getChildAt(i)).setTextColor(getResources().getColor(i == size ? R.color.link : R.color.grey_light));
		}
	}
}
