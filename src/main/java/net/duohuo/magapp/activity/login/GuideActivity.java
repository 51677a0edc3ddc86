/*
 * Shows a bundled HTML guide page full screen, with no navigation bar, status display or
 * swipe-back, and gives the page's script one call that ends the guide.
 */
package net.duohuo.magapp.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.magapp.activity.base.BaseWebActivity;
import net.duohuo.magapp.activity.base.WebObj;
import net.duohuo.magapp.activity.main.IndexTabActivity;
import net.duohuo.magapp.hiyili.R;

public class GuideActivity extends BaseWebActivity {
	@InjectExtra(name = "isback")
	Boolean isback;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle img) {
		super.onCreate(img);
		setContentView(R.layout.g_detail_web_view);
		setSwipeBackEnable(false);
		super.showStatus = false;
		findViewById(R.id.navi_bar).setVisibility(View.GONE);
		// Registers a script bridge object, and the page script calls onStartUseApp when the user
		// chooses to start using the app.
		addWebObj(new WebObj(this) {
			@JavascriptInterface
			public void onStartUseApp() {
				// Only an explicit true isback extra opens the main tab screen first; a missing
				// (null) or false extra just finishes this activity.
				if (isback != null && isback) {
					Intent it = new Intent(GuideActivity.this.getActivity(), IndexTabActivity.class);
					GuideActivity.this.startActivity(it);
				}
				finish();
			}
		});
		// The guide content is loaded from the app's own assets folder rather than over the
		// network.
		webView.loadUrl("file:///android_asset/magapp_guide/index_pro.html");
	}

}
