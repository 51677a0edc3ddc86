/*
 * Shows a row in a group's manager list: avatar, certification tag and name. Tapping the row opens
 * the user's profile, and a swipe-menu cancel action revokes that user's manager role. The cancel
 * request uses the group id the host set under "group_id". Only after a successful response does
 * the menu close and the row leave the adapter.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupMemberBean;
import net.duohuo.magappx.common.view.SwipeMenuLayout;

public class GroupSetManagerDataView extends DataView<GroupMemberBean> {

    @BindView(R.id.head)
    FrescoImageView headV;

    @BindView(R.id.head_tag)
    FrescoImageView headTag;

    @BindView(R.id.name)
    TextView nameV;

    @BindView(R.id.cancel)
    TextView cancelV;

    @BindView(R.id.swipe_menu_layout)
    SwipeMenuLayout swipeMenuLayoutV;


    public GroupSetManagerDataView(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.item_set_manager ,null));
    }

    @Override
    public void bindView(GroupMemberBean data) {
        headV.loadView(data.getHead(),R.color.image_def,true);

        // The tag is hidden when there is no URL so a recycled row does not show a stale
        // certification image.
        if(TextUtils.isEmpty(data.getCertPicUrl())){
            headTag.setVisibility(View.GONE);
        }else{
            headTag.setVisibility(View.VISIBLE);
            headTag.loadView(data.getCertPicUrl(),R.color.image_def);
        }

        nameV.setText(data.getName());
    }

    @OnClick(R.id.memberlayout)
    public void layoutClick(){
        UrlSchemeProxy.userHome(context).userId(getData().getUserId()).go();
    }
    @OnClick(R.id.cancel)
    public void cancelClick(){
        Net net = Net.url("https://app.example/mag/easemob/ChatGroups/removeGroupsManager");
        net.param("id",get("group_id"));
        net.param("user_id",getData().getUserId());
        net.post(new Task<Result>(){
            @Override
            public void onResult(Result result) {
                if(result.success()){
                    swipeMenuLayoutV.quickClose();
                    // The position is read when the response arrives, not when the button was
                    // tapped.
                    getAdapter().remove(getPosition());
                    getAdapter().notifyDataSetChanged();
                }
            }
        });

    }
}
