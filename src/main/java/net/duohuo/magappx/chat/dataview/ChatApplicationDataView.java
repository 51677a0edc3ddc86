/*
 * Renders one friend request in a swipeable row: bindView shows the avatar, an optional badge, the
 * name and the message, and passes whether status is 0 to the agree button. Agreeing and deleting
 * both post the request id through send, each to its own server action. On success an
 * agreeOrdelApply event goes out on the event bus so a listening list can reload; nothing in the
 * row itself changes, and a failed result fires no event.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.ChatApplicationBean;
import net.duohuo.magappx.common.view.SwipeMenuLayout;

/**
 * 聊天申请的一行：同意或滑出删除，之后通知列表刷新
 */
public class ChatApplicationDataView extends DataView<ChatApplicationBean> {
    Button agreeV;
    FrescoImageView avatarV;
    TextView contentV;
    TextView nameV;
    FrescoImageView headTag;
    SwipeMenuLayout swipeMenuLayoutV;

    public ChatApplicationDataView(Context context) {
        super(context);
        // Inflates the join-group request layout, whose ids are the same ones
        // JoinGroupApplyDataView_ViewBinding looks up.
        setView(View.inflate(context, R.layout.dataview_join_group_apply, null));
        agreeV = (Button) getRootView().findViewById(R.id.tv_agree);
        avatarV = (FrescoImageView) getRootView().findViewById(R.id.avatar);
        // The content id comes from the core library's R, not the app's own.
        contentV = (TextView) getRootView().findViewById(net.duohuo.core.R.id.content);
        nameV = (TextView) getRootView().findViewById(R.id.name);
        headTag = (FrescoImageView) getRootView().findViewById(R.id.head_tag);
        swipeMenuLayoutV = (SwipeMenuLayout) getRootView().findViewById(R.id.swipe_menu_layout);
        getRootView().findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeClick();
            }
        });
        getRootView().findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteClick();
            }
        });
    }

    @Override
    public void bindView(ChatApplicationBean data) {
        avatarV.loadView(data.getHead(), R.drawable.default_avatar, true);
        if (TextUtils.isEmpty(data.getCert_pic_url())) {
            headTag.setVisibility(View.GONE);
        } else {
            headTag.setVisibility(View.VISIBLE);
            headTag.loadView(data.getCert_pic_url(), R.color.image_def);
        }
        nameV.setText(data.getName());
        contentV.setText(data.getContent());
        // Status 0 is passed as true; any other value is passed as false.
        JoinGroupApplyDataView.showAgree(agreeV, data.getStatus() == 0);
    }

    public void agreeClick() {
        send("https://m.app.example/mag/user/v1/UserRelation/agreeFriendApply");
    }

    public void deleteClick() {
        // The swipe menu is closed before the request is sent, so the row slides back whatever the
        // result.
        swipeMenuLayoutV.quickClose();
        send("https://m.app.example/mag/user/v1/UserRelation/delFriendApply");
    }

    void send(String url) {
        Net net = Net.url(url);
        // Only the request id is sent, read from getData() at tap time, so it belongs to whichever
        // bean is bound then.
        net.param("id", getData().getId());
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    // Fired only on success; no field of this row is changed here, so any refresh
                    // comes from listeners of this event name.
                    Ioc.get(EventBus.class).fireEvent("agreeOrdelApply");
                }
            }
        });
    }
}
