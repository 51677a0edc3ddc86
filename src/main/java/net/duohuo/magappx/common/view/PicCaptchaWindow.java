/*
 * Shows a bottom-anchored picture-captcha popup over an activity. The constructor inflates the
 * layout, binds the views, dims the next button and loads a fresh captcha image; show() then fades
 * it in. Typing toggles the next button, tapping the image reloads it, and next posts the typed
 * code for verification. While that request runs, loadingIcon blocks repeat submissions. Success
 * hides the error view, fires a pic_captcha_success event and dismisses the popup; failure reveals
 * the error view.
 */
package net.duohuo.magappx.common.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.nineoldandroids.view.ViewHelper;

import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.LoadingIcon;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.util.FrescoResizeUtil;

public class PicCaptchaWindow extends PopupWindow{

    @BindView(R.id.next)
    TextView nextV ;

    @BindView(R.id.edit)
    TextView editV ;


    @BindView(R.id.piccode)
    FrescoImageView piccodeV;

    @BindView(R.id.error)
    View errorV;

    @BindView(R.id.loading)
    View loadingV;
    Activity mActivity;

    LoadingIcon loadingIcon;

    public PicCaptchaWindow(Activity activity){
        super(LayoutInflater.from(activity).inflate(R.layout.layout_pic_captcha,null), IUtil.getDisplayWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        this.mActivity= activity;
        // Binding must run before anything below touches nextV, editV, piccodeV or loadingV, which
        // stay null until then.
        ButterKnife.bind(this,getContentView());
        loadingIcon = new LoadingIcon(loadingV);
        setFocusable(true);
        // A non-null background together with focusability lets a touch outside the popup or the
        // back key dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        // Resizes the popup when the soft keyboard opens, so the bottom-anchored content stays
        // visible.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Run once by hand because the field starts empty, so next is unclickable at 0.8 alpha
        // before any text is typed.
        onCaptchaChange();
        // the timestamp keeps a cached captcha image from being shown again
        FrescoResizeUtil.loadPic(piccodeV,"https://m.app.example/captcha?time="+System.currentTimeMillis());
    }
    public void show(){
        // Skips showing once the activity is finishing, since its window can no longer host a
        // popup.
        if (mActivity.isFinishing()) {
            return;
        }
        showAtLocation((mActivity).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        ObjectAnimator.ofFloat(getContentView().findViewById(R.id.layout), "alpha",0f,1f).setDuration(200).start();
    }
    @OnTextChanged(value = R.id.edit,callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onCaptchaChange(){
        nextV.setClickable(!TextUtils.isEmpty(editV.getText().toString()));
        ViewHelper.setAlpha(nextV,TextUtils.isEmpty(editV.getText().toString()) ? 0.8f :1);
    }

    @OnClick(R.id.piccode)
    public void onRefreshPic(){
        FrescoResizeUtil.loadPic(piccodeV,"https://m.app.example/captcha?time="+System.currentTimeMillis());
    }

    @OnClick(R.id.next)
    public void onNext(){
        // A request is already in flight, so another tap is ignored until onResult or onError
        // stops the icon.
        if(loadingIcon.isLoading()){
            return;
        }
        if(TextUtils.isEmpty(editV.getText().toString())){
            Ioc.get(IDialog.class).showToastShort(mActivity,"请填写验证码");
            return;
        }
        // Started before posting and stopped in both callbacks, so either outcome re-enables
        // submission.
        loadingIcon.loading();
        Net net = Net.url("https://m.app.example/mag/user/v1/User/verifyPicSecurityCode");
        net.param("security_code",editV.getText().toString());
        net.showProgress(false );
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                loadingIcon.stopLoading();
                if(result.success()){
                    errorV.setVisibility(View.GONE );
                    Ioc.get(IDialog.class).showToastShort(mActivity,"验证成功");
                    // Other listeners learn of success through this event before the popup closes.
                    Ioc.get(EventBus.class).fireEvent("pic_captcha_success");
                    dismiss();
                }else{
                    errorV.setVisibility(View.VISIBLE );
                }
            }

            @Override
            public void onError() {
                super.onError();
                loadingIcon.stopLoading();
            }
        });
    }
}
