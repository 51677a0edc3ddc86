/*
 * Base fragment with the same title, navigation-action, progress-dialog and toast helpers as
 * MagBaseActivity. The constructor keeps the instance across configuration changes and gets the
 * EventBus from Ioc. onActivityCreated injects views and gets the dialog service, so the helpers
 * work only after it runs. findViewById goes through getView, so it works only while the fragment
 * has a view.
 */
package net.duohuo.magapp.activity.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.IocContainer;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.util.MagIUtil;

public class MagBaseFragment extends Fragment {

    public IDialog dialoger;
    public Dialog progressdialog;
    /**
     * Counts showProgressDialog calls that hidenProgressDialog has not yet matched. The dialog is
     * dismissed only when this count returns to zero.
     */
    Integer dialogcount = 0;
    protected boolean isAutoInject = true;

    public EventBus eventbus;

    public MagBaseFragment() {
        this.setRetainInstance(true);
        eventbus = Ioc.get(EventBus.class);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void refresh() {
    }

    public void setTitle(String title) {
        ViewUtil.bindView(findViewById(R.id.navi_title), title);
    }

    public void setNaviAction(String text, View.OnClickListener onClick) {
        View v = findViewById(R.id.navi_action_text);
        v.setVisibility(View.VISIBLE);
        ViewUtil.bindView(v, text);
        MagIUtil.touchAnimAlpha(v);
        v.setOnClickListener(onClick);
    }

    public void setNaviAction(int id, View.OnClickListener onClick) {
        ImageView v = (ImageView) findViewById(R.id.navi_action);
        v.setVisibility(View.VISIBLE);
        v.setImageResource(id);
        MagIUtil.touchAnimAlpha(v);
        v.setOnClickListener(onClick);
    }

    public View findViewById(int id) {
        return getView().findViewById(id);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A retained instance keeps its fields from an earlier view, so the old injected views are
        // cleared before the new view is injected.
        InjectUtil.unInjectView(this);
        InjectUtil.inject(this);
        dialoger = (IDialog) IocContainer.getShare().get(IDialog.class);
    }

    public void startActivity(Intent intent) {
        super.startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.alpha_out);
    }

    public Dialog showProgressDialog(String msg) {

        if (TextUtils.isEmpty(msg)) {
            msg = "加载中...";
        }
        // For example, two show calls give a count of 2 and a single dialog. The first hide brings
        // the count to 1 and the dialog stays open. The second hide brings it to 0 and dismisses
        // the dialog.
        synchronized (dialogcount) {
            dialogcount++;
        }
        if (progressdialog == null || !progressdialog.isShowing()) {
            progressdialog = dialoger.showProgressDialog(getActivity(), msg);
        }
        return progressdialog;
    }

    public void hidenProgressDialog() {
        dialogcount--;
        if (dialogcount == 0) {
            progressdialog.dismiss();
        }
    }

    public void showToast(String msg) {
        dialoger.showToastShort(getActivity(), msg);
    }
}
