/*
 * Spins a view in place while loading and hides it when done, with a flag the caller can read.
 */
package net.duohuo.core.net;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * A small spinning icon shown while a request runs, in place of a progress dialog.
 */
public class LoadingIcon {

    View view;

    /**
     * Set and cleared only by loading() and stopLoading().
     */
    boolean loading;

    public LoadingIcon(View view) {
        this.view = view;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loading() {
        loading = true;
        view.setVisibility(View.VISIBLE);
        // Full turns about the view's centre, 800 ms each, repeated without end at constant speed.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotate);
    }

    public void stopLoading() {
        loading = false;
        // The endless animation is cleared before the view is hidden.
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }
}
