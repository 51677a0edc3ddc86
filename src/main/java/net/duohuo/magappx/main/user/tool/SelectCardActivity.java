/*
 * Lists the user's cards (request type 2) in a paged list. Tapping one opens SendTicketActivity
 * with the chosen Card, the type "card" and the incoming from value. While the screen is between
 * onResume and onStop, it listens on the shared EventBus for send_card_success_close, which
 * SendTicketActivity fires after a successful send, and finishes itself. Pending events of that
 * name are cleared in onCreate before any listener is registered.
 */
package net.duohuo.magappx.main.user.tool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.user.model.Card;
import net.duohuo.magappx.main.user.view.CardView;

public class SelectCardActivity extends MagBaseActivity implements BeanAdapter.OnItemClickListener {

    @BindView(R.id.listview)
    MagListView listV;
    /**
     * Not used here except to be passed on unchanged to SendTicketActivity, where it decides
     * single versus multiple giving.
     */
    @Extra(name = "from", def = "")
    String from;
    DataPageAdapter adapter;
    EventBus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardlist);
        setTitle("选择会员卡");

        // Adds a 15dp top inset above the first row, converted to pixels for the device density.
        listV.setPadding(0, IUtil.dip2px(this, 15), 0, 0);
        setDataList();
        bus = Ioc.get(EventBus.class);

        bus.clearEvents("send_card_success_close");
        // The empty-state layout sits in a ViewStub, so it must be inflated before listview_empty
        // and its image and text can be found by id.
        ViewStub viewstub = (ViewStub) findViewById(R.id.empty_box);
        viewstub.inflate();
        View empty = findViewById(R.id.listview_empty);
        ImageView emptyImage = (ImageView) findViewById(R.id.list_empty_image);
        TextView emptyText = (TextView) findViewById(R.id.list_empty_text);
        emptyImage.setImageResource(R.drawable.exception_no_content);
        emptyText.setText("暂无可用卡券 ");
        listV.setEmptyView(empty);
    }

    private void setDataList() {
        String url = "https://m.site.example/mag/user/v1/Card/getUserCardList";
        // Each item of the paged response becomes a Card drawn by CardView; type 2 asks the same
        // endpoint that SelectTicketActivity queries with type 1.
        adapter = new DataPageAdapter(getActivity(), url, Card.class, CardView.class);
        adapter.param("type", 2);
        adapter.setOnItemClickListener(this);
        // refresh() requests the first page, and the adapter is attached to listV so that rows and
        // the empty view reflect what it loads.
        adapter.refresh();
        listV.setAdapter(adapter);
    }

    @Override
    public void onItemClick(Object item, int position) {
        Intent intent = new Intent(getActivity(), SendTicketActivity.class);
        intent.putExtra("type", "card");
        intent.putExtra("card", (Card) item);
        intent.putExtra("from", from);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onStop means a close event is acted on only
        // while this screen is started, under this class's name as the key.
        bus.registerListener("send_card_success_close", getClass().getName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                finish();
                return false;
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        bus.unregisterListener("send_card_success_close", getClass().getName());
    }
}
