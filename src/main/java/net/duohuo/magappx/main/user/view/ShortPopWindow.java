/*
 * Builds a full-width bottom sheet from the video_filters string array. The constructor makes one
 * row per entry in a vertical LinearLayout, and each row's click reports that filter's text to the
 * listener set by setAddOnClickListener and then dismisses the sheet. show anchors it to the
 * activity's decor view at the bottom.
 */
package net.duohuo.magappx.main.user.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

/**
 * 短视频滤镜选择: a sheet at the bottom with one row per built-in filter; a tap hands the filter's
 * name to the listener and closes the sheet. The two numbers are kept as the caller gives them.
 */
public class ShortPopWindow extends PopupWindow {

    public interface AddOnClickListener {
        void addOnClickListener(String typeValue);
    }

    int type;
    int from;
    AddOnClickListener addOnClickListener;

    public ShortPopWindow(Activity activity, int type, int from) {
        // The content view is a new LinearLayout, full width and as tall as its rows.
        super(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.type = type;
        this.from = from;
        setFocusable(true);
        // Color 0 is fully transparent; a background together with setFocusable lets the popup
        // close on an outside touch or the back key.
        setBackgroundDrawable(new ColorDrawable(0));
        LinearLayout box = (LinearLayout) getContentView();
        box.setOrientation(LinearLayout.VERTICAL);
        for (final String filter : activity.getResources().getStringArray(R.array.video_filters)) {
            TextView item = new TextView(activity, null, 0, R.style.pop_item);
            item.setText(filter);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener may be unset; the sheet still closes.
                    if (addOnClickListener != null) {
                        addOnClickListener.addOnClickListener(filter);
                    }
                    dismiss();
                }
            });
            // Each row is 48dp tall, turned into pixels for this screen by IUtil.dip2px.
            box.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, IUtil.dip2px(activity, 48));
        }
    }

    public void show(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void setAddOnClickListener(AddOnClickListener addOnClickListener) {
        this.addOnClickListener = addOnClickListener;
    }
}
