/*
 * Renders one circle as a list row for picking a circle. bindView loads the small icon with 5dp
 * rounding and sets the name and short description. It always hides the join button and the unread
 * dot, so the row cannot change membership. Tapping the row parses the item's link into parameters
 * and returns circleId, fid and title to the launching activity as an OK result, then finishes
 * that activity. The context passed to the constructor is cast to Activity on click, so the view
 * must be created with an Activity.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.circle.model.CircleItem;

/**
 * classname：AllCircleDataView
 * description: 所有论坛圈子数据展示类
 */
public class AllCircleDataView extends DataView<CircleItem> {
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
    @BindView(net.duohuo.magapp.R.id.item_view) @ClickAlpha
    View itemV;

    /**
     * description: 构造关联上布局
     */
    public AllCircleDataView(Context context) {
        super(context);
        // The row is inflated with no parent, so the root's layout parameters are not applied
        // until a list attaches it.
        setView((ViewGroup) LayoutInflater.from(context).inflate(net.duohuo.magapp.R.layout.circle_list_item, null));
    }

    @Override
    public void bindView(CircleItem item) {
        // Uses the same circle_list_item layout as the joinable row, so views that do not apply
        // here are hidden below rather than left out.
        iconV.loadView(item.getIconSmall(), net.duohuo.magapp.R.color.image_def);
        iconV.asCircle(IUtil.dip2px(context, 5));
        nameV.setText(item.getName());
        desV.setText(item.getSimpledes());
        // Hidden on every bind, so a recycled row can never show the join button.
        addV.setVisibility(View.GONE);
        msgDotV.setVisibility(View.GONE);
    }

    // Returns the chosen circle to the calling activity instead of opening it
    @OnClick(net.duohuo.magapp.R.id.item_view)
    public void onClick() {
        // With no link nothing is returned and the picker stays open.
        if (TextUtils.isEmpty(getData().getLink())) {
            return;
        }
        Bundle bundle = UrlScheme.getParamMap(getData().getLink());
        Intent intent = new Intent();
        // A link without circleId or fid still yields an extra, set to an empty string.
        intent.putExtra("circleId", bundle.getString("circleId", ""));
        intent.putExtra("fid", bundle.getString("fid", ""));
        intent.putExtra("title", getData().getName());
        (((Activity) getContext())).setResult(Activity.RESULT_OK, intent);
        ((Activity) getContext()).finish();
    }
}
