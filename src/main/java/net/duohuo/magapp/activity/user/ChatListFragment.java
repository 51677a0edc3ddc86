/*
 * Shows the conversation list for the messages tab: a SlideMsgListView backed by a
 * ChatAllHistoryAdapter, topped by an inflated header whose entries open the nearby-user and
 * visitor screens. A tap on a row is routed by the row's uid to system messages, a kefu list or a
 * ChatActivity. The adapter reloads on resume while the fragment is visible, and again whenever
 * the event bus posts "new_msg". That listener is added in onActivityCreated and removed in
 * onDestroy under the same key pair. A guide popup points at the nearby-user entry until a
 * preference flag records that it has been shown.
 */
package net.duohuo.magapp.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.ChatApplication;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.adapter.ChatAllHistoryAdapter;

import net.duohuo.dhroid.db.DhDB;
import net.duohuo.dhroid.dialog.DialogCallBack;
import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.thread.Task;
import net.duohuo.dhroid.thread.ThreadWorker;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.magapp.activity.base.MagBaseFragment;
import net.duohuo.magapp.activity.otherlist.KefuChatListActivity;
import net.duohuo.magapp.activity.user.view.SlideMsgListView;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.TipPerference;
import net.duohuo.magapp.view.TipTopPopWin;
import net.duohuo.uikit.view.dialog.MsgDialog;

public class ChatListFragment  extends MagBaseFragment {
    /**
     * Created in onActivityCreated, so refresh and the header click handlers rely on that having
     * run first.
     */
    private ChatAllHistoryAdapter adapter;
    private SlideMsgListView listView;

    /**
     * 在onCreateView中加载fragment布局文件，在手机上显示
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_list_activity, null);
        return view;
    }

    /**
     * Injected preference object that holds the system message count, which is reset when the
     * system message row is opened.
     */
    @Inject
    TipPerference tipPerference;

    /**
     * Header row inflated from chat_list_top; it holds the nearuser and visiter entries that jump
     * wires up and that showTip highlights.
     */
    @InjectView(layout = R.layout.chat_list_top)
    View headV;

    @Inject
    EventBus bus;
    public TextView errorText;
    @Inject
    DhDB db;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("消息");
        // The fragment sits in a tab, so the back button in the navigation bar is hidden and the
        // right action opens the friend list instead.
        findViewById(R.id.navi_back).setVisibility(View.GONE);
        setNaviAction(R.drawable.navi_btn_freinds, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), net.duohuo.magapp.activity.user.UserFriendListActivity.class);
                startActivity(it);
            }
        });

        listView = (SlideMsgListView) findViewById(R.id.list);
        listView.setEmptyView(findViewById(R.id.listview_empty));
        adapter = new ChatAllHistoryAdapter(getActivity());
        listView.setDivider(null);
        // The header is added before setAdapter, so it is row 0 and getHeaderViewsCount counts it
        // when click positions are mapped to adapter items.
        listView.addHeaderView(headV);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shifts the list position past the header rows, e.g. with one header, position 3
                // maps to adapter item 2, while a tap on the header itself (position 0 gives -1)
                // is ignored.
                if (position-listView.getHeaderViewsCount() >= 0) {
                    ChatAllHistoryAdapter.ConversationUser user = (ChatAllHistoryAdapter.ConversationUser) adapter.getItem(position-listView.getHeaderViewsCount());
                    String username = user.uid;
                    // A row whose uid equals the logged-in chat user name only gets a toast and
                    // never opens a chat.
                    if (username.equals(ChatApplication.getInstance().getUserName())) {
                        showToast("不能和自己聊天");
                    } else {
                        if (username.equals("-1")) {
                            Intent intent = new Intent(getActivity(), UserSysMsgListAcitivity.class);
                            intent.putExtra("name", user.name);
                            startActivity(intent);
                            // Opening the system message list clears its unread count and saves it
                            // at once.
                            tipPerference.systemMsgCount = 0;
                            tipPerference.commit();
                        } else {
                            // For the "-2" row, the kefutype of adapter.getKefu() decides the
                            // path: 1 opens KefuChatListActivity, and any other value opens
                            // ChatActivity with userId rewritten to "-1".
                            if (username.equals("-2")) {
                                ChatAllHistoryAdapter.ConversationUser kefuUser = adapter.getKefu();
                                if (kefuUser.kefutype == 1) {
                                    Intent intent = new Intent(getActivity(), KefuChatListActivity.class);
                                    try {
                                        // The title comes from the text shown in the clicked row's
                                        // name view; if that lookup throws, the activity still
                                        // starts without a navititle extra.
                                        intent.putExtra("navititle", ((TextView)view.findViewById(R.id.name)).getText());
                                    } catch (Exception e) {
                                    }
                                    startActivity(intent);
                                    // Returning here keeps the code from also starting
                                    // ChatActivity below.
                                    return;
                                } else {
                                    username = "-1";
                                }
                            }
                            // 进入聊天页面
                            Intent intent = new Intent(getActivity(), ChatActivity.class);
                            intent.putExtra("userId", username);
                            startActivity(intent);
                        }
                    }

                }
            }
        });
        // The listener key is the event name plus this class's simple name; onDestroy removes it
        // with the same pair, so the two must stay in step.
        bus.registerListener("new_msg", getClass().getSimpleName(), new OnEventListener(){

            @Override
            public Boolean doInUI(Event eventMsg) {
                refresh();
                return super.doInUI(eventMsg);
            }

        });
        // Both header entries go through jump, which adds the profile check for the nearby-user
        // screen only.
        jump(R.id.nearuser, NearUserActivity.class) ;
        jump(R.id.visiter, UserVisitListActivity.class) ;
        showTip();
    }

    @SuppressLint("HandlerLeak")
    public void showTip() {
        // Reads the shared TipPerference from the Ioc container; its msgindex flag is true once
        // the guide has been shown.
        final TipPerference tip = Ioc.get(TipPerference.class) ;

        if(!tip.msgindex){
            // The 200 ms sleep runs off the UI thread, and doInUI builds the popup afterwards, so
            // the header has been laid out and has a position to measure.
            ThreadWorker.execuse(false, new Task(getActivity()){
                @Override
                public void doInBackground() {
                    super.doInBackground();
                    try {
                        Thread.sleep(200L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                public void doInUI(Object transData, Integer what) {
                    // If the fragment is hidden by then, nothing is shown and msgindex stays
                    // false, so the guide is tried again the next time showTip runs.
                    if(!isHidden()){
                        listView.scrollTo(0, 0);
                        TipTopPopWin pop = new TipTopPopWin(getActivity()) ;
                        TipTopPopWin.Point point = new TipTopPopWin.Point(headV.findViewById(R.id.nearuser)) ;
                        pop.addViewRectPoint(point) ;
                        ImageView imageView = new ImageView(getActivity()) ;
                        // Id 1 is the anchor that the text view's RelativeLayout.BELOW rule refers
                        // to, so the text sits under the arrow.
                        imageView.setId(1);
                        imageView.setImageResource(R.drawable.coverguide_arrow_left);
                        RelativeLayout.LayoutParams params = new  RelativeLayout.LayoutParams(DhUtil.dip2px(getActivity(), 80), DhUtil.dip2px(getActivity(), 80)) ;
                        // The arrow's top margin is the point's y plus h, e.g. y 300 and h 120 put
                        // it at 420 px, and it is inset 80 dp from the left.
                        params.topMargin = point.y +point.h ;
                        params.leftMargin = DhUtil.dip2px(getActivity(), 80)  ;
                        pop.addView(imageView, params);
                        TextView text = new TextView(getActivity()) ;
                        text.setTextColor(Color.WHITE);
                        text.setPadding(DhUtil.dip2px(getActivity(), 20), 0, DhUtil.dip2px(getActivity(), 20), 0);
                        text.setTextSize(17);
                        text.setText("交友雷达能为你发现附近的好友,同时你也将出现在附近人的列表中");
                        text.setId(R.id.text);
                        RelativeLayout.LayoutParams  textparams =  new  RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) ;
                        textparams.addRule(RelativeLayout.BELOW, 1);
                        pop.addView(text,textparams);
                        pop.show(getActivity());
                        // The flag is set and committed only after pop.show, which is what keeps
                        // the guide to a single showing.
                        TipPerference tip = Ioc.get(TipPerference.class) ;
                        tip.msgindex = true ;
                        tip.commit();
                    }

                }

            });

        }
    }


    /**
     * Attaches a click handler to the header child with the given id that starts clazz. The
     * nearby-user screen can be gated behind a dialog.
     */
    public void jump(int id, final Class clazz){
        headV.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the adapter reports nearuserallow as false, a dialog is shown first; button
                // -1 opens InfoSettingActivity and button -2 still opens the requested screen.
                if(clazz.equals(NearUserActivity.class) && !adapter.nearuserallow){
                    MsgDialog dialog = new MsgDialog(getActivity(), "提示", "你的资料完善度还不够,完善资料可以交到更多志同道合的朋友", new DialogCallBack() {
                        /**
                         * 对dialog按扭的点击
                         */
                        public void onClick(int btn) {
                            if (btn == -1) {
                                Intent it = new Intent(getActivity(), InfoSettingActivity.class);
                                startActivity(it);
                            }else if (btn == -2) {
                                Intent it = new Intent(getActivity(), clazz);
                                startActivity(it);
                            }
                        }
                    });
                    dialog.setButtonColorAndText("先逛逛", "去完善", true);
                    dialog.show();
                }else{
                    Intent it = new Intent(getActivity(), clazz);
                    startActivity(it);
                }

            }
        });
    }

    /**
     * Runs the base class refresh and then reloads the conversation adapter; the "new_msg"
     * listener and onResume both call it.
     */
    public void refresh() {
        super.refresh();
        adapter.refresh();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload while the fragment is not visible, e.g. when another tab is showing.
        if (this.isVisible()) {
            refresh();
        }
    }

    boolean isConflict;
    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregisterListener("new_msg", getClass().getSimpleName());
    }

}
