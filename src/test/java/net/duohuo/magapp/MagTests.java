package net.duohuo.magapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.shadows.ShadowToast;

import com.nineoldandroids.animation.ValueAnimator;

import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.AppConfig;
import net.duohuo.magapp.perference.UserPerference;

/** What the magapp screen tests share: the state the start screen and a login leave, and reading the screen. */
public class MagTests {

	/**
	 * The config the start screen loads. A test starts the app afresh, so no animation of an earlier
	 * test is left in nineoldandroids' lists, which would keep it from running new ones.
	 */
	public static void config(String json) {
		ValueAnimator.clearAllAnimations();
		AppConfig config = Ioc.get(AppConfig.class);
		config.config = json.replace('\'', '"');
		config.commit();
	}

	/** A logged-in user, as a login leaves the preferences. */
	public static UserPerference signIn(String uid) {
		config("{}");
		UserPerference perference = Ioc.get(UserPerference.class);
		perference.uid = uid;
		perference.token = "tk" + uid;
		perference.nickname = "me";
		perference.commit();
		return perference;
	}

	/** The text of the app's own toast. */
	public static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.ivory_toast_text)).getText().toString();
	}

	/** Lets the animations that lists and panels run come to their end. */
	public static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	/** Taps row i of the adapter, below the list's headers. */
	public static void tapRow(ListView list, int i) {
		int position = i + list.getHeaderViewsCount();
		list.performItemClick(null, position, position);
	}

	/** The class name of the screen the activity started last. */
	public static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}
