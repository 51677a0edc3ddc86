/*
 * Shows the comment sort bar of a detail page. The constructor inflates the layout and hides the
 * poster and hot labels. bindView shows or hides the whole bar depending on whether data is null.
 * A tap on the order area flips between oldest-first and newest-first, restyles both tabs and
 * reports the new order through the optional callback.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;

public class ShowCommentDetailChoiceDataView extends DataView {

    @BindView(R.id.poster)
    TextView posterV;

    @BindView(R.id.hotline)
    View hotlineV;

    @BindView(R.id.orderline)
    View orderlineV;

    @BindView(R.id.order)
    TextView orderV;

    @BindView(R.id.hot)
    TextView hotV;

    @BindView(R.id.ordericon)
    ImageView ordericonV;

    @BindView(R.id.hoticon)
    ImageView hoticonV;



    @BindColor(R.color.link)
    int link;
    @BindColor(R.color.grey_light)
    int grey_light;
    @BindColor(R.color.grey_dark)
    int grey_dark;
    @BindView(R.id.comment_hint)
    TextView commentHintV;

    public ShowCommentDetailChoiceDataView(Context context) {
        super(context);
        // The layout is inflated without a parent, and posterV and hotV are read on the next
        // lines, so they have to be bound by the end of setView.
        this.setView(LayoutInflater.from(context).inflate(R.layout.item_show_comment_choice, null));
        // INVISIBLE, not GONE, keeps the hidden labels' space in the row.
        posterV.setVisibility(View.INVISIBLE);
        hotV.setVisibility(View.INVISIBLE);
    }

    @Override
    public void bindView(Object data) {
        // Any non-null data shows the choice layout, and the hint text is set either way.
        if (data == null) {
            getRootView().findViewById(R.id.choicelayout).setVisibility(View.GONE);
        } else {
            getRootView().findViewById(R.id.choicelayout).setVisibility(View.VISIBLE);
        }
         commentHintV.setText("I 全部回复");
    }
    boolean posterOnly = false;
    boolean isHot =false;
    /**
     * Starts true, so the first tap sets it false: the label becomes 最新, the icon points down, and
     * order(false) is sent.
     */
    boolean isAsc = true;

    @OnClick(R.id.orderlayout)
    public void onSeclectOrder() {
        isAsc = !isAsc;
        orderlineV.setVisibility(View.VISIBLE);
        orderV.setTextColor(grey_dark);
        orderV.setText(isAsc ? "最早" : "最新");
        ordericonV.setImageResource(isAsc ? R.drawable.icon_up_f : R.drawable.icon_down_f);

        hotlineV.setVisibility(View.INVISIBLE);
        hotV.setTextColor(grey_light);
        // Choosing an order always leaves the hot tab unselected.
        isHot = false;
        // Without a callback, the toggle only changes the views.
        if (commentChoiceCallback != null) {
            commentChoiceCallback.order(isAsc);
        }
    }


    public void setCommentChoiceCallback(CommentChoiceCallback commentChoiceCallback) {
        this.commentChoiceCallback = commentChoiceCallback;
    }

    CommentChoiceCallback commentChoiceCallback;

    public interface CommentChoiceCallback {

        public void isPoster(boolean b);

        public void isHot(boolean b);

        public void order(boolean b);

    }

}
