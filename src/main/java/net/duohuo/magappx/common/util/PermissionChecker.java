package net.duohuo.magappx.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks the permissions that a job needs, and asks for the missing ones.
 */
public class PermissionChecker {

	/**
	 * The request code of the camera permission, which the screens' onRequestPermissionsResult
	 * hear.
	 */
	public static final int CAMERA = 100;

	Activity activity;

	public PermissionChecker(Activity activity) {
		this.activity = activity;
	}

	/**
	 * True when the app may use the camera; otherwise asks the user for it and answers false.
	 */
	public boolean hasCameraPermission(Activity activity) {
		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.CAMERA}, CAMERA);
		return false;
	}
}
