package net.duohuo.magappx.common.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.duohuo.core.ProxyTool;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.common.comp.navibar.NavigatorBar;

/**
 * Base of the magappx screens: injects the extras and singletons when created, binds the views
 * and the navigator bar of the layout it is given, and closes on a swipe from the left edge.
 */
public class MagBaseActivity extends SwipeBackActivity {

	NavigatorBar navigatorBar;

	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ProxyTool.inject(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		ButterKnife.bind(this);
		navigatorBar = NavigatorBar.init(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		ButterKnife.bind(this);
		navigatorBar = NavigatorBar.init(this);
	}

	/**
	 * The navigator bar of the layout; before setContentView it is null.
	 */
	public NavigatorBar getNavigator() {
		return navigatorBar;
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		if (navigatorBar != null) {
			navigatorBar.setTitle(title);
		}
	}

	public MagBaseActivity getActivity() {
		return this;
	}

	/**
	 * The view that holds the layout given to setContentView.
	 */
	public View getRootView() {
		return findViewById(android.R.id.content);
	}

	/**
	 * Shows a progress dialog with the message, over this screen, until hideProgress.
	 */
	public void showProgress(String msg) {
		hideProgress();
		progressDialog = ProgressDialog.show(this, null, msg);
	}

	public void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public void showToast(String msg) {
		Ioc.get(IDialog.class).showToastShort(this, msg);
	}
}
