/*
 * Renders a titled block of up to three videos, one large cover above two small ones, and sends
 * taps on them or on the album link to URLs carried by the data. The constructor sizes the three
 * images from the screen width once. bindView fills the slots from the item's list and records in
 * maxCount how many were filled. The click handlers use maxCount to ignore taps on slots that got
 * no video.
 */
package net.duohuo.magappx.video.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.video.model.VideoGridHomeItem;
import net.duohuo.magappx.video.model.VideoListBean;

public class VideoGridDataView extends DataView<VideoGridHomeItem> {

    @BindView(net.duohuo.core.R.id.title)
    TextView titleV;
    @BindViews({R.id.pic_cover, R.id.pic_small_left, R.id.pic_small_right})
    FrescoImageView[] picCoverVs;
    @BindViews({R.id.pic_cover_title, R.id.pic_left_title, R.id.pic_right_title})
    TextView[] titleVs;
    @BindViews({R.id.pic_cover_duration, R.id.pic_left_duration, R.id.pic_right_duration})
    TextView[] durationVs;
    @BindViews({R.id.cover_box, R.id.pic_left_box, R.id.pic_right_box})
    View[] boxVs;
    /**
     * Assigned by bindView only when the list is non-empty, capped at 3; toVideoDetail opens only
     * slot indexes below it, and its default of 0 ignores every slot tap before the first such
     * bind.
     */
    private int maxCount;

    public VideoGridDataView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.item_video_grid, null);
        setView(convertView);

        // 大图宽高比 290:155
        int screenWidth = IUtil.getDisplayWidth();
        int dip12 = IUtil.dip2px(context, 12);
        // Example: a 1080 px wide screen at density 3 gives dip12 = 36, bigWidth = 1008 and
        // bigHeight = 155*1008/290 = 538, using integer division.
        int bigWidth = screenWidth - 2 * dip12;
        int bigHeight = 155 * bigWidth / 290;
        setParam(picCoverVs[0], bigWidth, bigHeight);

        // 小图宽高比 142:100
        int smallWidth = (bigWidth - IUtil.dip2px(context, 12)) / 2;
        int smallHeight = 100 * smallWidth / 142;
        setParam(picCoverVs[1], smallWidth, smallHeight);
        setParam(picCoverVs[2], smallWidth, smallHeight);

    }

    /**
     * Sets the size on the layout params, so the parent lays the view out at that size, and also
     * on the FrescoImageView through setWidthAndHeight; this relies on the view already having
     * layout params from its parent in the inflated layout.
     */
    public void setParam(FrescoImageView v, int width, int height) {
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        v.setLayoutParams(layoutParams);
        v.setWidthAndHeight(width, height);
    }

    @Override
    public void bindView(VideoGridHomeItem data) {
        titleV.setText(data.getTitle());
        // Example: a list of 5 gives maxCount 3 and fills every slot; a list of 2 fills the cover
        // and left slots, and the second loop hides the right box.
        if (data.getList() != null && !data.getList().isEmpty()) {
            maxCount = (data.getList().size() <= 3 ? data.getList().size() : 3);
            for (int i = 0; i < maxCount; i++) {
                VideoListBean videoBean = data.getList().get(i);
                // A null entry leaves that slot's views, including their visibility, as the
                // previous bind left them.
                if(videoBean != null){
                    picCoverVs[i].loadView(videoBean.getCover_pic_url(), R.color.image_def);
                    titleVs[i].setText(videoBean.getTitle());
                    durationVs[i].setText(videoBean.getDuration());
                    boxVs[i].setVisibility(View.VISIBLE);
                }
            }
            for (int i = maxCount; i < boxVs.length; i++) {
                boxVs[i].setVisibility(View.GONE);
            }
        } else {
            // With no videos all three boxes are hidden and only the block title shows.
            for (View boxV: boxVs) {
                boxV.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.pic_cover)
    public void picCoverClick() {
        toVideoDetail(0);
    }

    @OnClick({R.id.pic_small_left, R.id.pic_left_title})
    public void picLeftClick() {
        toVideoDetail(1);
    }

    @OnClick({R.id.pic_small_right, R.id.pic_right_title})
    public void picRightClick() {
        toVideoDetail(2);
    }

    /**
     * index is the slot position: 0 for the cover, 1 for left, 2 for right; an index at or above
     * maxCount is ignored, so tapping an unfilled slot does nothing.
     */
    public void toVideoDetail(int index) {
        if (index < maxCount) {
            VideoListBean videoListBean = getData().getList().get(index);
            if (videoListBean != null) {
                UrlScheme.toUrl(context, videoListBean.getLink());
            }
        }
    }

    //点击专辑跳转到专辑链接
    @OnClick(R.id.album)
    public void albumClick(){
        // Opens the block-level link of the bound item rather than any single video's link.
        UrlScheme.toUrl(context,getData().getLink());
    }

}
