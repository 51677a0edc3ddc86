package net.duohuo.magappx.common.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

/**
 * The row under a MagScollerRecyclerView that tells whether more rows are on their way.
 */
public class MagLoadingFooter extends TextView {

	public MagLoadingFooter(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setHeight(IUtil.dip2px(context, 44));
		setTextColor(getResources().getColor(R.color.grey_light));
		onComplete();
	}

	public void onLoading() {
		setText("加载中…");
	}

	public void onComplete() {
		setText("上拉加载更多");
	}

	public void onNoMore() {
		setText("没有更多了");
	}
}
