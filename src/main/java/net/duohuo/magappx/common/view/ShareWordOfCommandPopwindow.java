/*
 * Builds a share popup that asks a server for a command word for the shared content, shows the
 * word and copies it to the clipboard, then offers buttons that launch external apps. The
 * constructor inflates and binds the layout and, when a Share is given, calls init. init sends the
 * request asynchronously, so the title and content views change only when the response arrives.
 * show slides the card up while fading it in. dismiss slides it back down and closes the window
 * only when that animation ends.
 */
package net.duohuo.magappx.common.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import net.duohuo.core.R;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.AppUtil;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.common.comp.share.Share;

public class ShareWordOfCommandPopwindow extends PopupWindow {
    @BindView(R.id.title)
    TextView titleV;
    @BindView(R.id.content)
    TextView contentV;


    Context mContext;
    public ShareWordOfCommandPopwindow(Context mContext, final Share share) {
        super(LayoutInflater.from(mContext).inflate(net.duohuo.magapp.R.layout.share_word_of_command_popwindow,null), IUtil.getDisplayWidth(),-1);
        ButterKnife.bind(this,getContentView());
        this.setFocusable(true);
        this.mContext=mContext;
        if (share!=null){
            init(share);
        }
    }

    public void init(final Share share){
        Net net = Net.url("https://m.sample-site.example/mag/operative/v1/CodeWord/getCodeWord");
        // The original URL is sent when it is present; a null or empty originalUrl falls back to
        // share.url.
        net.param("link", TextUtils.isEmpty(share.originalUrl)?share.url:share.originalUrl);
        net.param("pic",share.pic);
        net.param("title",share.title);
        net.get(new Task<Result>(){
            @Override
            public void onResult(Result result) {
                // On success the same code_word string is shown and copied, so the text on screen
                // matches the clipboard. On failure the content text is blanked.
                if(result.success()){
                    titleV.setText("口令复制成功！");
                    JSONObject data = result.getData();
                    contentV.setText(SafeJsonUtil.getString(data, "code_word"));
                    ClipboardManager myClipboard = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    //创建一个新的文本clip对象
                    ClipData myClip = ClipData.newPlainText("", SafeJsonUtil.getString(data,"code_word"));
                    //把新的clip对象加入到系统剪切板里
                    myClipboard.setPrimaryClip(myClip);
                }else{
                    titleV.setText("口令复制失败！");
                    contentV.setText("");
                }

            }
        });
    }

    /**
     * No-op handler: a tap on box is consumed and does nothing, while a tap on layout closes the
     * popup.
     */
    @OnClick(net.duohuo.magapp.R.id.box)
    public void boxClick(){}

    public void show(Activity activity) {
        this.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        View  contentView = this.getContentView().findViewById(net.duohuo.magapp.R.id.layout);
        // The card starts 250 dp below its resting place, converted to pixels for this screen, and
        // moves up to 0 in 200 ms while alpha goes from 0 to 1.
        ObjectAnimator.ofFloat(contentView, "translationY", IUtil.dip2px(activity, 250f),0).setDuration(200).start();
        ObjectAnimator.ofFloat(contentView, "alpha", 0f,1f).setDuration(200).start();
    }

    @OnClick({net.duohuo.magapp.R.id.wx_friend,net.duohuo.magapp.R.id.circle_friend})
    public void wxFriendClick(){
        // Starts the named package's entry activity by package and class name, then closes the
        // popup. The two buttons bound here behave the same.
        AppUtil.openStartActivity("com.tencent.mm", "com.tencent.mm.ui.LauncherUI", mContext);
        dismiss();
    }

    @OnClick({net.duohuo.magapp.R.id.qq,net.duohuo.magapp.R.id.qq_qzone})
    public void qqClick(){
        AppUtil.openStartActivity("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity", mContext);
        dismiss();
    }

    @OnClick({net.duohuo.magapp.R.id.sina})
    public void sinaClick(){
        AppUtil.openStartActivity("com.sina.weibo", "com.sina.weibo.SplashActivity", mContext);
        dismiss();
    }

    @OnClick({ net.duohuo.magapp.R.id.layout})
    public void layoutClicl(){
        dismiss();
    }

    @Override
    public void dismiss() {
        View  contentView = this.getContentView().findViewById(net.duohuo.magapp.R.id.layout);
        // Only the translation animator has the end listener, so the real close runs once after
        // 200 ms. superDismiss reaches PopupWindow.dismiss without re-entering this override.
        ObjectAnimator oaY = ObjectAnimator.ofFloat(contentView, "translationY", 0, IUtil.dip2px(mContext, 250f)).setDuration(200);
        ObjectAnimator.ofFloat(contentView, "alpha", 1f,0f).setDuration(200).start();
        oaY.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {}

            @Override
            public void onAnimationRepeat(Animator arg0) {}

            @Override
            public void onAnimationEnd(Animator arg0) {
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

}
