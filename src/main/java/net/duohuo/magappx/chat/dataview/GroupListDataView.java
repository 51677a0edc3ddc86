/*
 * Shows one group in a list with its avatar and name from a GroupListBean, and decides on a tap
 * whether to open the group chat or the group info check page. Each bind also records the group's
 * name under its group id in a shared preferences helper, so a name is stored for every group that
 * has been displayed.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupListBean;
import net.duohuo.magappx.openimui.chat.ChatView;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

public class GroupListDataView extends DataView<GroupListBean> {

    @BindView(R.id.group_avatar)
    SimpleDraweeView groupAvatar;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.group_list_layout)
    LinearLayout groupListLayout;

    @OnClick(R.id.group_list_layout)
    void onclick() {
        // No chat group id yet: open the group info check page instead of the chat
        if (TextUtils.isEmpty(getData().getGroupId())) {
            UrlSchemeProxy.groupInfoCheck(context).id(getData().getId()).go();
            return;
        }

        // With a group id present, ChatView opens in group mode with that id and the group name as
        // extras.
        Intent intent = new Intent(context, ChatView.class);
        intent.putExtra("id", getData().getGroupId());
        intent.putExtra("group", true);
        intent.putExtra("name", getData().getGroupName());
        context.startActivity(intent);

    }

    public GroupListDataView(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.dataview_group_list, null));
    }

    @Override
    public void bindView(GroupListBean data) {
        groupAvatar.setImageURI(data.getPic_tburl());
        groupName.setText(data.getGroupName());
        // This write runs on every bind, replacing any earlier name stored for that group id.
        SharedPreferencesUtil sp = Ioc.get(SharedPreferencesUtil.class);
        sp.setGroupName(data.getGroupId(),data.getGroupName());
    }
}
