/*
 * One row of a group picker that draws a GroupListBean's avatar and name and, on a tap of the row,
 * opens a chat share popup for that group. bindView only fills the two views. The tap path reads
 * the share held under "shareInfo", gets or creates the group conversation from the chat core,
 * then shows ShareToChatPopWindow. Each missing step ends the tap quietly.
 */
package net.duohuo.magappx.openimui.group.dataview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magapp.chat.MagappChatCore;
import net.duohuo.magapp.chat.conversation.MagappChatConversation;
import net.duohuo.magappx.chat.bean.GroupListBean;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.ShareToChatPopWindow;

/**
 * 选择一个群的一行：点选后把列表的分享(shareInfo)发到这个群的会话里
 */
public class GroupListMemberDataView extends DataView<GroupListBean> {
    SimpleDraweeView groupAvatar;
    TextView groupName;

    public GroupListMemberDataView(Context context) {
        super(context);
        // The row layout is inflated with no parent, and both views below are looked up in it once
        // rather than on every bind.
        setView(LayoutInflater.from(context).inflate(R.layout.dataview_group_list, null));
        groupAvatar = (SimpleDraweeView) getRootView().findViewById(R.id.group_avatar);
        groupName = (TextView) getRootView().findViewById(R.id.group_name);
        getRootView().findViewById(R.id.group_list_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToGroup();
            }
        });
    }

    @Override
    public void bindView(GroupListBean data) {
        // Called for each bean the row shows, so avatar and name always follow the current data.
        // getData() later returns this same bean for the tap.
        groupAvatar.setImageURI(data.getPic_tburl());
        groupName.setText(data.getGroupName());
    }

    void shareToGroup() {
        Share share = get("shareInfo");
        // With no share stored the tap does nothing, so a picker opened without one stays inert.
        if (share == null) {
            return;
        }
        // 2: 群会话
        MagappChatConversation conversation = MagappChatCore.getInstance().getConversationService().createConversatinIfNotExist(getData().getGroupId(), 2);
        if (conversation == null) {
            return;
        }
        // The popup needs an Activity, so this row must be built with an Activity as its context,
        // or the cast throws.
        new ShareToChatPopWindow(context, share, conversation).show((Activity) context);
    }
}
