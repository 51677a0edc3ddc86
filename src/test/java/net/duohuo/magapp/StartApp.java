/*
 * Runs the app under Robolectric as a one-shot launcher, serving the DATA folder through an
 * AppServer proxy. It restores the SharedPreferences saved by an earlier run, then starts either
 * the launcher activity or the class named by app.activity, with string extras taken from
 * app.extras. It follows each activity a screen starts until three seconds pass with no new start.
 * It then prints the last screen's class and visible texts and draws that screen, with any showing
 * dialog, into DATA/screen.png. Finally it saves the preferences back to DATA/settings.bin for the
 * next run.
 */
package net.duohuo.magapp;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.magapp.perference.UserPerference;
import server.AppServer;

/**
 * Starts the app as a phone would, with Robolectric as the host (README: "Start the app"):
 * mvn -q test -Dtest=StartApp -Dapp.data=DATA [-Dapp.activity=CLASS] [-Dapp.extras=k=v,k=v]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		String data = System.getProperty("app.data");
		assertNotNull("give the data folder: -Dapp.data=FOLDER", data);
		AppServer server = new AppServer(0, new File(data));
		server.useAsProxy();
		// a phone keeps an app's settings from one start to the next: here in DATA/settings.bin
		File settings = new File(data, "settings.bin");
		// The settings are restored before the first activity is built, so the screens read the
		// saved values.
		restore(settings);
		Intent intent;
		String name = System.getProperty("app.activity");
		if (name == null) {
			intent = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		} else {
			intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
			// An empty app.extras splits into one empty piece, which has no '=' and is skipped.
			// Each pair is split at its first '=', so a=b=c gives the key a and the value b=c.
			for (String pair : System.getProperty("app.extras", "").split(",")) {
				if (pair.contains("=")) {
					intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
				}
			}
		}
		Activity showing = start(intent);
		// the started screens are started in turn, until none has come for three seconds
		for (long quiet = System.currentTimeMillis(); System.currentTimeMillis() - quiet < 3000;) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
			Intent next = shadowOf(showing).getNextStartedActivity();
			if (next != null) {
				showing = start(next);
				quiet = System.currentTimeMillis();
			}
		}
		System.out.println("screen: " + showing.getClass().getName() + (showing.isFinishing() ? " (finishing)" : ""));
		System.out.println("texts: " + texts(showing.getWindow().getDecorView()));
		View root = showing.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, so the screenshot matches the
		// configured w360dp-h640dp-xhdpi screen.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		root.draw(canvas);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View dialogView = dialog.getWindow().getDecorView();
			System.out.println("dialog: " + texts(dialogView));
			// The dialog is drawn centred over the screen. For example, a 720x1280 root and a
			// 600x400 dialog move the canvas by (60, 440).
			canvas.translate((root.getWidth() - dialogView.getWidth()) / 2f, (root.getHeight() - dialogView.getHeight()) / 2f);
			dialogView.draw(canvas);
		}
		File png = new File(data, "screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("png: " + png.getAbsolutePath());
		save(settings);
		server.stop();
	}

	@SuppressWarnings("unchecked")
	static void restore(File settings) throws Exception {
		// With no settings file, as on a first run, nothing is restored.
		if (!settings.exists()) {
			return;
		}
		Application app = RuntimeEnvironment.getApplication();
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(settings))) {
			// The file holds one map for each preferences file name, and each map holds that
			// file's keys and values.
			for (Map.Entry<String, Map<String, Object>> file : ((Map<String, Map<String, Object>>) in.readObject()).entrySet()) {
				SharedPreferences.Editor editor = app.getSharedPreferences(file.getKey(), 0).edit();
				for (Map.Entry<String, Object> entry : file.getValue().entrySet()) {
					Object value = entry.getValue();
					// Only String, Integer, Long, Float and Boolean values are written back; a
					// value of any other type is skipped.
					if (value instanceof String) {
						editor.putString(entry.getKey(), (String) value);
					} else if (value instanceof Integer) {
						editor.putInt(entry.getKey(), (Integer) value);
					} else if (value instanceof Long) {
						editor.putLong(entry.getKey(), (Long) value);
					} else if (value instanceof Float) {
						editor.putFloat(entry.getKey(), (Float) value);
					} else if (value instanceof Boolean) {
						editor.putBoolean(entry.getKey(), (Boolean) value);
					}
				}
				editor.commit();
			}
		}
		// the Application has read its user settings already
		Ioc.get(UserPerference.class).load();
	}

	static void save(File settings) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		HashMap<String, HashMap<String, Object>> all = new HashMap<>();
		// list returns null when shared_prefs does not exist yet, and that case is treated as no
		// files.
		String[] files = new File(app.getDataDir(), "shared_prefs").list();
		for (String file : files == null ? new String[0] : files) {
			// The .xml suffix is stripped to get the name that getSharedPreferences takes.
			String name = file.replace(".xml", "");
			// The values are copied into a HashMap, which ObjectOutputStream can write.
			all.put(name, new HashMap<String, Object>(app.getSharedPreferences(name, 0).getAll()));
		}
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(settings))) {
			out.writeObject(all);
		}
	}

	Activity start(Intent intent) {
		System.out.println("start: " + intent.getComponent().getClassName());
		// setup takes the activity from create through resume and makes it visible, so its views
		// are laid out before they are drawn.
		return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> activityClass(Intent intent) {
		try {
			// The intent's component names the class; a name that cannot be loaded becomes an
			// IllegalArgumentException.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(e);
		}
	}

	static String texts(View v) {
		// A view that is not shown, including one under a hidden parent, adds no text.
		if (!v.isShown()) {
			return "";
		}
		if (v instanceof TextView) {
			String text = ((TextView) v).getText().toString().trim();
			// Each non-empty text is put in brackets with a trailing space: a title Home gives
			// "[Home] ". The texts of a group's children are joined in child order.
			return text.isEmpty() ? "" : "[" + text + "] ";
		}
		StringBuilder all = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				all.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return all.toString();
	}
}
