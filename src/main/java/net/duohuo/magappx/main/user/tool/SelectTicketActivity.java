/*
 * Same picker flow as the card list, but for tickets. It asks the card list endpoint for type 1,
 * shows each item as a Ticket through TicketView, and on a tap opens SendTicketActivity with the
 * type "ticket" and the chosen Ticket. It also clears and then listens for send_card_success_close
 * between onResume and onStop, finishing when a send elsewhere succeeds, so a completed send
 * closes this list as well.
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
import net.duohuo.magappx.main.user.model.Ticket;
import net.duohuo.magappx.main.user.view.TicketView;

public class SelectTicketActivity extends MagBaseActivity implements BeanAdapter.OnItemClickListener {


    @BindView(R.id.listview)
    MagListView listV;
    /**
     * Forwarded as is to SendTicketActivity, where "single" limits the give to one ticket.
     */
    @Extra(name = "from", def = "")
    String from;
    DataPageAdapter adapter;
    EventBus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardlist);
        setTitle("选择优惠券");
        setDataList();
        bus = Ioc.get(EventBus.class);
        // Pending close events are cleared here; the listener itself is registered only later, in
        // onResume.
        bus.clearEvents("send_card_success_close");

        // 15dp top inset in pixels, matching the card picker's layout.
        listV.setPadding(0, IUtil.dip2px(this, 15), 0, 0);
        // The empty box must be inflated from its ViewStub before its child views exist to be
        // found.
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
        // Ticket.class and TicketView.class decide how each returned item is parsed and drawn;
        // type 1 selects tickets from the shared card list endpoint.
        adapter = new DataPageAdapter(getActivity(), url, Ticket.class, TicketView.class);
        adapter.param("type", 1);
        adapter.setOnItemClickListener(this);
        adapter.refresh();
        listV.setAdapter(adapter);
    }

    @Override
    public void onItemClick(Object item, int position) {
        Intent intent = new Intent(getActivity(), SendTicketActivity.class);
        intent.putExtra("type", "ticket");
        intent.putExtra("ticket", (Ticket) item);
        intent.putExtra("from", from);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Active only while started; onStop unregisters by the same class-name key, so the list
        // closes on a send only while it is in view.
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
