/*
 * Shows a bottom sheet that records a voice clip of up to 60 seconds, lets the user play it back,
 * and hands its length and file path to a callback on submit. Recording is prepared as soon as the
 * popup is built. The recorder's wellPrepared callback switches to the recording state and starts
 * a 100 ms handler loop that advances mTime and the circular progress. Taps on the state icon step
 * through recording, recorded, playing and paused, and setViewState keeps mCurrentState and the
 * views in step. dismiss stops both loops, releases the player and removes the window after a
 * slide-out animation.
 */
package net.duohuo.magappx.common.view.popup;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.File;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.util.OnClickUtil;
import net.duohuo.magappx.chat.util.audio.AudioManager;
import net.duohuo.magappx.chat.util.audio.MediaPlayerManager;
import net.duohuo.magappx.common.util.TimerUtils;
import net.duohuo.magappx.video.videorecord.view.CircleProgressBar;

public class RecordPopWindow extends PopupWindow {
    private AudioFinishRecorderCallBack finishRecorderCallBack;
    /**
     * Progress is mTime × MAX_PROGRESS / MAX_TIME_SECOND, so 30 seconds draws 50 of 100.
     */
    private float MAX_TIME_SECOND = 60;
    private float MAX_PROGRESS = 100;

    @BindView(R.id.progress)
    CircleProgressBar progressBar;
    @BindView(R.id.tv_tip)
    TextView tvTipV;
    @BindView(R.id.tv_time)
    TextView tvTimeV;
    @BindView(R.id.iv_record_state)
    ImageView ivRecordStateV;
    @BindView(R.id.tv_cancel)
    TextView tvCancelV;
    @BindView(R.id.tv_submit)
    @ClickAlpha
    TextView tvSubmitV;

    private boolean isRecording = false;
    private Context mContext;
    /**
     * Holds the seconds recorded, advanced by 0.1 on each tick. It is not reset after recording,
     * so playback progress and submit use the final value.
     */
    private float mTime;
    private static final int MSG_AUDIO_PREPARED = 0x110;
    private static final int MSG_VOICE_CHANGED = 0x111;
    private static final int MSG_DIALOG_DIMISS = 0x112;
    private static final int MSG_AUDIO_PLAYING = 0x113;
    private static final int STATE_CANCEL = -1;
    private static final int STATE_PREPARE = 1;    //录音之前的状态
    private static final int STATE_RECORDING = 2; //点击录制之后,正在录音的状态
    private static final int STATE_RECORDED = 3;  //录音完成之后,的状态
    private static final int STATE_AUDIO_PLAYING = 4;//播放录音的状态
    private static final int STATE_AUDIO_PAUSE = 5;//录音播放停止的状态
    private final AudioManager mAudioManager;
    private final boolean mReady;
    private int mCurrentState = STATE_PREPARE;

    StringBuilder stringBuilder = new StringBuilder();

    /**
     * Created without a looper argument, the handler runs on the thread that constructs the popup.
     * Each loop reschedules itself only while mCurrentState still matches, so a state change stops
     * it at the next tick.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_VOICE_CHANGED:
                    if (mCurrentState == STATE_RECORDING) {
                        mTime = mTime + 0.1f;
                        // intValue truncates, so 1.9 seconds shows as 1''.
                        String s = Float.valueOf(mTime).intValue() + "''";
                        tvTimeV.setText(s);
                        progressBar.setProgress(mTime * MAX_PROGRESS / MAX_TIME_SECOND);
                        // The loop ends at the first tick where the running sum of 0.1 steps
                        // reaches 60; it then releases the recorder and switches to the recorded
                        // state.
                        if (mTime >= MAX_TIME_SECOND) {
                            mAudioManager.release();
                            setViewState(STATE_RECORDED);
                        } else {
                            mHandler.sendEmptyMessageDelayed(MSG_VOICE_CHANGED, 100);
                        }
                    }
                    break;
                case MSG_AUDIO_PLAYING:
                    if (mCurrentState == STATE_AUDIO_PLAYING) {
                        // The position in ms, divided by 10 and then by mTime, gives a percentage:
                        // at 15000 ms of a 30-second clip, 1500 / 30 = 50.
                        progressBar.setProgress(((MediaPlayerManager.getPlayPosition() / 10L) / mTime));
                        tvTimeV.setText(TimerUtils.getTypeTime((int) (MediaPlayerManager.getPlayPosition() / 1000L)) + "''");
                        mHandler.sendEmptyMessageDelayed(MSG_AUDIO_PLAYING, 100);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public RecordPopWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.item_record_popwindow, null), IUtil.getDisplayWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this, getContentView());
        setFocusable(true);
        mContext = context;
        // The recorder writes into a fixed folder under external storage, and getCurrentFilePath
        // later returns the file it made.
        mAudioManager = AudioManager.getInstance(Environment.getExternalStorageDirectory() + "/duohuo/magapp/chat/.MagVoice/");
        mAudioManager.setOnAudioStateListener(new AudioManager.AudioStateListener() {
            @Override
            public void wellPrepared() {
                mCurrentState = STATE_RECORDING;
                mHandler.sendEmptyMessage(MSG_VOICE_CHANGED);
            }
        });
        progressBar.setBarSize(IUtil.dip2px(context, 33));
        mReady = true;
        // Preparation starts here, before the popup is shown; timing begins only when wellPrepared
        // fires.
        mAudioManager.prepareAudio(1);
    }

    @OnClick(R.id.iv_record_state)
    public void ivRecordStateClick() {
        // A second tap within the 200 interval that OnClickUtil checks is dropped.
        if (OnClickUtil.isFastDoubleClick(200)) {
            return;
        }
        // Under one second of recorded time every tap is ignored, including in the prepare state
        // where mTime is still 0, so a clip cannot be stopped at less than a second.
        if (mTime < 1f) {
            return;
        }
        switch (mCurrentState) {
            case STATE_RECORDING:
                mAudioManager.release();
                setViewState(STATE_RECORDED);
                break;
            case STATE_RECORDED:
            case STATE_AUDIO_PAUSE:
                File file = new File(mAudioManager.getCurrentFilePath());
                if (file.exists()) {
                    // The completion listener cancels the progress loop and returns to paused, so
                    // finished playback looks the same as a pause.
                    MediaPlayerManager.playSound(file.getAbsolutePath(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mHandler.removeMessages(MSG_AUDIO_PLAYING);
                            setViewState(STATE_AUDIO_PAUSE);
                        }
                    });
                    // The loop message is sent before the state changes, but handleMessage runs
                    // later on the looper, by which time setViewState has set the playing state.
                    mHandler.sendEmptyMessage(MSG_AUDIO_PLAYING);
                    setViewState(STATE_AUDIO_PLAYING);
                }
                break;
            case STATE_AUDIO_PLAYING:
                MediaPlayerManager.pause();
                setViewState(STATE_AUDIO_PAUSE);
                break;
        }
    }

    @OnClick(R.id.tv_cancel)
    public void cancelClick() {
        dismiss();
    }

    private void setViewState(int mCurrentState) {
        // The parameter shadows the field, so this. is required; the field must be set before any
        // loop tick reads it.
        this.mCurrentState = mCurrentState;

        switch (mCurrentState) {
            case STATE_RECORDED:
            case STATE_AUDIO_PAUSE:
                // Recorded and paused share one look: progress reset, cancel and submit shown, and
                // whole seconds displayed.
                progressBar.setProgress(0);
                tvCancelV.setVisibility(View.VISIBLE);
                tvSubmitV.setVisibility(View.VISIBLE);
                ivRecordStateV.setImageResource(R.drawable.advisory_recording_icon_end);
                tvTipV.setText("点击播放试听");
                tvTimeV.setText(Float.valueOf(mTime).intValue() + "''");
                break;
            case STATE_AUDIO_PLAYING:
                tvTipV.setText("播放中,点击停止播放");
                ivRecordStateV.setImageResource(R.drawable.advisory_recording_icon_play);
                break;
            case STATE_PREPARE:
                break;
            case STATE_RECORDING:
                break;
        }
    }

    public void show(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View layoutV = getContentView().findViewById(R.id.layout);
        // The content slides up from 150dp below and fades in over 200 ms; dismiss plays the
        // reverse.
        ObjectAnimator animator = ObjectAnimator.ofFloat(layoutV, "translationY", IUtil.dip2px(mContext, 150), 0).setDuration(200);
        ObjectAnimator.ofFloat(layoutV, "alpha", 0f, 1f).setDuration(200).start();
        animator.start();
    }

    @Override
    public void dismiss() {
        // Only an unfinished recording is cancelled; in any other state the recorder is left
        // alone.
        if (mCurrentState == STATE_RECORDING) {
            mAudioManager.cancel();
        }
        // Passing null removes every pending message, which stops both the recording loop and the
        // playback loop.
        mHandler.removeCallbacksAndMessages(null);
        MediaPlayerManager.release();
        View layoutV = getContentView().findViewById(R.id.layout);
        ObjectAnimator animator = ObjectAnimator.ofFloat(layoutV, "translationY", 0, IUtil.dip2px(mContext, 150)).setDuration(200);
        ObjectAnimator.ofFloat(layoutV, "alpha", 1f, 0f).setDuration(200).start();
        // The window is removed only when the slide-out ends, through superDismiss; calling
        // dismiss() there would rerun this override.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                superDismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    private void superDismiss() {
        super.dismiss();
    }

    @OnClick(R.id.tv_submit)
    public void submitClick() {
        // dismiss comes first, but it leaves mTime and the recorder's file path intact, so the
        // callback still receives them.
        dismiss();
        if (finishRecorderCallBack != null) {
            finishRecorderCallBack.onFinish(mTime, mAudioManager.getCurrentFilePath());
        }
    }

    public void setFinishRecorderCallBack(AudioFinishRecorderCallBack finishRecorderCallBack) {
        this.finishRecorderCallBack = finishRecorderCallBack;
    }

    public interface AudioFinishRecorderCallBack {
        /**
         * duration is mTime in seconds, and path is the recorder's current file path.
         */
        void onFinish(float duration, String path);
    }
}
