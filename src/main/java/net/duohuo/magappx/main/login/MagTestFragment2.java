/*
 * Shows a two-column staggered grid of video items for one circle, using pull-to-refresh and
 * load-more. In onActivityCreated, the fragment sets up the list's header and footer, registers
 * the item view type, and builds an adapter for the list endpoint with the circle_id argument. It
 * then starts the first load and wires refresh to adapter.refresh and load-more to adapter.next. A
 * load callback ends the refresh indicator, and it stops paging when a page comes back short.
 */
package net.duohuo.magappx.main.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.MagRecycleAdapter;
import net.duohuo.magappx.circle.show.dataview.ShowStaggeredVideoDataView;
import net.duohuo.magappx.common.view.MagLoadingFooter;
import net.duohuo.magappx.common.view.MagScollerRecyclerView;
import net.duohuo.magappx.common.view.refreshview.MagRefreshHeader;
import net.duohuo.magappx.main.indextab.TabFragment;

public class MagTestFragment2 extends TabFragment {

    MagScollerRecyclerView mRecyclerView = null;
    LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    MagRecycleAdapter recycleAdapter;
    /**
     * Expected page size; a page with fewer items than this is treated as the last one.
     */
    private static final int REQUEST_COUNT = 10;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root gets no layout params from the container.
        return inflater.inflate(R.layout.mag_test_fragment,null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so getView returns the inflated layout.
        mRecyclerView = (MagScollerRecyclerView)getView().findViewById(R.id.list);
        mRecyclerView.setRefreshHeader(new MagRefreshHeader(getActivity()));
        mRecyclerView.setLoadMoreFooter(new MagLoadingFooter(getActivity()));
        // Maps the "show_video" item type to its view class in DataPageAdapter's registry; this
        // must happen before items load.
        DataPageAdapter.registerDataView("show_video", ShowStaggeredVideoDataView.class);
        recycleAdapter = new MagRecycleAdapter(getActivity(), "https://m.site.example/mag/circle/v2/show/contentVideo");
        // getArguments must be non-null and should carry circle_id; a missing key sends a null
        // value.
        recycleAdapter.param("circle_id", getArguments().getString("circle_id"));
        recycleAdapter.refresh();
        // Pull-to-refresh stays on unless the argument "refreshable" is explicitly false.
        mRecyclerView.setPullRefreshEnabled(getArguments().getBoolean("refreshable", true));
        // The wrapping adapter lets the list add its header and footer around the data items.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(recycleAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        recycleAdapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int totalRows) {
                mRecyclerView.refreshComplete(REQUEST_COUNT);
                // Example: a page of 7 items is less than 10, so setNoMore(true) stops further
                // load-more calls; a full page of 10 keeps paging open.
                if (task.getResult().getList().size() < REQUEST_COUNT) {
                    mRecyclerView.setNoMore(true);
                }
            }
        });


        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps the grid from moving items between columns to fill gaps.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                recycleAdapter.refresh();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多
                recycleAdapter.next();

            }
        });

    }

    @Override
    public MagRecycleAdapter getRecycleAdapter() {
        return recycleAdapter;
    }

    @Override
    public void refresh() {
        // mRecyclerView is null until onActivityCreated has run, so an early call does nothing.
        if (mRecyclerView != null) {
            // At the top, a refresh is forced; otherwise the list only scrolls back to the first
            // item and no reload happens.
            if (mRecyclerView.isOnTop()) {
                mRecyclerView.forceToRefresh();
            } else {
                mRecyclerView.smoothScrollToPosition(0);
            }
        }
    }
}
