/*
 * Playback depends on the extras, the server detail and vipBoxV. videoPath and pic from the extras
 * let the cover, full screen and play icon work before detail arrives, and loadDetail overwrites
 * them only with keys the server sends. While vipBoxV is visible, play and full screen are
 * ignored. Buying or opening VIP goes through pay(type), trying runs the trial URL, and
 * onActivityResult tells full-screen and comment returns apart by their codes.
 */
package net.duohuo.magappx.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magapp.hiyili.wxapi.WXPayEntryActivity;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.comment.CommentDataView;
import net.duohuo.magappx.common.view.LocalListView;
import net.duohuo.magappx.common.view.MagWebView;
import net.duohuo.magappx.video.widget.MediaController;

/**
 * Opened through the "videoContent" scheme: loads the video of contentId and plays it, full
 * screen through "fullScreen". A video that is to be bought stays closed under the pay box until
 * the server says it is paid; buying and opening VIP go through WeChat pay.
 * Its comments are listed under it, and come in again after 写评论... sent one.
 */
@SchemeName("videoContent")
public class VideoDetailActivity extends MagBaseActivity {

	View blankForStatueV;
	ViewGroup videoPayBoxV;
	FrescoImageView picV;
	FrescoImageView picMp3V;
	PLVideoTextureView videoView;
	MagWebView webView;
	View playAgainV;
	View loadingV;
	View videoToastV;
	TextView videoToastDesV;
	TextView playTextview;
	LocalListView listview;
	MediaController mediaController;
	ImageView fullScreenImageV;
	View errorTipV;
	SeekBar seekBar;
	View shadowV;
	View vipBoxV;
	TextView vipToastTextV;
	TextView purchaseV;
	TextView vipOpeningV;
	TextView trySeeV;
	TextView vipPlayV;
	FrescoImageView vipBgV;

	/**
	 * Request codes that onActivityResult matches to tell a full-screen return from a sent
	 * comment.
	 */
	static final int code_full_screen = 1;
	static final int code_comment = 2;

	@Extra(def = "")
	String contentId;
	/**
	 * Both default to empty and act as fallbacks until detail supplies "video_url" and
	 * "cover_pic_url".
	 */
	@Extra(def = "")
	String videoPath;
	@Extra(def = "")
	String pic;
	/**
	 * Only "1" or "true" scrolls to the comments after a successful load; any other value is
	 * ignored.
	 */
	@Extra(def = "")
	String jumpToComment;

	/**
	 * Null until a detail load succeeds; trySeeClick and the pay failure text read it.
	 */
	JSONObject detail;
	DataPageAdapter adapter;
	/**
	 * Set only by play(), stop() and a full-screen resume. playIconClick reads it to choose
	 * between pausing and playing.
	 */
	boolean playing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_detail);
		videoView.setMediaController(mediaController);
		videoView.setBufferingIndicator(loadingV);
		videoView.setOnCompletionListener(new PLOnCompletionListener() {
			@Override
			public void onCompletion() {
				stop();
				playAgainV.setVisibility(View.VISIBLE);
			}
		});
		videoView.setOnErrorListener(new PLOnErrorListener() {
			@Override
			public boolean onError(int i) {
				stop();
				videoToastDesV.setText("视频加载失败");
				videoToastV.setVisibility(View.VISIBLE);
				return true;
			}
		});
		// Shows the extra's cover at once; loadDetail loads it again after a possible update.
		picV.loadView(pic, R.color.image_def);
		playAgainV.setVisibility(View.GONE);
		videoToastV.setVisibility(View.GONE);
		// Starts hidden, so the play icon and full screen work on the extras before any load.
		vipBoxV.setVisibility(View.GONE);
		adapter = new DataPageAdapter(this, API.Video.commentList, null, CommentDataView.class);
		adapter.param("id", contentId);
		adapter.hideProgress();
		listview.setAdapter(adapter);
		// The first comment page is requested alongside the detail load, so the two are not
		// ordered.
		adapter.next();
		loadDetail();
	}

	void loadDetail() {
		Net.url(API.Video.videoDetail).param("id", contentId).showProgress(false).get(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				// On failure the error tip shows and the extras' path and cover stay in use.
				if (!result.success()) {
					errorTipV.setVisibility(View.VISIBLE);
					return;
				}
				errorTipV.setVisibility(View.GONE);
				detail = result.getData();
				// containsKey keeps the extra when the server omits a key, but a key sent with a
				// null value still overwrites it.
				if (detail.containsKey("video_url")) {
					videoPath = detail.getString("video_url");
				}
				if (detail.containsKey("cover_pic_url")) {
					pic = detail.getString("cover_pic_url");
				}
				picV.loadView(pic, R.color.image_def);
				webView.loadDataWithBaseURL(API.host, detail.getString("content"), "text/html", "utf-8", null);
				// When need_buy is true the pay box shows the price, for example "9.9" gives "购买观看
				// ¥9.9". The trial button shows only when "try_video_url" is present.
				if (detail.getBooleanValue("need_buy")) {
					vipBoxV.setVisibility(View.VISIBLE);
					vipToastTextV.setText("该视频需购买后观看");
					purchaseV.setText("购买观看 ¥" + detail.getString("price"));
					trySeeV.setVisibility(detail.containsKey("try_video_url") ? View.VISIBLE : View.GONE);
					stop();
				} else {
					vipBoxV.setVisibility(View.GONE);
					play();
				}
				// Runs after the pay decision, so the list is focused once the player state is
				// set.
				if ("1".equals(jumpToComment) || "true".equals(jumpToComment)) {
					commentLocation();
				}
			}
		});
	}

	/**
	 * Sets the path again on every call, so after trySeeClick it plays the trial URL instead of
	 * the full one.
	 */
	void play() {
		picV.setVisibility(View.GONE);
		playAgainV.setVisibility(View.GONE);
		videoView.setVideoPath(videoPath);
		videoView.start();
		playing = true;
	}

	void stop() {
		videoView.pause();
		playing = false;
	}

	/**
	 * Asks the server for a WeChat order of the video ("video") or of VIP ("vip") and hands it to
	 * WeChat; only a paid answer reloads the video, which the server then opens.
	 */
	void pay(String type) {
		// type is "video" from purchaseClick and "vip" from the two VIP clicks; every path then
		// reloads the detail on success.
		Net.url(API.Video.videoPay).param("id", contentId).param("type", type).post(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				if (!result.success()) {
					showToast(result.msg());
					return;
				}
				WXPayEntryActivity.pay(VideoDetailActivity.this, result.getData(), new WXPayEntryActivity.WxPayCallBack() {
					@Override
					public void onSuccess() {
						// Re-reads need_buy so the box hides and playback starts once the server
						// counts it paid.
						loadDetail();
					}

					@Override
					public void onFail(int code, String error) {
						vipToastTextV.setText("支付未完成，该视频需购买后观看");
						showToast("支付未完成");
					}
				});
			}
		});
	}

	void playAgainClick() {
		play();
	}

	void playTextviewClick() {
		videoToastV.setVisibility(View.GONE);
		play();
	}

	void fullScreenImageClick() {
		// Only the pay box blocks this, so before detail arrives the extras' path and cover are
		// handed on.
		if (vipBoxV.getVisibility() == View.VISIBLE) {
			return;
		}
		stop();
		// Pauses first, then passes the current position so the full-screen screen can carry on
		// from there.
		UrlSchemeProxy.fullScreen(this).videoPath(videoPath).picPath(pic).videoPross(videoView.getCurrentPosition()).contentId(contentId).goForResult(code_full_screen);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A sent comment reloads the list and returns before the full-screen branch.
		if (requestCode == code_comment && resultCode == RESULT_OK) {
			adapter.refresh();
			return;
		}
		if (requestCode != code_full_screen || resultCode != RESULT_OK || data == null) {
			return;
		}
		long speed = JSON.parseObject(data.getStringExtra("obj")).getLongValue("speed");
		// The "obj" extra is JSON text. A "speed" of -10086 shows play-again. Any other value, for
		// example 45000, is sought to and playback resumes from there without resetting the
		// source.
		if (speed == -10086) {
			playAgainV.setVisibility(View.VISIBLE);
		} else {
			picV.setVisibility(View.GONE);
			playAgainV.setVisibility(View.GONE);
			videoView.seekTo(speed);
			videoView.start();
			playing = true;
		}
	}

	void purchaseClick() {
		pay("video");
	}

	void vipOpeningClcik() {
		pay("vip");
	}

	void trySeeClick() {
		vipBoxV.setVisibility(View.GONE);
		// Hides the pay box and swaps videoPath for the trial URL, which later play() and
		// full-screen calls then use.
		videoPath = detail.getString("try_video_url");
		play();
	}

	void vipPlayClick() {
		pay("vip");
	}

	void playIconClick() {
		// Ignored while the pay box is up; otherwise it pauses or resumes by playing.
		if (vipBoxV.getVisibility() == View.VISIBLE) {
			return;
		}
		if (playing) {
			stop();
		} else {
			play();
		}
	}

	void commentClick() {
		UrlSchemeProxy.comment(this).postUrl(API.Video.commentAdd + "?id=" + contentId).contentKey("content").hint("写评论...").goForResult(code_comment);
	}

	/**
	 * Focuses the comment list and jumps to its first row.
	 */
	void commentLocation() {
		listview.requestFocus();
		listview.setSelection(0);
	}

	void naviBackFinish() {
		// Pauses before finishing so sound stops at once on back.
		stop();
		finish();
	}

	@Override
	protected void onDestroy() {
		// Releases the player before the activity tears down.
		videoView.stopPlayback();
		super.onDestroy();
	}
}
