/*
 * Shows a full-screen popup announcing a red packet and lets the user open it through a server
 * call. The constructor inflates the layout, binds the views and fills in the sender's head, name
 * and description from the RedPacketItem. show then pops the card in with a scale-and-fade.
 * onClick spins the open button while it posts the packet's type and type_value, and the data code
 * in the reply decides whether the link opens, the listener is told, or a sold-out state appears.
 * dismiss plays the reverse animation and closes the window only when that animation ends.
 */
package net.duohuo.magappx.common.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nineoldandroids.animation.Animator;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.model.RedPacketItem;

public class RedPacketPopupWindow extends PopupWindow {
    @BindView(R.id.open)
    View openV;
    @BindView(R.id.subtitle)
    TextView subtitleV;
    @BindView(R.id.des)
    TextView desV;
    @BindView(R.id.detail)
    TextView detailV;
    @BindView(R.id.head)
    FrescoImageView headV;
    @BindView(R.id.name)
    TextView nameV;
    RedPacketItem redPacketItem;
    private Context mContext;
    private OnClickRedPacketListener onClickRedPacketListener;
    /**
     * Duration in milliseconds shared by show and dismiss, so both the open and the close
     * animation last 300 ms.
     */
    private int time = 300;
    public RedPacketPopupWindow(Context mContext, RedPacketItem redPacketItem) {
        // Width is the display width and height -1 is MATCH_PARENT, so the window fills the screen
        // and the card is centred inside it.
        super(LayoutInflater.from(mContext).inflate(R.layout.red_packet_popup,null), IUtil.getDisplayWidth(),-1);
        ButterKnife.bind(this,getContentView());
        this.mContext=mContext;
        this.setFocusable(true);
        this.redPacketItem=redPacketItem;
        // With no item the window is dismissed at once and the views stay empty. The click
        // handlers below read redPacketItem, so they rely on a non-null item.
        if(redPacketItem ==null){
            dismiss();
            return;
        }
        headV.loadCircleView(redPacketItem.user_head,R.color.transparent,true);
        nameV.setText(redPacketItem.user_name);
        desV.setText(redPacketItem.des);
    }

    /**
     * Empty handler: a tap on red_bg is consumed here and does nothing.
     */
    @OnClick(R.id.red_bg)
    public void boxClick(){

    }

    @OnClick(R.id.open)
    public void onClick(){
        // One pass turns 0 to 360 degrees in 500 ms. With 100 repeats it can run 101 passes, about
        // 50.5 s, and it is cancelled only inside the success branch below.
        ObjectAnimator oa = ObjectAnimator.ofFloat(openV, "rotationY",0f,360f).setDuration(500);
        oa.setRepeatCount(100);
        oa.start();

        Net net = Net.url(API.Common.openRedPacket);
        net.param("type",redPacketItem.type);
        net.param("type_value",redPacketItem.type_value);
        net.post(new Task<Result>(){
                    @Override
                    public void onResult(Result result) {
                        if(result.success()){
                            // Code 1: the listener is told first, then the packet's link is opened
                            // and the popup closes.
                            if(Integer.valueOf(result.get("data").toString())==1){
                                if(onClickRedPacketListener!=null){
                                    onClickRedPacketListener.onClickRedPacket();
                                }
                                UrlScheme.toUrl(mContext, redPacketItem.link);
                                dismiss();
                            }else if(Integer.valueOf(result.get("data").toString())==-1){
                                UrlScheme.toUrl(mContext, redPacketItem.link);
                                dismiss();
                            }else if(Integer.valueOf(result.get("data").toString())==0){
                                subtitleV.setVisibility(View.INVISIBLE);
                                desV.setText("手慢了，红包派完了");
                                detailV.setVisibility(View.VISIBLE);
                                openV.setVisibility(View.GONE);
                            }
                            oa.cancel();
                        }
                    }
                });
    }

    @OnClick(R.id.detail)
    public void toDetail(){
        UrlScheme.toUrl(mContext, redPacketItem.link);
        dismiss();
    }

    public void setOnClickRedPacketListener(OnClickRedPacketListener onClickRedPacketListener){
        this.onClickRedPacketListener=onClickRedPacketListener;
    }

    /**
     * The window is anchored on the decor view and centred. The three animators start together,
     * growing the layout from zero size and full transparency to normal over 300 ms.
     */
    public void show(Activity activity) {
        this.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        View  contentView = this.getContentView().findViewById(R.id.layout);
        com.nineoldandroids.animation.ObjectAnimator.ofFloat(contentView, "scaleY", 0f,1f).setDuration(time).start();
        com.nineoldandroids.animation.ObjectAnimator.ofFloat(contentView, "scaleX", 0f,1f).setDuration(time).start();
        com.nineoldandroids.animation.ObjectAnimator.ofFloat(contentView, "alpha", 0f,1f).setDuration(time).start();
    }

    @Override
    public void dismiss() {
        View  contentView = this.getContentView().findViewById(R.id.layout);
        // Only the scaleY animator carries the end listener, so the real close happens once, after
        // 300 ms, when all three animators finish together.
        com.nineoldandroids.animation.ObjectAnimator oaY = com.nineoldandroids.animation.ObjectAnimator.ofFloat(contentView, "scaleY", 1f,0f).setDuration(time);
        com.nineoldandroids.animation.ObjectAnimator.ofFloat(contentView, "scaleX", 1f,0f).setDuration(time).start();
        com.nineoldandroids.animation.ObjectAnimator.ofFloat(contentView, "alpha", 1f,0f).setDuration(time).start();
        oaY.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {}

            @Override
            public void onAnimationRepeat(Animator arg0) {}

            @Override
            public void onAnimationEnd(Animator arg0) {
                // superDismiss is used because calling dismiss() here would start the closing
                // animation again instead of closing the window.
                superDismiss();
            }

            @Override
            public void onAnimationCancel(Animator arg0) {}
        });
        oaY.start();
    }

    private void superDismiss(){
        super.dismiss();
    }

    public static interface OnClickRedPacketListener{
        public void onClickRedPacket();
    }
}
