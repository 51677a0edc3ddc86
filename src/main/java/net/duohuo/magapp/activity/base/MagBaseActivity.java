/*
 * Base activity for the app's screens, with swipe-back support. onCreate sets up the UI helpers,
 * gets the dialog service and adds the activity to ActivityStack, and finish removes it again.
 * setContentView runs field injection, wires the navi_back button and reserves space for the
 * status bar, so injected views exist only after a subclass calls it. onResume and onPause
 * register and remove event handlers and statistics sessions in matching pairs. startActivity,
 * startActivityForResult and finish add slide and fade animations.
 */
package net.duohuo.magapp.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.duohuo.dhroid.activity.ActivityStack;
import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.EventInjectUtil;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magapp.util.UIConfig;
import net.duohuo.magstatistics.MagStatistics;
import net.duohuo.uikit.util.IUtil;

public class MagBaseActivity extends SwipeBackActivity {
    @Inject
    public EventBus eventbus;
    @InjectExtra(name = "navititle")
    public String navititle;
    public IDialog dialoger;
    public Dialog progressdialog;
    protected boolean showStatus = true;
    protected boolean hasShowStatus = false;

    /**
     * This is set once when the class loads. It is true only when the system property
     * ro.miui.ui.version.name equals V6. SystemProperties is a hidden class, so it is read by
     * reflection, and any failure leaves the value false.
     */
    private static boolean sIsMiuiV6;

    static {
        try {
            Class<?> sysClass = Class.forName("android.os.SystemProperties");
            Method getString = sysClass.getDeclaredMethod("get", String.class);
            sIsMiuiV6 = "V6".equals(getString.invoke(sysClass, "ro.miui.ui.version.name"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 如果设置沉浸式状态栏而且页面需要有标题栏需要将标题栏的view设高度为整个状态栏的高度
     */
    public void showStatueBlankBar() {
        // All three conditions must hold. The translucent flag lets content draw under the status
        // bar, and blank_for_statue fills that space. hasShowStatus becomes true only when the
        // layout has that view.
        if (showStatus && UIConfig.statusbar == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View view = findViewById(R.id.blank_for_statue);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                hasShowStatus = true;
            }
        }
    }

    /**
     * 设置Miui的状态栏字体颜色
     */
    public void setStatusBarDarkMode(boolean darkmode, Activity activity) {
        // This does nothing unless sIsMiuiV6 is set. setExtraFlags(value, mask) is called with the
        // dark-mode flag as its mask, so darkmode true sets the bit and false clears it.
        // Reflection failures are printed and ignored.
        if (sIsMiuiV6) {
            Class<? extends Window> clazz = activity.getWindow().getClass();
            try {
                int darkModeFlag = 0;
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 屏蔽横竖屏切换
     */
    public void setRequestedOrientation(int requestedOrientation) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any Exception or Error thrown while dispatching, such as an OutOfMemoryError, is caught
        // here. A GC is then requested and the event is reported as not handled.
        boolean re = false;
        try {
            re = super.dispatchTouchEvent(ev);
        } catch (Error eorr) {
            System.gc();
            re = false;
            eorr.printStackTrace();
        } catch (Exception e) {
            System.gc();
            re = false;
            e.printStackTrace();
        }
        return re;
    }

    public void setTitle(String title) {
        // A non-empty navititle extra overrides the title argument and is URL-decoded, so a+b
        // shows as "a b". A null title becomes empty, and anything longer than 8 characters keeps
        // only its first 8.
        if (!TextUtils.isEmpty(navititle)) {
            title = URLDecoder.decode(navititle);
        }
        if (title == null) {
            title = "";
        }
        if (title.length() > 8) {
            title = title.substring(0, 8);
        }
        super.setTitle(title);
        ViewUtil.bindView(findViewById(R.id.navi_title), title);
    }

    /**
     * The click starts clazz with a bare Intent carrying no extras, and it uses this class's
     * animated startActivity.
     */
    public void jump(int id, final Class clazz) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), clazz);
                startActivity(it);
            }
        });

    }

    /**
     * This shows the text action button, while setNaviIcon shows the image button. Both stay
     * hidden until one of them is called.
     */
    public void setNaviAction(String text, View.OnClickListener onClick) {
        View v = findViewById(R.id.navi_action_text);
        v.setVisibility(View.VISIBLE);
        ViewUtil.bindView(v, text);
        v.setOnClickListener(onClick);
        MagIUtil.touchAnimAlpha(v);
    }

    public void setNaviIcon(int icon, View.OnClickListener onClick) {
        ImageView v = (ImageView) findViewById(R.id.navi_action);
        v.setVisibility(View.VISIBLE);
        v.setImageResource(icon);
        v.setOnClickListener(onClick);
        MagIUtil.touchAnimAlpha(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This pairs with unInject in onPause, so event handlers are active only while the
        // activity is in the foreground.
        EventInjectUtil.inject(this);
        MobclickAgent.onResume(this);
        MagStatistics.get().onResume(this);
        System.gc();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventInjectUtil.unInject(this);
        MobclickAgent.onPause(this);
        MagStatistics.get().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void finish() {
        super.finish();
        // The activity leaves ActivityStack only through this finish. finishWithoutAnim skips this
        // step.
        ActivityStack.getInstanse().removeActivity(this);
        overridePendingTransition(R.anim.alpha_in,
                R.anim.push_right_out);
        System.gc();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.init(this);
        dialoger = (IDialog) Ioc.get(IDialog.class);
        // This registration pairs with removeActivity in finish.
        ActivityStack.getInstanse().addActivity(this);
        PushAgent.getInstance(getActivity()).onAppStart();
    }

    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public MagBaseActivity getActivity() {
        return this;
    }

    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.alpha_out);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.push_right_in, R.anim.alpha_out);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Injection runs after the layout is inflated, so InjectView fields and extras are filled
        // only once a subclass calls setContentView.
        InjectUtil.inject(this);
        View backV = findViewById(R.id.navi_back);
        if (backV != null) {
            backV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            MagIUtil.touchAnimAlpha(backV);
        }
        showStatueBlankBar();
    }

    public Dialog showProgressDialog(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "加载中...";
        }
        // A dialog that is still showing is reused, so repeated calls do not stack dialogs. The
        // message of a later call is ignored while the first dialog is open. An empty msg falls
        // back to the default loading text.
        if (progressdialog == null || !progressdialog.isShowing()) {
            progressdialog = dialoger.showProgressDialog(this, msg);
        }
        return progressdialog;
    }

    public void hidenProgressDialog() {
        // Exceptions are swallowed, so calling this before any dialog exists does nothing.
        try {
            progressdialog.dismiss();
        } catch (Exception e) {
        }
    }

    public void showToast(String msg) {
        dialoger.showToastShort(this, msg);
    }

    /**
     * This bypasses the overridden finish, so there is no ActivityStack removal, no exit animation
     * and no GC request.
     */
    public void finishWithoutAnim() {
        super.finish();
    }
}
