/*
 * Binds the contacts header to an OptionData: three counts and three tappable entries. The header
 * view is passed in rather than inflated here. The fans and follow entries open their lists with
 * the matching count, and the group entry opens the group chat list.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.OptionData;

/**
 * 通讯录头部的粉丝、关注和群三个入口，显示各自的数量
 */
public class FriendOptionDataView extends DataView<OptionData> {
    TextView fansCountV;
    TextView followCountV;
    TextView groupCountV;

    public FriendOptionDataView(Context context, View view) {
        // Works on the given view, so the option ids below must exist in it.
        super(context, view);
        fansCountV = (TextView) getRootView().findViewById(R.id.option_fans_count);
        followCountV = (TextView) getRootView().findViewById(R.id.option_follow_count);
        groupCountV = (TextView) getRootView().findViewById(R.id.option_group_count);
        getRootView().findViewById(R.id.option_fans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fansClick();
            }
        });
        getRootView().findViewById(R.id.option_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followClick();
            }
        });
        getRootView().findViewById(R.id.option_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupClick();
            }
        });
    }

    @Override
    public void bindView(OptionData data) {
        // String.valueOf is needed because setText with an int would look the number up as a
        // string resource id.
        fansCountV.setText(String.valueOf(data.getFans()));
        followCountV.setText(String.valueOf(data.getFollow()));
        groupCountV.setText(String.valueOf(data.getGroup()));
    }

    public void fansClick() {
        // Before any data is bound the count passed is 0.
        UrlSchemeProxy.fanslist(context).fans_count(getData() == null ? 0 : getData().getFans()).go();
    }

    public void followClick() {
        // The follow count goes through the same fans_count builder call as the fans entry.
        UrlSchemeProxy.followlist(context).fans_count(getData() == null ? 0 : getData().getFollow()).go();
    }

    public void groupClick() {
        UrlSchemeProxy.groupChatlist(context).go();
    }
}
