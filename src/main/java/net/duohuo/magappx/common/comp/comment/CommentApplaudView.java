/*
 * Renders a comment bar for a CommentInfo. bindView copies counts, the applaud state and
 * visibility flags into the bound views. Taps go to the applaud, share and page handlers. The
 * applaud tap waits for login, then posts to the cancel or add URL according to the current state.
 * On success it adjusts the count by one, flips the state, calls notifyChange and reports to the
 * applaud callback. Share taps are forwarded to the listener given to setShareListen. The view
 * fields must be bound before bindView runs, because it writes to them directly.
 */
package net.duohuo.magappx.common.comp.comment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.util.OnClickUtil;
import net.duohuo.magappx.common.activity.CommentActivity;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.login.UserApi;

public class CommentApplaudView extends DataView<CommentInfo> {
	
    @BindView(R.id.zan_number)
    TextView applaudCount;

    @BindView(R.id.comment_number)
    TextView commentCount;
    
    @BindView(R.id.comment)
    @ClickAlpha
    TextView commentV;
    
    @BindView(R.id.applauds_icon)
    @ClickAlpha
    ImageView applaudsIconV;
    
    @BindView(R.id.icon_share)
    @ClickAlpha
    ImageView iconShareV;
    
    @BindView(R.id.page)
    @ClickAlpha
    TextView pageV;
    
    @BindView(R.id.page_icon)
    ImageView pageIcon;
    
    @BindString(R.string.content_bottom_comment)
    String contentHint;

    @BindView(R.id.share_icon_red)
    ImageView shareIconRedV;

    // 评论橱
    CommentActivity.CommentCallBack commentCallBack;
    // 点赞回调
    ApplaudCallBck applaudCallback;

    /**
     * Mirrors data.isApplaud() as of the last bindView. The click handler reads the state from
     * getData() instead.
     */
    private boolean isApplaudComment = false;
    
    /**
     * 设置评论橱的点击回调
     * @param callBack
     */
    public void setCommentCallBack(CommentActivity.CommentCallBack callBack){
    	this.commentCallBack = callBack;
    }
    
    /**
     * 设置评论内容的点赞回调
     * @param callBack
     */
    public void setApplaudCallback(ApplaudCallBck callBack){
    	this.applaudCallback = callBack;
    }
    
    /**
     * 评论点赞回调
     */
    public static interface ApplaudCallBck {
    	/**
    	 * 点赞或取消点赞请求成功后回调
    	 * @param success 成功
    	 */
    	public void onApplaudCallBck(Boolean success);
    }


    /**
     * 点赞
     *
     * @param view
     */
    @OnClick(R.id.applauds_icon)
    public void setApplaudIconVClick(View view) {

        // Drops a tap that comes too soon after the previous one. This stops a double tap from
        // posting twice before the first result flips the state.
        if (OnClickUtil.isFastDoubleClick()) {
            return;
        }
        // context is cast to Activity, so this view must be created with an Activity context. The
        // request body runs only once the user is logged in.
        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                // The URL is chosen from the state before the change: an applauded item posts to
                // the cancel URL, any other item to the add URL. The data's
                // applaudKey/applaudValue pair is the only parameter.
                Net net = Net.url(getData().isApplaud ? getData().applaudCancelUrl
                        : getData().applaudAddUrl);
                net.param(getData().applaudKey, getData().applaudValue);
                net.post(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        if (result.success()) {
                            // The count is adjusted before the flag flips, so it reads the old
                            // state. For example, a count of 5 with isApplaud true becomes 4, and
                            // the flag then becomes false.
                            getData().setApplaudCount(getData().isApplaud()
                                    ? getData().getApplaudCount() - 1 : getData().getApplaudCount() + 1);
                            getData().isApplaud = !getData().isApplaud;
                            notifyChange();
                            // The callback fires only on success and always receives true. A
                            // failed result leaves the count and flag unchanged and makes no
                            // callback.
                            if(applaudCallback!=null){
                            	applaudCallback.onApplaudCallBck(true);
                            }
                        }
                    }
                });
            }
        });
    }


    // 设置分享点击回调
    public interface shareListenClick {
        public void shareClick();
    }

    private shareListenClick shareListenClick;

    /**
     * The bar layout is inflated with no parent, so it is not attached to any hierarchy here.
     */
    public CommentApplaudView(Context context) {
        super(context);
        View contentV = LayoutInflater.from(context).inflate(R.layout.include_comment_bar, null);
        setView(contentV);
    }

    /**
     * Wraps a view that is already inflated instead of inflating the bar layout.
     */
    public CommentApplaudView(Context appContext, View view) {
        super(appContext, view);
    }

    @Override
    public void bindView(CommentInfo data) {
        // A null item leaves the views showing whatever they showed before.
        if (data == null) {
            return;
        }
        
        String content = data.getCommentText();
        if(!TextUtils.isEmpty(content)){
        }
        
        // The hint is built from the bound resource string with a prefix, passed through
        // TextFaceUtil.parseCommentHint.
        commentV.setText(TextFaceUtil.parseCommentHint("C "+contentHint));
        
        pageIcon.setVisibility(data.showPage?View.VISIBLE:View.GONE);
        // The share icon is hidden on every bind, whatever the data holds.
        iconShareV.setVisibility(View.GONE);
        
        isApplaudComment = data.isApplaud();
        applaudsIconV.setVisibility(data.isShowApplaud() ? View.VISIBLE : View.GONE);
        // An item that is not applauded gets icon_detail_praise_h; an applauded one gets
        // share_list_praise_f.
        applaudsIconV.setImageResource(!data.isApplaud() ? R.drawable.icon_detail_praise_h : R.drawable.share_list_praise_f);
        // A count of zero hides the number instead of showing 0. The text is still set, so it is
        // current if the number is shown later.
        applaudCount.setVisibility(data.getApplaudCount() == 0 ? View.GONE : View.VISIBLE);
        applaudCount.setText("" + data.getApplaudCount());
        commentCount.setVisibility(data.getCommentCount() == 0 ? View.GONE : View.VISIBLE);
        commentCount.setText("" + data.getCommentCount());

        // 是否有红包
        boolean hasRedPacket = SafeJsonUtil.getBoolean(data.redPacket, "has_red_packet");
        // The red share badge shows only when redPacket's has_red_packet flag, read through
        // SafeJsonUtil, is true.
        shareIconRedV.setVisibility(hasRedPacket ? View.VISIBLE : View.GONE);

    }

    @OnClick({R.id.page, R.id.icon_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.page:
                break;
            case R.id.icon_share:
                break;
        }
    }


    @OnClick(R.id.share_icon)
    public void onShare() {
        // With no listener set, a share tap does nothing.
        if (shareListenClick != null) {
            shareListenClick.shareClick();
        }
    }

    // 设置分享的点击回调
    public void setShareListen(shareListenClick data) {
        this.shareListenClick = data;
    }
    
}
