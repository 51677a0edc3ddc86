/*
 * Checks the given permissions through ContextCompat against the application context. It stops at
 * the first denied one, and with no arguments it returns false.
 */
package net.duohuo.magappx.chat.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 检查权限
 */
public class PermissionsChecker {

    Context context;

    public PermissionsChecker(Context context) {
        // Only the application context is kept, so holding this checker does not keep an Activity
        // alive.
        this.context = context.getApplicationContext();
    }

    /**
     * 缺少其中任何一个权限时返回true
     */
    public boolean judgePermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
