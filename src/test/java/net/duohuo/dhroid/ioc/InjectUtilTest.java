/*
 * Checks what InjectUtil.inject fills on an activity from field annotations. That covers the Ioc
 * EventBus, intent extras with a default, views found by id and a view inflated from a layout. It
 * also covers a view found inside another field's view, and click and item-click handlers bound by
 * method name. The activity builds its content in code before injecting, so the ids exist when
 * they are looked up.
 */
package net.duohuo.dhroid.ioc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InjectUtilTest {

	public static class FormActivity extends Activity {
		@Inject
		EventBus bus;
		@InjectExtra(name = "userid")
		Integer userid;
		/**
		 * No "title" extra is sent, so the default fills the field.
		 */
		@InjectExtra(name = "title", def = "无题")
		String title;
		@InjectView(id = android.R.id.text1, click = "onSend")
		TextView sendV;
		/**
		 * headV is inflated from simple_list_item_1, whose root is a TextView with id text1.
		 */
		@InjectView(layout = android.R.layout.simple_list_item_1)
		View headV;
		/**
		 * The search runs in headV instead of the content view, and finds headV itself, since its
		 * root carries text1.
		 */
		@InjectView(id = android.R.id.text1, inView = "headV")
		TextView headTextV;
		@InjectView(id = android.R.id.list, itemClick = "onPick")
		ListView listV;
		int sent = 0;
		int picked = -1;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			LinearLayout box = new LinearLayout(this);
			TextView text = new TextView(this);
			text.setId(android.R.id.text1);
			box.addView(text);
			ListView list = new ListView(this);
			list.setId(android.R.id.list);
			// The list has two rows, so an item click at position 1 is in range.
			list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[] { "a", "b" }));
			box.addView(list);
			setContentView(box);
			InjectUtil.inject(this);
		}

		/**
		 * Bound by click = "onSend"; receives the clicked view.
		 */
		public void onSend(View v) {
			sent++;
		}

		/**
		 * Bound by itemClick with the four item-click arguments; records the position.
		 */
		public void onPick(AdapterView<?> parent, View view, int position, long id) {
			picked = position;
		}
	}

	@Test
	public void injectsIocFieldsExtrasViewsAndClicks() {
		// Ioc must know the application before the activity injects itself.
		Ioc.initApplication(RuntimeEnvironment.getApplication());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FormActivity.class).putExtra("userid", "12");
		FormActivity activity = Robolectric.buildActivity(FormActivity.class, intent).setup().get();

		assertSame(Ioc.get(EventBus.class), activity.bus);
		assertEquals(Integer.valueOf(12), activity.userid);
		assertEquals("无题", activity.title);
		assertSame(activity.findViewById(android.R.id.text1), activity.sendV);
		assertSame(activity.headV, activity.headTextV);

		activity.sendV.performClick();
		assertEquals(1, activity.sent);
		activity.listV.performItemClick(null, 1, 1);
		assertEquals(1, activity.picked);
	}
}
