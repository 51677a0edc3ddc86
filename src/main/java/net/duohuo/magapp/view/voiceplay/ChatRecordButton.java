/*
 * A hold-to-talk button built on the easemob VoiceRecorder. A press adds an overlay to the
 * activity's decor view and starts recording. Moving the finger up walks state through 0
 * (recording), 1 (in the cancel area) and 2 (release to cancel), and onState redraws the labels
 * and icon for each state. Releasing within one second, or above the recordPop line, discards the
 * recording. Otherwise onPost keeps recording one more second, then stops it and sends the file
 * and length to OnRecordCallBack.
 */
package net.duohuo.magapp.view.voiceplay;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.util.VoiceRecorder;

import java.io.File;

import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.thread.Task;
import net.duohuo.dhroid.thread.ThreadWorker;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.uikit.util.IUtil;

/**
 * 带有悬浮窗口的语言录音
 * 
 * 
 */
public class ChatRecordButton extends LinearLayout {
	/**
	 * 0 正在录音 1 上移到取消区域 2 松开取消
	 */
	int state = 0;

	ViewGroup popView;

	TextView popTextV;

	TextView buttonTextV;

	/**
	 * A raw-screen Y line. Releasing above it cancels. For example, a 1920 px display at density 3
	 * gives (1920 + 450) / 2 = 1185.
	 */
	int recordPop;

	/**
	 * A Y value relative to this view, 40dp above its top edge (−120 px at density 3). The finger
	 * must go above it to leave state 0.
	 */
	int delePo;

	ImageView iconV;

	Activity mContext;
	private VoiceRecorder voiceRecorder;
	OnRecordCallBack onRecordCallBack;

	public ChatRecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!this.isInEditMode()) {
			// Outside the layout editor the context must be an Activity, because its window is
			// used to host the overlay.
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

	/**
	 * Receives the recorder's messages and ignores them.
	 */
	private Handler micImageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};

	private void onPrepare() {
		// 开始录音
		voiceRecorder = new VoiceRecorder(micImageHandler);
		voiceRecorder.startRecording(null, "1", Ioc.getApplicationContext());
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
			// A new overlay is inflated on every press and attached to the decor view so it floats
			// over the whole window. It is removed again on release.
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
			// The raw Y is compared with recordPop, and the view-relative getY with delePo.
			float y3 = event.getRawY();
			// The checks run in sequence within one event, so a single fast move can go from 0
			// through 1 to 2. State 1 falls back to 0 when the finger drops below delePo, and
			// state 2 returns to 1 when it drops below recordPop.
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
					// Waits 100 ms, then vibrates for 100 ms. The −1 means the pattern plays once.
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
			
			// A press shorter than 1000 ms is discarded and the event reported as not handled.
			if(System.currentTimeMillis() - downtime < 1000){
				onCancel();
				return false;
			}
			
			
			
			float y = event.getRawY();
			// The decision uses only the release position, not state.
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
		// Any exception is swallowed, including the NullPointerException when no recorder exists.
		try {
			voiceRecorder.discardRecording();
		} catch (Exception e) {
		}
		voiceRecorder = null;
		buttonTextV.setText("按住说话");
	}
	
	
	public void onPost() {
		// The recorder is captured so that a newer press during the wait is not stopped by this
		// task. The field is cleared only if it still points to this recorder.
		final VoiceRecorder recorder = voiceRecorder;
		ThreadWorker.execuse(false, new Task(mContext){
				@Override
				public void doInBackground() {
					super.doInBackground();
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void doInUI(Object obj, Integer what) {
					// The value returned by stopRecoding is passed to the callback as the duration
					// without any change.
					int length = recorder.stopRecoding();
					
					buttonTextV.setText("按住说话");
					if (onRecordCallBack != null) {
						onRecordCallBack.onRecord(new File(recorder.getVoiceFilePath()),length);
					}
					if (voiceRecorder == recorder) {
						voiceRecorder = null;
					}
				}
				
		});

	}

	public void onState() {
		// popTextV and iconV are set by ACTION_DOWN, so this must run after a press has begun.
		// Only state 0 starts the animated microphone.
		switch (state) {
		case 0:
			buttonTextV.setText("松开发送");
			popTextV.setText("正在录音,松开发布");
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
