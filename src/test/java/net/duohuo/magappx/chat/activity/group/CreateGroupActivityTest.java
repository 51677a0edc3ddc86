/*
 * Tests the group creation form. Join first rejects an empty name and then a missing icon. The
 * icon comes from an action sheet, whose child 1 leads to the album and child 0 to the camera. The
 * picked picture is uploaded, and its aid goes into the createGroup request. After that the
 * activity finishes and starts SendApplyActivity. The camera test checks that the capture is
 * written through the app's file provider and then uploaded.
 */
package net.duohuo.magappx.chat.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.internal.Debounce;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import net.duohuo.core.Server;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.FileUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.activity.SendApplyActivity;
import net.duohuo.uikit.picpick.PicPickAlbumActivity;
import net.duohuo.uikit.picpick.PicPickAlbumActivityTest;
import net.duohuo.magappx.main.login.model.UserPreference;

@RunWith(RobolectricTestRunner.class)
public class CreateGroupActivityTest {
	@Rule
	public Server server = new Server();
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	/**
	 * Taps a view and resets the debounce, so a test can tap the same view again right away.
	 */
	void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		Debounce.reset();
	}

	@Test
	public void aNamedGroupWithAnUploadedIconIsAskedForAndTheFormChecksBoth() throws Exception {
		server.reply("mag/core/v1/attachment/upload", "{'success':true,'data':{'aid':'a9','url':'http://m.app.example/a9.png'}}");
		server.reply("mag/easemob/ChatGroups/createGroup", "{'success':true}");
		// A user id is set before the activity is built.
		Ioc.get(RuntimeEnvironment.getApplication(), UserPreference.class).setUserId(7);
		final CreateGroupActivity activity = Robolectric.buildActivity(CreateGroupActivity.class,
				new Intent().putExtra("createMax", "3").putExtra("groupsCount", "1")).setup().get();
		// With nothing filled in, the name is checked first.
		tap(activity, R.id.join);
		assertEquals("群名称不可为空", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.et_group_name)).setText("夜跑团");
		tap(activity, R.id.join);
		// With a name but no icon, the icon check comes next.
		assertEquals("请选择群图标", ShadowToast.getTextOfLatestToast());

		// the icon: from the album, through the action sheet
		tap(activity, R.id.pic_upload_pick_pic);
		// The action sheet is the most recent window, so it is taken from the end of the window
		// list.
		List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
		((ViewGroup) windows.get(windows.size() - 1).findViewById(R.id.actions)).getChildAt(1).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(PicPickAlbumActivity.class.getName(), pick.getComponent().getClassName());
		// the album lists the device's one picture, and hands back the one picked
		final File icon = new File(folder.newFolder("Camera"), "icon.jpg");
		icon.createNewFile();
		// Index 0 is the one picture, since this album shows no camera cells before it.
		PicPickAlbumActivity album = PicPickAlbumActivityTest.pickOne(pick, icon, 0);
		shadowOf(activity).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
		Server.await(() -> server.log().contains("attachment/upload"));
		// Join is tapped again on each poll until createGroup shows up in the log, after the
		// upload has been answered.
		Server.await(() -> {
			tap(activity, R.id.join);
			return server.log().contains("createGroup");
		});
		// des goes out empty, and pic is the upload's aid a9, not its URL.
		assertTrue(server.log().contains("POST /mag/easemob/ChatGroups/createGroup {name=夜跑团, des=, pic=a9}"));
		Server.await(() -> activity.isFinishing());
		// On success the screen starts SendApplyActivity as it finishes.
		assertEquals(SendApplyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theIconTakenWithTheCameraIsWrittenThroughTheAppsFileProviderAndUploaded() throws Exception {
		server.reply("mag/core/v1/attachment/upload", "{'success':true,'data':{'aid':'a9','url':'http://m.app.example/a9.png'}}");
		// Granting the camera permission up front lets the camera action start the capture.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		Ioc.get(RuntimeEnvironment.getApplication(), UserPreference.class).setUserId(7);
		CreateGroupActivity activity = Robolectric.buildActivity(CreateGroupActivity.class,
				new Intent().putExtra("createMax", "3").putExtra("groupsCount", "1")).setup().get();
		tap(activity, R.id.pic_upload_pick_pic);
		List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
		((ViewGroup) windows.get(windows.size() - 1).findViewById(R.id.actions)).getChildAt(0).performClick();
		Intent capture = shadowOf(activity).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The output URI is served by the app's own file provider authority.
		assertEquals("net.duohuo.magapp.hiyili.fileprovider", photo.getAuthority());
		// the camera writes the photo where the app asked
		new File(FileUtil.getCacheDir(), photo.getLastPathSegment()).createNewFile();
		// A null data intent is enough; the photo is read from the requested output.
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
		Server.await(() -> server.log().contains("attachment/upload"));
	}
}
