/*
 * Shows a group's pending join requests in pages. onCreate hands the groupId extra to a paged
 * adapter over the join-request list address. The adapter draws each GroupApplyBean with
 * JoinGroupApplyDataView and loads its first page, and the list shows a fixed empty text when
 * there are no requests.
 */
package net.duohuo.magappx.chat.activity.group;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.chat.bean.GroupApplyBean;
import net.duohuo.magappx.chat.dataview.JoinGroupApplyDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * The join requests of a group, opened through the "groupchatapplylist" scheme with the group in
 * "groupId"; each row agrees to or deletes its request.
 */
@SchemeName("groupchatapplylist")
public class JoinGroupApplysActivity extends MagBaseActivity {
    @Extra
    String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        setTitle("入群申请");
        DataPageAdapter adapter = new DataPageAdapter(this, API.Chat.listApplyJoinMember, GroupApplyBean.class, JoinGroupApplyDataView.class);
        // The extra arrives as "groupId" but goes to the adapter under the lowercase key
        // "groupid". The two names are separate and must each stay as they are.
        adapter.param("groupid", groupId);
        adapter.next();
        MagListView listView = (MagListView) findViewById(R.id.listview);
        listView.setAdapter(adapter);
        View emptyView = ((ViewStub) findViewById(R.id.empty_box)).inflate();
        ((TextView) emptyView.findViewById(R.id.list_empty_text)).setText("暂无入群申请");
        listView.setEmptyView(emptyView);
    }
}
