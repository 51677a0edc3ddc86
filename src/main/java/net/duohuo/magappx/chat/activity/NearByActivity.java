/*
 * Builds a "nearby" screen with one list view that switches between two paged lists: nearby
 * activity posts and nearby users. onCreate checks location permission, and initLocation then
 * shows a loading dialog, starts one location request and calls init, which sets up both adapters,
 * the header views and the callbacks. Both adapters read the shared locationBean whenever they
 * load a page, so the location fix only has to store coordinates and refresh them. The field tab,
 * set by the handler on tab changes, decides which adapter the sex filter and the list view use.
 * Scrolling slides the floating post button out and back in.
 */
package net.duohuo.magappx.chat.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.TypeBean;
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
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.dataview.DataViewUtil;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.UserApi;

@SchemeName("nearby")
public class NearByActivity extends MagBaseActivity implements ShowListHeadTab.OnTabChangeListener, AbsListView.OnScrollListener {

    @BindView(R.id.listview)
    MagListView listview;
    @BindView(R.id.tabs_box)
    ViewGroup tabsLayout;

    @BindView(R.id.floatButton)
    ImageView floatAd;
    @BindView(R.id.float_ad)
    FrescoImageView floatAdV;


    /**
     * Paged adapter for nearby posts; it is the list shown first and the one refreshed after a
     * post event or a return from another screen.
     */
    DataPageAdapter dynamicAdapter;
    /**
     * Paged adapter for nearby users, shown only after a switch to tab 1.
     */
    DataPageAdapter userAdapter;
    private LocationClient mLocationClient;
    /**
     * Shared by both adapters: each refresh or next call copies its latitude and longitude into
     * the request parameters.
     */
    private LocationBean locationBean = new LocationBean();

    ShowListHeadTab tabs;
    LinearLayout topLayout;
    private NearByBottomDialog dialog;
    ImageView listEmptyImage;
    TextView listEmptyText;
    View listEmptyView;
    ViewGroup emptyView;

    /**
     * Holds the last "channel_info" object from a successful post page; loadAd and the tab-0
     * switch read its keys to decide on and fill the floating post button.
     */
    JSONObject obj = new JSONObject();

    @Inject
    EventBus bus;
    LocationClientOption option;

    AppPreference appPreference;

    private CustomerDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_list_tab_activity);
        setTitle("附近");
        appPreference = Ioc.get(AppPreference.class);
        // Marks the nearby features as seen and commits, so the flags are stored on every open of
        // this screen.
        appPreference.hasNear = true;
        appPreference.hasNearbyDynamic = true;
        appPreference.commit();

        // Drops queued "near_post" events, so a post made before this screen opened does not
        // trigger a refresh when onResume registers the listener.
        bus.clearEvents("near_post");
        floatAd.setVisibility(View.GONE);

        mDialog = new CustomerDialog(getActivity(), "加载中...");
        dialog = new NearByBottomDialog(getActivity());
        listview.setBackgroundResource(R.color.grey_bg);

        // Everything else, including init, runs from here, either at once or after the permission
        // dialog answers.
        getPermission();
    }

    /**
     * Must run after mDialog and dialog are created, because the load callback and the sex filter
     * use them; initLocation calls it right after starting the location client.
     */
    public void init() {

        dynamicAdapter = new DataPageAdapter(getActivity(), "https://m.app.example/mag/user/v1/User/catNearActivityPage", ShowItem.class, ShowItemDataView.class) {
            // Re-reads the coordinates before each full reload, so a refresh after the location
            // fix sends the new values.
            @Override
            public void refresh() {
                // A coordinate is sent only when it is neither Double.MIN_VALUE nor 0; otherwise
                // an empty string goes out. For example, a longitude of 0 is sent as "", while
                // 120.15 is sent as is.
                dynamicAdapter.param("lng", locationBean.getLongitude() != Double.MIN_VALUE && locationBean.getLongitude() != 0 ? locationBean.getLongitude() : "");
                dynamicAdapter.param("lat", locationBean.getLatitude() != Double.MIN_VALUE && locationBean.getLatitude() != 0 ? locationBean.getLatitude() : "");
                isShowLocation();
                super.refresh();
            }

            @Override
            public void next() {
                dynamicAdapter.param("lng", locationBean.getLongitude() != Double.MIN_VALUE && locationBean.getLongitude() != 0 ? locationBean.getLongitude() : "");
                dynamicAdapter.param("lat", locationBean.getLatitude() != Double.MIN_VALUE && locationBean.getLatitude() != 0 ? locationBean.getLatitude() : "");
                super.next();
            }
        };
        // Parses the "list" array into ShowItem objects and keeps "channel_info" as a side effect;
        // a failed result yields null.
        dynamicAdapter.setDataBuilder(new DataPage.DataBuilder() {
            @Override
            public List buildList(Result result, int page) {

                if (result.success()) {
                    JSONArray array = result.json().getJSONArray("list");

                    // Only a page that carries channel_info replaces obj, so a page without it
                    // keeps the previous settings.
                    if (result.get("channel_info") != null) {
                        obj = (JSONObject) result.get("channel_info");
                    }

                    return TypeBean.parseList(array.toJSONString(), ShowItem.class);
                }
                return null;
            }
        });
        dynamicAdapter.param("lng", locationBean.getLongitude() != Double.MIN_VALUE && locationBean.getLongitude() != 0 ? locationBean.getLongitude() : "");
        dynamicAdapter.param("lat", locationBean.getLatitude() != Double.MIN_VALUE && locationBean.getLatitude() != 0 ? locationBean.getLatitude() : "");
        dynamicAdapter.param("sex", 0);

        // Starts the first page before the location fix arrives, so it may go out with empty
        // coordinates.
        dynamicAdapter.next();
        dynamicAdapter.set("isShowLine", "true");  // 显示分割线
        dynamicAdapter.hideProgress();

        // Container for operator config views; the load callback clears and refills it from
        // "operate_config_info".
        topLayout = new LinearLayout(getActivity());
        topLayout.setOrientation(LinearLayout.VERTICAL);
        View wrapV = LayoutInflater.from(getActivity()).inflate(R.layout.dataview_wrap_layout_q, null);

        //tabs视图
        tabs = new ShowListHeadTab(getActivity());
        tabs.setVisible(4);
        tabs.setOnTabChangeListener(NearByActivity.this);
        tabs.setVisible(0);

        //空视图
        listEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.include_list_empty, null);
        emptyView = (ViewGroup) listEmptyView.findViewById(R.id.listview_empty);
        listEmptyImage = (ImageView) listEmptyView.findViewById(R.id.list_empty_image);
        listEmptyText = (TextView) listEmptyView.findViewById(R.id.list_empty_text);
        hideListEmptyView();

        // Four header views are added here, in this order; the handler's setSelection(4) and
        // onScroll's header count depend on it.
        listview.addHeaderView(topLayout);
        listview.addHeaderView(wrapV);
        listview.addHeaderView(tabs.getRootView());
        // The empty-state view is a header, not the list's empty view, so the headers and tabs
        // stay visible when a list has no rows.
        listview.addHeaderView(listEmptyView);


        userAdapter = new DataPageAdapter(this, "https://m.app.example/mag/user/v1/UserNotify/userNearbyList", NearByUserInfo.class, NearPeopleDataView.class) {
            @Override
            public void refresh() {
                userAdapter.param("lng", locationBean.getLongitude() != Double.MIN_VALUE && locationBean.getLongitude() != 0 ? locationBean.getLongitude() : "");
                userAdapter.param("lat", locationBean.getLatitude() != Double.MIN_VALUE && locationBean.getLatitude() != 0 ? locationBean.getLatitude() : "");

                super.refresh();
            }

            @Override
            public void next() {
                userAdapter.param("lng", locationBean.getLongitude() != Double.MIN_VALUE && locationBean.getLongitude() != 0 ? locationBean.getLongitude() : "");
                userAdapter.param("lat", locationBean.getLatitude() != Double.MIN_VALUE && locationBean.getLatitude() != 0 ? locationBean.getLatitude() : "");
                super.next();
            }
        };
        userAdapter.hideProgress();
        userAdapter.param("lng", locationBean.getLongitude() != Double.MIN_VALUE && locationBean.getLongitude() != 0 ? locationBean.getLongitude() : "");
        userAdapter.param("lat", locationBean.getLatitude() != Double.MIN_VALUE && locationBean.getLatitude() != 0 ? locationBean.getLatitude() : "");
        userAdapter.param("sex", 0);
        // Only the user list sends a step of 20.
        userAdapter.param("step", 20);
        // The user list loads its first page now, though it is not attached to the list view until
        // the first switch to tab 1.
        userAdapter.next();

        listview.setAdapter(dynamicAdapter);
        listview.setOnScrollListener(this);

        // Handles results for the post list: with task id 1, the empty state follows the row
        // count, the dialog closes and the header views and floating button are rebuilt; a failed
        // load closes the dialog and shows the empty message.
        dynamicAdapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int taskId) {
                if (task.getResult().success()) {
                    if (taskId == 1) {
                        if (task.getResult().getList().size() > 0) {
                            hideListEmptyView();
                        } else {
                            setListEmptyView("暂无更多附近动态");
                        }
                        mDialog.dismiss();
                        // Clears the old config views first, so repeated loads do not stack copies
                        // of them.
                        topLayout.removeAllViews();
                        loadAd();
                        JSONArray array = task.getResult().json().getJSONArray("operate_config_info");
                        DataViewUtil.addView(topLayout, array);
                    }


                } else {
                    mDialog.dismiss();
                    setListEmptyView("暂无更多附近动态");
                }
            }
        });
        isShowLocation();
        // The tab bar's filter action opens the bottom dialog, whose chosen sex goes to the
        // adapter of the current tab.
        tabs.setOnScreenListener(new ShowListHeadTab.OnScreenListener() {
            @Override
            public void onScreen() {
                dialog.show();
            }
        });
        dialog.getSex(new NearByBottomDialog.onSexChosen() {
            @Override
            public void setSex(int sex) {
                // tab 0 filters posts; any other value filters users, and either way the list
                // reloads from the first page with the new "sex" value.
                if (tab == 0 && dynamicAdapter != null) {
                    dynamicAdapter.param("sex", sex);
                    dynamicAdapter.refresh();
                } else {
                    if (userAdapter != null) {
                        userAdapter.param("sex", sex);
                        userAdapter.refresh();
                    }
                }
            }
        });
    }
    /**
     * Returns the checker's result for PERMISSIONS; getPermission asks for permissions when this
     * result is true, and onActivityResult skips its refresh when it is true.
     */
    private boolean hasLocation() {
        PermissionsChecker checker = new PermissionsChecker(this);
        boolean judgePermissions = checker.judgePermissions(PERMISSIONS);
        return judgePermissions;
    }

    private void isShowLocation() {

    }

    /**
     * Shows the floating post button only when channel_info has is_open_post equal to "1"; a click
     * first goes through login.
     */
    public void loadAd() {
        if ("1".equals(obj.getString("is_open_post"))) {
            floatAdV.setVisibility(View.VISIBLE);
            floatAdV.loadView(obj.getString("post_thumb_src"), R.color.transparent);
            floatAdV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserApi.afterLogin(getActivity(), new UserApi.LoginCallBack() {
                        @Override
                        public void onLogin() {
                            // A circle id that is neither "0" nor empty opens the post composer
                            // for that circle with the current coordinates and request code 4102;
                            // otherwise the user goes to the group chooser to pick a circle.
                            if (!"0".equals(obj.getString("to_circle_id")) && !TextUtils.isEmpty(obj.getString("to_circle_id"))) {
                                UrlSchemeProxy.showPost(getActivity()).addPicFromPick(false)
                                        .circle_id(obj.getString("to_circle_id")).circleTitle(obj.getString("to_circle_name"))
                                        .type("near")
                                        .latitude(locationBean.getLatitude())
                                        .longitude(locationBean.getLongitude())
                                        .goForResult(4102);
                            } else {
                                //去选择页面
                                UrlScheme.toUrl(getActivity(), UrlScheme.appcode + "://groupTree?type=1");
                            }
                        }
                    });
                }
            });
        } else {
            floatAdV.setVisibility(View.GONE);
        }
    }

    /**
     * Also sets the grey list background, which hideListEmptyView turns back to white.
     */
    private void setListEmptyView(String text) {
        emptyView.setVisibility(View.VISIBLE);
        listEmptyImage.setVisibility(View.VISIBLE);
        listEmptyText.setVisibility(View.VISIBLE);
        listEmptyImage.setImageResource(R.drawable.exception_no_user);
        listEmptyText.setText(text);
        listview.setBackgroundResource(R.color.grey_bg);
    }

    private void hideListEmptyView() {
        emptyView.setVisibility(View.GONE);
        listEmptyImage.setVisibility(View.GONE);
        listEmptyText.setVisibility(View.GONE);
        listview.setBackgroundResource(R.color.white);
    }

    /**
     * Shows the loading dialog and starts one location request. init() runs right away without
     * waiting for the fix, so the first pages may go out without coordinates; the fix reloads both
     * lists.
     */
    private void initLocation() {
        // The dialog is dismissed only by the post adapter's load callback.
        mDialog.show();

        //获取定位
        mLocationClient = new LocationClient(this);
        option = new LocationClientOption();
        option.setOpenGps(true);
        // Asks for coordinates of the "bd09ll" type; these are stored unchanged in locationBean
        // and sent to the server.
        option.setCoorType("bd09ll");
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation == null) {
                    return;
                }
                locationBean.setLatitude(bdLocation.getLatitude());
                locationBean.setLongitude(bdLocation.getLongitude());
                // Reloads both lists from the first page with the new coordinates, then stops the
                // client, so only the first fix is used.
                dynamicAdapter.refresh();
                userAdapter.refresh();
                mLocationClient.stop();
            }
        });
        mLocationClient.start();
        // Runs before the location client has returned a fix.
        init();
    }

    static final String[] PERMISSIONS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * When the checker returns true, the system permission dialog is shown and the rest waits for
     * onRequestPermissionsResult; otherwise location starts at once.
     */
    private void getPermission() {
        PermissionsChecker checker = new PermissionsChecker(this);
        boolean judgePermissions = checker.judgePermissions(PERMISSIONS);
        if (judgePermissions) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST_CODE);
        } else {
            initLocation();
        }
    }

    private static final int PERMISSION_REQUEST_CODE = 1; //权限请求码

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from another screen reloads the post list only when hasLocation() returns
        // false.
        if (hasLocation()) {
            return;
        } else {
            dynamicAdapter.refresh();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            //系统权限配置成功
        } else {
            showToast("位置权限已被禁止");
        }
        // Location starts whether or not permission was granted; a denial only adds the toast.
        initLocation();
    }

    /**
     * Returns true for an empty results array, because no entry is then PERMISSION_DENIED.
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
     * Index of the list now shown: 0 for posts, 1 for users; it also picks the target of the sex
     * filter.
     */
    int tab = 0;
    boolean userLoadCallbackAdded = false;

    @Override
    public void onTabChange(int tab) {
        // Hands the tab change to the handler, with the tab index as the message's what value.
        handler.sendEmptyMessageAtTime(tab, 100);
    }

    /**
     * Swaps the list view's adapter: what == 1 shows users and hides the floating button, and any
     * other value shows posts and shows the button again if obj still allows it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideListEmptyView();
            if (msg.what == 1) {
                // The adapter reloads from the first page before it is attached, so the list does
                // not show stale rows from the last visit.
                userAdapter.refresh();
                listview.setAdapter(userAdapter);
                floatAdV.setVisibility(View.GONE);
                tab = 1;
                // The load callback is added only on the first switch to tab 1.
                if (!userLoadCallbackAdded) {
                // Without this flag, every switch to tab 1 would add one more callback to the same
                // adapter.
                userLoadCallbackAdded = true;
                userAdapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
                    @Override
                    public void onLoadSuccess(Task task, int taskId) {
                        if (task.getResult().success()) {
                            if (taskId == 1) {
                                if (task.getResult().getList().size() > 0) {
                                    hideListEmptyView();
                                } else {
                                    setListEmptyView("没有发现附近的人，邀请好友一起玩吧");
                                }
                            }
                        } else {
                            setListEmptyView("没有发现附近的人，邀请好友一起玩吧");
                        }
                    }
                });
                }
            } else {
                dynamicAdapter.refresh();
                listview.setAdapter(dynamicAdapter);
                if("1".equals(obj.getString("is_open_post"))){
                    floatAdV.setVisibility(View.VISIBLE);
                }else{
                    floatAdV.setVisibility(View.GONE);
                }
                tab = 0;
            }
            // Position 4 is the first row after the four headers, which lines the new list's first
            // row up with the top of the list view.
            listview.setSelection(4);
        }
    };

    /**
     * Guards for the floating button's slide animations: one is set while sliding in, one while
     * sliding out, and isSwitchShow records whether it rests fully in view.
     */
    boolean isSwitchining = false;
    boolean isSwitchOuting = false;
    boolean isSwitchShow = true;

    /**
     * 滑入
     */
    public void switchIn() {
        // Ignored when the button is already in view or an animation is running, so two animations
        // never move the button at once.
        if (isSwitchShow || isSwitchOuting || isSwitchining) {
            return;
        }
        isSwitchining = true;
        // The value runs from minus 50 dp to 0, and the update listener uses minus three times it
        // as X translation, so the button moves from 150 dp right of its place back to 0.
        final ValueAnimator animator = ValueAnimator.ofFloat(-IUtil.dip2px(getActivity(), 50), 0);
        animator.setTarget(floatAdV);
        animator.setDuration(300).start();

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isSwitchShow = true;
                isSwitchining = false;
                // If scrolling started again during the slide-in, the button slides straight back
                // out.
                if (isScrolling) {
                    switchOut();
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewHelper.setTranslationX(floatAdV, -((float) animation.getAnimatedValue()) * 3);
            }
        });
    }

    /**
     * 滑出
     */
    public void switchOut() {
        // Ignored when the button is already hidden or an animation is running.
        if (!isSwitchShow || isSwitchOuting || isSwitchining) {
            return;
        }
        isSwitchOuting = true;

        ValueAnimator animator = null;
        animator = ValueAnimator.ofFloat(0, -IUtil.dip2px(getActivity(), 50));
        animator.setTarget(floatAdV);
        animator.setDuration(300).start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isSwitchShow = false;
                isSwitchOuting = false;
                // If scrolling stopped during the slide-out, the button slides back in, so the
                // button ends in the state that matches the scroll state.
                if (!isScrolling) {
                    switchIn();
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewHelper.setTranslationX(floatAdV, -((float) animation.getAnimatedValue()) * 3);
            }
        });
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // While the tabs are in their header and the first visible row is still a header, the tabs
        // stay in place; otherwise they move into tabsLayout above the list. With four headers, a
        // first visible row of 3 keeps them in place (3 + 1 <= 4), and 4 moves them (5 > 4).
        if (!tabs.isOutParent() && (firstVisibleItem) + 1 <= listview.getHeaderViewsCount()) {
            tabs.nearResetTabs();
        } else {
            tabs.nearTabsAddTo(tabsLayout);
        }
    }

    /**
     * Read by the animation end listeners, so it must reflect the latest scroll state when a slide
     * finishes.
     */
    boolean isScrolling = false;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // The slide runs before isScrolling is updated, but its end listener reads the flag after
        // the update, 300 ms later.
        if (scrollState == SCROLL_STATE_IDLE) {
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

        // Registered on every resume and removed in onStop under the same key, the class's simple
        // name, so at most one listener exists while the screen is visible.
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
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only once initLocation has run, hence the null check.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

}
