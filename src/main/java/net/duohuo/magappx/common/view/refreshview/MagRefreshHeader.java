package net.duohuo.magappx.common.view.refreshview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

/**
 * The row that a pull on the top of a MagScollerRecyclerView opens: it grows with the pull and
 * tells whether letting go refreshes the list.
 */
public class MagRefreshHeader extends TextView {

	/**
	 * How far the pull must go for a refresh.
	 */
	public final int refreshHeight;

	public MagRefreshHeader(Context context) {
		super(context);
		refreshHeight = IUtil.dip2px(context, 60);
		setGravity(Gravity.CENTER);
		setTextColor(getResources().getColor(R.color.grey_light));
		setHeight(0);
	}

	/**
	 * Opens the row by the pull's distance.
	 */
	public void onMove(int height) {
		setHeight(Math.max(0, height));
		setText(height >= refreshHeight ? "松开刷新" : "下拉刷新");
	}

	public void onRefreshing() {
		setHeight(refreshHeight);
		setText("正在刷新…");
	}

	public void refreshComplete() {
		setHeight(0);
	}
}
