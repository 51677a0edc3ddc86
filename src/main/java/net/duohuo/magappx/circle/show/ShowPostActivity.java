package net.duohuo.magappx.circle.show;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.picpick.PicUploadLayout;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.FlowLayout;
import net.duohuo.magappx.common.view.LayoutChangeLayout;
import net.duohuo.magappx.common.view.VideoUploadView;

/**
 * Opened through the "showPost" scheme. The layout holds the views that
 * ShowPostActivity_ViewBinding binds; the handlers it calls do nothing.
 */
@SchemeName("showPost")
public class ShowPostActivity extends MagBaseActivity {

	FlowLayout topicFlowLayoutV;
	PicUploadLayout picUploadLayoutV;
	EditText contentV;
	LayoutChangeLayout commentBar;
	FaceLayout facelayout;
	TextView locPlaceV;
	VideoUploadView videoThumbnailV;
	View videoLayoutV;
	View picselectV;
	ImageView arrowV;
	View topicLayoutV;
	View topicLine;
	LinearLayout sortBox;
	View typeLineV;
	LinearLayout llGoodsV;
	FrescoImageView goodPicV;
	TextView goodTitleV;
	TextView goodCostV;
	ImageView closeGoodsV;
	TextView showToastV;
	View goodsContentBoxV;
	FrescoImageView goodsPicV;
	TextView goodsTitlev;
	TextView goodsLikeNumV;
	TextView goodsPriceV;
	View closeBox;
	int white;
	int grey_dark;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_post);
	}

	void onContentTextChanged() {
	}

	void videoLayoutClick() {
	}

	void picDefSelect() {
	}

	void topicLayoutClick(View v) {
	}

	void onAt() {
	}

	void onFace(View v) {
	}

	void locationClick() {
	}

	void naviBackClick() {
	}
}
