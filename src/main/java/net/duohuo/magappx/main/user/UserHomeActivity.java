package net.duohuo.magappx.main.user;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "userHome" scheme. The layout holds the views that
 * UserHomeActivity_ViewBinding binds; the handlers it calls do nothing.
 */
@SchemeName("userHome")
public class UserHomeActivity extends MagBaseActivity {

	View attentionChatLayoutV;
	TextView attentionTextV;
	ImageView attentionImg;
	View editlayoutV;
	FrameLayout framelayoutV;
	int grey_bg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_home);
	}

	void onEdit() {
	}

	void giftLayoutClick() {
	}

	void chatLayoutClick(View v) {
	}

	void attentionClick(View v) {
	}
}
