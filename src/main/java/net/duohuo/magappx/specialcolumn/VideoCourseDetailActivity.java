package net.duohuo.magappx.specialcolumn;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pili.pldroid.player.widget.PLVideoTextureView;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.common.view.MagWebView;
import net.duohuo.magappx.video.widget.MediaController;

/**
 * Opened through the "columnVideoView" scheme. The layout holds the views that
 * VideoCourseDetailActivity_ViewBinding binds; the handlers it calls do nothing.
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_course_detail);
	}

	void playIconClick() {
	}

	void playAgainClick() {
	}

	void playTextviewClick() {
	}

	void fullScreenImageClick() {
	}

	void onBuy() {
	}

	void commentLocation() {
	}

	void commentClick() {
	}

	void naviBackFinish() {
	}
}
