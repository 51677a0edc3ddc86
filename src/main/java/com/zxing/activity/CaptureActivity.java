/*
 * Scans a QR code either from the live camera preview or from one picture picked in the album. On
 * success it puts the decoded text in the starting Intent as the "result" extra, sets RESULT_OK
 * and finishes. The camera is opened once the surface exists (in surfaceCreated, or in onResume
 * when the surface is already there), and it is closed on every onPause. Frames come one at a
 * time: each one-shot preview frame is decoded on a background thread, and only a failed decode
 * asks CameraManager for the next frame, so at most one decode runs. hasSurface and decoding are
 * the state that the callbacks share.
 */
package com.zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.DecodeUtil;

import java.io.File;
import java.io.IOException;

import net.duohuo.dhroid.thread.Task;
import net.duohuo.dhroid.thread.ThreadWorker;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.PhotoUtil;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.uikit.picpick.PicPickAlbumActivity;

import org.json.JSONArray;

/**
 * 扫一扫：摄像头预览里认出二维码，或从相册选一张图认；认出的文字以"result"返回
 */
public class CaptureActivity extends MagBaseActivity implements SurfaceHolder.Callback {

	/**
	 * Request code of the album pick; onActivityResult ignores every other request code.
	 */
	static final int code_image_pick = 0x1101;

	SurfaceView surfaceView;
	/**
	 * True between surfaceCreated and surfaceDestroyed; onResume opens the camera only then, since
	 * openDriver draws the preview on the holder.
	 */
	boolean hasSurface;
	/**
	 * Set while a frame is being decoded; any frame that arrives meanwhile is dropped.
	 */
	boolean decoding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout layout = new FrameLayout(this);
		layout.setBackgroundColor(Color.BLACK);
		surfaceView = new SurfaceView(this);
		layout.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		TextView tipV = new TextView(this);
		tipV.setTextColor(Color.WHITE);
		tipV.setText("将二维码放入框内，即可自动扫描");
		FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		layout.addView(tipV, tipParams);
		layout.addView(textButton("取消", Gravity.TOP | Gravity.LEFT, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}));
		layout.addView(textButton("相册", Gravity.TOP | Gravity.RIGHT, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(getActivity(), PicPickAlbumActivity.class);
				// Asks the picker for one picture; its reply is read in onActivityResult.
				it.putExtra("single", true);
				startActivityForResult(it, code_image_pick);
			}
		}));
		setContentView(layout);
		setTitle("扫一扫");
		// The camera is started from surfaceCreated, not here, because the surface does not exist
		// yet.
		surfaceView.getHolder().addCallback(this);
	}

	private TextView textButton(String text, int gravity, View.OnClickListener onClick) {
		TextView v = new TextView(this);
		v.setText(text);
		v.setTextColor(Color.WHITE);
		v.setTextSize(16);
		int pad = DhUtil.dip2px(this, 15);
		v.setPadding(pad, pad, pad, pad);
		v.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
		v.setOnClickListener(onClick);
		return v;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (hasSurface) {
			initCamera(surfaceView.getHolder());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The camera is released on every pause; onResume opens it again when the surface still
		// exists.
		CameraManager.get().closeDriver();
	}

	private void initCamera(SurfaceHolder holder) {
		try {
			// The order matters: requestPreviewFrame does nothing unless the preview is running,
			// and the preview needs the opened camera.
			CameraManager.get().openDriver(holder);
			CameraManager.get().startPreview();
			CameraManager.get().requestPreviewFrame(previewCallback);
		} catch (IOException e) {
			// When the camera cannot be opened, no frame is requested, so nothing is decoded until
			// the next onResume.
			showToast("无法打开摄像头");
		}
	}

	/**
	 * 每帧在后台认一次，认不出就再要下一帧
	 */
	Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
		@Override
		public void onPreviewFrame(final byte[] data, Camera camera) {
			// Drops the frame while another one is still decoding.
			if (data == null || decoding) {
				return;
			}
			final Camera.Size size = camera.getParameters().getPreviewSize();
			decoding = true;
			ThreadWorker.execuse(false, new Task(getActivity()) {
				String text;

				@Override
				public void doInBackground() {
					text = decode(data, size.width, size.height);
				}

				@Override
				public void doInUI(Object obj, Integer what) {
					// Cleared before the result is used, so the next requested frame is accepted.
					decoding = false;
					if (text != null) {
						onResult(text);
					} else {
						// Decoding failed, so one more frame is requested; it comes back to this
						// same callback.
						CameraManager.get().requestPreviewFrame(previewCallback);
					}
				}
			});
		}
	};

	/**
	 * 认一帧YUV预览画面，认不出给null
	 */
	static String decode(byte[] data, int width, int height) {
		MultiFormatReader reader = new MultiFormatReader();
		try {
			// Reads the whole frame: the crop starts at (0,0) with full width and height and is
			// not mirrored. Only the first width*height bytes, the luminance plane, are used; a
			// 640x480 frame uses bytes 0 to 307199.
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width,
					height, false);
			Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			return result.getText();
		} catch (ReaderException e) {
			return null;
		} catch (IllegalArgumentException e) {
			return null;
		} finally {
			// Runs after every outcome and clears the state that decodeWithState keeps in the
			// reader.
			reader.reset();
		}
	}

	public void onResult(String text) {
		// The result goes back in the same Intent that started this screen, as the "result" extra.
		Intent it = getIntent();
		it.putExtra("result", text);
		setResult(RESULT_OK, it);
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != code_image_pick || resultCode != RESULT_OK || data == null
				|| data.getStringExtra("result") == null) {
			return;
		}
		try {
			// The picker's "result" is a JSON array of paths, and only the first path is read. An
			// empty array or bad JSON throws and lands in the catch below.
			File file = new File(new JSONArray(data.getStringExtra("result")).getString(0));
			Bitmap bitmap = PhotoUtil.getLocalImage(file, 800, 800);
			// A null bitmap counts as "fail", the same as when no code is found.
			String text = bitmap == null ? "fail" : DecodeUtil.decode(bitmap);
			// The string "fail" stands for "no code found" here.
			if ("fail".equals(text)) {
				showToast("未发现二维码");
			} else {
				onResult(text);
			}
		} catch (Exception e) {
			showToast("未发现二维码");
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard keeps a second surfaceCreated from opening the camera again.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The camera itself stays open until onPause.
		hasSurface = false;
	}
}
