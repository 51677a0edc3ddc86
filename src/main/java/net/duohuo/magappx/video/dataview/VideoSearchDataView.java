/*
 * Shows one video search result as a row: a thumbnail with a duration badge, a title and a source,
 * opening the result's link on tap. The constructor inflates the row layout, sizes the thumbnail
 * box from the screen width and gives the view_box the same height. It also turns off swiping on
 * the row's SwipeMenuLayout. bindView only fills in content.
 */
package net.duohuo.magappx.video.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.util.TimerUtils;
import net.duohuo.magappx.common.view.SwipeMenuLayout;
import net.duohuo.magappx.video.model.VideoSearchItem;

public class VideoSearchDataView extends DataView<VideoSearchItem> {

    @BindView(R.id.swipe_menu_layout)
    SwipeMenuLayout swipeMenuLayoutV;
    @BindView(R.id.video_pic_box)
    ViewGroup videoPicBoxv;
    @BindView(R.id.pic)
    FrescoImageView picV;
    @BindView(R.id.video_time)
    TextView videoTimeV;
    @BindView(net.duohuo.core.R.id.title)
    TextView titleV;
    @BindView(R.id.source)
    TextView sourceV;
    @BindView(R.id.view_box)
    ViewGroup viewBoxV;


    public VideoSearchDataView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.watch_video_record_item, null);
        setView(convertView);
        int squareWidth = IUtil.getDisplayWidth();
        // 图片 视频框
        int videoPicWidth = squareWidth * 102 / 320;
        ViewGroup.LayoutParams layoutParams = videoPicBoxv.getLayoutParams();
        layoutParams.width = videoPicWidth;
        layoutParams.height = videoPicWidth * 72 / 102;
        videoPicBoxv.setLayoutParams(layoutParams);

        // 图片占位 视频框
        ViewGroup.LayoutParams layoutParams1 = viewBoxV.getLayoutParams();
        // Copies the thumbnail height so that view_box and the picture box are the same height.
        layoutParams1.height = layoutParams.height;
        viewBoxV.setLayoutParams(layoutParams1);

        //设置不侧滑
        swipeMenuLayoutV.setLeftSwipe(false);
        swipeMenuLayoutV.setSwipeEnable(false);
    }

    @Override
    public void bindView(VideoSearchItem videoSearchItem) {
        picV.loadView(videoSearchItem.getCoverPicTburl(), R.color.image_def);
        titleV.setText(videoSearchItem.getTitle());
        sourceV.setText(videoSearchItem.getSource());
        // TimerUtils.getTime turns the item's raw duration into the text shown on the badge.
        videoTimeV.setText(TimerUtils.getTime(videoSearchItem.getDuration()));
    }

    @OnClick(R.id.item)
    public void layoutClick() {
        // No item is bound before the first bindView, and a tap then does nothing.
        if(getData() != null) {
            UrlScheme.toUrl(getContext(), getData().getLink());
        }
    }

}
