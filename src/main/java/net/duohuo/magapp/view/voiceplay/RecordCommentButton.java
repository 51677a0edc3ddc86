/*
 * A hold-to-talk button that records with Android's MediaRecorder into a new file in the raw_cache
 * directory. The gesture and states match ChatRecordButton: press to start, slide above delePo and
 * then above recordPop to arm a cancel, release to send or discard. Cancelling stops and releases
 * the recorder and deletes the file. Sending waits 1.5 s, stops and releases, measures the file
 * with MediaPlayer, and reports it only if it runs at least two seconds. The button's background
 * also switches between the pressed and idle drawables.
 */
package net.duohuo.magapp.view.voiceplay;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import net.duohuo.dhroid.thread.Task;
import net.duohuo.dhroid.thread.ThreadWorker;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.FileUtil;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.uikit.util.IUtil;

/**
 * 带有悬浮窗口的语言录音
 * 
 * 
 */
public class RecordCommentButton extends LinearLayout {
	/**
	 * 0 正在录音 1 上移到取消区域 2 松开取消
	 */
	int state = 0;

	ViewGroup popView;

	TextView popTextV;

	TextView buttonTextV;

	/**
	 * A raw-screen release line: (display height + 150dp) / 2. For example, 1920 px at density 3
	 * gives 1185. Releasing above it cancels.
	 */
	int recordPop;

	/**
	 * 40dp above this view's top, in view coordinates. It is the line for entering state 1.
	 */
	int delePo;

	ImageView iconV;

	Activity mContext;

	/**
	 * Set together with voiceFile by onPrepare, and cleared by onCancel or by the matching onPost
	 * task.
	 */
	MediaRecorder recorder;

	File voiceFile;
	OnRecordCallBack onRecordCallBack;

	public RecordCommentButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!this.isInEditMode()) {
			mContext = (Activity) context;
			View view = LayoutInflater.from(context).inflate(
					R.layout.view_record_comment_button, null);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			this.addView(view, params);
			buttonTextV = (TextView) view.findViewById(R.id.record_comment_text);
			recordPop = (IUtil.getDisplayHeight() + DhUtil.dip2px(mContext, 150)) / 2;
			delePo = -DhUtil.dip2px(mContext, 40);
		}

	}

	private void onPrepare() {
		// A new file named from System.currentTimeMillis() is created for each press, so presses
		// never overwrite each other.
		voiceFile = new File(FileUtil.getDir("raw_cache"),
				System.currentTimeMillis() + ".mp3");
		try {
			// If creation fails, it is only printed, and the recorder still targets this path.
			voiceFile.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		recorder = new MediaRecorder();
		// MediaRecorder requires this order: audio source, then output format, then encoder, then
		// prepare and start. A different order raises IllegalStateException.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);

		recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		recorder.setOutputFile(voiceFile.getAbsolutePath());
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		try {
			recorder.prepare();
			recorder.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// start() is skipped if prepare() failed; those exceptions are only printed.

		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onCancel();
			}
		});
	}
	
	
	long downtime = 0;

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downtime = System.currentTimeMillis();
			state = 0;
			// The overlay is rebuilt on every press and hangs on the decor view until release.
			popView = (ViewGroup) LayoutInflater.from(mContext).inflate(
					R.layout.recording_pop_view, null);
			ViewGroup parentV = (ViewGroup) mContext.getWindow()
					.getDecorView();
			parentV.addView(popView);
			iconV = (ImageView) popView.findViewById(R.id.record_pop_icon);
			popTextV = (TextView) popView.findViewById(R.id.record_pop_text);
			onPrepare();
			onState();
			break;
		case MotionEvent.ACTION_MOVE:
			// The raw Y is checked against recordPop, and the view-relative Y against delePo. The
			// state checks run in sequence, so one move can pass through several states.
			float y3 = event.getRawY();
			if (state == 0) {
				float y2 = event.getY();
				if (y2 < delePo) {
					state = 1;
					onState();
				}
			}
			if (state == 1) {
				if (y3 < recordPop) {
					state = 2;
					onState();
					Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
					// Waits 100 ms, vibrates for 100 ms, and does not repeat.
					long[] pattern = { 100, 100 };
					vibrator.vibrate(pattern, -1);
				}else{
					float y4 = event.getY();
					if (y4 > delePo) {
						state = 0;
						onState();
					}
				}
			}
			if (state == 2) {
				
				if (y3 > recordPop) {
					state = 1;
					onState();
					Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
					long[] pattern = { 100, 100 };
					vibrator.vibrate(pattern, -1);
				}
			}
			break;
		// 松开
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:

			if (popView != null) {
				ViewGroup parentVc = (ViewGroup) mContext.getWindow()
						.getDecorView();
				parentVc.removeView(popView);
			}
			
			// A hold under 1000 ms discards the file and returns false.
			if(System.currentTimeMillis() - downtime < 1000){
				onCancel();
				return false;
			}
			
			
			
			float y = event.getRawY();
			// Only the final raw Y decides between cancel and send.
			if (y < recordPop) {
				onCancel();
			}else{
				onPost();
			}
			break;
		default:
			break;
		}
		return true;
	}

	public void onCancel() {
		try {
			// If stop throws, the file is still deleted and the recorder still released.
			recorder.stop();
		} catch (Exception e) {
		}
		// The file is deleted even when recording never started. Both fields become null, so a
		// later onCancel only resets the labels.
		if (voiceFile != null) {
			voiceFile.delete();
		}
		if (recorder != null) {
			recorder.release();
		}
		voiceFile = null;
		recorder = null;
		buttonTextV.setText("按住说话");
		buttonTextV.setBackgroundResource(R.drawable.voice_record_btn_n);
	}
	
	
	public void onPost() {
		// A snapshot, so that a new press during the wait can't swap in a different recorder or
		// file for this task.
		final MediaRecorder postRecorder = recorder;
		final File postFile = voiceFile;
		ThreadWorker.execuse(false, new Task(mContext){
				@Override
				public void doInBackground() {
					super.doInBackground();
					try {
						// Recording goes on for 1500 ms after release before it is stopped.
						Thread.sleep(1500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void doInUI(Object obj, Integer what) {
					try {
						// MediaRecorder.stop throws a RuntimeException if no valid audio was
						// captured. The exception is printed, and the recorder is released anyway.
						postRecorder.stop();
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
					postRecorder.release();
					if (recorder == postRecorder) {
						recorder = null;
					}
					buttonTextV.setText("按住说话");
					buttonTextV.setBackgroundResource(R.drawable.voice_record_btn_n);
					if (onRecordCallBack != null) {
						// create returns null for a file it can't open, and then nothing is
						// reported.
						MediaPlayer media = MediaPlayer.create(mContext, Uri.fromFile(postFile));
						if (media != null) {
							// Milliseconds are turned into whole seconds by truncation. For
							// example, 2999 ms gives 2 and is reported, while 1999 ms gives 1 and
							// is dropped.
							int duration = media.getDuration()/1000;
							media.release();
							if (duration >=2) {
								onRecordCallBack.onRecord(postFile,duration);
							}
						}
					}
				}
				
		});

	}

	public void onState() {
		// Requires popTextV and iconV from ACTION_DOWN. State 0 also sets the pressed background,
		// which onCancel and onPost set back to the idle one.
		switch (state) {
		case 0:
			buttonTextV.setText("松开发送");
			buttonTextV.setBackgroundResource(R.drawable.voice_record_btn_f);
			popTextV.setText("松开发布,上滑取消");
			iconV.setImageResource(R.drawable.mic_anim);
			AnimationDrawable animationDrawable = (AnimationDrawable) iconV
					.getDrawable();
			animationDrawable.start();
			break;
		case 1:
			buttonTextV.setText("松开发送");
			popTextV.setText("移动到这里取消");
			iconV.setImageResource(R.drawable.icon_voice_delete);
			break;
		case 2:
			buttonTextV.setText("松开取消");
			popTextV.setText("松开取消");
			iconV.setImageResource(R.drawable.icon_voice_delete_f);
		}
	}

	public void setOnRecordCallBack(OnRecordCallBack onRecordCallBack) {
		this.onRecordCallBack = onRecordCallBack;
	}

	public interface OnRecordCallBack {
		/**
		 * 录音完毕时
		 */
		public void onRecord(File file, int duration);
	}
}
