package net.duohuo.magappx.video.videorecord;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.SectionProgressBar;
import net.duohuo.magappx.video.videorecord.view.CircleProgressBar;
import net.duohuo.magappx.video.videorecord.view.FocusIndicator;

/**
 * Opened through the "seniorShortVideo" scheme. The layout holds the views that
 * ShotVideoActivity_ViewBinding binds; the handlers it calls do nothing.
 */
@SchemeName("seniorShortVideo")
public class ShotVideoActivity extends MagBaseActivity {

	View mDeleteBtn;
	View mSwitchFlashBtn;
	GLSurfaceView preview;
	SectionProgressBar mSectionProgressBar;
	View rlbuttonV;
	CircleProgressBar progressBar;
	ImageView mConcatBtn;
	TextView shotTimeV;
	ImageView beautyIconV;
	TextView beautyTextV;
	ImageView filterIconV;
	TextView filterTextV;
	FocusIndicator mFocusIndicator;
	View allSpeedV;
	TextView superSlowSpeedV;
	TextView slowSpeedV;
	TextView normalSpeedV;
	TextView fastSlowSpeedV;
	TextView superfastSlowSpeedV;
	View bgViewWhite;
	View closev;
	View topItemV;
	View rightItemV;
	View bottomItemV;
	View topItemRightV;
	View videoShotIconSuspendV;
	ImageView videoShotIconV;
	ImageView countDownImgV;
	View timeviewV;
	TextView countDowntimeV;
	TextView videoCameraTip;
	TextView countDownTextV;
	TextView flashLampTextV;
	TextView rotateTextV;
	View rlView;
	View countDownViewV;
	View ivPhotoV;
	int white;
	int short_red;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shot_video);
	}

	void deleteVideoClick() {
	}

	void onClickSwitchFlash(View v) {
	}

	void concatClick() {
	}

	void onClickBeauty(View v) {
	}

	void onClickFilter(View v) {
	}

	void closeClick() {
	}

	void videoShotIconSuspendClick() {
	}

	void ivPhotoClick() {
	}

	void countDownClick() {
	}

	void countDownViewClick() {
	}

	void onClickSwitchCamera(View v) {
	}

	void onSpeedClicked(View v) {
	}
}
