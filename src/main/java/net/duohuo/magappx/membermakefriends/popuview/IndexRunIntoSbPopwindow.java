/*
 * A full-screen popup card that shows a picture, a title, a secondary line and an action text, all
 * set once in the constructor. After binding, the content box is shaped by ShapeUtil with a 10dp
 * radius and the bound white color. Tapping the action text dismisses the popup and then runs the
 * callback registered through addClickCallback, if any. The close view only dismisses.
 */
package net.duohuo.magappx.membermakefriends.popuview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.util.ShapeUtil;

public class IndexRunIntoSbPopwindow extends PopupWindow {



    public interface ClickCallback{
        void clickCallback();
    }
    /**
     * Stays null until addClickCallback is called. A later call replaces the earlier callback.
     */
    ClickCallback clickCallback;
    Context mContext;
    public IndexRunIntoSbPopwindow(Context mContext,Drawable pic,String title, String connect,
                                   String text){
        super(LayoutInflater.from(mContext).inflate(R.layout.index_run_into_sb_popwindow, null),
                IUtil.getDisplayWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding must come before the ShapeUtil call and the setters, because layoutPopuV, white
        // and the text views are all filled by it.
        ButterKnife.bind(this, getContentView());
        setFocusable(true);
        // The radius is converted from 10dp to pixels, which gives 30 px at density 3.
        ShapeUtil.shapeRect(layoutPopuV, IUtil.dip2px(mContext, 10), white);

        this.mContext = mContext;
        picV.setImageDrawable(pic);
        titleV.setText(title);
        connectV.setText(connect);
        textV.setText(text);
    }

    @OnClick(R.id.text)
    public void textClick(){
        // dismiss is not overridden here, so the window is gone before the callback runs.
        dismiss();
        if (clickCallback != null) {
            clickCallback.clickCallback();
        }
    }

    @OnClick(R.id.close)
    public void closeClick(){
        dismiss();
    }

    public void addClickCallback(ClickCallback clickCallback){
        this.clickCallback = clickCallback;
    }


    /**
     * Filled by the binding from the resources, using the current theme.
     */
    @BindColor(R.color.white)
    int white;

    @BindView(R.id.layout_popu)
    View layoutPopuV;

    @BindView(R.id.img)
    ImageView picV;

    @BindView(R.id.title)
    TextView titleV;

    @BindView(R.id.connect)
    TextView connectV;

    @BindView(R.id.text)
    TextView textV;


    String memberUrl;


}
