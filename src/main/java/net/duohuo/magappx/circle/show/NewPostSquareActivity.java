/*
 * Shows a paged feed of the newest posts, requested with type "newPost" and drawn as
 * FriendDynamicDataView rows. The feed sits under a spacer header and a header card built by
 * NewPostSquareDataView. The card receives the leading post of the first page, together with share
 * values taken from intent extras. The card's cancel callback takes the card back out of the list.
 */
package net.duohuo.magappx.circle.show;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.dataview.NewPostSquareDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.user.dataview.FriendDynamicDataView;
import net.duohuo.magappx.main.user.model.FriendDynamicBean;

@SchemeName("latestcontentlist")
public class NewPostSquareActivity extends MagBaseActivity {

    @BindView(R.id.listview)
    MagListView listView;

    @Extra(def = "")
    String picurl;

    @Extra(def = "")
    String linkurl;

    @Extra(def = "")
    String des;

    @Extra(def = "")
    String title;

    /**
     * Created in onCreate and used both as a list header and as the target of the first-page
     * callback.
     */
    NewPostSquareDataView newPostSquareDataView;
    DataPageAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_post_square_activity);
        setTitle("新帖广场");
        newPostSquareDataView = new NewPostSquareDataView(this);
        View headIntervalView = View.inflate(getActivity(), R.layout.list_head_interval, null);//间隔定制
        listView.addHeaderView(headIntervalView);//间隔
        // The card is added after the spacer, so it appears below it.
        listView.addHeaderView(newPostSquareDataView.getRootView());
        adapter = new DataPageAdapter(getActivity(), "https://app.example/mag/circle/v1/circle/newCardActivityPage", FriendDynamicBean.class, FriendDynamicDataView.class);
        adapter.set("type", "newPost");
        // The first page is requested here, before the load-success callback below is registered.
        adapter.next();
        listView.setAdapter(adapter);
        // The first post of a successful first page is copied into the header card with the
        // share fields from the intent extras.
        adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int page) {
                Result result = task.getResult();
                // Later pages and failed loads leave the header card untouched.
                if (result.success() && page == 1) {
                    List<FriendDynamicBean> list = new ArrayList<>();
                    // The list is parsed again from the result's JSON into FriendDynamicBean
                    // objects, which replaces the empty list made on the line above.
                    list = JSON.parseArray(task.getResult().getList().toJSONString(), FriendDynamicBean.class);
                    // An empty first page leaves the header card with no data.
                    if (list.size() > 0) {
                        FriendDynamicBean bean=list.get(0);
                        bean.setShareDes(des);
                        bean.setShareLinkurl(linkurl);
                        bean.setSharepicurl(picurl);
                        bean.setShareTitle(title);
                        newPostSquareDataView.setData(bean);
                    }

                }
            }
        });

        newPostSquareDataView.setCancelCallback(new NewPostSquareDataView.CancelCallback() {
            @Override
            public void cancelListener() {
                // Only the card header is removed; the spacer header stays, and the adapter is
                // told to redraw.
                listView.removeHeaderView(newPostSquareDataView.getRootView());
                adapter.notifyDataSetChanged();
            }
        });
    }
}
