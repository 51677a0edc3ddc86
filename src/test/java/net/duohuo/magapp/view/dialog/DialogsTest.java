/*
 * Opens the app's dialogs over an activity showing the navigator bar layout. It covers the IDialog
 * from Ioc (message, progress and toast) and also ListDialog and MenuDialog. Callbacks append the
 * chosen index to chosen, and JUnit gives every test a fresh list, so get(0) is always that test's
 * first choice.
 */
package net.duohuo.magapp.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.magapp.hiyili.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	Activity activity;
	/**
	 * Holds the which or position values handed to callbacks, in the order they came.
	 */
	List<Integer> chosen = new ArrayList<Integer>();

	@Before
	public void start() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(R.layout.include_navigator_bar);
	}

	@Test
	public void messageProgressAndToastOfTheAppsDialoger() {
		IDialog dialoger = Ioc.get(IDialog.class);
		Dialog dialog = dialoger.showDialog(activity, "提示", "确定<b>删除</b>?", which -> chosen.add(which));
		assertTrue(dialog.isShowing());
		// The message is read as markup, so the text read back has the tags removed.
		assertEquals("确定删除?", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
		// Clicking confim closes the dialog and reports BUTTON_POSITIVE to the callback.
		dialog.findViewById(R.id.confim).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(DialogInterface.BUTTON_POSITIVE, (int) chosen.get(0));
		// a notice without a callback has only its confirm button
		dialog = dialoger.showDialog(activity, "提示", "已发送", null);
		// Here the cancel button must be gone, not just hidden.
		assertEquals(View.GONE, dialog.findViewById(R.id.cancel).getVisibility());

		dialog = dialoger.showProgressDialog(activity);
		// The returned dialog is not used here. The latest dialog Robolectric tracked is read
		// instead, and it should show the default loading text.
		assertEquals("加载中...", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
		dialoger.showToastShort(activity, "已保存");
		dialoger.showToastShort(activity, "已删除");
		// With two toasts in a row, the latest one must carry the second text, which is read from
		// the custom toast layout's text view.
		assertEquals("已删除", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.ivory_toast_text)).getText().toString());
	}

	@Test
	public void listDialogReportsTheItemChosen() {
		ListDialog dialog = new ListDialog(activity, new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "拍照", "相册" }), (parent, view, position, id) -> chosen.add(position));
		dialog.show();
		// Idling lets the list lay out its rows, so getChildAt(1) returns the second row.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = dialog.listV;
		assertEquals(2, list.getCount());
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals(1, (int) chosen.get(0));
		// Choosing an item also closes the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void menuDialogReportsTheItemChosen() {
		MenuDialog menu = new MenuDialog(activity, new String[] { "编辑", "删除" }, which -> chosen.add(which));
		menu.show();
		// MenuDialog shows through its window field, so visibility is checked there.
		assertTrue(menu.window.isShowing());
		ListView list = (ListView) menu.v.findViewById(R.id.listview);
		// The second row is built straight from the adapter instead of taken from the laid-out
		// list.
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("删除", ((TextView) second.findViewById(R.id.text)).getText().toString());
		list.performItemClick(second, 1, 1);
		assertEquals(1, (int) chosen.get(0));
		assertFalse(menu.window.isShowing());
	}
}
