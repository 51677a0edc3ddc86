/*
 * Lists a circle's video posts in a two-column staggered grid with pull-to-refresh, load-more and
 * optional header blocks. It follows the same flow as ShowStaggeredVideoFragment but is reached
 * under its own scheme name and loads from a different endpoint path. onActivityCreated does all
 * the work: it binds the list, builds the paging adapter for the circle_id argument and starts
 * loading. It then turns JSON strings from the arguments into headers, each added only when its
 * data is non-empty and its flag in circle_index_config is "1". A success callback stops the
 * loading animation and ends paging when a page is short. The adapter returned by
 * getRecycleAdapter is null until onActivityCreated runs.
 */
package net.duohuo.magappx.circle.show;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.MagRecycleAdapter;
import net.duohuo.magappx.circle.circle.dataview.ActiveUserDataView;
import net.duohuo.magappx.circle.circle.dataview.CircleBasicInfomationDataView;
import net.duohuo.magappx.circle.circle.dataview.CircleInfoCoverDataView;
import net.duohuo.magappx.circle.show.dataview.ShowStaggeredVideoDataView;
import net.duohuo.magappx.common.dataview.DataViewUtil;
import net.duohuo.magappx.common.view.MagLoadingFooter;
import net.duohuo.magappx.common.view.MagScollerRecyclerView;
import net.duohuo.magappx.common.view.refreshview.MagRefreshHeader;
import net.duohuo.magappx.main.indextab.TabFragment;

@FragmentSchemeName(value = "showStaggeredVideoListFragment")
public class ShowStaggeredVideoListFragment extends TabFragment{

    /**
     * Threshold for the last page: when a load returns fewer than 10 items, for example 3,
     * load-more is switched off.
     */
    private static final int REQUEST_COUNT = 10;

    MagScollerRecyclerView mRecyclerView = null;

    MagRecycleAdapter recycleAdapter;

    LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    private JSONArray componentArray;

    private JSONObject circleInfomation;

    private JSONObject activeUser;

    private JSONObject circleTopForum;

    private JSONObject circleIndexConfig;

    private JSONObject params;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is passed to inflate; the layout must contain the MagScollerRecyclerView with
        // id list that onActivityCreated looks up.
        return inflater.inflate(R.layout.mag_test_fragment, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mRecyclerView = (MagScollerRecyclerView) getView().findViewById(R.id.list);

        mRecyclerView.setRefreshHeader(new MagRefreshHeader(getActivity()));
        mRecyclerView.setLoadMoreFooter(new MagLoadingFooter(getActivity()));

        // The static registration on DataPageAdapter maps rows of type "show_video" to
        // ShowStaggeredVideoDataView, and is made before the adapter is built and asked to load.
        DataPageAdapter.registerDataView("show_video", ShowStaggeredVideoDataView.class);
        recycleAdapter = new MagRecycleAdapter(getActivity(), "https://m.app.example/mag/circle/v1/show/contentNewv3");
        recycleAdapter.param("circle_id", getArguments().getString("circle_id"));
        recycleAdapter.refresh();
        // refreshable defaults to true, so pull-to-refresh is off only when the arguments set it
        // to false.
        mRecyclerView.setPullRefreshEnabled(getArguments().getBoolean("refreshable", true));
        // The header calls below need this wrapper. Headers stack in the order they are added:
        // blank spacer, basic info, active users, top forum, then the component container.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(recycleAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);


        params = SafeJsonUtil.parseJSONObject(getArguments().getString("multiple_params"));
        circleInfomation = SafeJsonUtil.parseJSONObject(getArguments().getString("circle_basic_information"));
        activeUser = SafeJsonUtil.parseJSONObject(getArguments().getString("circle_active_list"));
        circleTopForum = SafeJsonUtil.parseJSONObject(getArguments().getString("circle_top_forum"));
        componentArray = SafeJsonUtil.parseJSONArray(getArguments().getString("circle_index_assembly"));
        circleIndexConfig = SafeJsonUtil.parseJSONObject(getArguments().getString("circle_index_config"));

        // Only the exact string "1" turns a block on; an absent key or any other value leaves it
        // off.
        boolean showInfomation = "1".equals(SafeJsonUtil.getString(circleIndexConfig, "basic_information"));
        boolean activeListEable = "1".equals(SafeJsonUtil.getString(circleIndexConfig, "active_list"));


        if(showInfomation || activeListEable){ //显示基本信息或活跃用户组件时加个空 view
            View blank = View.inflate(getActivity(), R.layout.data_view_blank, null);
            mLRecyclerViewAdapter.addHeaderView(blank);
        }

        if (circleInfomation != null && circleInfomation.size() > 0 && showInfomation) {
            CircleBasicInfomationDataView infomationDataView = new CircleBasicInfomationDataView(getActivity());
            infomationDataView.setData(circleInfomation);
            mLRecyclerViewAdapter.addHeaderView(infomationDataView.getRootView());
        }

        if (activeUser != null && activeUser.size() > 0 && activeListEable) {
            ActiveUserDataView userDataView = new ActiveUserDataView(getActivity());
            // type and circle_id are written into the parsed activeUser object itself, so the data
            // view sees them as part of its data.
            activeUser.put("type", "show");
            activeUser.put("circle_id", getArguments().getString("circle_id"));
            userDataView.setData(activeUser);
            mLRecyclerViewAdapter.addHeaderView(userDataView.getRootView());
        }

        // This header takes its cover width and height from circleInfomation rather than
        // circleTopForum, and reads them even when the basic information header is disabled.
        if (circleTopForum != null && circleTopForum.size() > 0 && "1".equals(SafeJsonUtil.getString(circleIndexConfig, "top_forum"))) {
            CircleInfoCoverDataView infoCoverDataView = new CircleInfoCoverDataView(getActivity());
            infoCoverDataView.setParams(SafeJsonUtil.getInteger(circleInfomation, "cover_pic_width"), SafeJsonUtil.getInteger(circleInfomation, "cover_pic_height"));
            infoCoverDataView.setData(circleTopForum);
            mLRecyclerViewAdapter.addHeaderView(infoCoverDataView.getRootView());
        }

        // The components go into one vertical LinearLayout that is added as a single header and
        // filled by DataViewUtil from the array.
        if (componentArray != null && componentArray.size() > 0) {
            LinearLayout parent = new LinearLayout(getContext());
            parent.setOrientation(LinearLayout.VERTICAL);

            mLRecyclerViewAdapter.addHeaderView(parent);

            parent.removeAllViews();
            DataViewUtil.addView(parent, componentArray);
        }

        recycleAdapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int postType) {
                // Called after each successful load, whether from refresh or load-more. It stops
                // the animation first; then a page with fewer than REQUEST_COUNT items, such as 9,
                // marks the list as having no more pages.
                mRecyclerView.refreshComplete(REQUEST_COUNT);
                if (task.getResult().getList().size() < REQUEST_COUNT) {
                    mRecyclerView.setNoMore(true);
                }
            }
        });

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        // Gap strategy 0 is GAP_HANDLING_NONE, so items are not rearranged to fill gaps between
        // the two columns.
        staggeredGridLayoutManager.setGapStrategy(0);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);


        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both gestures drive the same recycleAdapter, so the success callback registered
                // above covers their results as well.
                recycleAdapter.refresh();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                recycleAdapter.next();
            }
        });
    }


    @Override
    public MagRecycleAdapter getRecycleAdapter() {
        return recycleAdapter;
    }
}
