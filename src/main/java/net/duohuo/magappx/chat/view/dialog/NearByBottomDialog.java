/*
 * A bottom sheet offering all, men or women. A tap closes it and reports 0, 1 or 2 to the listener
 * set through getSex; cancel only closes it.
 */
package net.duohuo.magappx.chat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import net.duohuo.magapp.R;

/**
 * 附近的筛选框：从底部弹出，选择只看男生、只看女生或全部
 * sex: 0 = 全部, 1 = 男, 2 = 女
 */
public class NearByBottomDialog extends Dialog implements View.OnClickListener {

    public interface onSexChosen {
        void setSex(int sex);
    }

    onSexChosen sexChosen;

    public NearByBottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_nearby_sex);
        Window window = getWindow();
        // Anchored to the bottom and set to full width, so it shows as a sheet along the screen's
        // lower edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.sex_all).setOnClickListener(this);
        findViewById(R.id.sex_man).setOnClickListener(this);
        findViewById(R.id.sex_woman).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    /**
     * Only stores the listener; the choice itself is delivered later from onClick.
     */
    public void getSex(onSexChosen sexChosen) {
        this.sexChosen = sexChosen;
    }

    @Override
    public void onClick(View v) {
        // Every button dismisses the dialog first; cancel and any unknown view then return without
        // calling the listener.
        dismiss();
        int sex;
        if (v.getId() == R.id.sex_man) {
            sex = 1;
        } else if (v.getId() == R.id.sex_woman) {
            sex = 2;
        } else if (v.getId() == R.id.sex_all) {
            sex = 0;
        } else {
            return;
        }
        if (sexChosen != null) {
            sexChosen.setSex(sex);
        }
    }
}
