/*
 * Shows the user's cards in a two-tab list: the left tab pages through usable cards and the right
 * tab through used ones. Each tab switch builds a new DataPageAdapter with its own endpoint, item
 * model, item view and result parser, then installs it on the same list and shared empty view. So
 * the list always shows the tab picked last. The click handlers also swap the text colours and
 * underlines that mark the active tab. Tapping a usable card opens its link through UrlScheme.
 */
package net.duohuo.magappx.main.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Result;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.user.model.Card;
import net.duohuo.magappx.main.user.model.Ticket;
import net.duohuo.magappx.main.user.view.CardView;
import net.duohuo.magappx.main.user.view.TicketView;

@SchemeName("cardlist")
public class CardlistActivity extends MagBaseActivity implements BeanAdapter.OnItemClickListener {

    @BindView(R.id.text_left)
    TextView textLeftV;
    @BindView(R.id.list_line_left)
    View listLineLeftV;

    @BindView(R.id.text_right)
    TextView textRightV;

    @BindView(R.id.list_line_right)
    View listLineRightV;

    @BindView(R.id.listview)
    MagListView listV;

    /**
     * Not bound by annotation: it is found in onCreate after the empty-box stub is inflated, and
     * each adapter setup rewrites its text for the active tab.
     */
    TextView emptyTextV;

    @BindView(R.id.column_layout)
    View columnLayoutV ;

    DataPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardlist);
        // The tab strip is shown, and the left underline is made visible to match the left list
        // that setDataList loads below.
        columnLayoutV.setVisibility(View.VISIBLE);
        setTitle("会员卡");
        listLineLeftV.setVisibility(View.VISIBLE);
        listLineRightV.setVisibility(View.GONE);

        // The 15dp top padding is converted to pixels for the screen density, so at density 3 the
        // list gets 45px of top padding.
        listV.setPadding(0, IUtil.dip2px(this,15),0,0);

        ((ViewStub) findViewById(R.id.empty_box)).inflate();
        View viewEmpty = findViewById(R.id.listview_empty);
        ImageView imageEmpty = (ImageView) findViewById(R.id.list_empty_image);
        emptyTextV = (TextView) findViewById(R.id.list_empty_text);

        imageEmpty.setImageResource(R.drawable.exception_no_content);
        listV.setEmptyView(viewEmpty);

        // Runs after emptyTextV is assigned, because setDataList writes the empty text first.
        setDataList();
    }

    private void setDataList() {
        emptyTextV.setText("暂无可用卡券");
        // A fresh adapter replaces the field on every call, so tab switching always starts the
        // list from an empty adapter instead of reusing the old pages.
        adapter = new DataPageAdapter(getActivity(),"https://m.site.example/mag/user/v1/Card/vipCardPage", Card.class, CardView.class);
        adapter.setOnItemClickListener(this);
        adapter.setDataBuilder(new DataPage.DataBuilder() {
            @Override
            public List<Card> buildList(Result result, int i) {
                // Usable cards are read from the array at data.list in the response. A failed
                // response yields null instead of a list.
                if (result.success()) {
                    List<Card> DataList = new ArrayList<Card>();
                    DataList = JSON.parseArray(result.json().getJSONObject("data").getJSONArray("list").toJSONString(), Card.class);
                    return DataList;
                } else {
                    return null;
                }
            }
        });
        adapter.refresh();
        // The adapter is attached after its parser and click listener are set, so the first page
        // is parsed and clickable with this configuration.
        listV.setAdapter(adapter);
    }

    private void setRightAdapter() {
        emptyTextV.setText("暂无历史卡券 ");
        // The used-cards adapter gets no item click listener, and its items are Ticket objects,
        // which onItemClick would not act on anyway.
        adapter = new DataPageAdapter(getActivity(), "https://m.site.example/mag/user/v1/card/vipUsedCardPage",Ticket.class, TicketView.class);
        adapter.setDataBuilder(new DataPage.DataBuilder() {
            @Override
            public List<Ticket> buildList(Result result, int i) {
                if (result.success()){
                    List<Ticket> dataList = new ArrayList<>();
                    // This response carries the array directly under data, not under data.list, so
                    // the two parsers cannot be swapped.
                    dataList = JSON.parseArray(result.json().getJSONArray("data").toJSONString(), Ticket.class);
                    return dataList;
                }
                return null;
            }
        });
        // Unlike the left tab, which starts with refresh(), the right tab starts loading with
        // next().
        adapter.next();
        listV.setAdapter(adapter);

    }


    @OnClick(R.id.text_left)
    public void clickTextLeft(){
        textLeftV.setTextColor(getResources().getColor(R.color.grey_dark));
        textRightV.setTextColor(getResources().getColor(R.color.grey_shallow));
        listLineLeftV.setVisibility(View.VISIBLE);
        listLineRightV.setVisibility(View.GONE);
        setDataList();
    }

    @OnClick(R.id.text_right)
    public void clickTextRight(){
        textLeftV.setTextColor(getResources().getColor(R.color.grey_shallow));
        textRightV.setTextColor(getResources().getColor(R.color.grey_dark));
        listLineLeftV.setVisibility(View.GONE);
        listLineRightV.setVisibility(View.VISIBLE);
        setRightAdapter();
    }


    @Override
    public void onItemClick(Object data, int viewType) {
        // Only Card items carry a link to open; any other item type is ignored.
        if(data instanceof Card){
        	UrlScheme.toUrl(getActivity(),((Card)data).getLink());
        }
    }
}
