/*
 * Shows or hides a prompt row depending on a Boolean. Its more button runs the login flow first
 * and then calls the optional listener set with setMoreClickListener.
 */
package net.duohuo.magappx.main.user.dataview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.main.login.UserApi;

public class UserHintLoginDataView extends DataView<Boolean> {
    public UserHintLoginDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_hint_login, null);
        setView(view);
    }

    private MoreClickListener moreClickListener;

    @Override
    public void bindView(Boolean aBoolean) {
        // True shows the root view and false hides it with GONE, so it takes no space.
        getRootView().setVisibility(aBoolean ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.more)
    public void moreClick() {
        // The listener runs from inside the login callback, so it fires only after
        // UserApi.afterLogin reports a login.
        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                // A listener is optional; with none set, logging in through this button triggers
                // nothing further here.
                if (moreClickListener != null) {
                    moreClickListener.onClick();
                }

            }
        });
    }

    public void setMoreClickListener(MoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    public interface MoreClickListener {
        void onClick();
    }
}
