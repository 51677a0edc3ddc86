/*
 * Shows a centered advert popup with one rounded image taken from the first picture of the first
 * PicAd. Tapping the image opens the advert's link through UrlScheme and closes the popup; the
 * close button only closes it. The link travels from the constructor to the click handler as the
 * image view's tag.
 */
package net.duohuo.magappx.common.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.dataview.model.PicAd;

public class AdvertPopupWindow extends PopupWindow {


    Context mContext;

    @BindView(R.id.img_ad)
    FrescoImageView imgadV;

    private AdvertPopupClickListener listener;

    public AdvertPopupWindow(Context context, List<PicAd> pics) {
        // The content view is inflated without a parent, so ButterKnife.bind can only run after
        // super has stored it; imgadV is null until then.
        super(LayoutInflater.from(context).inflate(R.layout.advert_pop_layout, null), IUtil.getDisplayWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this, getContentView());
        mContext = context;
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        ViewGroup.LayoutParams params = imgadV.getLayoutParams();
        // Width is the screen width minus 100dp, and height keeps a 380:500 ratio. With a 1080px
        // screen and 100dp = 300px, width is 780 and height is 780 × 500 / 380 = 1026 after
        // integer division.
        params.width = IUtil.getDisplayWidth() - IUtil.dip2px(mContext, 100);
        params.height = (params.width * 500) / 380;
        imgadV.setLayoutParams(params);
        imgadV.asCircle(IUtil.dip2px(mContext,5));
        imgadV.setWidthAndHeight(params.width, params.height);
        // pics must hold at least one PicAd whose picture list is non-empty, or get(0) throws;
        // only that first entry is shown.
        imgadV.loadView(((Pic) pics.get(0).getPics().get(0)).getUrlSmall(), R.color.white_transparent);
        imgadV.setTag(pics.get(0).getLink());
    }


    public void show(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick(R.id.iv_close_ad)
    public void adCloseClick() {
        dismiss();
    }


    @OnClick(R.id.img_ad)
    public void imgadClick(View v) {
        // The String tag set in the constructor is cast back here and used as the target link.
        UrlScheme.toUrl(mContext, (String) v.getTag());
        dismiss();
    }


    public void setListener(AdvertPopupClickListener listener) {
        this.listener = listener;
    }

    public interface AdvertPopupClickListener {
        void openPopAd(boolean isClose);
    }
}
