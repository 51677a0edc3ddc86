/*
 * Renders one merchant entry from an AllMerchantBean. bindView fills in the avatar, name, optional
 * description, a row of colored tag chips, the address, the like count and the distance. A tap on
 * the merchant area opens that merchant's business home. The view fields and the four color fields
 * are filled in by AllMerchantDataView_ViewBinding.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.business.model.AllMerchantBean;
import net.duohuo.magappx.common.view.FlowLayout;

public class AllMerchantDataView extends DataView<AllMerchantBean> {
    @BindView(R.id.businessHead)
    FrescoImageView businessHeadV;
    @BindView(net.duohuo.core.R.id.title)
    TextView titleV;
    @BindView(R.id.des)
    TextView desV;
    @BindView(R.id.topic_flow_layout)
    FlowLayout topicFlowLayoutV;
    @BindView(R.id.address)
    TextView addressV;
    @BindView(R.id.distance)
    TextView distanceV;
    @BindView(R.id.like)
    TextView likeV;
    /**
     * Fallback chip borders, paired by index with tagTextColors; bindView only ever uses the first
     * pair.
     */
    int[] tagBorders = new int[]{R.drawable.btn_round_pink_border, R.drawable.bg_round_green_border, R.drawable.btn_round_cyan_border, R.drawable.btn_round_purple_border};
    int[] tagTextColors;
    @BindColor(R.color.pink)
    int pink;//粉色
    @BindColor(R.color.green)
    int green;//绿色
    @BindColor(R.color.cyan)
    int cyan;//青色
    @BindColor(R.color.violet_stop_car)
    int violet_stop_car;//紫色

    public AllMerchantDataView(Context context) {
        super(context);
        setView(View.inflate(context, R.layout.all_merchant_layout, null));
        // Built from the bound color fields, in the same order as tagBorders.
        tagTextColors = new int[]{pink,green,cyan,violet_stop_car};
    }

    @Override
    public void bindView(AllMerchantBean data) {
        // The image_def color shows while the head image loads; asCircle gets 5dp converted to
        // pixels for the current screen density.
        businessHeadV.loadView(data.getHead(), R.color.image_def);
        businessHeadV.asCircle(IUtil.dip2px(context,5));
        titleV.setText(data.getName());
        // A null or empty description hides the view entirely rather than leaving it blank, so it
        // takes no layout space.
        if (!TextUtils.isEmpty(data.getDes())) {
            desV.setVisibility(View.VISIBLE);
            desV.setText(data.getDes());
        } else {
            desV.setVisibility(View.GONE);
        }
        // Cleared first so that chips from an earlier bind on this same view don't pile up; with
        // null or empty tags the flow layout stays empty.
        topicFlowLayoutV.removeAllViews();
        if (data.getTags() != null && data.getTags().size() > 0) {
            for (int i = 0; i < data.getTags().size(); i++) {
                TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.text_merchant, null);
                AllMerchantBean.Tags tags = (AllMerchantBean.Tags) data.getTags().get(i);
                view.setText(tags.getName());
                // mutate gives this chip its own drawable state, so changing the stroke does not
                // recolor other chips inflated from the same layout; the cast requires the
                // layout's background to be a GradientDrawable.
                GradientDrawable bg = (GradientDrawable) view.getBackground().mutate();
                if(!TextUtils.isEmpty(tags.getColor())){
                    // The 2px stroke and the text share the tag's color; Color.parseColor throws
                    // IllegalArgumentException on a string it cannot parse.
                    bg.setStroke(2,Color.parseColor(tags.getColor()));
                    view.setTextColor(Color.parseColor(tags.getColor()));
                }else {
                    // Replaces the mutated background with the first border resource and uses the
                    // first text color.
                    view.setBackgroundResource(tagBorders[0]);
                    view.setTextColor(tagTextColors[0]);
                }
                topicFlowLayoutV.addView(view);
            }
        }
        addressV.setText(data.getShopAddress());
        // Shown as the click count followed by the word for like, e.g. 12 becomes "12喜欢".
        likeV.setText(data.getClick()+"喜欢");
        distanceV.setText(data.getDistance());
        distanceV.setVisibility(TextUtils.isEmpty(data.getDistance()) ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.merchantLayout)
    public void merchantLayoutClick() {
        // A tap does nothing when the bean has no openBusinessHome value.
        if (getData().getOpenBusinessHome() != null) {
            UrlSchemeProxy.userHome(context).userId(getData().getUserId())
                    .openBusinessHome(getData().getOpenBusinessHome()).go();
        }
    }
}
