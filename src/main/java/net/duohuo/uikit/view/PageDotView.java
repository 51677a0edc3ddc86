/*
 * Shows one dot image per page in a centred row and highlights the current one with the checkon
 * drawable. bindCount rebuilds the dots. bindGallery or bindPgeView then installs a listener on
 * the Gallery or ViewPager that moves the highlight and forwards events to the listener from
 * setOnPageChangeListener, which must already be set to receive bindCount's page-0 callback.
 * setDotSize and setCheckBg only change fields that bindCount and setCurrent read, so they take
 * effect on the next rebuild or selection.
 */
package net.duohuo.uikit.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.magapp.hiyili.R;

public class PageDotView extends LinearLayout {
    int checkon = net.duohuo.magapp.hiyili.R.drawable.dot_page_light_f;
    int checkun = net.duohuo.magapp.hiyili.R.drawable.dot_page_light_n;
    ViewPager.OnPageChangeListener listener;
    int dotSize = 4;
    List<ImageView> dots;

    public PageDotView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        dots = new ArrayList<ImageView>();
    }

    public PageDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        dots = new ArrayList<ImageView>();
    }

    public void bindGallery(Gallery gallery, int count) {
        bindCount(count);
        // The Gallery case starts with the middle dot highlighted, e.g. count 5 marks dot 2; the
        // Gallery's own selection is not changed here.
        setCurrent(count / 2);
        // This replaces any item-selected listener already set on the gallery.
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int location, long l) {
                setCurrent(location);
                if (listener != null) {
                    listener.onPageSelected(location);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public void setDotSize(int h) {
        dotSize = h;
    }

    public void bindCount(int count) {
        dots.clear();
        removeAllViews();
        // Each dot is dotSize dip square with 3dip margins on both sides, so setDotSize must be
        // called before this to have an effect.
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(DhUtil.dip2px(
                    getContext(), dotSize), DhUtil.dip2px(getContext(), dotSize));
            dot.setScaleType(ImageView.ScaleType.CENTER);
            params.leftMargin = DhUtil.dip2px(getContext(), 3);
            params.rightMargin = DhUtil.dip2px(getContext(), 3);
            dots.add(dot);
            addView(dot, params);
        }
        // Page 0 is reported before it is highlighted, since a rebuilt row restarts at the first
        // page.
        if (listener != null) {
            listener.onPageSelected(0);
        }
        setCurrent(0);
        // A single page or none hides the indicator entirely.
        if(count<2){
            setVisibility(View.GONE);
        }else{
            setVisibility(View.VISIBLE);
        }

    }

    public void bindPgeView(ViewPager vp,int count) {
        bindCount(count);
        setCurrent(0);
        // This replaces the pager's existing listener. All three callbacks are passed on to the
        // outside listener, and only a selection also moves the highlight.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(i);
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {
                if (listener != null) {
                    listener.onPageScrolled(i, v, i2);
                }
            }

            @Override
            public void onPageSelected(int i) {
                setCurrent(i);
                if (listener != null) {
                    listener.onPageSelected(i);
                }
            }
        });
    }

    /**
     * Only stores the drawables; invalidate does not reset images already set, so the dots change
     * at the next setCurrent.
     */
    public void setCheckBg(int on, int un) {
        checkon = on;
        checkun = un;
        invalidate();

    }

    public void setCurrent(int current) {
        // An index past the last dot is ignored and keeps the old highlight, while a negative
        // index passes this check and leaves every dot unhighlighted.
        if (dots.size() <= current) {
            return;
        }
        for (int i = 0; i < dots.size(); i++) {
            ImageView dot = dots.get(i);
            if (i == current) {
                dot.setImageResource(checkon);
            } else {
                dot.setImageResource(checkun);
            }
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

}
