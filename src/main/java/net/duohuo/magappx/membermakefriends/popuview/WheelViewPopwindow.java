/*
 * A full-screen picker popup that fills a WheelView with either weight labels from 40 to 150 kg or
 * height labels from 140 to 250 cm. It converts the caller's value into a list index for the
 * initial selection. Each wheel selection stores the label and sends it to the callback at once.
 * The confirm button only closes the popup, so callers get values while the user scrolls, not on
 * confirm.
 */
package net.duohuo.magappx.membermakefriends.popuview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.membermakefriends.view.WheelView;

public class WheelViewPopwindow extends PopupWindow {

    public interface SetCallBack{
        void setCallBack(String item);
    }


    /**
     * selectedItem here is a raw value such as 65 (kg) or 170 (cm), not an index. The mtype flag
     * chooses the unit and range.
     */
    public WheelViewPopwindow(Context mContext, String title, int selectedItem ,int mtype) {
        super(LayoutInflater.from(mContext)
                .inflate(R.layout.wheel_view_popwindow, null), IUtil.getDisplayWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this, getContentView());

        setFocusable(true);
        this.mContext = mContext;
        this.mtype = mtype;

        //1为体重，其余为身高
        int size = 0;
        List<String> list = new ArrayList();
        list.clear();
        if(mtype == 1){
            // The bound is exclusive, so the list holds 40kg through 150kg, which is 111 labels.
            size = 151;
            for (int i = 40; i < size; i++) {
                list.add(i + "kg");
            }
            // Subtracting the first value turns it into a list index, so 65 becomes index 25.
            // Values outside 40 to 150 give indexes outside the list.
            selectedItem -= 40;
        }else {
            // Height holds 140cm through 250cm, also 111 labels.
            size = 251;
            for (int i = 140; i < size; i++) {
                list.add(i + "cm");
            }
            // For example, 170 becomes index 30.
            selectedItem -= 140;
        }
        // Clears the container before the wheel is added, so only one wheel is shown.
        layout.removeAllViews();
        titlevV.setText(title);

        View wv_layout = LayoutInflater.from(mContext).inflate(R.layout.wheel_view, null);
        WheelView wv = (WheelView) wv_layout.findViewById(R.id.wheel_view_wv);
        wv.setOffset(2);
        wv.setItems(list);
        wv.setSeletion(selectedItem);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The qualified this is needed because the int constructor parameter shadows the
                // String field. The field then holds a label such as "65kg".
                WheelViewPopwindow.this.selectedItem = item;
                if(setCallBack!=null){
                    // Called on every selection change, not only when the user confirms.
                    setCallBack.setCallBack(item);
                }
            }
        });

        // The wheel is inflated from its own layout and placed in the container bound from
        // R.id.view.
        layout.addView(wv_layout);

    }

    int mtype = 0;
    Context mContext;

    /**
     * Confirm only closes the popup. The chosen value has already been passed to the callback.
     */
    @OnClick(R.id.confirm)
    public void confirmClikc(){
        dismiss();
    }

    @BindView(R.id.title)
    TextView titlevV;

    @BindView(R.id.view)
    LinearLayout layout;

    /**
     * Last label picked on the wheel, and empty until the first selection.
     */
    String selectedItem = "";
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Stays null until addSetCallBack is called. A later call replaces the earlier one.
     */
    SetCallBack setCallBack;
    public void addSetCallBack(SetCallBack setCallBack){
        this.setCallBack = setCallBack;
    }

}
