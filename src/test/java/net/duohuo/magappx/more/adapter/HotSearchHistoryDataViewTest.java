/*
 * Saves two HotSearchHistoryBean rows through DhDB and hands them to the data view. The check is
 * that they show as tags in saved order and that tapping a tag passes its text to the click
 * listener. Tapping close_box and confirming the dialog empties the table and hides the layout.
 */
package net.duohuo.magappx.more.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.internal.Debounce;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.more.bean.HotSearchHistoryBean;

@RunWith(RobolectricTestRunner.class)
public class HotSearchHistoryDataViewTest {

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void theSavedSearchesShowAsTagsThatSearchAgainAndCanBeCleared() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// Ioc must be set up with a context before Ioc.get can hand out the DhDB.
		Ioc.init(activity);
		DhDB db = Ioc.get(DhDB.class);
		for (String text : new String[] {"二手房", "租房"}) {
			HotSearchHistoryBean bean = new HotSearchHistoryBean();
			bean.setText(text);
			db.save(bean);
		}
		HotSearchHistoryDataView dataView = new HotSearchHistoryDataView(activity);
		final List<String> searched = new ArrayList<>();
		dataView.AddOnClickListener(searched::add);
		// Passing null as the condition queries every saved row.
		dataView.setData(db.queryList(HotSearchHistoryBean.class, null));

		ViewGroup tags = (ViewGroup) dataView.getRootView().findViewById(R.id.topic_flow_layout);
		assertEquals(2, tags.getChildCount());
		// The rows come back in saved order, so "租房", saved second, is the tag at index 1.
		assertEquals("租房", ((TextView) tags.getChildAt(1).findViewById(R.id.name)).getText().toString());
		tags.getChildAt(1).performClick();
		// The listener receives the tag's text, ready to search again.
		assertEquals("[租房]", searched.toString());

		dataView.getRootView().findViewById(R.id.close_box).performClick();
		// The positive button is the one that confirms clearing.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Running the looper lets work posted by the confirm finish before the table and layout
		// are checked.
		ShadowLooper.idleMainLooper();
		assertTrue(db.queryList(HotSearchHistoryBean.class, null).isEmpty());
		assertEquals(View.GONE, dataView.getRootView().findViewById(R.id.layout).getVisibility());
	}
}
