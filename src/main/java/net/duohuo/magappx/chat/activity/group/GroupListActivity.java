/*
 * Lists the chat groups the logged-in user has joined and keeps the list up to date while the
 * screen is visible. onCreate sends a logged-out user to login and closes. Otherwise it builds a
 * DataPageAdapter over the joined-groups endpoint, starts the load and installs an empty-state
 * view. Between onResume and onStop the screen listens on the event bus for "removeGroup" and
 * "updateGroup", and either event refreshes the adapter. GroupInforUpdateActivity fires
 * "updateGroup" after a successful edit.
 */
package net.duohuo.magappx.chat.activity.group;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupListBean;
import net.duohuo.magappx.chat.dataview.GroupListDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.UserApi;

@SchemeName("groupChatlist")
public class GroupListActivity extends MagBaseActivity {
    @BindView(R.id.listview)
    MagListView listView;
    private DataPageAdapter adapter;
    @BindString(R.string.contact_group)
    String contactGroup;

    EventBus bus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After finish() inside onCreate, Android skips onStart and onResume and goes straight to
        // onDestroy, so onResume and onStop never touch bus, which this path leaves unset.
        if (!UserApi.checkLogin()) {
            UrlSchemeProxy.login(this)
                .go();
            finish();
            return;
        }
        super.setContentView(R.layout.activity_group_list);
        bus = Ioc.get(EventBus.class);
        initView();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new DataPageAdapter(this, "https://m.host.example/mag/easemob/ChatGroups/listJoinedChatGroupsv2", GroupListBean.class, GroupListDataView.class);
        adapter.cache();
        adapter.singlePage();
        // next() runs after cache() and singlePage(), so the first load uses both settings.
        adapter.next();
        listView.setAdapter(adapter);
        // A ViewStub can be inflated only once; this runs only from onCreate, and the inflated
        // layout becomes the list's empty view.
        View empty_box = ((ViewStub) findViewById(R.id.empty_box)).inflate();
        ImageView imageView = (ImageView) empty_box.findViewById(R.id.list_empty_image);
        TextView textView = (TextView) empty_box.findViewById(R.id.list_empty_text);
        imageView.setImageResource(R.drawable.exception_no_notification_message);
        // The message joins a fixed prefix with the contact_group string, which also serves as the
        // title.
        textView.setText("暂无加入的" + contactGroup);
        listView.setEmptyView(empty_box);
    }

    private void initView() {
        getNavigator().setTitle(contactGroup);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both listeners use the simple class name as their key, which onStop passes back to
        // remove them.
        bus.registerListener("removeGroup", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.refresh();
                return super.doInUI(event);
            }
        });

        bus.registerListener("updateGroup", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.refresh();
                return super.doInUI(event);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        bus.unregisterListener("removeGroup", getClass().getSimpleName());
        bus.unregisterListener("updateGroup", getClass().getSimpleName());
    }
}
