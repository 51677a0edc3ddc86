package net.duohuo.magappx.circle.business;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.FlowLayout;

/**
 * Opened through the "userBussinessHome" scheme. The layout holds the views that
 * BusinessHomepageActivity_ViewBinding binds; the handlers it calls do nothing.
 */
@SchemeName("userBussinessHome")
public class BusinessHomepageActivity extends MagBaseActivity {

	ViewGroup layoutV;
	WebView bottomWebView;
	FrescoImageView picV;
	TextView storeName;
	FrescoImageView leavPic;
	ImageView likePic;
	TextView clickCount;
	TextView shopTime;
	LinearLayout youhuiView;
	LinearLayout youhuiCardView;
	LinearLayout pivView;
	TextView phoneTextView;
	TextView titleText;
	TextView contentV;
	TextView shopCount;
	View bottomView;
	View shopCircle;
	TextView attentionTextV;
	ImageView attentionImg;
	FlowLayout topicFlowLayoutV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_homepage);
	}

	void clickPic() {
	}

	void onClick(View v) {
	}

	void lickClick() {
	}

	void YouhuiClick() {
	}
}
