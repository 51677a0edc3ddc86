/*
 * Group management screen: it opens the group-edit screen or the manager-setting screen and
 * switches the group's audit status on the server. The string extras groupId and longGroupId are
 * passed on unchanged; need_audit only sets the toggle's starting state.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

public class GroupManageAcitivity extends MagBaseActivity {
    @Extra
    String groupId;
    @Extra
    String longGroupId;
    @Extra
    String need_audit;
    @BindView(R.id.apply_toggle)
    ToggleButton applyToggleV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manage);
        setTitle("群管理");
        // The toggle starts checked only for the exact string "1"; a missing extra (null) or any
        // other value leaves it off.
        applyToggleV.setChecked("1".equals(need_audit));
    }

    @OnClick(R.id.update)
    public void updateGroupInforClick(View view) {
        UrlSchemeProxy.groupchatedit(getActivity())
            .id(groupId)
            .go();
    }

    @OnClick(R.id.manage)
    public void setManagerClick(View view) {
        // Both ids go out as strings under their own field names.
        Intent intent = new Intent(getActivity(), SetManagerActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("longGroupId", longGroupId);
        startActivity(intent);
    }

    @OnClick(R.id.apply_toggle)
    public void applyToggleClick(View view) {
        Net net = Net.url("https://m.host.example/mag/easemob/ChatGroups/updateGroupsAuditStatus");
        net.param("id", groupId);
        // A ToggleButton flips its checked state before its click listener runs, so this sends the
        // new state: 1 when it is now on, -1 when it is now off.
        net.param("status", applyToggleV.isChecked() ? 1 : -1);
        net.showProgress(true);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
            }
        });
    }


}
