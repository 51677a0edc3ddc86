/*
 * A full-width bottom sheet of share, chat, report and command actions. The constructor inflates
 * the layout, binds clicks through ButterKnife and shows the command row only when the site config
 * flag equals "1". show attaches the popup to the activity's decor view, then slides the inner
 * layout up by 250dp while fading it in. Each action click forwards to the optional callback and
 * then calls dismiss. The overridden dismiss plays the reverse slide and fade, and calls
 * PopupWindow.dismiss only when the slide ends, so the window stays attached during the 200 ms
 * animation.
 */
package net.duohuo.magappx.membermakefriends.popuview;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;

public class FriendIndexPopupWindow extends PopupWindow {

    /**
     * Optional receiver for the action rows. When it is null, the rows only close the popup.
     */
    FriendIndexActionCallback mCallback;

    public interface FriendIndexActionCallback{
        void cardAction();
        void chatAction();
        void reportAction();
        void commandAction();
    }

    public FriendIndexPopupWindow(Activity mContext, FriendIndexActionCallback mCallback) {
        super(LayoutInflater.from(mContext)
                .inflate(R.layout.friend_index_popupwindow_view, null), IUtil.getDisplayWidth(), ViewGroup.LayoutParams.MATCH_PARENT);

        this.mCallback = mCallback;
        // Installs the generated click listeners on the content view. The binding requires all six
        // clickable views to exist in the layout.
        ButterKnife.bind(this,getContentView());
        this.mContext = mContext;

        setFocusable(true);
        View word_of_command = getContentView().findViewById(R.id.word_of_command);
        // A null or any other config value gives GONE, because "1".equals(null) is false. GONE
        // also removes the row's space from the sheet, which INVISIBLE would not.
        word_of_command.setVisibility("1".equals(Ioc.get(SiteConfig.class).ksw_app_key) ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.share_card)
    public void onCard(){
        if(mCallback!=null){
            mCallback.cardAction();
        }
        // The callback runs first, while the popup is still showing, and the animated dismiss then
        // starts the slide-out.
        dismiss();
    }
    @OnClick(R.id.share_chat)
    public void onChat(){
        if(mCallback!=null){
            mCallback.chatAction();
        }
        dismiss();
    }

    @OnClick(R.id.report)
    public void onReport(){
        if(mCallback!=null){
            mCallback.reportAction();
        }
        dismiss();
    }

    @OnClick(R.id.word_of_command)
    public void onCommand() {
        if(mCallback!=null){
            mCallback.commandAction();
        }
        dismiss();
    }

    /**
     * Set in the constructor and used only for dp-to-pixel conversion in show and dismiss.
     */
    Activity mContext;
    /**
     * The top view and the cancel button both close the sheet without calling any callback.
     */
    @OnClick({R.id.top,R.id.cancel})
    public void onCancel(){
        dismiss();
    }


    public void show(Activity mContext) {
        try {
            showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            final View child = getContentView().findViewById(R.id.layout);

            // The offset comes from the constructor's activity field, while the parameter only
            // supplies the anchor window. At density 2 the content starts 500 px below its resting
            // place and moves to 0 over 200 ms.
            ObjectAnimator objAnimator = ObjectAnimator.ofFloat(child, "translationY", new float[]{IUtil.dip2px(this.mContext, 250), 0});
            objAnimator.setDuration(200).start();

            ObjectAnimator alpha = ObjectAnimator.ofFloat(child, "alpha", new float[]{0, 1});
            alpha.setDuration(200).start();

        } catch (Exception e) {

        }
    }

    /**
     * Both animators act on the same view for 200 ms, but only the slide carries the listener. The
     * slide's end therefore triggers the real dismissal.
     */
    @Override
    public void dismiss() {
        final View child = getContentView().findViewById(R.id.layout);
        ObjectAnimator objAnimator = ObjectAnimator.ofFloat(child, "translationY", new float[]{0,IUtil.dip2px(this.mContext, 250)});
        objAnimator.setDuration(200);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(child, "alpha", new float[]{1, 0});
        alpha.setDuration(200).start();

        objAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                superDismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objAnimator.start();
    }

    /**
     * Lets the anonymous listener reach PopupWindow.dismiss without re-entering the animated
     * override, which would restart the animation.
     */
    private void superDismiss(){
        super.dismiss();
    }

}
