/*
 * Shows a bottom sheet at once and fills it when the music list request answers. Each JSON entry
 * becomes a text row, and the row whose index equals position is coloured as selected. A tap
 * stores its index as the new position, passes the entry's url and index to the listener if one is
 * set, then dismisses. A failed request leaves the sheet empty.
 */
package net.duohuo.magappx.video.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;

/**
 * 配乐选择: a sheet at the bottom listing the server's music, each row a "name" with the "url" of
 * its file; the row at position is marked. A tap hands the url and row to the listener and closes
 * the sheet.
 */
public class MusicPopWindow extends PopupWindow {

    /**
     * Receives the tapped entry's url, which may be null if the entry has none, and its row index.
     */
    public interface AddOnClickListener {
        void addOnClickListener(String url, int index);
    }

    Activity activity;
    /**
     * Index of the marked row; taps update it, so it changes if the sheet is filled again.
     */
    int position;
    AddOnClickListener addOnClickListener;

    public MusicPopWindow(Activity activity, int position) {
        // The content is an empty vertical LinearLayout that fill adds rows to.
        super(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.position = position;
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        ((LinearLayout) getContentView()).setOrientation(LinearLayout.VERTICAL);
    }

    public void show(Activity activity) {
        // Shown before the data arrives, so the sheet is empty until the request answers.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        Net.url(API.Video.musicList).get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // On failure no rows are added.
                if (result.success()) {
                    fill(result.getList());
                }
            }
        });
    }

    void fill(JSONArray list) {
        LinearLayout box = (LinearLayout) getContentView();
        // Clears old rows first, so filling twice does not duplicate the list.
        box.removeAllViews();
        // A null list adds no rows.
        for (int i = 0; list != null && i < list.size(); i++) {
            final JSONObject music = list.getJSONObject(i);
            // A final copy of i for the click listener, which runs later.
            final int index = i;
            TextView item = new TextView(activity, null, 0, R.style.pop_item);
            item.setText(SafeJsonUtil.getString(music, "name"));
            item.setTextColor(activity.getResources().getColor(i == position ? R.color.link : R.color.grey_dark));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    position = index;
                    if (addOnClickListener != null) {
                        addOnClickListener.addOnClickListener(SafeJsonUtil.getString(music, "url"), index);
                    }
                    dismiss();
                }
            });
            // Each row is full width and 48 dp tall.
            box.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, IUtil.dip2px(activity, 48));
        }
    }

    public void setAddOnClickListener(AddOnClickListener addOnClickListener) {
        this.addOnClickListener = addOnClickListener;
    }
}
