/*
 * Renders one fan entry from FansData, showing the avatar, an optional certification badge and the
 * user name, and opens that user's home page when the row is tapped. The name is drawn by a
 * UserNameDataView that shares this row's root view, so binding here hands the same data on to it.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.FansData;
import net.duohuo.magappx.common.dataview.UserNameDataView;

public class FansShowDataView extends DataView<FansData> {
    @BindView(R.id.friend_fans_avatar)
    FrescoImageView friendFansAvatar;
    @BindView(R.id.head_tag)
    FrescoImageView headTag;
    @BindView(R.id.fans_item)
    LinearLayout fansItem;
    UserNameDataView userNameDataView;

    public FansShowDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dataview_fans_show, null);
        this.setView(view);
        // Created after setView so it looks up its views inside the inflated layout.
        this.userNameDataView = new UserNameDataView(context, view);
    }

    @Override
    public void bindView(FansData data) {
        this.friendFansAvatar.loadView(this.getData().getHead(), R.drawable.default_avatar, Boolean.valueOf(true));
        // With no badge URL the tag is hidden, and the other branch sets it visible again, so each
        // bind decides the tag's state afresh.
        if (TextUtils.isEmpty(data.getCertPicUrl())) {
            this.headTag.setVisibility(View.GONE);
        } else {
            this.headTag.setVisibility(View.VISIBLE);
            this.headTag.loadView(data.getCertPicUrl(), R.color.image_def);
        }

        this.userNameDataView.setData(data);
    }

    @OnClick({R.id.fans_item})
    void onClick() {
        UrlSchemeProxy.userHome(this.context).userId(this.getData().getUserId()).go();
    }
}
