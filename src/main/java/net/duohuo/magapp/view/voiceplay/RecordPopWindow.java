/*
 * Shows a full-screen popup that records microphone audio to a new file and hands that file and
 * its length in seconds to a caller-supplied callback. The constructor inflates the layout,
 * injects the annotated views and click handlers, sizes the window and starts the mic animation;
 * start() must be called separately to begin recording. Cancel goes through the overridden
 * dismiss(), which stops and releases the recorder without calling back. Confirm closes the
 * window, waits in the background, then stops the recorder on the UI thread, measures the file and
 * calls back. The recorder field is shared by these paths and is set to null once released.
 */
package net.duohuo.magapp.view.voiceplay;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import java.io.File;
import java.io.IOException;

import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.ioc.ContentView;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.thread.Task;
import net.duohuo.dhroid.thread.ThreadWorker;
import net.duohuo.dhroid.util.FileUtil;
import net.duohuo.magapp.hiyili.R;

/**
 * 发表菜单栏编辑的音频组件的录音pop，用于控制整个录音过程和获得录制好的音频
 * 
 * 
 */
public class RecordPopWindow extends PopupWindow implements ContentView{

	public RecordPopWindow(Activity context, RecordCallback callback) {
		this.callback = callback;
		mcontext = context;
		View contentV = LayoutInflater.from(mcontext).inflate(R.layout.view_share_recording,
				null);
		setContentView(contentV);
		// Injection must run after setContentView so the @InjectView fields resolve against the
		// inflated layout, and before initView, which reads micV.
		InjectUtil.inject(this);
		initPop();
		initView();

	}

	// ================================================================================================================ controller
	/**
	 * 开始录音
	 */
	public void start() {
		// The current time in milliseconds names the file, so each recording gets a new file in
		// raw_cache; the actual format is set on the recorder below.
		voiceFile = new File(FileUtil.getDir("raw_cache"),
				System.currentTimeMillis() + ".mp3");
		try {
			// A failure to create the file is only logged, and the recorder is still pointed at
			// the path.
			voiceFile.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// MediaRecorder needs the source, then the output format, then the output file and
		// encoder, before prepare(); setting the file or encoder before the format makes those
		// setters throw IllegalStateException.
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		recorder.setOutputFile(voiceFile.getAbsolutePath());
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

		try {
			// On either failure the recorder is released and set to null, so dismiss() and the
			// confirm task skip it and no recording starts.
			recorder.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			recorder.release();
			recorder = null;
			return;
		} catch (IOException e) {
			e.printStackTrace();
			recorder.release();
			recorder = null;
			return;
		}
		// start() runs only after prepare() succeeded above.
		recorder.start();
	}

	// ================================================================================================================ init view

	/**
	 * 初始化popwindow
	 */
	private void initPop() {
		// The window fills the screen with a fully transparent background and is focusable, so it
		// takes input while shown.
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);
		this.setAnimationStyle(R.style.AnimBottom);

	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		// micV is null if the layout has no mic view; its background must be an AnimationDrawable
		// for the cast to succeed.
		if (micV != null) {
			AnimationDrawable animationDrawable = (AnimationDrawable) micV
					.getBackground();
			animationDrawable.start();
		}
	}
	// ================================================================================================================ ioc bind view and
	// event

	@InjectView(id = R.id.mic)
	ImageView micV;

	@InjectView(id = R.id.cancle, click = "onButton")
	View cancleV;

	@InjectView(id = R.id.confirm, click = "onButton")
	View confirmV;

	/**
	 * 取消和确认按钮的点击事件
	 * 
	 * @param view
	 */
	public void onButton(View view) {
		// Cancel uses the overridden dismiss(), which stops the recorder and never reaches the
		// callback.
		if (view != null && view.getId() == R.id.cancle) {
			dismiss();
			return;
		}
		// On confirm the popup closes through super.dismiss() so the overridden dismiss() does not stop the
		// recorder here; recording keeps running until the background delay ends.
		super.dismiss();
		if (callback != null && view != null) {
			if (view.getId() == R.id.confirm) {
				// 录制结束，回调结束录制
				ThreadWorker.execuse(false, new Task(
						mcontext) {
					@Override
					public void doInBackground(){
						super.doInBackground();
						try {
							// The 1.5 s pause runs off the UI thread while the recorder keeps
							// capturing, so the saved audio runs about 1.5 s past the confirm tap.
							Thread.sleep(1500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void doInUI(Object transfer, Integer what) {
						try{
							if (recorder != null) {
								// Setting recorder to null after release stops a later dismiss()
								// from stopping it a second time.
								recorder.stop();
								recorder.release();
								recorder = null;

							}

							MediaPlayer mediaPlayer = MediaPlayer.create(mcontext,
									Uri.fromFile(voiceFile));
							// MediaPlayer.create returns null when the file cannot be opened as
							// media, and in that case no callback is made.
							if (mediaPlayer != null) {
								// Integer division of milliseconds means 2900 ms gives 2. Anything
								// under 1000 ms gives 0, which shows the "too short" toast but
								// still passes the file and 0 to the callback.
								int len = mediaPlayer.getDuration() / 1000;
								mediaPlayer.release();
								if (len < 1) {
									Ioc.get(IDialog.class).showToastLong(mcontext,
											"录音时间太短");
								}
								callback.callback(voiceFile, len);
							}
						}catch(Exception e){
							// Any exception, such as stop() failing when no audio was captured,
							// ends here: the recorder is released with errors ignored, set to
							// null, and the callback is skipped.
							try{
								recorder.release();
							}catch(Exception e1){
								
							}
							recorder = null;
						}
						
					}
				});

			}
		}
	}
	
	// ================================================================================================================ override

	@Override
	public void dismiss() {
		super.dismiss();
		if (recorder != null) {
			try {
				// stop() can throw a RuntimeException, for instance when too little audio was
				// captured; it is logged and release() still runs.
				recorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			recorder.release();
			recorder = null;
		}
	}
	

	// ================================================================================================================ callback
	/**
	 * 由外部接口处理生成好的音频文件和时长
	 * 
	 * 
	 */
	public interface RecordCallback {
		/**
		 * time is the length in whole seconds and may be 0.
		 */
		public void callback(File file, int time);
	}

	// ================================================================================================================ get and set

	RecordCallback callback;// 设置的回调函数
	Activity mcontext;// 上下文对象
	MediaRecorder recorder;// 录音工具
	File voiceFile = null;// 录制好的音频文件

}
