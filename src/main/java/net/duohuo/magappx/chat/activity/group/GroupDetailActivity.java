/*
 * Shows a chat group's announcement and member count and sends taps on to the member list or the
 * announcement screen. The count and announcement come from one request made in onCreate. The
 * group id arrives as the "group_id" string extra and is used by that request and by both tap
 * handlers. An event-bus listener on "announcementSend" is registered in onCreate and removed in
 * onDestroy under the same class-name key. When that event fires, the listener closes the screen
 * with RESULT_OK.
 */
package net.duohuo.magappx.chat.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.openimui.group.GroupListInfoActivity;

@SchemeName("groupDetail")
public class GroupDetailActivity extends MagBaseActivity{

    @BindView(R.id.group_member_layout)
    RelativeLayout groupMemberLayout;
    @BindView(R.id.group_announcement_layout)
    LinearLayout groupAnnouncementLayout;
    @BindView(R.id.group_announcement)
    TextView groupAnnouncement;
    @BindView(R.id.group_members)
    TextView groupMembers;
    @BindView(R.id.group_notify_tb)
    ToggleButton groupNotifyTb;
    @Extra(name="group_id")
    String group_id;//群id

    int count;

    private long groupId;

    Boolean isManager;
    private EventBus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_group_detail);
        initView();
        initData();
        // This runs after initData has started, but only the member-list tap reads it; because
        // getBooleanExtra falls back to false, it is never null once onCreate ends.
        isManager = getIntent().getBooleanExtra("isManager",false);

        bus = Ioc.get(EventBus.class);
        // This runs before registerListener, so anything clearEvents drops under this name cannot
        // reach the new listener.
        bus.clearEvents("announcementSend");
        bus.registerListener("announcementSend", this.getClass().getName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                // Hands the launching intent back as the result, so a caller that started this
                // screen for a result gets RESULT_OK once an announcement is sent.
                Intent intent = getIntent();
                setResult(Activity.RESULT_OK, intent);
                finish();
                return false;
            }
        });

    }

    private void initData(){
        Net http = Net.url("https://m.host.example/mag/easemob/ChatGroups/getChatGroupInfo");
        http.param("groupid",group_id);
        http.cache();
        http.showProgress(false);
        http.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // On a failed result the announcement and member views keep their layout text.
                if(result.success()){
                    JSONObject jsonObject = result.getData();
                    // isEmpty is true both for a missing key (null) and for an empty string, so
                    // either case shows the placeholder text.
                    if(TextUtils.isEmpty(jsonObject.getString("announcement"))){
                        groupAnnouncement.setText("暂无公告");
                    }else {
                        groupAnnouncement.setText(jsonObject.getString("announcement"));
                    }
                    groupMembers.setText(jsonObject.getString("members_number"));
                }
            }
        });
    }

    private void initView() {
    }

    @OnClick(R.id.group_member_layout)
    void onclick() {
        Intent intent = new Intent(this, GroupListInfoActivity.class);
        // The string group_id goes out under the key "groupId", together with the isManager value
        // read from the intent.
        intent.putExtra("groupId", group_id);
        intent.putExtra("isManager", isManager);
        startActivity(intent);
    }

    @OnClick(R.id.group_announcement_layout)
    void click() {
        UrlSchemeProxy.groupAnnouncement(this)
                .group_id(group_id)
                .go();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener needs the same key used in registerListener, the class name, or
        // this call will not match it.
        bus.unregisterListener("announcementSend", this.getClass().getName());
    }
}
