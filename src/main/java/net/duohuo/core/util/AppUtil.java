package net.duohuo.core.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Helpers about other apps.
 */
public class AppUtil {

    /**
     * Opens another app at the given activity; when the app is not installed, says so in a toast.
     */
    public static void openStartActivity(String packageName, String activityName, Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(packageName, activityName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "未安装该应用", Toast.LENGTH_SHORT).show();
        }
    }
}
