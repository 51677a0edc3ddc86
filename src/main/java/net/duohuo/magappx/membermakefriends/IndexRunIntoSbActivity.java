package net.duohuo.magappx.membermakefriends;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.membermakefriends.view.WaveView;

/**
 * Opened through the "meet" scheme. The layout holds the views that
 * IndexRunIntoSbActivity_ViewBinding binds; the handlers it calls do nothing.
 */
@SchemeName("meet")
public class IndexRunIntoSbActivity extends MagBaseActivity {

	ImageView naviActionV;
	ImageView emptyImageV;
	View navigatorBarV2;
	View navigatorBarV;
	LinearLayout tipBoxV;
	ImageView tipPicV;
	TextView tipTitleV;
	TextView tipDesV;
	TextView tipTextV;
	LinearLayout lookupBoxV;
	FrescoImageView heardPicV;
	View leibo1V;
	LinearLayout noCardBoxV;
	FrescoImageView heardPic2V;
	LinearLayout perfectInfoBoxV;
	View cardboxV;
	RecyclerView recyclerV;
	View pairBoxV;
	FrescoImageView pairPicV;
	EditText pairEditTextV;
	WaveView wave;
	int white;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_run_into_sb);
	}

	void tipTextClick() {
	}

	void onClick() {
	}

	void naviBackClick() {
	}

	void naviActionClick() {
	}

	void naviActionSecond() {
	}

	void pairSendMsgClick() {
	}

	void lookUpTextviewClick() {
	}

	void perfectInfoTextviewClick() {
	}

	void ontinuePairClick() {
	}

	void giftClick() {
	}

	void unlikeClick() {
	}

	void likeClick() {
	}

	void superlikeClick() {
	}
}
