/*
 * Tab fragment that lists circles grouped by class on a single page, with an optional block of top
 * entries as a list header. onActivityCreated picks the navigation bar, builds the adapter with a
 * data builder that flattens each class into two-per-row items, hooks a first-page callback that
 * rebuilds the header, starts the load and subscribes to four bus events that reload the list.
 * onDestroy removes those subscriptions under the same keys, and the action button leads either to
 * a configured forum's post screen or to the group tree.
 */
package net.duohuo.magappx.circle.circle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.circle.dataview.CircleGroupDataView;
import net.duohuo.magappx.circle.circle.model.CircleGroupItem;
import net.duohuo.magappx.common.dataview.DataViewUtil;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.common.view.NavibarView;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.duohuo.magappx.main.login.UserApi;

public class CircleFragmentGroup extends TabFragment {


    /**
     * Header container created in onActivityCreated rather than bound from the layout; its
     * children are replaced on each successful first-page load.
     */
    LinearLayout topLayout;

    @BindView(R.id.navi_tabs)
    LinearLayout naviTabs;

    @BindView(R.id.navi_title)
    TextView naviTitle;

    @BindView(R.id.navi_action)
    ImageView naviActionV;

    @BindView(R.id.listview)
    MagListView listView;

    @BindView(R.id.navibar)
    NavibarView navibarView;

    @BindView(R.id.navigator_bar)
    View normalNaviV;

    /**
     * Shared by the data builder, the load callback and all four bus listeners, which reload
     * through it.
     */
    DataPageAdapter adapter;
    private EventBus bus;
    SiteConfig config;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=    inflater.inflate(R.layout.circle_index_style_four,null);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A value of zero or more puts the fragment on the home tabs: the navibar gets that
        // position and the plain bar is hidden; a missing or negative value, default -1, shows the
        // plain bar instead.
        int homeRank = getArguments().getInt("homePosition", -1);
        if(homeRank >= 0){
            navibarView.setData(homeRank);
            navibarView.setVisibility(View.VISIBLE);
            normalNaviV.setVisibility(View.GONE);
        }else{
            navibarView.setVisibility(View.GONE);
            normalNaviV.setVisibility(View.VISIBLE);
        }
        naviTitle.setText(getResources().getString(R.string.tab_circle));
        config = Ioc.get(SiteConfig.class);
        // fb_f is chosen only when the navigator_bg string is exactly FFFFFF; any other value gets
        // fb_n.
        naviActionV.setImageResource("FFFFFF".equals(getResources().getString(R.string.navigator_bg))?R.drawable.fb_f:R.drawable.fb_n);
        adapter = new DataPageAdapter(getActivity(), "https://m.portal.example/mag/circle/v1/circle/circleClassifyList", CircleGroupItem.class, CircleGroupDataView.class);
        adapter.setDataBuilder(new DataPage.DataBuilder() {
            @Override
            public List buildList(Result result, int p) {
                // Each result entry is one class with a name and a circle_list; the rows of all
                // classes are appended in order into one array and parsed as CircleGroupItem
                // beans, while a failed result yields null.
                if (result.success()) {
                    JSONArray all = new JSONArray();
                    for(int j=0;j<result.getList().size();j++){
                        JSONObject jsonObject = result.getList().getJSONObject(j);
                        JSONArray arr = jsonObject.getJSONArray("circle_list");
                        JSONArray valueArr = new JSONArray();
                        // two circles per row; the first row of a class carries the class name
                        for(int i=0;i<arr.size()+arr.size()%2;i=i+2){
                            JSONObject obj = new JSONObject();
                            JSONArray array = new JSONArray();
                            array.add(arr.getJSONObject(i));
                            obj.put("item",array);
                            if(i==0){
                                obj.put("title",jsonObject.getString("name"));
                            }
                            valueArr.add(obj);
                            // The second circle is added after the row is stored, which still
                            // lands in it because obj holds the same array reference.
                            if(i+1<arr.size()){
                                array.add(arr.getJSONObject(i+1));
                            }
                        }
                        all.addAll(valueArr);
                    }

                    return TypeBean.parseList(all.toJSONString(),CircleGroupItem.class);
                }
                return null;
            }
        });
        topLayout = new LinearLayout(getContext());
        topLayout.setOrientation(LinearLayout.VERTICAL);
        listView.addHeaderView(topLayout);
        adapter.cache();
        adapter.singlePage();
        listView.setAdapter(adapter);
        adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int currentPage) {
                // Only the first page rebuilds the header; clearing topLayout first keeps repeated
                // refreshes from stacking copies, and an absent or empty tops array leaves it
                // empty.
                if(currentPage==1){
                    if(task.getResult().success()){
                        topLayout.removeAllViews();
                        JSONArray tops = task.getResult().json().getJSONArray("tops");
                        if(tops!=null&&tops.size()!=0){
                            DataViewUtil.addView(topLayout,tops);
                        }

                    }

                }

            }
        });
        adapter.next();

        bus = Ioc.get(EventBus.class);
        // Each listener is keyed by the simple class name, the key onDestroy uses to unregister
        // it; any of the four events just refreshes the adapter.
        bus.registerListener("circle_join_change", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.refresh();
                return super.doInUI(event);
            }
        });
        bus.registerListener("loginSuccess", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.refresh();
                return super.doInUI(event);
            }
        });
        bus.registerListener("sign_out", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.refresh();
                return super.doInUI(event);
            }
        });
        bus.registerListener("switchAcccount", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.refresh();
                return super.doInUI(event);
            }
        });
    }

    @OnClick(R.id.navi_action)
    public void onNavActionClick(View view){
        UserApi.afterLogin(getActivity(), new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                // A non-empty jump_to_forum object opens the post screen for its id, fid and name;
                // when parsing gives null or an empty object, the group tree with type=1 opens
                // instead.
                JSONObject json= SafeJsonUtil.parseJSONObject(config.jump_to_forum);
                if(json!=null&&!json.isEmpty()){
                    try {
                        UrlSchemeProxy.threadPost(getContext()).circleId(json.getString("id"))
                                .fid(json.getString("fid"))
                                .name(json.getString("name"))
                                .go();
                    }catch (Exception e){
                        e.getMessage();
                    }

                }else{
                    UrlScheme.toUrl(getActivity(), UrlScheme.appcode + "://groupTree?type=1");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Same event names and class-name key as in onActivityCreated, so the reloads stop once
        // the fragment is destroyed.
        bus.unregisterListener("circle_join_change", getClass().getSimpleName());
        bus.unregisterListener("loginSuccess", getClass().getSimpleName());
        bus.unregisterListener("sign_out", getClass().getSimpleName());
        bus.unregisterListener("switchAcccount", getClass().getSimpleName());
    }
}
