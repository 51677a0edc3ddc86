/*
 * Renders one group member in the picker for mentioning someone: bindView fills the avatar, an
 * optional badge and the name. A tap on the item row hands the member back to the screen that
 * started this one, through setResult with RESULT_OK, and then closes that screen. The context is
 * cast to Activity, so the host must be an Activity started for a result.
 */
package net.duohuo.magappx.chat.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupMemberBean;

/**
 * 选择提醒的人的一行：点一个成员，把名字和id带回给打开的界面
 */
public class AtGroupMemberListDataView extends DataView<GroupMemberBean> {
    FrescoImageView headV;
    FrescoImageView headTag;
    TextView nameV;

    public AtGroupMemberListDataView(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.dataview_at_group_member, null));
        headV = (FrescoImageView) getRootView().findViewById(R.id.head);
        headTag = (FrescoImageView) getRootView().findViewById(R.id.head_tag);
        nameV = (TextView) getRootView().findViewById(R.id.name);
        getRootView().findViewById(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick();
            }
        });
    }

    @Override
    public void bindView(GroupMemberBean data) {
        headV.loadView(data.getHead(), R.color.image_def, true);
        // The badge is hidden when its URL is null or empty and loaded otherwise, so a row bound
        // again never keeps an earlier member's badge.
        if (TextUtils.isEmpty(data.getCertPicUrl())) {
            headTag.setVisibility(View.GONE);
        } else {
            headTag.setVisibility(View.VISIBLE);
            headTag.loadView(data.getCertPicUrl(), R.color.image_def);
        }
        nameV.setText(data.getName());
    }

    public void itemClick() {
        Intent intent = new Intent();
        // A space is appended, so a member named Tom comes back as "Tom ".
        intent.putExtra("name", getData().getName() + " ");
        // The key is lowercase userid; the receiving screen has to read these same two keys.
        intent.putExtra("userid", getData().getUserId());
        ((Activity) context).setResult(Activity.RESULT_OK, intent);
        ((Activity) context).finish();
    }
}
