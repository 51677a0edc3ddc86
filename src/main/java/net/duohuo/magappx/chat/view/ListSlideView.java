/*
 * A list with a pull-to-refresh header. A text header of height zero sits at the top and grows
 * with a downward drag that began while the first row was visible; letting go at 50dp or more
 * starts a refresh. The refreshing flag blocks new pulls until onTopBack clears it, shows the
 * message and collapses the header half a second later. Every touch event is still passed on to
 * the list after the header has handled it.
 */
package net.duohuo.magappx.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.TextView;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

/**
 * 可下拉刷新的列表：在顶部下拉超过一定距离后松手即刷新，刷新结束由 onTopBack 收起
 */
public class ListSlideView extends MagListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    TextView topV;

    OnRefreshListener onRefreshListener;

    /**
     * -1 means the current gesture did not start at the top, so it must not move the header.
     */
    float downY = -1;

    boolean refreshing;

    int refreshHeight;

    public ListSlideView(Context context) {
        this(context, null);
    }

    public ListSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = IUtil.dip2px(context, 50);
        topV = new TextView(context);
        topV.setGravity(Gravity.CENTER);
        topV.setTextColor(getResources().getColor(R.color.grey_light));
        // A height of 0 hides the header until a pull; setTopHeight changes only this height.
        topV.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        // Added as not selectable, so taps on the header are not treated as list items.
        addHeaderView(topV, null, false);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a gesture that starts with the first row visible can pull; any other
                // gesture just scrolls.
                downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0 && !refreshing) {
                    // The header follows half of the finger's travel, clamped at 0. Dragging 120px
                    // down gives 60px; dragging up gives 0.
                    int pull = (int) Math.max(0, (ev.getY() - downY) / 2);
                    setTopHeight(pull);
                    topV.setText(pull >= refreshHeight ? "松开刷新" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (downY >= 0 && !refreshing) {
                    // The decision uses the header's last height, and without a listener the
                    // header just collapses. For example, at 3x density refreshHeight is 150px, so
                    // a 310px drag leaves 155px and refreshes.
                    if (topV.getLayoutParams().height >= refreshHeight && onRefreshListener != null) {
                        refreshing = true;
                        setTopHeight(refreshHeight);
                        topV.setText("正在刷新...");
                        onRefreshListener.onRefresh();
                    } else {
                        setTopHeight(0);
                    }
                }
                downY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 刷新结束：显示结果后收起顶部
     */
    public void onTopBack(boolean success, String msg) {
        // Ignored while no refresh is running, so a late or repeated call leaves the header alone.
        if (!refreshing) {
            return;
        }
        refreshing = false;
        topV.setText(msg);
        // The message stays visible for 500ms before the header collapses.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setTopHeight(0);
            }
        }, 500);
    }

    void setTopHeight(int height) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) topV.getLayoutParams();
        lp.height = height;
        topV.setLayoutParams(lp);
    }
}
