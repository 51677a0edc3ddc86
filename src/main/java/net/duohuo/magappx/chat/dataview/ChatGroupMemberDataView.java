/*
 * Renders one group member in the list for choosing a new manager. It reuses the member row layout
 * with the mute and remove actions hidden and swiping turned off. Tapping the row asks for
 * confirmation, and only the positive button posts the group id stored under group_id together
 * with the member's user id. On success it shows a toast, fires addManager on the event bus and
 * finishes the host screen when that is an Activity.
 */
package net.duohuo.magappx.chat.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupMemberBean;
import net.duohuo.magappx.common.view.SwipeMenuLayout;

/**
 * 添加管理员列表的一行：点一个成员，确认后设为管理员
 */
public class ChatGroupMemberDataView extends DataView<GroupMemberBean> {
    @BindView(R.id.head)
    FrescoImageView headV;
    @BindView(R.id.head_tag)
    FrescoImageView headTag;
    @BindView(R.id.user_name)
    TextView nameV;
    @BindView(R.id.panel_addBlack)
    View forbidV;
    @BindView(R.id.remove)
    View removeV;
    @BindView(R.id.swipe_menu_layout)
    SwipeMenuLayout swipeMenuLayout;

    public ChatGroupMemberDataView(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.dataview_group_member, null));
        // 这里只选人，不禁言也不移出
        forbidV.setVisibility(View.GONE);
        removeV.setVisibility(View.GONE);
        // With swiping off, the hidden menu cannot be dragged into view.
        swipeMenuLayout.setSwipeEnable(false);
    }

    @Override
    public void bindView(GroupMemberBean data) {
        headV.loadView(data.getHead(), R.color.image_def, true);
        if (TextUtils.isEmpty(data.getCertPicUrl())) {
            headTag.setVisibility(View.GONE);
        } else {
            headTag.setVisibility(View.VISIBLE);
            headTag.loadView(data.getCertPicUrl(), R.color.image_def);
        }
        // The name is parsed as HTML, so markup in it is rendered; the confirmation dialog below
        // uses the raw name.
        nameV.setText(Html.fromHtml(data.getName()));
    }

    @OnClick(R.id.item)
    public void itemClick(View view) {
        // For a member named Tom the question reads 确定将"Tom"设为管理员吗？
        Ioc.get(IDialog.class).showDialog(context, "提示", "确定将\"" + getData().getName() + "\"设为管理员吗？", new DialogCallBack() {
            @Override
            public void onClick(int which) {
                // Any other button, such as negative or neutral, ends here without sending a
                // request.
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    return;
                }
                Net net = Net.url("https://app.example/mag/easemob/ChatGroups/addGroupsManager");
                // Read with get, so it is whatever was stored under group_id for this view; the
                // list has to set it before any tap.
                net.param("id", get("group_id"));
                net.param("user_id", getData().getUserId());
                net.post(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        if (result.success()) {
                            Ioc.get(IDialog.class).showToastShort(context, "设置成功");
                            Ioc.get(EventBus.class).fireEvent("addManager");
                            // The instanceof check keeps the cast from throwing when the context
                            // is not an Activity.
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                        }
                    }
                });
            }
        });
    }
}
