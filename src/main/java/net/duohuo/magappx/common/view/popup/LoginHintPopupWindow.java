/*
 * Shows a full-width popup centered over an activity's window; tapping the open button starts the
 * login flow through UrlSchemeProxy and then closes the popup.
 */
package net.duohuo.magappx.common.view.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

public class LoginHintPopupWindow extends PopupWindow {


    Activity mContext;

    @BindView(R.id.box)
    View boxV;

    public LoginHintPopupWindow(Activity context) {
        // The layout is inflated without a parent and sized to the screen width by the full parent
        // height.
        super(LayoutInflater.from(context).inflate(R.layout.login_hint_pop_layout, null), IUtil.getDisplayWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this, getContentView());
        mContext = context;
        setFocusable(true);
    }


    public void show(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick(R.id.open)
    public void openAndCloseClick(View v) {
        // Login is started before dismiss, using the activity passed to the constructor rather
        // than the one given to show.
        UrlSchemeProxy.login(mContext).go();
        dismiss();
    }
}
