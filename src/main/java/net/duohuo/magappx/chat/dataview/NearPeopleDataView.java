/*
 * Renders one nearby user: the avatar, a badge only when its URL is non-empty, the name, a sex
 * label, the distance text as given, and the signature. A tap anywhere on the row opens the home
 * page of the user bound at that moment.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.NearByUserInfo;

/**
 * 附近的人的一行：头像、名字、性别、距离和签名，点开个人主页
 */
public class NearPeopleDataView extends DataView<NearByUserInfo> {
    FrescoImageView headV;
    FrescoImageView headTag;
    TextView nameV;
    TextView sexV;
    TextView distanceV;
    TextView signV;

    public NearPeopleDataView(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.dataview_near_people, null));
        headV = (FrescoImageView) getRootView().findViewById(R.id.head);
        headTag = (FrescoImageView) getRootView().findViewById(R.id.head_tag);
        nameV = (TextView) getRootView().findViewById(R.id.name);
        sexV = (TextView) getRootView().findViewById(R.id.sex);
        distanceV = (TextView) getRootView().findViewById(R.id.distance);
        signV = (TextView) getRootView().findViewById(R.id.sign);
        // The listener sits on the root view, not a child item, so the whole row is the tap area.
        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NearPeopleDataView.this.context names the row's context from inside the
                // anonymous listener.
                UrlSchemeProxy.userHome(NearPeopleDataView.this.context).userId(getData().getUserId()).go();
            }
        });
    }

    @Override
    public void bindView(NearByUserInfo data) {
        headV.loadView(data.getHead(), R.drawable.default_avatar, true);
        if (TextUtils.isEmpty(data.getCertPicUrl())) {
            headTag.setVisibility(View.GONE);
        } else {
            headTag.setVisibility(View.VISIBLE);
            headTag.loadView(data.getCertPicUrl(), R.color.image_def);
        }
        nameV.setText(data.getName());
        // sex: 1 男, 2 女, 其他不显示
        sexV.setVisibility(data.getSex() == 1 || data.getSex() == 2 ? View.VISIBLE : View.GONE);
        // With 1 the label reads 男 and with 2 it reads 女; for any other code the label stays
        // hidden by the line above.
        sexV.setText(data.getSex() == 1 ? "男" : "女");
        distanceV.setText(data.getDistance());
        signV.setText(data.getSign());
    }
}
