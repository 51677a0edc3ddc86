/*
 * Shows a list of friend dynamics for the user id passed in the "userid" extra, loaded by a
 * JuheListAdapter from a network endpoint and fetched once in onCreate. Activity results are
 * forwarded to that adapter.
 */
package net.duohuo.magapp.activity.user;

import android.content.Intent;
import android.os.Bundle;

import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.activity.circle.adapter.juhe.JuheListAdapter;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.view.MagListView;

/**
 * 朋友动态
 *
 */
public class FriendDtActivity extends MagBaseActivity {
    /**
     * Filled from the launching intent before onCreate runs its body; it is sent as the fid
     * request parameter.
     */
    @InjectExtra(name="userid")
    String userid ;

    @InjectView(id=R.id.listview)
    MagListView listV;

    NetJSONAdapter adapter;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_list_view);
        setTitle("主题动态");

        // The adapter is created after setContentView so that the injected listV exists when it is
        // attached.
        adapter = new JuheListAdapter("http://app.sample.example/pro_group_frienddynamic",getActivity());
        adapter.addParam("fid", userid);
        listV.setDivider(null);
        listV.setAdapter(adapter);
        adapter.refresh();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handed to the adapter so that its items can react to screens they started;
        // any exception thrown there is swallowed.
        try {
            ((JuheListAdapter)adapter).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
        }
    }
}
