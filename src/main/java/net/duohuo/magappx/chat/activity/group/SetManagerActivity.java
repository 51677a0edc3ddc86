/*
 * Lists a group's managers below an "add manager" header. The header starts
 * AddGroupManagerActivity with both group ids. When an "addManager" event reaches the event bus
 * the list reloads, and that listener is removed in onDestroy. The paged adapter loads the
 * managers with the group id as its "id" param and also holds it as "group_id".
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupMemberBean;
import net.duohuo.magappx.chat.dataview.GroupSetManagerDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * 设置管理员：群的管理员列表，滑出可取消；顶部进入添加管理员
 */
public class SetManagerActivity extends MagBaseActivity {
    @Extra
    String groupId;
    @Extra
    String longGroupId;// 环信用的groupId

    MagListView listV;
    DataPageAdapter adapter;
    EventBus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_manager);
        setTitle("设置管理员");
        listV = (MagListView) findViewById(R.id.listview);
        // The header is built in code, with 15dp left padding and a 48dp height converted to
        // pixels for this screen's density.
        TextView addV = new TextView(this);
        addV.setText("添加管理员");
        addV.setGravity(Gravity.CENTER_VERTICAL);
        addV.setPadding(IUtil.dip2px(this, 15), 0, 0, 0);
        addV.setHeight(IUtil.dip2px(this, 48));
        addV.setTextColor(getResources().getColor(R.color.link));
        addV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddGroupManagerActivity.class);
                intent.putExtra("groupId", groupId);
                // Both ids are forwarded unchanged, so AddGroupManagerActivity receives the same
                // extras under the same names.
                intent.putExtra("longGroupId", longGroupId);
                startActivity(intent);
            }
        });
        listV.addHeader(addV);
        adapter = new DataPageAdapter(getActivity(), "https://app.example/mag/easemob/ChatGroups/listGroupsManager", GroupMemberBean.class, GroupSetManagerDataView.class);
        // groupId goes in twice: it is stored with set under "group_id" and sent with param as
        // "id".
        adapter.set("group_id", groupId);
        adapter.param("id", groupId);
        adapter.next();
        listV.setAdapter(adapter);
        // 添加了管理员后刷新列表
        bus = Ioc.get(EventBus.class);
        // Registered under the event name and this class's simple name; onDestroy must unregister
        // with the same pair to remove it.
        bus.registerListener("addManager", getClass().getSimpleName(), new OnEventListener() {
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
        bus.unregisterListener("addManager", getClass().getSimpleName());
    }
}
