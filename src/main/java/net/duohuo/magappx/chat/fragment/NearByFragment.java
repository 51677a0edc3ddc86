/*
 * Shows a location-based page with two switchable lists: nearby posts and nearby users, both paged
 * by DataPageAdapter and filtered by longitude, latitude and sex. onActivityCreated starts the
 * permission check; initLocation then starts a Baidu location client and builds both adapters
 * through init. The first location fix stores its coordinates in the shared locationBean and
 * refreshes both lists. Tab changes go through a Handler that swaps the list's adapter and records
 * the active list in tab, which the sex filter dialog also reads. Scroll callbacks pin or unpin
 * the tab header and slide the floating post button out of view while the list moves.
 */
package net.duohuo.magappx.chat.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.List;

import net.duohuo.core.ProxyTool;
import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.bean.LocationBean;
import net.duohuo.magappx.chat.bean.NearByUserInfo;
import net.duohuo.magappx.chat.dataview.NearPeopleDataView;
import net.duohuo.magappx.chat.util.CustomerDialog;
import net.duohuo.magappx.chat.util.PermissionsChecker;
import net.duohuo.magappx.chat.view.dialog.NearByBottomDialog;
import net.duohuo.magappx.circle.show.dataview.ShowItemDataView;
import net.duohuo.magappx.circle.show.dataview.ShowListHeadTab;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.common.dataview.DataViewUtil;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.duohuo.magappx.main.login.UserApi;

@FragmentSchemeName("nearby")
public class NearByFragment extends TabFragment implements ShowListHeadTab.OnTabChangeListener, AbsListView.OnScrollListener{

    /**
     * Passed to PermissionsChecker.judgePermissions both when deciding whether to request
     * permissions and in hasLocation.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Shared by both adapters' refresh and next overrides and by the post shortcut in loadAd; only
     * the location listener writes it.
     */
    private LocationBean locationBean = new LocationBean();
    private LocationClient mLocationClient;
    private static final int PERMISSION_REQUEST_CODE = 1;
    LocationClientOption option;
    @BindView(R.id.navigator_bar)
    ViewGroup viewGroup;
    @BindView(R.id.listview)
    MagListView listview;
    @BindView(R.id.tabs_box)
    ViewGroup tabsLayout;
    DataPageAdapter dynamicAdapter;
    DataPageAdapter userAdapter;
    ViewGroup emptyView;
    ImageView listEmptyImage;
    TextView   listEmptyText;
    LinearLayout topLayout;
    ShowListHeadTab tabs;
    private CustomerDialog mDialog;
    @Inject
    EventBus bus;
    private NearByBottomDialog dialog;
    View listEmptyView;

    @BindView(R.id.floatButton)
    ImageView floatAd;

    @BindView(R.id.float_ad)
    FrescoImageView floatAdV;

    /**
     * Holds the last channel_info object from a posts response; loadAd and the tab handler read
     * is_open_post, to_circle_id and the other keys from it.
     */
    JSONObject obj = new JSONObject();
    /**
     * 0 while the posts list is shown, 1 while the users list is shown; the sex dialog uses it to
     * pick which adapter to filter.
     */
    int tab = 0;
    /**
     * Keeps the users-list load callback from being registered again on every switch to that tab.
     */
    boolean userCallbackAdded = false;
    /**
     * Flags that keep switchIn and switchOut from starting while another slide is running;
     * isSwitchShow is true while the button rests in its visible position.
     */
    boolean isSwitchining = false;
    boolean isSwitchOuting = false;
    boolean isSwitchShow = true;

    /**
     * Set by onScrollStateChanged and read when a slide ends, to decide whether the opposite slide
     * must follow.
     */
    boolean isScrolling = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.include_list_tab_activity, null);
        ButterKnife.bind(this, view);
        // Fills the @Inject field bus; the @BindView fields are already set by ButterKnife.bind on
        // the line above.
        ProxyTool.inject(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides the navigation bar and the unused float button; floatAdV is shown later by loadAd.
        viewGroup.setVisibility(View.GONE);
        floatAd.setVisibility(View.GONE);
        // Drops any near_post events queued before this fragment's listener is registered in
        // onResume.
        bus.clearEvents("near_post");
        mDialog = new CustomerDialog(getActivity(), "加载中...");
        dialog = new NearByBottomDialog(getActivity());
        listview.setBackgroundResource(R.color.grey_bg);
        // All data loading starts here, because init is only reached through initLocation.
        getPermission();
    }

    /**
     * Builds both adapters and the header views. It is called from initLocation right after the
     * location client starts, so the first requests usually go out before a fix arrives and send
     * empty coordinates; the fix reloads both lists.
     */
    public void init() {
        //接口对接，动态列表
        dynamicAdapter = new DataPageAdapter(getActivity(), "https://m.app.example/mag/user/v1/User/catNearActivityPage", ShowItem.class, ShowItemDataView.class) {

            public void refresh() {
                // Sends the stored coordinate unless it equals Double.MIN_VALUE or zero, in which
                // case an empty string is sent; for example, a longitude of 121.4 goes out as is
                // and 0.0 goes out as "".
                dynamicAdapter.param("lng", (locationBean.getLongitude() != Double.MIN_VALUE) && (locationBean.getLongitude() != 0f) ? locationBean.getLongitude() : "");
                dynamicAdapter.param("lat", (locationBean.getLatitude() != Double.MIN_VALUE) && (locationBean.getLatitude() != 0f) ? locationBean.getLatitude() : "");
                isShowLocation();
                super.refresh();
            }

            @Override
            public void next() {
                dynamicAdapter.param("lng", (locationBean.getLongitude() != Double.MIN_VALUE) && (locationBean.getLongitude() != 0f) ? locationBean.getLongitude() : "");
                dynamicAdapter.param("lat", (locationBean.getLatitude() != Double.MIN_VALUE) && (locationBean.getLatitude() != 0f) ? locationBean.getLatitude() : "");
                super.next();
            }
        };
        // Turns a posts response into ShowItem rows from its list array and keeps channel_info in
        // obj for loadAd; it returns null when the request failed.
        dynamicAdapter.setDataBuilder(new DataPage.DataBuilder() {
            @Override
            public List buildList(Result result, int page) {
                if (result.success()) {
                    JSONArray array = result.json().getJSONArray("list");
                    // The check keeps a response without channel_info from clearing the last known
                    // value.
                    if (((JSONObject) (result.get("channel_info"))) != null) {
                        obj = ((JSONObject) (result.get("channel_info")));
                    }
                    return TypeBean.parseList(array.toJSONString(), ShowItem.class);
                }
                return null;
            }
        });
        dynamicAdapter.param("lng", (locationBean.getLongitude() != Double.MIN_VALUE) && (locationBean.getLongitude() != 0f) ? locationBean.getLongitude() : "");
        dynamicAdapter.param("lat", (locationBean.getLatitude() != Double.MIN_VALUE) && (locationBean.getLatitude() != 0f) ? locationBean.getLatitude() : "");
        dynamicAdapter.param("sex", 0);
        dynamicAdapter.cache();
        dynamicAdapter.next();
        // Both calls run after next(), so they only change item rendering and the progress
        // display, not the request already sent.
        dynamicAdapter.set("isShowLine", "true");
        dynamicAdapter.hideProgress();
        topLayout = new LinearLayout(getActivity());
        topLayout.setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dataview_wrap_layout_q, null);
        tabs = new ShowListHeadTab(getActivity());
        // The tab header is later moved between the list header area and tabsLayout by onScroll.
        tabs.setVisible(View.INVISIBLE);
        tabs.setOnTabChangeListener(this);
        tabs.setVisible(View.VISIBLE);

        // The empty-state view is added as a list header rather than set as the list's empty view,
        // so it shows above the rows and below the tabs.
        listEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.include_list_empty, null);
        emptyView = (ViewGroup) listEmptyView.findViewById(R.id.listview_empty);
        listEmptyImage = (ImageView) listEmptyView.findViewById(R.id.list_empty_image);
        listEmptyText = (TextView) listEmptyView.findViewById(R.id.list_empty_text);
        hideListEmptyView();
        // Order matters: four headers are added here, so list position 4 is the first data row,
        // which the tab handler and onScroll rely on.
        listview.addHeaderView(topLayout);
        listview.addHeaderView(view);
        listview.addHeaderView(tabs.getRootView());
        listview.addHeaderView(listEmptyView);


        //接口对接，用户列表
        userAdapter = new DataPageAdapter(getActivity(), "https://m.app.example/mag/user/v1/UserNotify/userNearbyList", NearByUserInfo.class, NearPeopleDataView.class) {

            public void refresh() {
                userAdapter.param("lng", (locationBean.getLongitude() != Double.MIN_VALUE) && (locationBean.getLongitude() != 0f) ? locationBean.getLongitude() : "");
                userAdapter.param("lat", (locationBean.getLatitude() != Double.MIN_VALUE) && (locationBean.getLatitude() != 0f) ? locationBean.getLatitude() : "");
                super.refresh();
            }

            @Override
            public void next() {
                userAdapter.param("lng", (locationBean.getLongitude() != Double.MIN_VALUE) && (locationBean.getLongitude() != 0f) ? locationBean.getLongitude() : "");
                userAdapter.param("lat", (locationBean.getLatitude() != Double.MIN_VALUE) && (locationBean.getLatitude() != 0f) ? locationBean.getLatitude() : "");
                super.next();
            }
        };
        userAdapter.cache();
        userAdapter.hideProgress();
        userAdapter.param("lng", (locationBean.getLongitude() != Double.MIN_VALUE) && (locationBean.getLongitude() != 0f) ? locationBean.getLongitude() : "");
        userAdapter.param("lat", (locationBean.getLatitude() != Double.MIN_VALUE) && (locationBean.getLatitude() != 0f) ? locationBean.getLatitude() : "");
        userAdapter.param("sex", 0);
        // Only the users list is requested with a page size; the posts list uses the adapter's
        // default.
        userAdapter.param("step", 20);
        userAdapter.next();
        // The posts list is the first one shown, matching tab = 0.
        listview.setAdapter(dynamicAdapter);
        listview.setOnScrollListener(this);

        // Only the first page updates the empty state and rebuilds the top area, so loading later
        // pages never clears the header content.
        dynamicAdapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int currentPage) {
                if (task.getResult().success()) {
                    if (currentPage == 1) {
                        if (task.getResult().getList().size() > 0) {
                            hideListEmptyView();
                        } else {
                            setListEmptyView("暂无更多附近动态");
                        }
                        // Dismisses the loading dialog that initLocation showed; a failed load
                        // dismisses it too, so the dialog does not stay up on errors.
                        mDialog.dismiss();
                        // Cleared before re-adding so each refresh rebuilds the
                        // operate_config_info views instead of stacking copies.
                        topLayout.removeAllViews();
                        loadAd();

                        JSONArray children = task.getResult().json().getJSONArray("operate_config_info");
                        DataViewUtil.addView(topLayout, children);
                    }
                }else {
                    mDialog.dismiss();
                    setListEmptyView("暂无更多附近动态");
                }
            }
        });
        isShowLocation();
        tabs.setOnScreenListener(new ShowListHeadTab.OnScreenListener() {
            @Override
            public void onScreen() {
                dialog.show();
            }
        });
        // The chosen sex is applied only to the adapter of the visible tab, and that adapter is
        // refreshed from page one.
        dialog.getSex(new NearByBottomDialog.onSexChosen() {
            @Override
            public void setSex(int sex) {
                if (tab == 0 && dynamicAdapter != null) {
                    dynamicAdapter.param("sex", sex);
                    dynamicAdapter.refresh();
                } else if (userAdapter != null) {
                    userAdapter.param("sex", sex);
                    userAdapter.refresh();
                }

            }
        });


    }


    public void loadAd() {
        // The button appears only when channel_info reported is_open_post as the string "1"; any
        // other value, or a missing key, hides it.
        if ("1".equals(obj.getString("is_open_post"))) {
            floatAdV.setVisibility(View.VISIBLE);
            floatAdV.loadView(obj.getString("post_thumb_src"), R.color.transparent);
            floatAdV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The post action runs only after the user is logged in.
                    UserApi.afterLogin(getActivity(), new UserApi.LoginCallBack() {
                        @Override
                        public void onLogin() {
                            // A to_circle_id of "0" or a missing value leads to the circle picker;
                            // a missing key becomes the string "null" after the concatenation, so
                            // it is the isEmpty check that catches it.
                            if ("0".equals(obj.getString("to_circle_id") + "") || TextUtils.isEmpty(obj.getString("to_circle_id"))) {
                                UrlScheme.toUrl(getActivity(), UrlScheme.appcode + "://groupTree?type=1");
                            } else {
                                // Opens the post editor for the configured circle with the current
                                // coordinates, expecting a result under request code 4102.
                                UrlSchemeProxy.showPost(getActivity()).addPicFromPick(false).circle_id(obj.getString("to_circle_id")).circleTitle(obj.getString("to_circle_name")).type("near").latitude(locationBean.getLatitude())
                                        .longitude(locationBean.getLongitude()).goForResult(4102);
                            }
                        }
                    });

                }
            });
        } else {
            floatAdV.setVisibility(View.GONE);
        }

    }


    private void isShowLocation() {
    }

    private boolean hasLocation() {
        // Uses the same check as getPermission, so hasLocation and the permission request follow
        // the same condition.
        return new PermissionsChecker(getContext()).judgePermissions(PERMISSIONS);
    }

    /**
     * Shows the no-user picture with the given message and switches the list background to grey;
     * hideListEmptyView reverses each of these changes.
     */
    private void setListEmptyView(String string) {
        emptyView.setVisibility(View.VISIBLE);
        listEmptyImage.setVisibility(View.VISIBLE);
        listEmptyText.setVisibility(View.VISIBLE);
        listEmptyImage.setImageResource(R.drawable.exception_no_user);
        listEmptyText.setText(string);
        listview.setBackgroundResource(R.color.grey_bg);
    }

    private void hideListEmptyView() {
        emptyView.setVisibility(View.GONE);
        listEmptyImage.setVisibility(View.GONE);
        listEmptyText.setVisibility(View.GONE);
        listview.setBackgroundResource(R.color.white);
    }

    private void initLocation() {
        // The dialog stays up until the first posts page loads or fails.
        mDialog.show();
        mLocationClient = new LocationClient(getContext());
        option = new LocationClientOption();
        option.setOpenGps(true);
        // Asks for coordinates in Baidu's bd09ll system, so the values sent to the server are in
        // that system.
        option.setCoorType("bd09ll");
        mLocationClient.setLocOption(option);
        BDAbstractLocationListener defaultLs = new BDAbstractLocationListener() {

            public void onReceiveLocation(BDLocation location) {
                // A null fix is ignored and the client keeps running.
                if (location == null)
                    return;
                locationBean.setLatitude(location.getLatitude());
                locationBean.setLongitude(location.getLongitude());
                // Both lists reload with the new coordinates, replacing the first requests that
                // went out before a fix.
                dynamicAdapter.refresh();
                userAdapter.refresh();
                // Stopping after the first fix means coordinates are read once per initLocation
                // call.
                mLocationClient.stop();
            }
        };
        mLocationClient.registerLocationListener(defaultLs);
        mLocationClient.start();
        // Builds the adapters; the fix listener refreshes them, so a fix must not arrive before
        // this call returns.
        init();
    }

    private void getPermission() {
        // Requests permissions when the checker returns true; otherwise it goes straight to
        // locating.
        if (new PermissionsChecker(getContext()).judgePermissions(PERMISSIONS)) {
            requestPermissions(PERMISSIONS, PERMISSION_REQUEST_CODE);
        } else {
            initLocation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the posts list only when hasLocation returns false.
        if (hasLocation()) {
        } else {
            dynamicAdapter.refresh();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
        } else {
            // The toast appears when the request code differs or any permission was denied;
            // locating starts either way.
            showToast("位置权限已被禁止");
        }
        initLocation();
    }

    /**
     * An empty result array, which Android sends when a request is cancelled, counts as all
     * granted.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Slides the float button back in. The animated value runs from -50dp to 0 and the translation
     * is minus three times that, so the button moves from 150dp right of its place to 0; at
     * density 2 that is 300px down to 0px.
     */
    public void switchIn() {
        if (isSwitchShow || isSwitchOuting || isSwitchining)
            return;
        isSwitchining = true;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(-IUtil.dip2px(getActivity(), 50), 0f);
        valueAnimator.setTarget(floatAdV);
        valueAnimator.setDuration(300).start();
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isSwitchShow = true;
                isSwitchining = false;
                // If scrolling started again during the slide-in, the button slides straight back
                // out so its final position matches the scroll state.
                if (isScrolling) {
                    switchOut();
                }
            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewHelper.setTranslationX(floatAdV, -(Float) animation.getAnimatedValue() * 3);
            }
        });
    }

    /**
     * Reverse of switchIn: the translation grows from 0 to 150dp, moving the button off to the
     * right.
     */
    public void switchOut() {
        if (!isSwitchShow || isSwitchOuting || isSwitchining)
            return;
        isSwitchOuting = true;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, -IUtil.dip2px(getActivity(), 50));
        valueAnimator.setTarget(floatAdV);
        valueAnimator.setDuration(300).start();
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isSwitchShow = false;
                isSwitchOuting = false;
                // The end state is read here rather than when the slide starts, so a scroll that
                // stopped mid-animation still brings the button back.
                if (!isScrolling) {
                    switchIn();
                }
            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewHelper.setTranslationX(floatAdV, -(Float) animation.getAnimatedValue() * 3);
            }
        });
    }

    /**
     * Created on the fragment's thread, so tab switches run on the main thread. Message what 1
     * selects the users list; any other value selects the posts list.
     */
    Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            hideListEmptyView();
            if (msg.what == 1) {
                userAdapter.refresh();
                // Replacing the adapter keeps the four headers and the tabs but swaps every row
                // below them.
                listview.setAdapter(userAdapter);
                floatAdV.setVisibility(View.GONE);
                tab = 1;
                // Without this guard each switch to the users tab would add another callback, and
                // each load would set the empty view more than once.
                if (!userCallbackAdded) {
                userCallbackAdded = true;
                userAdapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
                    @Override
                    public void onLoadSuccess(Task task, int currentPage) {
                        if (task.getResult().success()) {
                            if (currentPage == 1) {
                                if (task.getResult().getList().size() > 0) {
                                    hideListEmptyView();
                                } else {
                                    setListEmptyView("没有发现附近的人，邀请好友一起玩吧");
                                }
                            }
                        }else {
                            setListEmptyView("没有发现附近的人，邀请好友一起玩吧");
                        }
                    }
                });
                }

            } else {
                dynamicAdapter.refresh();
                listview.setAdapter(dynamicAdapter);
                // The float button returns only if the last channel_info allowed posting; on the
                // users tab it is always hidden.
                if ("1".equals(obj.getString("is_open_post"))) {
                    floatAdV.setVisibility(View.VISIBLE);
                } else {
                    floatAdV.setVisibility(View.GONE);
                }
                tab = 0;
            }
            // Position 4 is the first row after the four headers, so the new list starts just
            // below the tabs.
            listview.setSelection(4);
        }
    };

    @Override
    public void onTabChange(int tabIndex) {
        // Passes the tab index as the message code that handleMessage reads.
        handler.sendEmptyMessageAtTime(tabIndex, 100);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // While the tabs are still in the list and the first visible item is a header
        // (firstVisibleItem + 1 ≤ 4, so items 0 to 3), the tabs stay in the list; from item 4 on
        // they move into tabsLayout and stay pinned.
        if (!tabs.isOutParent() && firstVisibleItem + 1 <= listview.getHeaderViewsCount()) {
            tabs.nearResetTabs();
        } else {
            tabs.nearTabsAddTo(tabsLayout);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // switchIn and switchOut do nothing while a slide runs; the flag set right after is read
        // when that slide ends.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            switchIn();
            isScrolling = false;
        } else {
            switchOut();
            isScrolling = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered under the class's simple name so onStop can remove the same listener; a
        // near_post event reloads the posts list.
        bus.registerListener("near_post", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                dynamicAdapter.refresh();
                return super.doInUI(event);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        bus.unregisterListener("near_post", getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client exists only once initLocation has run.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @Override
    public void showToast(String text) {
        // Shows the text as a short toast through the IDialog service taken from Ioc.
        Ioc.get(IDialog.class).showToastShort(getContext(), text);
    }
}
