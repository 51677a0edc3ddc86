/*
 * Shows a received ticket or card offer, built from the JSON string in the infos extra, and lets
 * the user claim it; the box slides up when the screen opens. getTicket() posts the claim. When
 * the server reports success, it stores a received flag for the message, and it returns RESULT_OK
 * with the same infos when data equals 1. It then always finishes and opens the receive page for
 * that id. jo is parsed once in onCreate and reused in getTicket.
 */
package net.duohuo.magappx.main.user.tool;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.ProxyTool;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magapp.chat.MagappChatCore;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.LyeahActivity;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

public class TicketOpenActivity extends LyeahActivity {

    @BindView(R.id.head)
    SimpleDraweeView headV;
    @BindView(R.id.name)
    TextView nameV;
    @BindView(R.id.subtitle)
    TextView subtitleV;
    @BindView(R.id.des)
    TextView desV;
    @BindView(R.id.box)
    LinearLayout box;
    @Extra(name = "infos")
    String infos;
    JSONObject jo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_open_ticket);
        // Binding and extra injection must happen before box, the text views and infos are used
        // below.
        ButterKnife.bind(this);
        ProxyTool.inject(this);
        // The box starts 400dp below its place and slides to its resting position over 200 ms.
        ObjectAnimator.ofFloat(box, "translationY", IUtil.dip2px(this, 400), 0).setDuration(200).start();
        jo = JSON.parseObject(infos);
        headV.setImageURI(jo.getString("user_head"));
        nameV.setText(jo.getString("user_name"));
        desV.setText(jo.getString("des"));

    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit transition with a fade for every finish, including the one
        // after a claim.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @OnClick({R.id.getticket})
    public void getTicket() {
        String url = "https://m.site.example/mag/user/v1/Card/receiveCard";
        Net net = Net.url(url);
        net.param("id", jo.getString("id"));
        // The sender id has the chat user prefix stripped before it is sent.
        net.param("send_userid", SafeJsonUtil.getString(jo, "user_id").replace(MagappChatCore.user_prefix, ""));
        net.param("group_id", SafeJsonUtil.getString(jo, "group_id"));
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {

                if (result.success()) {
                    String msgId = jo.getString("msgId");
                    // Saves a received flag keyed by msgId through the shared
                    // SharedPreferencesUtil.
                    Ioc.get(SharedPreferencesUtil.class).setReceiveState(msgId, true);
                    // data is read as an integer; only the value 1 sets RESULT_OK, so the caller
                    // gets the original infos back only in that case.
                    int ret = Integer.valueOf(result.get("data").toString());
                    if (ret == 1) {
                        Intent intent = getIntent();
                        intent.putExtra("infos", infos);
                        setResult(Activity.RESULT_OK, intent);
                    }
                }
                // finish() runs whatever the result, and the receive page is then opened from this
                // activity for the same id.
                finish();
                String url = "https://m.site.example/mag/user/v1/card/receiveCardView?id=" + jo.getString("id");
                UrlScheme.toUrl(TicketOpenActivity.this, url);
            }
        });
    }
}
