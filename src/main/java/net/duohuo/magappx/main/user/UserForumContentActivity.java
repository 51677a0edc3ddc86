/*
 * Shows a user's forum activity as two tabs over one list, posts and replies, each backed by its
 * own paging adapter; only one adapter is attached at a time. onCreate builds a head view and a
 * hidden empty-state header, starts both adapters and attaches the post adapter. The tab click
 * handlers recolour the labels, move the underline and call adapterRefresh to swap and reload.
 * Underline visibility records which tab is current, and both load callbacks read it before
 * touching the shared empty view.
 */
package net.duohuo.magappx.main.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.user.dataview.FriendDynamicDataView;
import net.duohuo.magappx.main.user.dataview.ReplyDataView;
import net.duohuo.magappx.main.user.dataview.UserPostHeadDataView;
import net.duohuo.magappx.main.user.model.FriendDynamicBean;
import net.duohuo.magappx.main.user.model.ReplyModel;

@SchemeName("userForumPost")
public class UserForumContentActivity extends MagBaseActivity{

    @BindView(R.id.listview)
    MagListView listview;

    /**
     * Added as the first header, so the empty-state view sits below it; adapterRefresh changes its
     * data to match the tab.
     */
    UserPostHeadDataView userPostDataView;
    /**
     * The empty-state header and its image and text children are always hidden and shown together;
     * the text is changed for each tab.
     */
    View listHeadView;
    ImageView imageView;
    TextView textView;

    @BindView(R.id.nearby_left)
    TextView nearbyTextLeft;
    @BindView(R.id.list_line_left)
    View listLineLeft;
    @BindView(R.id.nearby_right)
    TextView nearbyTextRight;
    @BindView(R.id.list_line_right)
    View listLineRight;

    /**
     * Both adapters live as long as the activity, so switching tabs reuses them; only the one
     * passed to setAdapter is on screen.
     */
    private DataPageAdapter postAdapter;
    private DataPageAdapter replyAdapter;

    @Inject
    EventBus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_contentlist);
        setTitle("论坛帖子");

        //头部视图
        userPostDataView = new UserPostHeadDataView(this);
        userPostDataView.setData("forum");
        listview.addHeaderView(userPostDataView.getRootView());
        //暂无数据视图
        listHeadView = LayoutInflater.from(this).inflate(R.layout.include_list_empty,null);
        listHeadView.setBackgroundResource(R.color.white);
        imageView = (ImageView) listHeadView.findViewById(R.id.list_empty_image);
        textView = (TextView) listHeadView.findViewById(R.id.list_empty_text);
        imageView.setImageResource(R.drawable.exception_no_content);
        // The empty view starts hidden. Only a page-1 callback whose tab underline is visible can
        // show it.
        listHeadView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        textView.setText("暂无发布内容");
        listview.addHeaderView(listHeadView);

        postAdapter = new DataPageAdapter(this, "https://m.forum.example/mag/user/v1/user/userContentList", FriendDynamicBean.class, FriendDynamicDataView.class );
        // Both adapters are set up with param and cache first, and next() is called last.
        postAdapter.param("type",1);
        postAdapter.cache();
        postAdapter.next();
        listview.setAdapter(postAdapter);
        postAdapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int page) {
                // Only page 1 of the shown tab decides the empty state; a later page that comes
                // back empty must not hide rows that are already shown.
                if(page==1&&listLineLeft.getVisibility()==View.VISIBLE){
                    // A result not marked success shows the empty view just as an empty list does.
                    // For example, page 1 returning success with zero rows takes the else branch
                    // and shows the post tab's empty text.
                    if(task.getResult().success()&&task.getResult().getList().size()>0){
                        listHeadView.setVisibility(View.GONE);
                        imageView.setVisibility(View.GONE);
                        textView.setVisibility(View.GONE);
                    }else{
                        listHeadView.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The reply adapter starts loading now but is not attached until the right tab is chosen.
        // If its first page arrives while the right underline is not visible, the result leaves
        // the empty view alone.
        replyAdapter = new DataPageAdapter(this, "https://m.forum.example/mag/user/v1/User/userReplyList?type=1", ReplyModel.class, ReplyDataView.class);
        replyAdapter.param("type",1);
        replyAdapter.cache();
        replyAdapter.next();
        // This callback and the post callback share one empty-state view, so each acts only
        // while its own tab shows.
        replyAdapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int page) {
                if(page==1&&listLineRight.getVisibility()==View.VISIBLE){
                    if(task.getResult().success()&&task.getResult().getList().size()>0){
                        listHeadView.setVisibility(View.GONE);
                        imageView.setVisibility(View.GONE);
                        textView.setVisibility(View.GONE);
                    }else{
                        listHeadView.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    @OnClick(R.id.forum_layout)
    public void liftAdapter(){
        // Hiding the empty view first clears the previous tab's state. The reloaded adapter's
        // page-1 callback shows the view again if the new tab has no rows.
        if(listHeadView!=null) {
            listHeadView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }
        nearbyTextLeft.setTextColor(getResources().getColor(R.color.grey_dark));
        nearbyTextRight.setTextColor(getResources().getColor(R.color.grey_shallow));
        // The load callbacks test this underline visibility, so it must change before
        // adapterRefresh reloads the list.
        listLineLeft.setVisibility(View.VISIBLE);
        listLineRight.setVisibility(View.INVISIBLE);
        textView.setText("暂无发布内容");
        adapterRefresh(true);
    }

    @OnClick(R.id.show_layout)
    public void rightAdapter(){
        if(listHeadView!=null) {
            listHeadView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }
        nearbyTextLeft.setTextColor(getResources().getColor(R.color.grey_shallow));
        nearbyTextRight.setTextColor(getResources().getColor(R.color.grey_dark));
        listLineLeft.setVisibility(View.INVISIBLE);
        listLineRight.setVisibility(View.VISIBLE);
        textView.setText("暂无回复内容");
        adapterRefresh(false);
    }

    /**
     * Shows and reloads the post list when true, otherwise the reply list.
     */
    public void adapterRefresh(boolean x){
        // The post tab passes "forum" to the head view and the reply tab passes null, so the head
        // content follows the chosen tab.
        if(x){
            userPostDataView.setData("forum");
            listview.setAdapter(postAdapter);
            postAdapter.refresh();
        }else{
            userPostDataView.setData(null);
            listview.setAdapter(replyAdapter);
            replyAdapter.refresh();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop under the same event name and class-name
        // key, so the listener exists only while the screen is started. It refreshes the post
        // adapter even when the reply tab is showing.
        bus.registerListener("threadPost", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                postAdapter.refresh();
                return super.doInUI(event);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The key must match the one used in onStart; every instance of this class uses the same
        // simple name.
        bus.unregisterListener("threadPost",getClass().getSimpleName());
    }
}
