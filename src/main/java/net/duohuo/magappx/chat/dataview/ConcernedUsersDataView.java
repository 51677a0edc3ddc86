/*
 * Renders one row of the contacts list, which holds an official-accounts group followed by a
 * followed-users group. bindView shows a group title only on a row flagged as the top of either
 * group, with the followed count from friend_count when it is set. On a tap it works out the row's
 * group by scanning the adapter's values from the start through this row. Official rows open a
 * support chat by name; all others open the user's home page.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.ConcernedUsers;

/**
 * 通讯录的一行：官方账号打开客服会话，关注的人打开个人主页；每组的第一行带组名
 */
public class ConcernedUsersDataView extends DataView<ConcernedUsers> {
    TextView groupTitleV;
    FrescoImageView headV;
    FrescoImageView headTag;
    TextView nameV;
    TextView signV;

    public ConcernedUsersDataView(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.dataview_concerned_users, null));
        groupTitleV = (TextView) getRootView().findViewById(R.id.group_title);
        headV = (FrescoImageView) getRootView().findViewById(R.id.head);
        headTag = (FrescoImageView) getRootView().findViewById(R.id.head_tag);
        nameV = (TextView) getRootView().findViewById(R.id.name);
        signV = (TextView) getRootView().findViewById(R.id.sign);
        getRootView().findViewById(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick();
            }
        });
    }

    @Override
    public void bindView(ConcernedUsers data) {
        if (data.isOfficialTop()) {
            groupTitleV.setVisibility(View.VISIBLE);
            groupTitleV.setText("官方账号");
        } else if (data.isUserTop()) {
            groupTitleV.setVisibility(View.VISIBLE);
            // With friend_count null the title has no count; with 12 it reads 我的关注(12).
            Object friendCount = get("friend_count");
            groupTitleV.setText("我的关注" + (friendCount == null ? "" : "(" + friendCount + ")"));
        } else {
            groupTitleV.setVisibility(View.GONE);
        }
        headV.loadView(data.getHead(), R.drawable.default_avatar, true);
        if (TextUtils.isEmpty(data.getCertPicUrl())) {
            headTag.setVisibility(View.GONE);
        } else {
            headTag.setVisibility(View.VISIBLE);
            headTag.loadView(data.getCertPicUrl(), R.color.image_def);
        }
        nameV.setText(data.getName());
        signV.setText(data.getSign());
    }

    public void itemClick() {
        if (isOfficial()) {
            UrlSchemeProxy.serviceChat(context).name(getData().getName()).go();
        } else {
            UrlSchemeProxy.userHome(context).userId(getData().getUserId()).go();
        }
    }

    /**
     * 官方账号排在关注的人前面：这一行之前(含)没有关注组的第一行，且列表由官方组开头
     */
    boolean isOfficial() {
        // A raw List whose elements are cast to ConcernedUsers, so every value in the adapter must
        // be of that type.
        List values = getAdapter().getValues();
        // Scans from 0 through this position inclusive, so on a list of n rows one tap can cost up
        // to n checks.
        for (int i = 0; i <= getPosition(); i++) {
            if (((ConcernedUsers) values.get(i)).isUserTop()) {
                return false;
            }
        }
        // Reached only when no followed-group top lies at or above this row. Example [officialTop,
        // A, userTop, B]: A at 1 returns true, while B at 3 meets userTop at 2 and returns false.
        // A list whose first row is not officialTop gives false.
        return ((ConcernedUsers) values.get(0)).isOfficialTop();
    }
}
