/*
 * Screen state moves through loadDetail, play and stop. loadDetail fills detail and videoPath and
 * picks the buy bar or playback. play and stop keep playing in step with the play icon, and
 * closed() makes the click handlers ignore input until detail is loaded and unlocked. Full screen
 * and the comment editor are started for results under code_full_screen and code_comment, and
 * onActivityResult tells them apart by these codes.
 */
package net.duohuo.magappx.specialcolumn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.common.view.MagWebView;
import net.duohuo.magappx.video.widget.MediaController;

/**
 * Opened through the "columnVideoView" scheme: loads the video course of contentId and plays it,
 * full screen through "fullScreen". A course that is to be bought stays closed under the buy bar
 * until the server says it is paid; buying goes through WeChat pay.
 * Its comments are listed under it, and come in again after 写评论... sent one.
 */
@SchemeName("columnVideoView")
public class VideoCourseDetailActivity extends MagBaseActivity {

	MagListView listV;
	View emptyLayout;
	ImageView emptyImageV;
	TextView emptyTextV;
	ViewGroup videoPayBoxV;
	FrescoImageView picV;
	PLVideoTextureView videoView;
	MagWebView webView;
	ImageView stopPlayImage;
	View playAgainV;
	View loadingV;
	View videoToastV;
	TextView videoToastDesV;
	TextView playTextview;
	MediaController mediaController;
	ImageView fullScreenImageV;
	View errorTipV;
	View buylayoutV;
	TextView buyV;

	/**
	 * Request codes that onActivityResult matches to tell a full-screen return from a sent
	 * comment.
	 */
	static final int code_full_screen = 1;
	static final int code_comment = 2;

	/**
	 * Defaults to empty. It is sent as "id" to the comment list, detail and pay requests, and
	 * appended to the comment post URL.
	 */
	@Extra(def = "")
	String contentId;

	/**
	 * Stays null until the first successful detail load, and closed() treats null as locked.
	 */
	JSONObject detail;
	DataPageAdapter adapter;
	/**
	 * Starts empty and is filled from "video_url", so play() must not run before a load succeeds.
	 */
	String videoPath = "";
	/**
	 * Set only by play(), stop() and a full-screen resume. playIconClick reads it to choose
	 * between pausing and playing.
	 */
	boolean playing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_course_detail);
		videoView.setMediaController(mediaController);
		videoView.setBufferingIndicator(loadingV);
		videoView.setOnCompletionListener(new PLOnCompletionListener() {
			@Override
			public void onCompletion() {
				// A finished video pauses, which puts the play icon back, and offers play-again
				// instead of looping.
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
		// The comment list shows emptyLayout with "暂无评论" whenever it has no rows.
		emptyTextV.setText("暂无评论");
		listV.setEmptyView(emptyLayout);
		playAgainV.setVisibility(View.GONE);
		videoToastV.setVisibility(View.GONE);
		// The buy bar starts hidden, so before the first load closed() is decided by detail being
		// null alone.
		buylayoutV.setVisibility(View.GONE);
		adapter = new DataPageAdapter(this, API.Column.commentList, null, CommentDataView.class);
		adapter.param("id", contentId);
		adapter.hideProgress();
		listV.setAdapter(adapter);
		// The first comment page is requested alongside the detail load, so the two are not
		// ordered.
		adapter.next();
		loadDetail();
	}

	void loadDetail() {
		Net.url(API.Column.courseDetail).param("id", contentId).showProgress(false).get(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				// A failed load shows the error tip and leaves detail untouched, so on a first
				// failure every guarded click stays ignored.
				if (!result.success()) {
					errorTipV.setVisibility(View.VISIBLE);
					return;
				}
				errorTipV.setVisibility(View.GONE);
				detail = result.getData();
				videoPath = detail.getString("video_url");
				picV.loadView(detail.getString("cover_pic_url"), R.color.image_def);
				webView.loadDataWithBaseURL(API.host, detail.getString("content"), "text/html", "utf-8", null);
				// When need_buy is true the buy bar shows the price, for example "9.9" gives "购买课程
				// ¥9.9". The visible bar also makes closed() true.
				if (detail.getBooleanValue("need_buy")) {
					buylayoutV.setVisibility(View.VISIBLE);
					buyV.setText("购买课程 ¥" + detail.getString("price"));
					stop();
				} else {
					buylayoutV.setVisibility(View.GONE);
					play();
				}
			}
		});
	}

	/**
	 * Sets the path again on every call, then hides the cover and replay views so only the player
	 * shows.
	 */
	void play() {
		picV.setVisibility(View.GONE);
		playAgainV.setVisibility(View.GONE);
		videoView.setVideoPath(videoPath);
		videoView.start();
		stopPlayImage.setVisibility(View.GONE);
		playing = true;
	}

	void stop() {
		videoView.pause();
		stopPlayImage.setVisibility(View.VISIBLE);
		playing = false;
	}

	/**
	 * True while nothing is loaded or the buy bar is up. For example, after a paid reload with
	 * need_buy false the bar hides and this turns false.
	 */
	boolean closed() {
		return detail == null || buylayoutV.getVisibility() == View.VISIBLE;
	}

	void playIconClick() {
		if (closed()) {
			return;
		}
		if (playing) {
			stop();
		} else {
			play();
		}
	}

	/**
	 * Does not check closed(); it is reached only from the play-again view, which completion or a
	 * full-screen return shows.
	 */
	void playAgainClick() {
		play();
	}

	void playTextviewClick() {
		videoToastV.setVisibility(View.GONE);
		play();
	}

	void fullScreenImageClick() {
		if (closed()) {
			return;
		}
		stop();
		// Pauses first, then passes the current position so the full-screen screen can carry on
		// from there.
		UrlSchemeProxy.fullScreen(this).videoPath(videoPath).picPath(detail.getString("cover_pic_url")).videoPross(videoView.getCurrentPosition()).contentId(contentId).goForResult(code_full_screen);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A sent comment reloads the list and returns before the full-screen branch.
		if (requestCode == code_comment && resultCode == RESULT_OK) {
			adapter.refresh();
			return;
		}
		// A cancelled or dataless full-screen return changes nothing and leaves playback paused.
		if (requestCode != code_full_screen || resultCode != RESULT_OK || data == null) {
			return;
		}
		long speed = JSON.parseObject(data.getStringExtra("obj")).getLongValue("speed");
		// The "obj" extra is JSON text. A "speed" of -10086 shows play-again instead of resuming.
		// Any other value, for example 45000, is sought to and playback starts there.
		if (speed == -10086) {
			playAgainV.setVisibility(View.VISIBLE);
		} else {
			// Same steps as play() minus setVideoPath, so the loaded source resumes at the
			// returned position.
			picV.setVisibility(View.GONE);
			playAgainV.setVisibility(View.GONE);
			videoView.seekTo(speed);
			videoView.start();
			stopPlayImage.setVisibility(View.GONE);
			playing = true;
		}
	}

	/**
	 * Asks the server for a WeChat order of the course and hands it to WeChat; only a paid answer
	 * reloads the course, which the server then opens.
	 */
	void onBuy() {
		Net.url(API.Column.coursePay).param("id", contentId).post(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				if (!result.success()) {
					showToast(result.msg());
					return;
				}
				WXPayEntryActivity.pay(VideoCourseDetailActivity.this, result.getData(), new WXPayEntryActivity.WxPayCallBack() {
					@Override
					public void onSuccess() {
						// Re-reads need_buy so the buy bar hides and playback starts once the
						// server counts the course as paid.
						loadDetail();
					}

					@Override
					public void onFail(int code, String error) {
						// Keeps the bar up and rewrites its text with the price from detail, so
						// the user can try again.
						buyV.setText("支付未完成，购买后观看 ¥" + detail.getString("price"));
						showToast("支付未完成");
					}
				});
			}
		});
	}

	/**
	 * Focuses the comment list and jumps to its first row.
	 */
	void commentLocation() {
		listV.requestFocus();
		listV.setSelection(0);
	}

	void commentClick() {
		// For example, contentId "12" posts to commentAdd + "?id=12" with the text under
		// "content".
		UrlSchemeProxy.comment(this).postUrl(API.Column.commentAdd + "?id=" + contentId).contentKey("content").hint("写评论...").goForResult(code_comment);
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
