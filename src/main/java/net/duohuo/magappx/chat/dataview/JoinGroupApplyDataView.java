/*
 * Shows one request to join a group: the applicant's avatar, certification tag, name and stated
 * reason, plus an agree button styled by request status. Agreeing posts the request id. On success
 * it marks the bean agreed and calls notifyChange, which redraws the row with the button as a
 * non-clickable label. Deleting posts the id and, on success, closes the menu and removes the row
 * from the adapter.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupApplyBean;
import net.duohuo.magappx.common.view.SwipeMenuLayout;

/**
 * 描述：加入群聊请求item
 */
public class JoinGroupApplyDataView extends DataView<GroupApplyBean> {
    @BindView(R.id.tv_agree)
    Button agreeV;
    @BindView(R.id.avatar)
    FrescoImageView avatarV;
    /**
     * The content id comes from the core library's R class, not the app's.
     */
    @BindView(net.duohuo.core.R.id.content)
    TextView contentV;
    @BindView(R.id.name)
    TextView nameV;
    @BindView(R.id.tvDelete)
    TextView deleteV;
    @BindView(R.id.head_tag)
    FrescoImageView headTag;
    @BindView(R.id.swipe_menu_layout)
    SwipeMenuLayout swipeMenuLayoutV;

    public JoinGroupApplyDataView(Context context) {
        super(context);
        setView(View.inflate(context, R.layout.dataview_join_group_apply, null));
    }

    @Override
    public void bindView(GroupApplyBean data) {
        avatarV.loadView(data.getHead(), R.drawable.default_avatar, true);

        if(TextUtils.isEmpty(data.getCertPicUrl())){
            headTag.setVisibility(View.GONE);
        }else{
            headTag.setVisibility(View.VISIBLE);
            headTag.loadView(data.getCertPicUrl(),R.color.image_def);
        }

        nameV.setText(data.getName());

        contentV.setText(data.getReason());

        // Status 0 is the only open state; any other value, including the 2 set after agreeing,
        // shows the agreed label.
        showAgree(agreeV, data.getStatus() == 0);
    }

    /**
     * The agree button of an open request, or the label of one already agreed.
     */
    static void showAgree(Button agreeV, boolean open) {
        if (open) {
            agreeV.setBackgroundResource(R.drawable.btn_round_link_n);
            agreeV.setTextColor(agreeV.getContext().getResources().getColor(R.color.white));
            agreeV.setGravity(Gravity.CENTER);
            agreeV.setText("同意");
            // The click listener is attached once at bind time, before bindView runs, so
            // setClickable here stays in effect. false stops taps on agreed rows, and true
            // restores them when a view is recycled for an open request.
            agreeV.setClickable(true);
        } else {
            agreeV.setBackgroundColor(agreeV.getContext().getResources().getColor(R.color.transparent));
            agreeV.setTextColor(agreeV.getContext().getResources().getColor(R.color.grey_light));
            agreeV.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            agreeV.setText("已同意");
            agreeV.setClickable(false);
        }
    }

    @OnClick(R.id.tv_agree)
    public void agreeClick(View view) {
        // The bean is captured when tapped, so the callback updates this request even if the view
        // is rebound meanwhile.
        final GroupApplyBean data = getData();
        Net net = Net.url("https://app.example/mag/easemob/ChatGroups/agreedApplyJoinMember");
        net.param("id", data.getId());
        net.post(new Task<Result>(){
            @Override
            public void onResult(Result result) {
                if(result.success()){
                    // Only the local bean changes; nothing is reloaded from the server, and a
                    // failure leaves the button unchanged.
                    data.setStatus(2);
                    notifyChange();
                }
            }
        });
    }
    @OnClick(R.id.tvDelete)
    public void deleteClick(View view) {
        // The position is captured at tap time, so the callback removes the index the row had when
        // it was tapped.
        final int position = getPosition();
        Net net = Net.url("https://app.example/mag/easemob/ChatGroups/deleteApplyJoinMember");
        net.param("id", getData().getId());
        net.post(new Task<Result>(){
            @Override
            public void onResult(Result result) {
                if(result.success()){
                    swipeMenuLayoutV.quickClose();
                    getAdapter().remove(position);
                    getAdapter().notifyDataSetChanged();
                }
            }
        });
    }
}
