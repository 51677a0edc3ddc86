/*
 * Full-screen popup with buttons that share one link to WeChat, WeChat Moments, QQ, Qzone and Sina
 * Weibo through the Umeng share SDK. The constructor inflates the layout and binds the views. It
 * hides each platform group whose credentials the ShareConfig lacks, or hides the whole platform
 * box when there is nothing to share. setConfig can then hide the header or change the message
 * text, and show displays the window with a fade-in. A platform click builds a web share from the
 * config's url, title and picture and hands it to ShareAction, whose callbacks show and hide the
 * host activity's progress dialog.
 */
package net.duohuo.magappx.common.comp.share;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.LogUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

public class SharePostPopWindow extends PopupWindow {


    @BindView(R.id.sina)
    View sinaV;
    /**
     * Both WeChat targets share one visibility switch, and so do both QQ targets; the binding
     * fills each array in the order of the ids listed here.
     */
    @BindViews({R.id.circle_friend, R.id.wx_friend})
    View[] WeiXinVs;
    @BindViews({R.id.qq, R.id.qq_qzone})
    View[] qqVs;

    /**
     * Used as the host for progress dialogs and, cast to Activity, for ShareAction, so it must be
     * an Activity by the time share runs.
     */
    Context mContext;
    private ShareConfig shareConfig;

    /**
     * Shows a progress dialog when sharing starts and hides it on success, error or cancel; a host
     * that is not a MagBaseActivity gets no dialog, and exceptions from the dialog calls are
     * swallowed so they cannot escape the callback.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            try {
                if (mContext instanceof MagBaseActivity) {
                    ((MagBaseActivity) mContext).showProgress("分享中");
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.i("xsx", "成功");

            try {
                if (mContext instanceof MagBaseActivity) {
                    ((MagBaseActivity) mContext).hideProgress();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            try {
                if (mContext instanceof MagBaseActivity) {
                    ((MagBaseActivity) mContext).hideProgress();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            try {
                if (mContext instanceof MagBaseActivity) {
                    ((MagBaseActivity) mContext).hideProgress();
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * Width is the display width and height fills the parent, so the popup covers the screen.
     * Binding has to come before the visibility loops, because WeiXinVs, qqVs and sinaV stay null
     * until it runs.
     */
    public SharePostPopWindow(Context mContext,  ShareConfig shareConfig) {
        super(LayoutInflater.from(mContext).inflate(R.layout.share_post_popwindow, null),
                IUtil.getDisplayWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this, this.getContentView());
        this.mContext = mContext;
        this.shareConfig = shareConfig;
        // Example: with WeChat credentials but none for QQ or Sina, only circle_friend and
        // wx_friend remain visible.
        if(shareConfig!=null&&shareConfig.getShare()!=null) {
            for (int i = 0; i < WeiXinVs.length; i++) {
                WeiXinVs[i].setVisibility(shareConfig.isHasWxConfig() ? View.VISIBLE : View.GONE);
            }

            for (int i = 0; i < qqVs.length; i++) {
                qqVs[i].setVisibility(shareConfig.isHasQQConfig() ? View.VISIBLE : View.GONE);
            }

            sinaV.setVisibility(shareConfig.isHasSinaConfig() ? View.VISIBLE : View.GONE);
        }else{
            // Nothing to share: hide the share platform box
            View box = getContentView().findViewById(R.id.box);
            if(box!=null){
                box.setVisibility(View.GONE);
            }
        }


    }

    /**
     * A mod value equal to the string "1" hides the title, the divider and the icon row, and any
     * other value leaves them shown; a non-empty msg replaces the content text, otherwise the
     * existing text stays.
     */
    public void setConfig(JSONObject data) {
        if ("1".equals(SafeJsonUtil.getString(data, "mod"))) {
            getContentView().findViewById(R.id.share_title).setVisibility(View.GONE);
            getContentView().findViewById(R.id.line).setVisibility(View.GONE);
            getContentView().findViewById(R.id.share_icon_view).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(SafeJsonUtil.getString(data, "msg"))) {
            ((TextView)getContentView().findViewById(net.duohuo.core.R.id.content)).setText(SafeJsonUtil.getString(data, "msg"));
        }
    }

    /**
     * Each platform click handler only passes its SHARE_MEDIA constant to share.
     */
    @OnClick(R.id.circle_friend)
    public void shareCircleFriend() {
        share(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    @OnClick(R.id.wx_friend)
    public void shareWx() {
        share(SHARE_MEDIA.WEIXIN);
    }


    @OnClick(R.id.qq)
    public void shareQq() {
        share(SHARE_MEDIA.QQ);
    }


    @OnClick(R.id.qq_qzone)
    public void shareQqZone() {
        share(SHARE_MEDIA.QZONE);
    }

    @OnClick(R.id.sina)
    public void shareSina() {
        share(SHARE_MEDIA.SINA);
    }



    /**
     * Reads url, pic and title from shareConfig.getShare(), so it expects a config that the
     * constructor treated as shareable. An empty pic falls back to the bundled 256x256 app icon as
     * the thumbnail.
     */
    public void share(SHARE_MEDIA media) {
        UMWeb uMWeb = new UMWeb(shareConfig.getShare().url);
        UMImage uMImage = TextUtils.isEmpty(shareConfig.getShare().pic)
                ? new UMImage(mContext, R.drawable.icon_256x256) : new UMImage(mContext, shareConfig.getShare().pic);

        uMWeb.setThumb(uMImage);
        uMWeb.setDescription(TextUtils.isEmpty("") ? "点击查看详情" : "");
        uMWeb.setTitle(shareConfig.getShare().title);

        // ShareAction takes an Activity, hence the cast of mContext; umShareListener then receives
        // the start, result, error and cancel events.
        new ShareAction((Activity)mContext)
                .withMedia(uMWeb)
                .setPlatform(media)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Anchored to the decor view at the centre with zero offsets; the root layout then fades from
     * transparent to opaque over 200 ms.
     */
    public void show(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        ObjectAnimator.ofFloat(getContentView().findViewById(R.id.layout),
                "alpha", new float[]{0.0F, 1.0F}).setDuration(200)
                .start();
    }

    /**
     * Tapping either the close icon or the background layout dismisses the window.
     */
    @OnClick({R.id.iv_close, R.id.layout})
    public void sharePostBgClick() {
        dismiss();
    }
}
