/*
 * Sends a selected ticket or card to others. initView reads type and the matching Serializable
 * extra, draws the item with TicketView or CardView inside container, and shows the quantity row
 * only when more than one can be given. send() checks the quantity and posts id, num, des and
 * give_type to the give endpoint. On a result it fires send_card_success_close, which closes the
 * picker lists, and send_card_success, carrying the response data plus the user id, then finishes.
 * The activity also listens for send_card_success itself, from onCreate until onDestroy, and
 * finishes when it arrives.
 */
package net.duohuo.magappx.main.user.tool;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.InputNumUtil;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.model.Card;
import net.duohuo.magappx.main.user.model.Ticket;
import net.duohuo.magappx.main.user.view.CardView;
import net.duohuo.magappx.main.user.view.TicketView;

public class SendTicketActivity extends MagBaseActivity {

    @BindView(R.id.contain)
    ViewGroup container;
    /**
     * "single" caps the quantity at one and sends give_type 2; any other value sends give_type 1.
     */
    @Extra(name = "from", def = "")
    String from;

    @BindView(R.id.send)
    @ClickAlpha
    View sendV;
    @BindView(R.id.num)
    EditText numV;
    @BindView(R.id.des)
    EditText desV;
    @BindView(R.id.numlayout)
    View numlayoutV;
    /**
     * Only one of ticket and card is set, according to type; send() tests them for null to decide
     * which count to check.
     */
    Ticket ticket;
    Card card;
    String type;
    EventBus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_ticket);
        initView();
        bus = Ioc.get(EventBus.class);
        // Pending events of this name are cleared before this screen starts listening for them.
        bus.clearEvents("send_card_success");
        bus.registerListener("send_card_success", getClass().getName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event baseEvent) {
                finish();
                return true;
            }
        });
    }

    private void initView() {
        type = getIntent().getStringExtra("type");
        // Any type other than "ticket", including a missing one, takes the card branch.
        if ("ticket".equals(type)) {
            setTitle("发优惠券");
            ticket = (Ticket) getIntent().getSerializableExtra("ticket");
            TicketView ticketView = new TicketView(getActivity());
            ticketView.addToView(container);
            ticketView.setData(ticket);
            // For a single give, the count on the passed object is set to 1, which hides the
            // quantity row below and makes send() submit 1.
            if (from.equals("single")) {
                ticket.setNum(1);
            }
            // The row shows only when more than one is held; for example, num 3 shows it and num 1
            // hides it.
            numlayoutV.setVisibility(ticket.getNum() > 1 ? View.VISIBLE : View.GONE);
        } else {
            setTitle("发会员卡");
            card = (Card) getIntent().getSerializableExtra("card");
            CardView cardView = new CardView(getActivity());
            cardView.addToView(container);
            cardView.setData(card);
            if (from.equals("single")) {
                card.setNum(1);
            }
            numlayoutV.setVisibility(card.getNum() > 1 ? View.VISIBLE : View.GONE);
        }
        InputNumUtil.IntegerStyle(numV,null);
    }

    @OnClick({R.id.send})
    public void send() {
        // A visible quantity that is empty or exactly "0" is rejected; a hidden row skips this
        // check because 1 is sent instead.
        if (numlayoutV.getVisibility() != View.GONE && (TextUtils.isEmpty(numV.getText().toString()) || "0".equals(numV.getText().toString()))) {
            showToast("请填写发放数量！");
            return;
        }

        try {
            // Rejects a quantity above what is held, such as 5 for a ticket with num 3. If the
            // text cannot be parsed while the row is hidden, for example when the field is empty,
            // the exception is swallowed and sending goes on; with the row visible it is rejected.
            int num = Integer.parseInt(numV.getText().toString());
            if (ticket != null && num > ticket.getNum() ||
                    card != null && num > card.getNum()) {
                showToast("超出数量!");
                return;
            }
        } catch (Exception e) {
            if (numlayoutV.getVisibility() != View.GONE) {
                showToast("超出数量!");
                return;
            }
        }

        String sendUrl = "https://m.site.example/mag/user/v1/Card/cardGiveSend";
        Net net = Net.url(sendUrl);
        net.param("id", "ticket".equals(type) ? ticket.getId() : card.getId());
        // A hidden row always sends 1; otherwise the text is sent exactly as typed.
        net.param("num", numlayoutV.getVisibility() == View.GONE ? 1 : numV.getText().toString());
        // An empty description falls back to a default greeting whose wording depends on whether a
        // ticket or a card is sent.
        net.param("des", TextUtils.isEmpty(desV.getText()) ? ("ticket".equals(type) ? "送你一张优惠券~" : "送你一张会员卡~") : desV.getText());
        net.param("give_type", from.equals("single") ? 2 : 1);
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // The response data is forwarded with the current user's id added as user_id, so
                // listeners of send_card_success receive both.
                JSONObject data = result.getData();
                data.put("user_id", Ioc.get(UserPreference.class).getUserId());
                // send_card_success_close is the event that SelectCardActivity and
                // SelectTicketActivity listen for while they are resumed.
                Ioc.get(EventBus.class).fireEvent("send_card_success_close");
                Ioc.get(EventBus.class).fireEvent("send_card_success", data);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy to pair with the registration in onCreate, unlike the picker
        // lists, which pair onResume with onStop.
        bus.unregisterListener("send_card_success", getClass().getName());
    }
}
