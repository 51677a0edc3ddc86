/*
 * Shows one circle as a list row and lets the user open it or toggle membership. bindView fills
 * the icon, name, description, add button and new-message dot from a CircleItem. A row tap follows
 * the item's link and clears its dot. The add and exit buttons both run addClick, which after
 * login posts a join or cancel request and flips the local joined flag at once. Each change calls
 * notifyChange so the row redraws from the updated item.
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
import net.duohuo.core.annotation.ClickAlpha;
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

public class JoinCircleDataView extends DataView<CircleItem> {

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
    @ClickAlpha
    View itemV;

     public JoinCircleDataView(Context context) {
        super(context);
        // Inflates with a null parent, so the layout root's params are not tied to any container
        // here.
        setView((ViewGroup) LayoutInflater.from(context).inflate(net.duohuo.magapp.R.layout.circle_list_item,null));
    }

    @Override
    public void bindView(CircleItem circleItem) {
        // A null item leaves the row's previous contents on screen.
        if(circleItem == null)return;
        iconV.loadView(circleItem.getIconSmall(), net.duohuo.magapp.R.color.image_def);
        iconV.asCircle(IUtil.dip2px(context,5));
        nameV.setText(circleItem.getName());
        desV.setText(circleItem.getSimpledes());
        // The add button shows only for circles not yet joined; exit's visibility is not set here.
        addV.setVisibility(circleItem.isjoined()?View.GONE: View.VISIBLE);
        msgDotV.setVisibility(circleItem.isHasNewMsg()?View.VISIBLE: View.GONE);
    }

    @OnClick(net.duohuo.magapp.R.id.item_view)
    public void onClick(){
        // With no link nothing happens, and the new-message dot stays on.
        if(TextUtils.isEmpty(getData().getLink())){
            return;
        }
        UrlScheme.toUrl(context,getData().getLink());
        // The dot is cleared only after navigation is started, and notifyChange redraws the row
        // without it.
        getData().setHasNewMsg(false);
        notifyChange();
    }



    @OnClick({R.id.add,net.duohuo.magapp.R.id.exit})
    public void addClick(){
        // Nothing is sent from here directly; the toggle runs inside the login callback.
        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                String url;
                // The item is captured so the rollback in onResult changes this same object even
                // if the row shows another item by then.
                final CircleItem item = getData();
                // The URL is chosen from the state before the flip: a joined circle gets the
                // cancel request, any other the join request.
                if(getData().joined){
                    url = "https://m.portal.example/mag/circle/v1/show/circleCancleAttention";
                } else {
                    url = "https://m.portal.example/mag/circle/v1/show/circleAttention";
                }
                Net request = Net.url(url);
                request.param("circle_id",getData().getId());
                request.post(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        // A refused request flips the joined flag back; only an accepted one fires
                        // the change event, so other lists refresh after the server took it.
                        if(!result.success()){
                            item.joined=!item.joined;
                            notifyChange();
                            return;
                        }
                        Ioc.get(EventBus.class).fireEvent("circle_join_change");
                    }
                });
                // The joined flag flips right away, without waiting for onResult, so the add icon
                // updates before the server answers.
                getData().joined=!getData().joined;
                notifyChange();
            }
        });
    }

}
