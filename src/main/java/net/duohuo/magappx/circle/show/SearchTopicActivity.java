/*
 * Lets the user pick a topic within a circle and returns its name to the caller. When a circle_id
 * extra is given, the list first shows topicPage. Typing switches the adapter to topicSearch with
 * the keyword, and clearing the box switches back. After each successful first page, the reply's
 * is_exist flag decides whether the header offers the typed text as a new topic. Picking a header
 * or list item always finishes the activity, but only an IconName item sets RESULT_OK.
 */
package net.duohuo.magappx.circle.show;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.duohuo.core.R;
import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magappx.circle.show.dataview.SearchTopicHeadDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.dataview.IconNameLineDataView;
import net.duohuo.magappx.common.dataview.model.IconName;
import net.duohuo.magappx.common.view.MagListView;

/**
 * 搜索话题
 */
@SchemeName("search_topic")
public class SearchTopicActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack, DataPage.DataBuilder {

    @BindView(net.duohuo.magapp.R.id.listview)
    MagListView listView;
    @BindView(R.id.content)
    EditText contentV;
    @BindView(net.duohuo.magapp.R.id.search_clear)
    View searchClear;
    @Extra(def = "allTopic")
    String mark;
    @Extra
    String circle_id;
    @Extra
    String user_id;
    @Extra(def = "no")
    String isInput;//是否可以输入文字
    private DataPageAdapter adapter;
    /**
     * Starts true and keeps its last value when a reply has no is_exist key.
     */
    boolean isExist = true;//是否存在
    private SearchTopicHeadDataView searchTopicHeadDataView;
    /**
     * A single instance is reused for every "create topic" suggestion and overwritten each time.
     */
    private IconName iconName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(net.duohuo.magapp.R.layout.activity_search_topic);
        setDataList();
    }

    private void setDataList() {
        // With no circle_id nothing is set up and adapter stays null, so a later text change only
        // updates the clear button in onTextChanged.
        if (!TextUtils.isEmpty(circle_id)) {
            iconName = new IconName();
            listView.setBackgroundResource(net.duohuo.magapp.R.color.white);
            searchTopicHeadDataView = new SearchTopicHeadDataView(this);
            listView.addHeaderView(searchTopicHeadDataView.getRootView());
            searchTopicHeadDataView.setOnItemClickListener(new BeanAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(Object item, int position) {
                    toShowPost(item);
                }
            });
            // The view type name must be registered before the adapter below is created with that
            // name.
            DataPageAdapter.registerDataView("icon_name_line", IconNameLineDataView.class);
            adapter = new DataPageAdapter(this, "https://app.example/mag/circle/v1/show/topicPage", "icon_name_line");
            adapter.param("circle_id", circle_id);
            adapter.setOnItemClickListener(new BeanAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(Object item, int position) {
                    toShowPost(item);
                }
            });
            // The first page is requested before the data builder and load callback are attached
            // on the next lines.
            adapter.next();
            adapter.setDataBuilder(this);
            adapter.addOnLoadSuccessCallBack(this);
            listView.setAdapter(adapter);
        }
    }

    //选中话题后返回结果
    public void toShowPost(Object item) {
        if (item instanceof IconName) {
            // The result is written into the activity's own launching intent, which is then
            // returned.
            getIntent().putExtra("name", ((IconName) item).getName());//话题名
            if ("yes".equals(isInput)) {
                getIntent().putExtra("doDeal", true);
            }
            // A non-IconName item finishes without setting a result, so the caller sees Android's
            // default RESULT_CANCELED.
            setResult(RESULT_OK, getIntent());
        }
        finish();
    }


    @Override
    public void onLoadSuccess(Task task, int page) {
        Result result = task.getResult();
        if (result.success() && page == 1) {
            JSONObject object = task.getResult().json();
            if (object == null) {
                return;
            }
            // The header is cleared on every successful first page before deciding whether to show
            // the suggestion again.
            searchTopicHeadDataView.setData(null);
            if (object.containsKey("is_exist")) {
                // Only the exact string "true" counts as existing; for example, "false" or "1" set
                // isExist to false.
                isExist = "true".equals(object.getString("is_exist"));
            }
            if (isExist) {
                return;
            }
            // No suggestion is offered while the box is empty.
            if (TextUtils.isEmpty(contentV.getText().toString())) {
                return;
            }
            // For input "cat" the suggested topic name is "#cat#".
            iconName.setName("#" + contentV.getText().toString() + "#");
            iconName.setCreateTopic(true);//新建
            searchTopicHeadDataView.setData(iconName);
        }
    }


    @OnClick(net.duohuo.magapp.R.id.icon_navi_back)
    public void backClick() {
        finish();
    }

    //编辑框变化
    @OnTextChanged(R.id.content)
    public void onTextChanged() {
        searchClear.setVisibility(TextUtils.isEmpty(contentV.getText().toString()) ? View.GONE : View.VISIBLE);
        if (adapter == null) {
            return;
        }
        if (TextUtils.isEmpty(contentV.getText().toString())) {
            // An empty box returns the list to topicPage, with the default builder reattached.
            adapter.setUrl("https://app.example/mag/circle/v1/show/topicPage");
            adapter.hideProgress();
            adapter.setDataBuilder(this);
            adapter.refresh();
        } else {
            toNet();
        }
    }

    private void toNet() {
        adapter.setUrl("https://app.example/mag/circle/v1/Show/topicSearch");
        adapter.param("circle_id", circle_id);
        adapter.param("keyword", contentV.getText().toString());
        adapter.setDataBuilder(this);
        // The load callback and builder are attached again on every keystroke search.
        adapter.addOnLoadSuccessCallBack(this);
        adapter.refresh();
    }

    @Override
    public List buildList(Result result, int page) {
        // Each parsed item gets the link value "search_topic_link".
        List list = JSON.parseArray(result.getList().toJSONString(), IconName.class);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ((IconName) list.get(i)).setLink("search_topic_link");
            }
        }
        return list;
    }

    @OnClick(net.duohuo.magapp.R.id.search_clear)
    public void onClear(View v) {
        //清空输入内容
        ((EditText) ((ViewGroup) v.getParent()).getChildAt(1)).setText("");
    }

    @OnClick({net.duohuo.magapp.R.id.cancel})
    public void cacelClick(View v) {
        finish();
    }
}
