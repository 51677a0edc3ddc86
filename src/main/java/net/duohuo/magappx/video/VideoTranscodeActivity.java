/*
 * Shows a preview of the video whose path arrives in the "key_video_editer_path" extra, lets the
 * user play it, show the original file size, and open VideoTrimActivity for trimming. The
 * annotated view fields are filled by VideoTranscodeActivity_ViewBinding, and onCreate only uses
 * them after setContentView. When trimming returns RESULT_OK, its "result" and "duration" extras
 * are copied onto this activity's own intent and handed back to the caller with mediatype 2.
 * onDestroy releases the PLMediaFile opened in onCreate.
 */
package net.duohuo.magappx.video;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.video.util.Config;
import net.duohuo.magappx.video.videorecord.view.CustomProgressDialog;

/**
 * 视频转码ACTIVITY
 */
public class VideoTranscodeActivity extends MagBaseActivity {

	@BindView(R.id.navigator_bar) View navigatorBarV;
	@BindView(R.id.navi_back_text) View naviBackTextV;
	@BindView(R.id.icon_navi_back) ImageView iconNaviBackV; 
    @BindView(R.id.video_play) ImageView videoPlayV;
	@BindView(R.id.navi_line) View naviLineV;
	@BindView(R.id.radioButton_male) RadioButton radioButton;
	@BindView(R.id.preview) VideoView mPreview;
	@BindView(R.id.preview_video_img) ImageView previewVideoImgV;
	
    CustomProgressDialog mProcessingDialog;
    private PLShortVideoTranscoder mShortVideoTranscoder;
    private PLMediaFile mMediaFile;
    boolean isChecked = false;
    String videoPath = "";
    SiteConfig config = Ioc.get(SiteConfig.class);
    boolean hasCompress = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On API 19–20 the status bar only becomes translucent.
		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		// On API 21 and up the translucent flag is cleared again and replaced by a full-screen
		// layout with a drawn #333333 status bar, so on both paths content is laid out under the
		// status bar.
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			window.clearFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(
					WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#333333"));
		}
		setContentView(R.layout.video_transcode_activity);
		navigatorBarV.setBackgroundResource(R.color.shenghei);
		naviBackTextV.setVisibility(View.GONE);
		naviLineV.setVisibility(View.GONE);
		iconNaviBackV.setImageResource(R.drawable.navi_icon__white_back);
		// Replaces the "" default; getStringExtra gives null when the extra is absent.
		videoPath  =  getIntent().getStringExtra("key_video_editer_path");
		previewVideoImgV.setImageBitmap(PhotoUtil.getVideoThumbnail(videoPath));
		mPreview.setVideoPath(videoPath);
		// At the end of playback the video is paused and the play icon is shown again, so the next
		// tap on it resumes playback.
		mPreview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
		// The transcoder targets Config.TRANSCODE_FILE_PATH; cancelling the progress dialog calls
		// cancelTranscode on it.
		mShortVideoTranscoder = new PLShortVideoTranscoder(this, videoPath, Config.TRANSCODE_FILE_PATH);
		mProcessingDialog = new CustomProgressDialog(this,"压缩中...");
		mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mShortVideoTranscoder.cancelTranscode();
            }
        });
        mMediaFile = new PLMediaFile(videoPath);
	}
	
	/**
	 * 获取指定文件大小（MB）
	 */
	public double getSize(String path) {
		FileChannel fc = null;
		try {
			File f = new File(path);
			if (f.exists() && f.isFile()) {
				FileInputStream fis = new FileInputStream(f);
				fc = fis.getChannel();
				double fileSize = (double) fc.size() / (1024 * 1024);
				return fileSize;
			} else {
				showToast("文件错误");
			}
		} catch (FileNotFoundException e) {
			e.getMessage();
			showToast("文件错误");
		} catch (IOException e) {
			e.getMessage();
			showToast("文件错误");
		}finally {
			if (null != fc) {
				try {
					fc.close();
				} catch (IOException e) {
					e.getMessage();
					showToast("文件错误");
				}
			}
		}
		return 0;
	}
	/**
	 * 按指定小数位数格式化
	 */
	public String roundByScale(double value, int scale) {
		if (scale < 0) {
			throw new IllegalArgumentException(
					"The   scale   must   be   a   positive   integer   or   zero");
		}
		if (scale == 0) {
			return new DecimalFormat("0").format(value);
		} else {
			String basePattern = "0.";
			for (int i = 0; i < scale; i++) {
				basePattern = basePattern + "0";
			}
			DecimalFormat df = new DecimalFormat(basePattern);
			return df.format(value);
		}
	}
    private void play(){
        if(mPreview != null){
            mPreview.start();
            videoPlayV.setVisibility(View.GONE);
        }
    }

    /**
     * pause keeps the playback position, so play continues from where it stopped.
     */
    private void stop(){
        if(mPreview != null){
            mPreview.pause();
            videoPlayV.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Sends the same path to the trim screen under request code code_video_edit, which
     * onActivityResult checks.
     */
    @OnClick(R.id.video_trim)
	public void video_trimClick(){
        Intent  intent = new Intent(this, VideoTrimActivity.class);
        intent.putExtra("key_video_editer_path", videoPath);
        this.startActivityForResult(intent, IntentUtils.code_video_edit, null);
	}
    
    @OnClick(R.id.video_play)
	public void videoPlayClick(){
    	// The thumbnail covers the VideoView, so it is hidden before playback starts.
    	previewVideoImgV.setVisibility(View.GONE);
    	play();
	}
    
    @OnClick(R.id.radioButton_male)
	public void radioButton_maleClick(){
    	// Each click flips isChecked and pushes it to the button. When checked, the label gains
    	// the size to two decimals, e.g. "原视频(5.00M)".
    	isChecked = !isChecked;
    	radioButton.setChecked(isChecked);
		if (isChecked) {
			radioButton.setText("原视频("
					+ roundByScale(getSize(videoPath), 2) + "M)");
		} else {
			radioButton.setText("原视频");
		}
	}
    
	/**
	 * 原视频 hands the picked file back as it is; else it is compressed to
	 * Config.TRANSCODE_FILE_PATH first, under the "压缩中..." dialog.
	 */
	@OnClick(R.id.complete)
	public void completeClick() {
		if (isChecked) {
			handBack(videoPath);
			return;
		}
		mProcessingDialog.show();
		mShortVideoTranscoder.transcode(480, 848, 1000 * 1000, new PLVideoSaveListener() {
			@Override
			public void onSaveVideoSuccess(String s) {
				mProcessingDialog.dismiss();
				handBack(s);
			}

			@Override
			public void onSaveVideoFailed(int i) {
				mProcessingDialog.dismiss();
				showToast("压缩失败");
			}

			@Override
			public void onSaveVideoCanceled() {
			}

			@Override
			public void onProgressUpdate(float percentage) {
				mProcessingDialog.setProgress((int) (100 * percentage));
			}
		});
	}

	void handBack(String path) {
		Intent intent = getIntent();
		intent.putExtra("result", path);
		intent.putExtra("duration", String.valueOf(mMediaFile.getDurationMs()));
		intent.putExtra("mediatype", 2);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; any other result code leaves this screen open.
		switch (resultCode) {
		case RESULT_OK:
			if( requestCode == IntentUtils.code_video_edit){//视频编辑回来
				// The launching intent is reused as the result, so the caller also gets back its
				// original extras such as the video path.
				Intent intent = getIntent();
				intent.putExtra("result", data.getStringExtra("result"));
				intent.putExtra("duration", data.getStringExtra("duration"));
				intent.putExtra("mediatype", 2);
				setResult(RESULT_OK, intent);
				finish();
			}
			return;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null-checked because onDestroy can run without mMediaFile having been created.
		if (mMediaFile != null) {
			mMediaFile.release();
		}
	}
}
