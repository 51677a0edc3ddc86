/*
 * Shows a group row with an optional title and up to two circles side by side. number, icon and
 * name are two-element arrays: index 0 is the left slot and index 1 the right. bindView fills a
 * slot for each of the first two items with the post count for today, the icon and the name, and
 * hides a count of zero. Tapping the left or right slot opens the link of item 0 or item 1.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import net.duohuo.core.R;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.circle.model.CircleGroupItem;

public class CircleGroupDataView extends DataView<CircleGroupItem> {

    @BindView(R.id.text)
    TextView title;

    @BindView(net.duohuo.magapp.R.id.item_right)
    View itemRight;

    @BindView(net.duohuo.magapp.R.id.item_left)
    View itemLeft;

    /**
     * Index 0 is the left slot's view and index 1 the right's; the binding fills them in that
     * order.
     */
    @BindViews({net.duohuo.magapp.R.id.number,net.duohuo.magapp.R.id.numbers})
    TextView[] number;

    @BindViews({R.id.icon,net.duohuo.magapp.R.id.icons})
    FrescoImageView[] icon;

    @BindViews({net.duohuo.magapp.R.id.name,net.duohuo.magapp.R.id.names})
    TextView[] name;

    public CircleGroupDataView(Context context) {
        super(context);
        setView(View.inflate(context,net.duohuo.magapp.R.layout.circle_group_item, null));
    }

    @Override
    public void bindView(CircleGroupItem data) {
        // With no data or no list the row keeps whatever the last bind showed.
        if (data == null || data.getItem()==null){
            return;
        }
        // An empty title hides the header, so no blank line is shown.
        if (TextUtils.isEmpty(data.getTitle())){
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(data.getTitle());
        }
        // At most two items are shown: left and right
        int count = data.getItem().size()>2 ? 2 : data.getItem().size();
        // With fewer than two items the right slot is invisible but still takes space, keeping the left slot's
        // width; with an empty list neither slot is filled.
        itemLeft.setVisibility(count==0 ? View.INVISIBLE : View.VISIBLE);
        if (count<=1){
            itemRight.setVisibility(View.INVISIBLE);
        }else{
            itemRight.setVisibility(View.VISIBLE);
        }
        // For example three items give count 2 and the third is dropped, while one item fills only
        // index 0.
        for (int i=0;i<count;i++) {
            // The number is turned into text by concatenation, so 7 shows as "7".
            number[i].setText(data.getItem().get(i).getPost_today()+"");
            icon[i].loadView(data.getItem().get(i).getIconUrl(), net.duohuo.magapp.R.color.image_def);
            name[i].setText(data.getItem().get(i).getName());
            // A count of zero hides the text but keeps its space, so the name does not shift.
            number[i].setVisibility(data.getItem().get(i).getPost_today() == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @OnClick(net.duohuo.magapp.R.id.item_left)
    public void onClickLeft(View v){
        // Item 0 exists whenever this slot is visible, since an empty list makes the left slot
        // invisible, and invisible views get no taps.
        UrlScheme.toUrl(getContext(),getData().getItem().get(0).getLink());
    }

    @OnClick(net.duohuo.magapp.R.id.item_right)
    public void OnclickRight(View v){
        // The right slot is visible only when count is 2, so item 1 exists when this runs from a
        // tap.
        UrlScheme.toUrl(getContext(),getData().getItem().get(1).getLink());
    }
}
