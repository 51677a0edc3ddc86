/*
 * A process-wide singleton list of open activities that the app adds to and removes from. It can
 * finish the activities above a given class, or all of them.
 */
package net.duohuo.dhroid.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的Activity栈，最后一个在最上面
 */
public class ActivityStack {

	private static ActivityStack instance;

	public List<Activity> activityList = new ArrayList<Activity>();

	public static synchronized ActivityStack getInstanse() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	/**
	 * 关闭上面的Activity直到遇到clazz的一个
	 */
	public void popUntilActivity(Class<? extends Activity> clazz) {
		for (int i = activityList.size() - 1; i >= 0; i--) {
			Activity activity = activityList.get(i);
			// The class must match exactly, so a subclass of clazz does not stop the loop; if
			// nothing matches, every activity is finished.
			if (activity.getClass() == clazz) {
				break;
			}
			activityList.remove(i);
			activity.finish();
		}
	}

	/**
	 * 关闭所有Activity
	 */
	public void exit(Activity context) {
		for (int i = activityList.size() - 1; i >= 0; i--) {
			activityList.remove(i).finish();
		}
		// context is finished as well, even if it was never in the list.
		context.finish();
	}
}
