/*
 * Shows the signed-in user's own centre page. A single-page adapter fetches the profile, and its
 * first-page result fills the head view above the list. Event bus listeners, registered in
 * onCreate and removed in onDestroy under the class's simple name, either reload that page or
 * close the screen. Events that reload it are signature change, avatar change, account switch or
 * add, and login; logout and password change close it. A RESULT_OK return from the user info
 * screen also reloads it.
 */
package net.duohuo.magappx.main.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.dataview.UserInfoHeadView;
import net.duohuo.magappx.main.user.model.DraftBean;
import net.duohuo.magappx.main.user.model.UserInfo;

@SchemeName("userInfo")
public class UserInfoActivity extends MagBaseActivity {

    @BindView(R.id.listview)
    MagListView listView;

    /**
     * Built without a row model or row view; the load callback reads its response to fill the head
     * view instead of showing it as rows.
     */
    DataPageAdapter adapter;

    @Inject
    EventBus bus;

    UserInfoHeadView userInfoHeadView;

    @Inject
    UserPreference preference;

    @Inject
    DhDB db;
    boolean isShowTiped= false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        setTitle("我的");
        getNavigator().hideLineV();
        getNavigator().setNaviBackTitle("首页");
        userInfoHeadView = new UserInfoHeadView(this);
        // loadData must run before setEventBus, because the listeners call adapter.refresh() and
        // adapter is created in loadData.
        loadData();
        setEventBus();
    }

    private void loadData() {
        // The head view is added before setAdapter attaches the adapter just below.
        listView.addHeaderView(userInfoHeadView.getRootView());
        adapter = new DataPageAdapter(getActivity(), "https://m.forum.example/mag/user/v1/user/myCenter");
        adapter.cache();
        adapter.singlePage();
        listView.setAdapter(adapter);
        // The callback is added before next() is called, so the load that next() begins reaches
        // it.
        adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int page) {
                // Only page 1 carries the profile. A failed result returns early and leaves the
                // head view as it was, so a failed refresh keeps the last shown data.
                if(page != 1) {
                    return;
                }
                if(!task.getResult().success()) {
                    return;
                }
                // getData() is turned back into JSON text and parsed as UserInfo. If parsing
                // yields null, an empty UserInfo is passed, so the head view is never given null.
                UserInfo userInfo = JSON.parseObject(task.getResult().getData().toJSONString(), UserInfo.class);
                if(userInfo != null) {
                    userInfoHeadView.setData(userInfo);
                } else {
                    userInfoHeadView.setData(new UserInfo());
                }

            }
        });
        adapter.next();
        listView.hideMoreView();
    }


    private boolean isFirst = true;
    @Override
    protected void onResume() {
        super.onResume();
        if(UserApi.checkLogin()) {
            DhDB db= Ioc.get(DhDB.class);
            int userId = preference.getUserId();
            String where = "userid='" + userId + "'";
            db.queryList(DraftBean.class,where).size();
        }
    }

    private void setEventBus() {
        // Each listener is keyed by event name plus this class's simple name. onDestroy
        // unregisters the same pairs, so a new event added here needs a matching removal there.
        bus.registerListener("change_sign", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.refresh();
                return super.doInUI(event);
            }
        });
        bus.clearEvents("loginOut");
        bus.registerListener("loginOut", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                // Logout and password change finish the screen instead of reloading it.
                finish();
                return super.doInUI(event);
            }
        });
        bus.registerListener("changeUserHead", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.refresh();
                return super.doInUI(event);
            }
        });

        bus.registerListener("change_pwd", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                finish();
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

        bus.registerListener("addAccount", getClass().getSimpleName(), new OnEventListener() {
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
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If injection left bus null there is nothing to unregister, so the method returns right
        // after the super call.
        if (bus == null) {
            return;
        }
        bus.unregisterListener("change_sign", getClass().getSimpleName());
        bus.unregisterListener("loginOut", getClass().getSimpleName());
        bus.unregisterListener("changeUserHead", getClass().getSimpleName());

        bus.unregisterListener("change_pwd", getClass().getSimpleName());
        bus.unregisterListener("switchAcccount", getClass().getSimpleName());

        bus.unregisterListener("addAccount", getClass().getSimpleName());
        bus.unregisterListener("loginSuccess", getClass().getSimpleName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return with code_start_userinfo reloads the profile; cancelled returns
        // and other request codes change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == IntentUtils.code_start_userinfo) {
            adapter.refresh();
        }

    }


}
