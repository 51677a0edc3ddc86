/*
 * Drives the short video SDK's recorder through one screen, with the `recording` flag as the
 * shared state between the button handlers and the recorder's listener. Each shoot tap begins or
 * ends a section. Every section change redraws the ring, the seconds and the delete, join and
 * album buttons. Joining the sections, by tap or when the recorder reports completion, saves one
 * clip and opens the preview. A picked album video is resolved to a file path and sent to
 * transcoding. A result from preview or transcoding is passed straight back to the caller, and
 * this screen closes.
 */
package net.duohuo.magappx.video.videorecord;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.SectionProgressBar;
import net.duohuo.magappx.main.user.view.ShortPopWindow;
import net.duohuo.magappx.video.VideoPreviewActivity;
import net.duohuo.magappx.video.VideoTranscodeActivity;
import net.duohuo.magappx.video.util.Config;
import net.duohuo.magappx.video.videorecord.view.CircleProgressBar;
import net.duohuo.magappx.video.videorecord.view.FocusIndicator;

/**
 * Opened through the "seniorShortVideo" scheme: records a short video in sections through the
 * short video SDK's recorder, with flash, camera, beauty, filter, speed and a count-down; the joined
 * clip goes to VideoPreviewActivity, a video picked from the album to VideoTranscodeActivity, and
 * what they hand back goes back to the caller.
 */
@SchemeName("seniorShortVideo")
public class ShotVideoActivity extends MagBaseActivity {

	View mDeleteBtn;
	View mSwitchFlashBtn;
	GLSurfaceView preview;
	SectionProgressBar mSectionProgressBar;
	View rlbuttonV;
	CircleProgressBar progressBar;
	ImageView mConcatBtn;
	TextView shotTimeV;
	ImageView beautyIconV;
	TextView beautyTextV;
	ImageView filterIconV;
	TextView filterTextV;
	FocusIndicator mFocusIndicator;
	View allSpeedV;
	TextView superSlowSpeedV;
	TextView slowSpeedV;
	TextView normalSpeedV;
	TextView fastSlowSpeedV;
	TextView superfastSlowSpeedV;
	View bgViewWhite;
	View closev;
	View topItemV;
	View rightItemV;
	View bottomItemV;
	View topItemRightV;
	View videoShotIconSuspendV;
	ImageView videoShotIconV;
	ImageView countDownImgV;
	View timeviewV;
	TextView countDowntimeV;
	TextView videoCameraTip;
	TextView countDownTextV;
	TextView flashLampTextV;
	TextView rotateTextV;
	View rlView;
	View countDownViewV;
	View ivPhotoV;
	int white;
	int short_red;

	/**
	 * Cap on the total of all sections, in milliseconds; showSections also uses it as the 100%
	 * mark of the ring.
	 */
	static final long MAX_DURATION = 15 * 1000;
	/**
	 * Request codes that tell onActivityResult which screen answered.
	 */
	static final int code_pick = 1;
	static final int code_preview = 2;
	static final int code_transcode = 3;

	PLShortVideoRecorder recorder;
	/**
	 * One setting object is kept and changed in place by onClickBeauty, then handed to the
	 * recorder again.
	 */
	PLFaceBeautySetting beautySetting = new PLFaceBeautySetting(1.0f, 0.5f, 0.5f);
	/**
	 * True between a successful beginSection and a successful endSection; it gates delete,
	 * count-down and joining.
	 */
	boolean recording;
	boolean flashOn;
	boolean beautyOn = true;
	String filter = "normal";
	/**
	 * Seconds left in a running count-down; any value above 0 also blocks a second count-down from
	 * starting.
	 */
	int countDown;
	/**
	 * Runs the count-down ticks on the main thread; its callbacks are cleared in onDestroy.
	 */
	final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shot_video);
		setSwipeBackEnable(false);
		// The cap and the output file are set before prepare, which binds the recorder to the
		// preview surface.
		PLRecordSetting setting = new PLRecordSetting();
		setting.setMaxRecordDuration(MAX_DURATION);
		setting.setVideoFilepath(Config.RECORD_FILE_PATH);
		recorder = new PLShortVideoRecorder();
		recorder.prepare(preview, setting);
		recorder.setFaceBeautySetting(beautySetting);
		recorder.setRecordStateListener(new PLRecordStateListener() {
			@Override
			public void onReady() {
				videoCameraTip.setText("点击拍摄");
			}

			@Override
			public void onError(int errorCode) {
				showToast("录制出错");
			}

			@Override
			public void onRecordStarted() {
				videoShotIconV.setSelected(true);
				topItemV.setVisibility(View.GONE);
				allSpeedV.setVisibility(View.GONE);
			}

			@Override
			public void onRecordStopped() {
				videoShotIconV.setSelected(false);
				topItemV.setVisibility(View.VISIBLE);
				allSpeedV.setVisibility(View.VISIBLE);
			}

			@Override
			public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {
				showSections(totalDuration, sectionCount);
			}

			@Override
			public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {
				showSections(totalDuration, sectionCount);
			}

			// Clears the flag first, so concatClick does not try to end a section that is already
			// over.
			@Override
			public void onRecordCompleted() {
				recording = false;
				concatClick();
			}
		});
		// Starts with no sections, so delete and join are hidden, and normal speed is marked.
		mDeleteBtn.setVisibility(View.GONE);
		mConcatBtn.setVisibility(View.GONE);
		countDownViewV.setVisibility(View.GONE);
		timeviewV.setVisibility(View.GONE);
		showSpeed(normalSpeedV);
	}

	/**
	 * Example: totalDuration 7500 gives a ring at 50% and the text 7, because the integer division
	 * drops the 500 ms. With zero sections, delete and join hide and the album button shows again.
	 */
	void showSections(long totalDuration, int sectionCount) {
		progressBar.setProgress(100f * totalDuration / MAX_DURATION);
		shotTimeV.setText(totalDuration / 1000 + "秒");
		mDeleteBtn.setVisibility(sectionCount > 0 ? View.VISIBLE : View.GONE);
		mConcatBtn.setVisibility(sectionCount > 0 ? View.VISIBLE : View.GONE);
		ivPhotoV.setVisibility(sectionCount > 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * Marks only the given speed in red and turns the other four white.
	 */
	void showSpeed(TextView speedV) {
		for (TextView v : new TextView[]{superSlowSpeedV, slowSpeedV, normalSpeedV, fastSlowSpeedV, superfastSlowSpeedV}) {
			v.setTextColor(v == speedV ? short_red : white);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		recorder.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clears the flag before pausing, so after resume the next shoot tap begins a new section
		// instead of ending one.
		recording = false;
		recorder.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending count-down tick, so no section is begun on a destroyed recorder.
		handler.removeCallbacksAndMessages(null);
		recorder.destroy();
	}

	void deleteVideoClick() {
		// Only the last finished section can be removed; taps during recording are ignored.
		if (!recording) {
			recorder.deleteLastSection();
		}
	}

	void onClickSwitchFlash(View v) {
		// The state and its colour flip only when the recorder accepts the change; on false
		// nothing changes.
		if (recorder.setFlashEnabled(!flashOn)) {
			flashOn = !flashOn;
			flashLampTextV.setTextColor(flashOn ? short_red : white);
		}
	}

	void concatClick() {
		// Ends the running section first, so it is part of the joined clip.
		if (recording) {
			videoShotIconSuspendClick();
		}
		recorder.concatSections(new PLVideoSaveListener() {
			@Override
			public void onSaveVideoSuccess(String filePath) {
				Intent intent = new Intent(ShotVideoActivity.this, VideoPreviewActivity.class);
				intent.putExtra("path", filePath);
				// Hands the chosen filter name to the preview under the "name" key.
				intent.putExtra("name", filter);
				startActivityForResult(intent, code_preview);
			}

			@Override
			public void onSaveVideoFailed(int errorCode) {
				showToast("视频合成失败");
			}

			@Override
			public void onSaveVideoCanceled() {
			}

			@Override
			public void onProgressUpdate(float percentage) {
			}
		});
	}

	void onClickBeauty(View v) {
		// Toggles the enable flag on the shared setting and pushes it again, so the change reaches
		// the recorder.
		beautyOn = !beautyOn;
		beautySetting.setEnable(beautyOn);
		recorder.setFaceBeautySetting(beautySetting);
		beautyTextV.setTextColor(beautyOn ? short_red : white);
	}

	void onClickFilter(View v) {
		ShortPopWindow popWindow = new ShortPopWindow(this, 2, 0);
		popWindow.setAddOnClickListener(new ShortPopWindow.AddOnClickListener() {
			@Override
			public void addOnClickListener(String typeValue) {
				// The chosen value is kept for the preview extra, applied to the recorder and
				// shown as the label.
				filter = typeValue;
				recorder.setBuiltinFilter(typeValue);
				filterTextV.setText(typeValue);
			}
		});
		popWindow.show(this);
	}

	void closeClick() {
		finish();
	}

	/**
	 * The shoot button: starts a section, or ends the one being recorded.
	 */
	void videoShotIconSuspendClick() {
		if (recording) {
			// Stays true if endSection returns false, so the next tap tries to end the section
			// again.
			recording = !recorder.endSection();
		} else {
			recording = recorder.beginSection();
		}
	}

	void ivPhotoClick() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
		intent.setType("video/*");
		startActivityForResult(intent, code_pick);
	}

	void countDownClick() {
		countDownViewV.setVisibility(countDownViewV.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	/**
	 * Starts a section after a count-down of three seconds, shown in the middle of the screen.
	 */
	void countDownViewClick() {
		// Ignored while recording or while a count-down is already running.
		if (recording || countDown > 0) {
			return;
		}
		countDownViewV.setVisibility(View.GONE);
		// Trace: the ticks show 3, 2 and 1 one second apart, because the post-decrement shows the
		// value before lowering it. The tick after that finds 0, hides the timer and begins a
		// section, about three seconds after the tap.
		countDown = 3;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (countDown == 0) {
					timeviewV.setVisibility(View.GONE);
					videoShotIconSuspendClick();
					return;
				}
				timeviewV.setVisibility(View.VISIBLE);
				countDowntimeV.setText(String.valueOf(countDown--));
				handler.postDelayed(this, 1000);
			}
		});
	}

	void onClickSwitchCamera(View v) {
		recorder.switchCamera();
	}

	void onSpeedClicked(View v) {
		double speed;
		// Maps each button to a rate factor from 0.25 to 4; an unknown id returns without touching
		// the recorder.
		switch (v.getId()) {
		case R.id.super_slow_speed:
			speed = 0.25;
			showSpeed(superSlowSpeedV);
			break;
		case R.id.slow_speed:
			speed = 0.5;
			showSpeed(slowSpeedV);
			break;
		case R.id.normal_speed:
			speed = 1;
			showSpeed(normalSpeedV);
			break;
		case R.id.fast_speed:
			speed = 2;
			showSpeed(fastSlowSpeedV);
			break;
		case R.id.super_fast_speed:
			speed = 4;
			showSpeed(superfastSlowSpeedV);
			break;
		default:
			return;
		}
		recorder.setRecordSpeed(speed);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel, or an answer with no data, leaves this screen open.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == code_pick) {
			// A null path, from a missing uri or an empty query, stops here with a toast.
			String path = pathOf(data.getData());
			if (path == null) {
				showToast("文件错误");
				return;
			}
			Intent intent = new Intent(this, VideoTranscodeActivity.class);
			intent.putExtra("key_video_editer_path", path);
			startActivityForResult(intent, code_transcode);
		} else if (requestCode == code_preview || requestCode == code_transcode) {
			// The preview's or transcoder's intent is forwarded unchanged as this screen's result.
			setResult(RESULT_OK, data);
			finish();
		}
	}

	/**
	 * A file uri gives its path directly. Any other uri is looked up for its DATA column, and a
	 * null cursor or empty result gives null. The cursor is closed on every return path.
	 */
	String pathOf(Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
