/*
 * A ScrollView holding one vertical LinearLayout of fixed-height text rows, padded with offset
 * blank rows at each end so the first and last real items can reach the middle. onMeasure fixes
 * the height to 2*offset+1 rows, onLayout scrolls to the selected row once after each setSeletion,
 * and every scroll change reposts the settle check, which snaps to the nearest row and reports a
 * new index. setOffset must come before setItems, because the padding rows are added only when the
 * items are set.
 */
package net.duohuo.magappx.membermakefriends.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

/**
 * 滚轮选择: a column of items of which offset show above and below the chosen one, in the middle.
 * When a scroll comes to rest the wheel settles on the nearest item and tells the listener, if that
 * item is a new one.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    LinearLayout box;
    List<String> items = new ArrayList<>();
    /**
     * With the default 1, three rows show: the chosen one with one above and one below.
     */
    int offset = 1;
    int itemHeight;
    int selectedIndex;
    /**
     * False until the first layout after setSeletion, which then places the wheel once; later
     * layouts leave the scroll position alone.
     */
    boolean placed;
    OnWheelViewListener onWheelViewListener;

    /**
     * Checks, a moment after a scroll, whether the wheel has come to rest.
     */
    final Runnable settle = new Runnable() {
        int lastY = -1;

        @Override
        public void run() {
            // Polls every 50 ms while the position keeps changing; the wheel settles only when two
            // checks in a row see the same Y.
            if (getScrollY() != lastY) {
                lastY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            lastY = -1;
            // Rounds to the nearest row and clamps to the items: with rows 120 px high, scrollY
            // 170 gives (170+60)/120 = 1. Thanks to the padding rows, scrollY index*itemHeight
            // puts item index in the middle.
            int index = Math.min(Math.max((getScrollY() + itemHeight / 2) / itemHeight, 0), items.size() - 1);
            // scrollTo fires onScrollChanged, which posts this check again; that run finds the
            // snapped position and the same index, so it neither scrolls nor reports again.
            if (getScrollY() != index * itemHeight) {
                scrollTo(0, index * itemHeight);
            }
            // Only a change is reported, so the placement done by setSeletion, which already set
            // selectedIndex, stays silent.
            if (index != selectedIndex) {
                selectedIndex = index;
                if (onWheelViewListener != null) {
                    onWheelViewListener.onSelected(index, items.get(index));
                }
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemHeight = IUtil.dip2px(context, 40);
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        addView(box);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        // Copied, so later changes to the caller's list do not reach the wheel.
        items = new ArrayList<>(list);
        box.removeAllViews();
        for (int i = 0; i < offset; i++) {
            addItem("");
        }
        for (String item : items) {
            addItem(item);
        }
        for (int i = 0; i < offset; i++) {
            addItem("");
        }
    }

    void addItem(String item) {
        TextView textView = new TextView(getContext());
        textView.setText(item);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(18);
        textView.setTextColor(getResources().getColor(R.color.grey_dark));
        box.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
    }

    /**
     * Chooses the item at index without telling the listener.
     */
    public void setSeletion(int index) {
        selectedIndex = index;
        placed = false;
        requestLayout();
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height is ignored; the wheel is always exactly 2*offset+1 rows tall.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!placed) {
            placed = true;
            scrollTo(0, selectedIndex * itemHeight);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Cancels any pending check so only one is queued and it runs 50 ms after the latest
        // scroll.
        removeCallbacks(settle);
        postDelayed(settle, 50);
    }
}
