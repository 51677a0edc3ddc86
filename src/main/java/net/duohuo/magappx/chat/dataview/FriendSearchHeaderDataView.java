/*
 * Header for the friend list, with a search entry that opens user search and an options area drawn
 * by a FriendOptionDataView built on the data_view_option subview. Binding forwards the OptionData
 * straight to that child.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.OptionData;

public class FriendSearchHeaderDataView extends DataView<OptionData> {
    @BindView(R.id.friend_search)
    @ClickAlpha
    LinearLayout friendSearch;
    @BindView(R.id.friend_fans_tv)
    TextView friendFansTv;
    @BindView(R.id.friend_fans)
    LinearLayout friendFans;
    @BindView(R.id.data_view_option)
    LinearLayout dataViewOption;
    private FriendOptionDataView optionDataView;

    public FriendSearchHeaderDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dataview_search_header, null);
        this.setView(view);
        // findViewById runs on the freshly inflated view, so this must come after setView; the
        // child receives only the options subview.
        optionDataView = new FriendOptionDataView(context, view.findViewById(R.id.data_view_option));
        // The root is made visible at construction, independent of any data.
        getRootView().setVisibility(View.VISIBLE);
    }

    @Override
    public void bindView(OptionData data) {
        optionDataView.setData(data);
    }


    @OnClick(R.id.friend_search)
    void onclick() {
        UrlSchemeProxy.usersearch(context).go();
    }
}
