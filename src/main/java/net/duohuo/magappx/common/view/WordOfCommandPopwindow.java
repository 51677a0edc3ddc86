/*
 * Shows a popup for content behind a command word, with a picture, a title and a look button that
 * opens the content's link. The constructor inflates and binds the layout, then passes the JSON
 * data straight to init, which fills the views and always clears the clipboard. show slides the
 * card up and fades it in. dismiss reverses that and closes the window when the slide ends.
 */
package net.duohuo.magappx.common.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.LogUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.UrlScheme;

public class WordOfCommandPopwindow  extends PopupWindow {
    @BindView(net.duohuo.magapp.R.id.pic)
    FrescoImageView picV;
    @BindView(R.id.content)
    TextView contentV;


    Context mContext;
    public WordOfCommandPopwindow(Context mContext, final JSONObject data){
        super(LayoutInflater.from(mContext).inflate(net.duohuo.magapp.R.layout.word_of_command_popwindow,null), IUtil.getDisplayWidth(),-1);
        ButterKnife.bind(this,getContentView());
        this.setFocusable(true);
        this.mContext=mContext;
        init(data);
    }

    public void init(final JSONObject data){
        // Views are filled only for a non-null, non-empty object, and keys are read through
        // SafeJsonUtil. Otherwise the picture, title and look button stay as the layout left them.
        if(data!=null&&data.size()>0){
            picV.loadView(SafeJsonUtil.getString(data, "pic"),net.duohuo.magapp.R.drawable.icon_256x256);
            contentV.setText(SafeJsonUtil.getString(data,"title"));
            // The listener holds data and reads link only when the button is tapped, not when the
            // popup is built.
            getContentView().findViewById(net.duohuo.magapp.R.id.look).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UrlScheme.toUrl(mContext,SafeJsonUtil.getString(data,"link"));
                    dismiss();
                }
            });
        }
        // Runs even when data is null or empty: the clipboard is always replaced with an empty
        // plain-text clip, so whatever was copied before is gone once this popup is built.
        ClipboardManager myClipboard = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        //创建一个新的文本clip对象
        ClipData myClip = ClipData.newPlainText(null, "");
        //把新的clip对象加入到系统剪切板里
        myClipboard.setPrimaryClip(myClip);
    }

    @OnClick(net.duohuo.magapp.R.id.box)
    public void boxClick(){}

    public void show(Activity activity) {
        // Any exception from showing or animating is logged and swallowed. The caller gets no
        // signal, and the popup may stay hidden.
        try {
            this.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            View  contentView = this.getContentView().findViewById(net.duohuo.magapp.R.id.layout);
            ObjectAnimator.ofFloat(contentView, "translationY", IUtil.dip2px(activity, 250f),0).setDuration(200).start();
            ObjectAnimator.ofFloat(contentView, "alpha", 0f,1f).setDuration(200).start();

        } catch (Exception e) {
            LogUtil.i("xsx","ERROR: "+e.getMessage());
        }
    }

    /**
     * Both layout and close close the popup through the animated dismiss.
     */
    @OnClick({ net.duohuo.magapp.R.id.layout,net.duohuo.magapp.R.id.close})
    public void layoutClicl(){
        dismiss();
    }

    @Override
    public void dismiss() {
        View  contentView = this.getContentView().findViewById(net.duohuo.magapp.R.id.layout);
        // Only the 200 ms translation carries the end listener. superDismiss reaches
        // PopupWindow.dismiss without re-entering this override, which would otherwise restart the
        // animation.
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
