/*
 * Shows a circle card with its icon, name and description. It hides the card box when no circle is
 * given and opens the circle's link when the item view is tapped.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.circle.model.CircleItem;

public class ShowDetailHeadCircleDataView extends DataView<CircleItem> {

    @BindView(R.id.circle_box)
    View boxV;
    @BindView(R.id.pic)
    FrescoImageView pic;

    @BindView(net.duohuo.core.R.id.title)
    TextView titleV;

    @BindView(R.id.connect)
    TextView connectV;

    public ShowDetailHeadCircleDataView(Context context) {
        super(context);
        this.setView(LayoutInflater.from(context).inflate(R.layout.show_detail_head_circle_item, null));

    }

    @Override
    public void bindView(CircleItem data) {
        // Null data hides the box with GONE, and the inner views keep whatever they showed before.
        if(data != null){
            boxV.setVisibility(View.VISIBLE);
            pic.loadView(data.getIconSmall(), R.color.image_def);
            titleV.setText(data.getName());
            connectV.setText(data.getDes());
        }
        else{
            boxV.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.item)
    public  void moreClick() {
        // A null link makes the tap do nothing; the check reads the data most recently bound.
        if(getData().getLink() != null) {
            UrlScheme.toUrl(context, getData().getLink());
        }
    }

}
