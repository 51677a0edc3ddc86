/*
 * Shows the user's chat applications as a paged list fetched from a server endpoint, with
 * pull-to-refresh, an empty-state view and taps that open the applicant's home page. onCreate sets
 * the layout before initView runs, because initView looks up views in that layout. initView builds
 * a DataPageAdapter and makes this activity its DataBuilder, so each loaded page is turned into
 * ChatApplicationBean objects by buildList. The pull gesture and the "agreeOrdelApply" EventBus
 * event both reload through adapter.refresh, and a load callback reports each outcome to the list
 * header.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.ChatApplicationBean;
import net.duohuo.magappx.chat.dataview.ChatApplicationDataView;
import net.duohuo.magappx.chat.view.ListSlideView;
import net.duohuo.magappx.common.base.MagBaseActivity;

@SchemeName("chatApply")
public class ChatApplyActivity extends MagBaseActivity implements DataPage.DataBuilder{
    @BindView(R.id.listSlideView)
    ListSlideView listSlideView;
    @Inject
    EventBus eventBus;
    DataPageAdapter adapter;
    /**
     * Holds only the most recently parsed page, replaced on every buildList call.
     */
    private List<ChatApplicationBean> lists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_apply_activity);
        initView();
    }

    private void initView(){
        listSlideView.setBackgroundResource(R.color.white);
        getNavigator().setTitle("聊天申请");
        adapter = new DataPageAdapter(this, "https://m.app.example/mag/user/v1/UserRelation/listFriendApply", ChatApplicationBean.class, ChatApplicationDataView.class);
        // The builder is set before next() starts the first load, so that load already has this
        // activity as its DataBuilder.
        adapter.setDataBuilder(this);
        adapter.next();
        listSlideView.setAdapter(adapter);
        listSlideView.setOnRefreshListener(new ListSlideView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.refresh();
            }
        });

        // The page number is not checked, so every load reported here calls onTopBack: true with a
        // completion message when result.success() holds, otherwise false with a failure message.
        adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int page) {
                if(task.getResult().success()){
                    listSlideView.onTopBack(true,"刷新完成");
                }else {
                    listSlideView.onTopBack(false,"刷新失败");
                }
            }
        });

        // inflate() replaces the stub in the view tree, so this can run only once per activity; a
        // second lookup of empty_box would not find a ViewStub.
        View emptyView = ((ViewStub)findViewById(R.id.empty_box)).inflate();
        ImageView empty_imageview = (ImageView) emptyView.findViewById(R.id.list_empty_image);
        TextView empty_textview = (TextView)emptyView.findViewById(R.id.list_empty_text);
        empty_imageview.setImageResource(R.drawable.exception_no_notification_message);
        empty_textview.setText("暂无聊天申请");
        listSlideView.setEmptyView(emptyView);

        // The listener is keyed by this class's simple name; each time the event is posted it
        // hides the adapter's progress and reloads the list.
        eventBus.registerListener("agreeOrdelApply", this.getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.hideProgress();
                adapter.refresh();
                return super.doInUI(event);
            }
        });

        listSlideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks on header rows are ignored, and other positions are shifted past the
                // headers: with one header, position 0 returns early and position 3 reads adapter
                // item 2.
                if(position< listSlideView.getHeaderViewsCount())return;
                ChatApplicationBean applicationBean = (ChatApplicationBean) adapter.getItem(position - listSlideView.getHeaderViewsCount());
                UrlSchemeProxy.userHome(ChatApplyActivity.this).userId(applicationBean.getFriend_id()).go();
            }
        });

    }

    /**
     * Parses the page's raw list into beans.
     */
    @Override
    public List buildList(Result result, int page) {
        // The raw list is turned back into JSON text and parsed again, so each element must match
        // the ChatApplicationBean fields.
        lists = JSON.parseArray(result.getList().toString(),ChatApplicationBean.class);
        return lists;
    }
}
