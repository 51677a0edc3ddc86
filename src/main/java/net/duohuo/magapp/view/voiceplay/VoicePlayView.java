/*
 * A compound view that shows a voice clip's length and a play icon, and on tap plays the clip from
 * a local file, downloading it first when only a URL is known. Taps move a state field between
 * normal, loading and playing, and showIocn() redraws the icon and label for the current state.
 * One MediaPlayer and the view that owns it live in static fields, so starting any clip releases
 * the clip another instance is playing and resets that view. While a clip plays, a Timer posts the
 * remaining seconds once a second to a Handler that updates the label on the UI thread.
 */
package net.duohuo.magapp.view.voiceplay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.net.download.DownLoadManager;
import net.duohuo.dhroid.net.download.DownloadTask;
import net.duohuo.dhroid.util.FileUtil;
import net.duohuo.dhroid.util.MD5;
import net.duohuo.magapp.hiyili.R;

/**
 * 具体音频播放内容和组件,转场的过程等 由它来控制
 * 
 * 
 */
public class VoicePlayView extends LinearLayout implements View.OnClickListener,
		DownLoadManager.DownLoadCallBack {

	public VoicePlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// In the layout editor, inflation and the DownLoadManager lookup are skipped, which leaves
		// the child views null.
		if (!isInEditMode()) {
			@SuppressLint("InflateParams")
			View view = LayoutInflater.from(context).inflate(
					R.layout.voice_play_view, null);
			LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			addView(view, avatarParams);
			voilenV = (TextView) view.findViewById(R.id.play_text);
			voiImageV = (ImageView) view.findViewById(R.id.play_icon);
			setOnClickListener(this);
			downLoadManager = Ioc.get(DownLoadManager.class);
		}
	}

	/**
	 * 按钮状态 正常的 正在加载 正在播放
	 */
	int state = 0;

	private final int state_normal = 0;
	private final int state_loading = 1;
	private final int state_playing = 2;

	// ================================================================================================================ controller

	/**
	 * 设置声音时长,和声音文件的缓存路径
	 * 
	 * @param voiceLength
	 * @param urlString
	 */
	public void setVoice(int voiceLength, String urlString) {
		this.voilen = voiceLength;
		this.url = urlString;
		// The cache file is named by the MD5 of the URL, so one URL always maps to one file and a
		// finished download is reused; if hashing throws, file keeps its previous value.
		File dir = FileUtil.getDir("raw");
		try {
			String fileName = MD5.encryptMD5(urlString);
			file = new File(dir, fileName);
		} catch (Exception e) {
		}
		reset();

	}

	/**
	 * Points the view at a file already on disk; url is left as it was.
	 */
	public void setFile(File file, int voiceLength) {
		voilen = voiceLength;
		this.file = file;
		reset();
	}

	/**
	 * Cancels the countdown and shows the idle icon with the full length; it does not touch the
	 * player.
	 */
	public void reset() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		state = state_normal;
		showIocn();

	}

	/**
	 * Static, so it acts on the one shared player: it releases the player and resets the view that
	 * was playing, if any.
	 */
	public static void release() {
		if (player != null) {
			player.release();
			player = null;
			if (playingView != null) {
				playingView.reset();
				playingView = null;
			}
		}
	}

	int voilen;

	// ================================================================================================================ event and
	// impliment

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		// A tap does nothing unless there is a URL with a positive length, or a non-empty local
		// file.
		if ((TextUtils.isEmpty(url) || voilen <= 0)
				&& (!file.exists() || file.length() <= 0)) {
			//不加载音频
		} else {
			if (state == state_normal) {
				try {
					// Stops any clip playing in this view or any other VoicePlayView before this
					// one starts.
					release();
					if (file.exists()) {
						// play
						playVoice();
					} else {
						// load
						state = state_loading;
						showIocn();
						// The callback and the download are both keyed by the file name, which is
						// the URL hash, and the data is written straight to the cache path so
						// onEnd can play it.
						downLoadManager.regeisterCallBack(file.getName(), this);
						downLoadManager.download(file.getName(),
								url, null, file.getAbsolutePath());
					}
				} catch (Exception e) {
				}
			} else if (state == state_loading) {
				// A second tap while loading cancels the download and returns the view to idle.
				downLoadManager.unregeisterCallBack(file.getName());
				downLoadManager.stopTask(file.getName());
				state = state_normal;
				showIocn();
			} else if (state == state_playing) {
				// playing
				if (player != null) {
					// A tap while playing stops playback, cancels the countdown and restores the
					// normal audio mode.
					player.pause();
					player.release();
					player = null;
				}
				if (mTimer != null) {
					mTimer.cancel();
					mTimer = null;
				}
				state = state_normal;
				showIocn();
				audioManager.setMode(AudioManager.MODE_NORMAL);
				audioManager = null;
			}

		}

	}

	/**
	 * 显示icon
	 */
	public void showIocn() {
		if (state == state_normal) {
			voiImageV.setImageResource(R.drawable.voice_icon_play);
			voilenV.setText(voilen + "s");
			voiImageV.clearAnimation();
		} else if (state == state_loading) {
			// The loading icon spins with rotate_anim until another state clears the animation.
			voiImageV.setImageResource(R.drawable.voice_icon_loading);
			Animation operatingAnim = AnimationUtils.loadAnimation(
					getContext(), R.anim.rotate_anim);
			voiImageV.startAnimation(operatingAnim);
		} else if (state == state_playing) {

			voiImageV.clearAnimation();
			voiImageV.setImageResource(R.drawable.voice_icon_bo);
			// voice_icon_bo must be an AnimationDrawable for this cast to succeed.
			AnimationDrawable animationDrawable = (AnimationDrawable) voiImageV
					.getDrawable();
			animationDrawable.start();
		}
	}

	/**
	 * 播放声音
	 */
	@SuppressLint("HandlerLeak")
	private void playVoice() {
		// A missing or empty file leaves everything unchanged, including state.
		if (!file.exists() || file.length() == 0) {
		} else {
			audioManager = (AudioManager) getContext().getSystemService(
					Context.AUDIO_SERVICE);
			player = MediaPlayer.create(getContext(), Uri.fromFile(file));
			if (player != null) {
				// When the clip ends on its own, the listener releases the player, cancels the
				// countdown, returns the view to idle and resets the audio mode.
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer arg) {
						arg.release();
						if (mTimer != null) {
							mTimer.cancel();
							mTimer = null;
						}
						player = null;
						state = state_normal;
						showIocn();
						audioManager.setMode(AudioManager.MODE_NORMAL);
						audioManager = null;
					}
				});
				try {
					player.stop();
					player.prepare();
					player.start();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				mTimer = new Timer();
				TimerTask mTimerTask = new TimerTask() {
					@Override
					public void run() {
						try {
							// arg1 holds the remaining whole seconds: duration 12000 ms at
							// position 4500 ms gives 7500 / 1000 = 7. This runs on the Timer
							// thread, so it goes through the handler. Exceptions, such as reading
							// a released player, are ignored.
							handler.sendMessage(handler.obtainMessage(0,
									(player.getDuration() - player
											.getCurrentPosition()) / 1000, 0));
						} catch (Exception e) {
						}
					}
				};
				// The first tick runs at once, then one every 1000 ms.
				mTimer.schedule(mTimerTask, 0, 1000);
				// Recording this view as the owner lets a later static release() reset it.
				playingView = this;
				state = state_playing;
				showIocn();
			}
		}

	}

	AudioManager audioManager = null;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs on the thread that created the Handler, which is the UI thread when the view is
			// built there, so the label can be updated.
			voilenV.setText(msg.arg1 + "s");
		}

	};

	@Override
	public void onPersent(DownloadTask task, float persent) {

	}

	@Override
	public void onEnd(DownloadTask task) {
		// When the download finishes, the clip plays immediately.
		playVoice();
	}

	@Override
	public void onStop(DownloadTask task) {

	}

	DownLoadManager downLoadManager;// 文件下载管理者
	String url;// 声音url
	File file;// 声音文件

	/**
	 * Shared by all instances, so only one clip plays at a time.
	 */
	static MediaPlayer player;
	static VoicePlayView playingView;
	Timer mTimer;
	TextView voilenV;
	ImageView voiImageV;

}
