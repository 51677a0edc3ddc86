/*
 * Holds the one Camera used for scanning, in an instance that get() creates lazily without
 * locking. Callers run openDriver, then startPreview, then requestPreviewFrame once for each frame
 * they want. closeDriver stops the preview and releases the camera, and a later openDriver opens
 * it again. previewing tracks whether the preview runs, so a second start or stop does nothing.
 */
package com.zxing.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 扫码用的摄像头：打开、预览和取一帧预览画面
 */
public class CameraManager {

	static CameraManager cameraManager;

	Camera camera;
	boolean previewing;

	public static CameraManager get() {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
		return cameraManager;
	}

	/**
	 * 打开摄像头，预览画在holder上；没有摄像头或打不开时抛出IOException
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			try {
				// Camera.open() opens the first back-facing camera and returns null when there is
				// none, hence the check below. The RuntimeException it throws when the camera
				// cannot be opened becomes an IOException.
				camera = Camera.open();
			} catch (RuntimeException e) {
				throw new IOException(e);
			}
			if (camera == null) {
				throw new IOException("no camera");
			}
			// 竖屏显示
			camera.setDisplayOrientation(90);
		}
		// Runs on every call, so a camera that stays open is bound to the new holder.
		camera.setPreviewDisplay(holder);
	}

	public void closeDriver() {
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// Clears any pending frame request before the preview stops.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/**
	 * 下一帧预览画面交给callback，只给一次
	 */
	public void requestPreviewFrame(Camera.PreviewCallback callback) {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(callback);
		}
	}
}
