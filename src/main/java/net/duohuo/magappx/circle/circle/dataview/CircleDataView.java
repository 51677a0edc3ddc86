/*
 * Shows one circle as a list row: icon rounded by 5dp, name, description, an unread dot and a join
 * button. The join button shows the joined or join image from isjoined() and appears only for a
 * positive id. Tapping the row opens the item's link and clears its unread flag. Tapping add or
 * exit waits for login, flips the item's joined field at once and rebinds, then posts the
 * attention or cancel request chosen from the value before the flip. The outcome is handled in the
 * request callback.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.R;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.circle.model.CircleItem;
import net.duohuo.magappx.main.login.UserApi;

/**
 * classname：CircleDataView
 * description: 论坛圈子数据展示类
 */
public class CircleDataView extends DataView<CircleItem> {
    @BindView(R.id.icon)
    FrescoImageView iconV;
    @BindView(net.duohuo.magapp.R.id.msg_dot)
    View msgDotV;
    @BindView(net.duohuo.magapp.R.id.name)
    TextView nameV;
    @BindView(net.duohuo.magapp.R.id.des)
    TextView desV;
    @BindView(R.id.add)
    ImageView addV;
    @BindView(net.duohuo.magapp.R.id.exit)
    ImageView exitV;
    @BindView(net.duohuo.magapp.R.id.item_view)
    View itemV;

    /**
     * description: 构造关联上布局
     */
    public CircleDataView(Context context) {
        super(context);
        // The row is inflated with no parent, so the list sets its layout parameters when it
        // attaches it.
        setView((ViewGroup) LayoutInflater.from(context).inflate(net.duohuo.magapp.R.layout.circle_list_item, null));
    }

    @Override
    public void bindView(CircleItem item) {
        iconV.loadView(item.getIconSmall(), net.duohuo.magapp.R.color.image_def);
        iconV.asCircle(IUtil.dip2px(context, 5));
        nameV.setText(item.getName());
        desV.setText(item.getSimpledes());
        addV.setImageResource(item.isjoined() ? net.duohuo.magapp.R.drawable.btn_added_circle : net.duohuo.magapp.R.drawable.btn_add_circle);
        // For example an item with id 0 shows no join button at all.
        addV.setVisibility(item.getId()>0 ? View.VISIBLE : View.GONE);
        msgDotV.setVisibility(item.isHasNewMsg() ? View.VISIBLE : View.GONE);
    }

    @OnClick(net.duohuo.magapp.R.id.item_view)
    public void onClick() {
        // With no link the tap does nothing and the unread dot stays.
        if (TextUtils.isEmpty(getData().getLink())) {
            return;
        }
        UrlScheme.toUrl(context, getData().getLink());
        // Cleared after navigating; notifyChange rebinds so the dot is hidden when the user
        // returns.
        getData().setHasNewMsg(false);
        notifyChange();
    }

    /**
     * add and exit share one handler; which request goes out depends only on the joined field, not
     * on which view was tapped.
     */
    @OnClick({R.id.add, net.duohuo.magapp.R.id.exit})
    public void addClick() {
        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                // The URL is picked from joined before the local flip further down, so the request
                // matches the state the user tapped on.
                Net request = Net.url(getData().joined ? "https://m.app.example/mag/circle/v1/show/circleCancleAttention" : "https://m.app.example/mag/circle/v1/show/circleAttention");
                request.param("circle_id", getData().getId());
                // The item is captured so the callback reverts the same object even if this row
                // has since been rebound to other data.
                final CircleItem item = getData();
                request.post(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        // A refused request flips the row back; listeners are told to reload
                        // membership only after the server took it, while the row has already changed.
                        if (!result.success()) {
                            item.joined = !item.joined;
                            notifyChange();
                            return;
                        }
                        Ioc.get(EventBus.class).fireEvent("circle_join_change");
                    }
                });
                // Toggle locally right away without waiting for the response
                getData().joined = !getData().joined;
                // Rebinds the row so the new membership state shows before the server answers.
                notifyChange();
            }
        });
    }
}
