package net.duohuo.magappx.chat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.chat.bean.FansData;
import net.duohuo.magappx.chat.dataview.FansShowDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * The user's fans, opened through the "fanslist" scheme: the logged-in user's, or those of "user_id";
 * "action_name" and "fans_count" make the title. Each row opens that person's home.
 */
@SchemeName("fanslist")
public class FansActivity extends MagBaseActivity {
    @Extra
    String fans_count;
    @Extra
    String action_name;
    @Extra
    String user_id;

    // what FollowsActivity, the same list of another address, gives otherwise
    String name = "粉丝";
    String url = API.User.listFans;
    String emptyText = "还没有粉丝";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        setTitle((TextUtils.isEmpty(action_name) ? name : action_name) + (TextUtils.isEmpty(fans_count) ? "" : "(" + fans_count + ")"));
        DataPageAdapter adapter = new DataPageAdapter(this, url, FansData.class, FansShowDataView.class);
        adapter.param("user_id", user_id);
        adapter.next();
        MagListView listView = (MagListView) findViewById(R.id.listview);
        listView.setAdapter(adapter);
        View emptyView = ((ViewStub) findViewById(R.id.empty_box)).inflate();
        ((TextView) emptyView.findViewById(R.id.list_empty_text)).setText(emptyText);
        listView.setEmptyView(emptyView);
    }
}
