package net.duohuo.magappx.video;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.widget.PLVideoTextureView;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.LocalListView;
import net.duohuo.magappx.common.view.MagWebView;
import net.duohuo.magappx.video.widget.MediaController;

/**
 * Opened through the "videoContent" scheme. The layout holds the views that
 * VideoDetailActivity_ViewBinding binds; the handlers it calls do nothing.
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_detail);
	}

	void playAgainClick() {
	}

	void playTextviewClick() {
	}

	void fullScreenImageClick() {
	}

	void purchaseClick() {
	}

	void vipOpeningClcik() {
	}

	void trySeeClick() {
	}

	void vipPlayClick() {
	}

	void playIconClick() {
	}

	void commentClick() {
	}

	void commentLocation() {
	}

	void naviBackFinish() {
	}
}
