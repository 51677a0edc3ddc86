/*
 * Screen, view and keyboard helpers. The screen metrics come from the activity passed to init once
 * it has been called, and from the application resources before that. dip2px uses the density of
 * the context it is given instead. touchAlpha gives press feedback through a touch listener, and
 * the keyboard helpers go through the input method service of the view's context.
 */
package net.duohuo.core.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import net.duohuo.core.ioc.Ioc;

/**
 * View and screen helpers.
 */
public class IUtil {

    /**
     * Null until init runs, then shared by every caller of metrics() until the next init.
     */
    static DisplayMetrics metrics;

    /**
     * Takes the screen size from the activity.
     */
    public static void init(Activity activity) {
        metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    static DisplayMetrics metrics() {
        if (metrics == null) {
            return Ioc.getApplicationContext().getResources().getDisplayMetrics();
        }
        return metrics;
    }

    public static int getDisplayWidth() {
        return metrics().widthPixels;
    }

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dip at density 1.5 is 4.5,
        // plus 0.5 gives 5, where plain truncation would give 4.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The view turns half transparent while it is pressed; its clicks go on as before.
     */
    public static void touchAlpha(View view) {
        if (view == null) {
            return;
        }
        // Replaces any touch listener already set on the view.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setAlpha(0.5f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.setAlpha(1f);
                }
                // Returning false leaves the event unconsumed, so the view still handles it and
                // its click listener keeps firing.
                return false;
            }
        });
    }

    public static void showSoftInput(View view) {
        // The view takes focus first, so the keyboard is shown for this view.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
