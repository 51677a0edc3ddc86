/*
 * Shows the detail screen of a business circle and picks its content from intent extras read in
 * onCreate. When fid is non-empty, it reveals the thread box and fills a single-page list from the
 * forum detail request. Once that load succeeds, it parses the same response into the header and
 * the join bar, and buildList supplies the rows from the response's children array. When fid is
 * empty, it instead places a show-info view and a join bar inside showTopV and fills both from a
 * circle view request keyed by circle_id. The share card, circleId and hasFid are shared by both
 * paths.
 */
package net.duohuo.magappx.circle.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.dataview.CircleJoinBottomView;
import net.duohuo.magappx.circle.circle.dataview.CircleSortItemDataView;
import net.duohuo.magappx.circle.circle.model.CircleSortItem;
import net.duohuo.magappx.circle.circle.model.JoinInfo;
import net.duohuo.magappx.circle.forum.dataview.ThreadInfoTopView;
import net.duohuo.magappx.circle.forum.model.ThreadInfoModel;
import net.duohuo.magappx.circle.show.dataview.ShowInfoDataView;
import net.duohuo.magappx.circle.show.model.ShowInfo;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.view.LinearListView;

@SchemeName("businessInfo")
public class BusinessInfoActivity extends MagBaseActivity implements DataPage.DataBuilder, DataPage.OnLoadSuccessCallBack {


    @Nullable
    @BindView(R.id.child_title)
    TextView childTitle;
    @Nullable
    @BindView(R.id.childs)
    LinearListView childsV;

    @BindView(R.id.thread_box)
    View threadBoxV;


    @BindView(R.id.show_box)
    View showBoxV;

    @Nullable
    @BindView(R.id.show_top)
    LinearLayout showTopV;


    @Extra
    String typeShare;
    /**
     * Starts at 0 but is overwritten in onCreate by the parsed typeShare, and only the no-fid path
     * passes it on.
     */
    int type = 0;
    ThreadInfoTopView circleInfoTopView;
    CircleJoinBottomView joinBottomView;

    DataPageAdapter adapter;
    String circleId;
    String fid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_info);
        Intent intent = getIntent();
        // The shareCardData extra is parsed as a Share and handed to whichever top view is built
        // later.
        share = JSON.parseObject(intent.getStringExtra("shareCardData"), Share.class);
        circleId = intent.getStringExtra("circle_id");
        fid = intent.getStringExtra("fid");
        // typeShare (the "typeShare" extra, else "type_share") must be a decimal integer string.
        // Integer.parseInt throws on null or non-numeric text.
        type = Integer.parseInt(typeShare);
        setDataNavi();
        // hasFid is fixed here before either path runs, so the JoinInfo built in a callback gets 1
        // on the fid path and 4 on the other; for example, an empty fid leads to setDataTop and
        // sends 4.
        hasFid = !TextUtils.isEmpty(fid);
        if (hasFid) {
            threadBoxV.setVisibility(View.VISIBLE);
            showBoxV.setVisibility(View.GONE);
            setDataList();
        } else {
            setDataTop();
        }

    }

    private void setDataNavi() {
        getNavigator().setTitle("详情");
    }


    private void setDataTop() {
        showInfoDataView = new ShowInfoDataView(this, type, share);
        // showTopV is bound as nullable, so this path relies on the layout having show_top;
        // without that view, addView would throw a NullPointerException.
        showTopV.addView(showInfoDataView.getRootView());

        joinBottomView = new CircleJoinBottomView(this);
        showTopV.addView(joinBottomView.getRootView());

        Net showNet = Net.url("https://m.forum.example/mag/circle/v1/show/circleView");
        showNet.param("circle_id", circleId);
        showNet.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // On a failed result, neither view receives data.
                if (result.success()) {
                    ShowInfo showInfo = JSON.parseObject(result.getData().toJSONString(), ShowInfo.class);
                    showInfo.setBusiness(true);
                    joinBottomView.setData(new JoinInfo(showInfo.isjoined(), circleId, hasFid ? 1 : 4));
                    showInfoDataView.setData(showInfo);
                }
            }
        });


    }

    ShowInfoDataView showInfoDataView;


    private boolean hasFid;
    Share share;

    private void setDataList() {
        circleInfoTopView = new ThreadInfoTopView(this, getRootView(), 2, share);
        joinBottomView = new CircleJoinBottomView(this, getRootView());
        // The data view type must be registered under circle_sort_item before the adapter is
        // created with that name.
        DataPageAdapter.registerDataView("circle_sort_item", CircleSortItemDataView.class);
        adapter = new DataPageAdapter(getActivity(), "https://m.forum.example/mag/circle/v1/forum/forumDetail", "circle_sort_item");
        adapter.param("fid", fid);
        adapter.param("circle_id", circleId);
        adapter.setDataBuilder(this);
        adapter.singlePage();
        // The builder and the success callback are both attached before next() starts the request,
        // so the first load already uses them.
        adapter.addOnLoadSuccessCallBack(this);
        adapter.next();
        childsV.setAdapter(adapter);
    }


    @Override
    public List buildList(Result result, int i) {
        return JSON.parseArray(result.getData().getJSONArray("children").toJSONString(), CircleSortItem.class);
    }

    @Override
    public void onLoadSuccess(Task task, int isRefresh) {
        // Only the value 1 is handled; a load that reports any other value leaves the header and
        // the title untouched.
        switch (isRefresh) {
            case 1:
                // Zero rows in the adapter hide the child title, and one or more show it.
                childTitle.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
                //设置头部信息
                ThreadInfoModel threadInfoModel = JSON.parseObject(task.getResult().getData().toJSONString(), ThreadInfoModel.class);
                threadInfoModel.setBusiness(true);
                joinBottomView.setData(new JoinInfo(threadInfoModel.isjoined(), circleId, hasFid ? 1 : 4));
                circleInfoTopView.setData(threadInfoModel);
                break;
        }
    }


}
