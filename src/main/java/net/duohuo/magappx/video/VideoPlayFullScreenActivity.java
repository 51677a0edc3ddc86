/*
 * Plays one video full screen in landscape and hands the stop position back to the caller.
 * onCreate binds views, then injects the intent extras, then setVideo wires the player and its
 * listeners and starts playback through startCurVideoView. Back, the full-screen image and the
 * finish view all end in onFinish, which writes the current position under "speed" into the shared
 * object and returns it inside the launching intent. Completion returns the same way, but with a
 * fixed value. onStop and onRestart pause and restart the player directly.
 */
package net.duohuo.magappx.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import net.duohuo.core.ProxyTool;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.LogUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.LyeahActivity;
import net.duohuo.magappx.video.util.VideoPlayNumCount;
import net.duohuo.magappx.video.widget.MediaController;

/**
 * Opened through the "fullScreen" scheme. It always finishes with setResult(RESULT_OK, ...)
 * and an "obj" JSON extra carrying "speed".
 */
@SchemeName("fullScreen")
public class VideoPlayFullScreenActivity extends LyeahActivity {

  @BindView(R.id.video_toast)
  View videoToastV;

  @BindView(R.id.pic)
  FrescoImageView picV;

  @BindView(R.id.videoView)
  PLVideoTextureView videoView;

  @BindView(R.id.media_controller)
  MediaController mediaController;

  @BindView(R.id.loading_view)
  View loadingV;

  @BindView(R.id.play_icon)
  ImageView stopPlayImage;

  @Extra(def = "")
  String videoPath;

  @Extra(def = "")
  String picPath;

  @Extra(def = "0")
  String videoPross;

  @Extra(def = "")
  String contentId;

  /**
   * Shared result holder: whichever of onFinish or the completion listener runs writes "speed"
   * here and serializes it into the result intent.
   */
  JSONObject object = new JSONObject();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window setup comes before setContentView, because Android rejects requestWindowFeature once
    // content has been added.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.video_play_full_sureen_activity);
    IUtil.init(this);
    // Views are bound before extras are injected, and both must be in place before setVideo reads
    // videoPath, picPath and contentId.
    ButterKnife.bind(this);
    ProxyTool.inject(this);
    setVideo();
  }

  public void setVideo() {
    picV.setVisibility(View.GONE);
    videoView.setMediaController(mediaController);
    videoView.setBufferingIndicator(loadingV);
    videoView.setLooping(false);
    videoView.setDisplayAspectRatio(1);
    // startCurVideoView sets the same path again below, so the source is governed by videoPath,
    // not by this call alone.
    videoView.setVideoPath(videoPath);
    picV.loadView(picPath, R.color.image_def);
    // 播放状态监听
    videoView.setOnInfoListener(new PLOnInfoListener() {
      @Override
      public void onInfo(int i, int i1) {
        // Only info code 3 hides the play icon and the controller; every other code is ignored.
        if (i == 3) {
          //视频开始渲染
          stopPlayImage.setVisibility(View.GONE);
          mediaController.hide();
        }
      }
    });
    // 播放完成监听
    videoView.setOnCompletionListener(new PLOnCompletionListener() {
      @Override
      public void onCompletion() {
        //player在播放完成时执行操作 视频播放完成
        stopCurVideoView();
        stopPlayImage.setVisibility(View.GONE);
        // Completion reports the constant -10086 instead of getCurrentPosition. The result intent
        // is the launching intent, so its original extras come back alongside obj.
        object.put("speed",-10086);
        Intent intent = getIntent();
        intent.putExtra("obj",object.toJSONString());
        setResult(RESULT_OK,intent);
        finish();
      }
    });
    //打印历史进度
    LogUtil.i("xsx","videoPross: " + new Long(videoPross));
    // The controller gets contentId as its tag before playback starts.
    mediaController.setTag(contentId);
    startCurVideoView();
    // 播放错误监听
    videoView.setOnErrorListener(new PLOnErrorListener() {
      @Override
      public boolean onError(int i) {
        //player在遇到播放错误时执行操作 视频播放错误
        LogUtil.i("xsx", "error: " + i);
        videoView.pause();
        picV.setVisibility(View.VISIBLE);
        loadingV.setVisibility(View.GONE);
        videoToastV.setVisibility(View.VISIBLE);
        stopPlayImage.setVisibility(View.GONE);
        // Returning true marks the error as handled; the poster and the toast stay shown until
        // playTextviewClick hides both and restarts.
        return true;
      }
    });
  }

  @OnClick(R.id.play_icon)
  public void playIconClick() {
    // Stopping first resets the loading and play-icon state before startCurVideoView sets the path
    // again and starts.
    stopCurVideoView();
    startCurVideoView();
  }

  @OnClick(R.id.play_textview)
  public void playTextviewClick() {
    videoToastV.setVisibility(View.GONE);
    picV.setVisibility(View.GONE);
    stopCurVideoView();
    startCurVideoView();
  }

  @OnClick(R.id.full_screen_image)
  public void fullScreenImageClick() {
    onFinish();
  }


  /**
   * Each call counts one play for contentId, so replays from the play icon or the error toast are
   * counted too.
   */
  public void startCurVideoView() {
    videoView.setVideoPath(videoPath);
    videoView.start();
    loadingV.setVisibility(View.VISIBLE);
    stopPlayImage.setVisibility(View.GONE);
    //记录播放次数
    VideoPlayNumCount.videoPlayNumCount(contentId);
  }

  public void stopCurVideoView() {
    videoView.pause();
    loadingV.setVisibility(View.GONE);
    stopPlayImage.setVisibility(View.VISIBLE);
  }

  @OnClick(R.id.finish_view)
  public void finishViewClick() {
    onFinish();
  }

  public void onFinish() {
    stopCurVideoView();
    stopPlayImage.setVisibility(View.GONE);
    // Read after stopCurVideoView has paused the player, so the value is where playback stopped.
    object.put("speed",videoView.getCurrentPosition());
    Intent intent = getIntent();
    intent.putExtra("obj",object.toJSONString());
    setResult(RESULT_OK,intent);
    finish();
  }

  @Override
  public void onBackPressed() {
    onFinish();
  }

  @Override
  protected void onStop() {
    super.onStop();
    if(videoView != null){
      videoView.pause();
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    if(videoView != null) {
      // Resumes playback on every restart, even if the user had paused with the play icon before
      // leaving.
      videoView.start();
    }
  }
}
