/*
 * Shows the groups the user has joined in a single-page list so that one can be picked as the
 * destination of a share. The share is parsed from the intent's JSON extra and handed to the
 * adapter alongside the GroupListMemberDataView rows. If the request returns no groups, an
 * empty-state message takes the list's place.
 */
package net.duohuo.magappx.openimui.group;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupListBean;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.openimui.group.dataview.GroupListMemberDataView;

@SchemeName("grouplistActivity")
public class GroupListActivity extends MagBaseActivity {

  @BindView(R.id.listview)
  ListView listView;

  DataPageAdapter adapter;

  Share share;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_group_list);
    setTitle("选择一个群");
    String shareInfoStr = getIntent().getStringExtra("shareInfo");
    // The shareInfo extra is read as JSON for a Share. The parsed object reaches the adapter
    // through set("shareInfo") below.
    share = JSON.parseObject(shareInfoStr, Share.class);
    // The ViewStub is inflated here so the empty view already exists when it is registered with
    // the list and the adapter is attached.
    View emptyView = ((ViewStub) findViewById(R.id.empty_box)).inflate();
    ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.list_empty_image);
    TextView emptyText = (TextView) emptyView.findViewById(R.id.list_empty_text);

    emptyText.setText("报名活动后可加入群聊哦");
    listView.setEmptyView(emptyView);
    adapter = new DataPageAdapter(this, "https://m.app.example/mag/easemob/ChatGroups/listJoinedChatGroups", GroupListBean.class,
        GroupListMemberDataView.class);
    adapter.set("shareInfo", share);
    adapter.cache();
    adapter.singlePage();
    adapter.next();
    listView.setAdapter(adapter);

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }


}
