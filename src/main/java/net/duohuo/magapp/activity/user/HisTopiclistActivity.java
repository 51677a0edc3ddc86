/*
 * Lists the topic groups a user has joined, either the current user or the one given by the
 * "userid" extra, through a NetJSONAdapter with a header that shows the total count. Items come
 * from the response's "list" field. A tap on a row opens CircleContentListActivity for that item's
 * id.
 */
package net.duohuo.magapp.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.INetAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.activity.circle.CircleContentListActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.view.MagListView;

import org.json.JSONObject;

/**
 * 他的话题
 *
 */
public class HisTopiclistActivity extends MagBaseActivity {
    @InjectExtra(name="userid")
    String userid ;


    /**
     * Looked up inside headV rather than the activity layout; the load callback writes the joined
     * count into it.
     */
    @InjectView(id=R.id.count, inView="headV")
    TextView countV;

    @Inject
    UserPerference perference;


    /**
     * A tap on a row calls toDetail by name, which takes the header row into account.
     */
    @InjectView(id=R.id.listview,itemClick="toDetail")
    MagListView listV;

    @InjectView(layout=R.layout.user_histopic_list_head)
    View headV;
    NetJSONAdapter adapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_list_view);
        // The title depends on whether the stored uid equals the requested userid, so it reads
        // "我的话题" for your own list and "Ta的话题" otherwise.
        setTitle(perference.uid.equals(userid)?"我的话题":"Ta的话题");
        listV.addHeaderView(headV) ;
        this.adapter = new NetJSONAdapter("http://app.sample.example/pro_group_tagroup", getActivity(), R.layout.user_topiclist_item){
            @Override
            public void bindView(View itemV, int position, JSONObject item) {
                super.bindView(itemV, position, item);
                BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV) ;
                View imageV = holder.getView(R.id.iscreate) ;
                imageV.setVisibility(JSONUtil.getInt(item, "topic", 0)==1?View.VISIBLE:View.GONE);
            }
        };
        // Maps JSON keys to views: pic into the head image with the VF.op_round_write option, des
        // and name into text views.
        this.adapter.addField("pic", (Integer)R.id.head,VF.op_round_write) ;
        this.adapter.addField("des", (Integer)R.id.des) ;
        this.adapter.addField("name", (Integer)R.id.title) ;
        this.adapter.addParam("id", userid) ;
        this.adapter.fromWhat("list") ;
        // On a successful load, the response's top-level count goes into the header, e.g. count 5
        // shows "共加入5个话题"; a failed response leaves the header unchanged.
        adapter.setOnLoadSuccess(new INetAdapter.LoadSuccessCallBack() {
            @Override
            public void callBack(Response response) {
                if (response.isSuccess()) {
                    JSONObject jo  = response.jSON() ;
                    ViewUtil.bindView(countV, "共加入"+JSONUtil.getInt(jo,"count")+"个话题");
                }
            }
        });
        // The first page is requested before the adapter is attached to the list.
        this.adapter.refreshDialog();
        listV.setDivider(null);
        listV.setAdapter(adapter);
    }

    public void toDetail(AdapterView<?> parent, View view, int position, long id){
        // Header taps are ignored, and any other position is shifted by the header count, e.g.
        // position 2 with one header reads adapter item 1, whose id becomes the catid extra.
        if (position >= listV.getHeaderViewsCount()) {
            JSONObject jo = adapter.getTItem(position - listV.getHeaderViewsCount());
            Intent intent = new Intent(getActivity(),
                    CircleContentListActivity.class);
            intent.putExtra("catid", JSONUtil.getString(jo, "id"));
            startActivity(intent);
        }
    }
}
