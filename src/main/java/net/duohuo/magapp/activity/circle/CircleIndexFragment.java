package net.duohuo.magapp.activity.circle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.INetAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.net.cache.CachePolicy;
import net.duohuo.dhroid.thread.Task;
import net.duohuo.dhroid.thread.ThreadWorker;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.adapter.SimplePageAdapter;
import net.duohuo.magapp.activity.base.MagBaseFragment;
import net.duohuo.magapp.activity.circle.adapter.CirclePicItemAdapter;
import net.duohuo.magapp.activity.circle.adapter.juhe.JuheListAdapter;
import net.duohuo.magapp.activity.login.LoginActivity;
import net.duohuo.magapp.activity.main.IndexTabActivity;
import net.duohuo.magapp.activity.showself.view.MagGridTabView;
import net.duohuo.magapp.activity.showself.view.MagListTabView;
import net.duohuo.magapp.activity.showself.view.ShowTopicPopWindow;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.AppConfig;
import net.duohuo.magapp.perference.TipPerference;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magapp.view.TipTopPopWin;
import net.duohuo.uikit.util.IUtil;
import net.duohuo.uikit.view.MyGallery;
import net.duohuo.uikit.view.PageDotView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 朋友圈首页 包含话题 最新 朋友列表tab
 */
public class CircleIndexFragment extends MagBaseFragment{

    @InjectView(layout = R.layout.show_index_headview)
    View headV;

    @Inject
    TipPerference tipPerference;

    @InjectView(layout = R.layout.show_grid_with_clock)
    ViewGroup gridWithClockV; // gridtabview的父view
    @InjectView(id = R.id.page)
    ViewPager pager;

    @InjectView(id=R.id.swich,inView="gridWithClockV",click="onSwich",longClick="onSwichLong")
    ImageView swichV; // 切换显示排版

    @InjectView(click="onPost",id=R.id.post)
    View postV;
    @InjectView(click="onNavi",id = R.id.topic)
    View topicTabV;

    @InjectView(click="onNavi",id = R.id.newest)
    View newestTabV;

    @InjectView(click="onNavi",id = R.id.friend)
    View friendTabV;
    @InjectView(id=R.id.frienddot)
    View frientDotV;

    @InjectView(layout = R.layout.include_maggridview)
    View topicPage;

    @InjectView(layout = R.layout.include_listtabview)
    ViewGroup friendlayout;
    TextView[] tabsV;

    // 显示未读消息的view 列表加载数据的时候更新
    @InjectView(id = R.id.newmessgaelayout,click="toNotice",inView="headV")
    View newmessagelayoutV;
    @InjectView(id = R.id.newshead,inView="headV")
    ImageView newsheadV;
    @InjectView(id=R.id.messagenum,inView="headV")
    TextView messagenumV;

    @InjectView(id = R.id.headlayout,inView="headV")
    View headlayoutV;

    @InjectView(id = R.id.gallery,inView="headV",itemClick="toGalleryDetail")
    MyGallery myGalleryV;
    @InjectView(id = R.id.dots,inView="headV")
    PageDotView dotV;

    MagGridTabView gridV;
    NetJSONAdapter adapter;
    NetJSONAdapter galleryAdapter;
    SimplePageAdapter pageAdapter;
    ObjectAnimator anim;

    @InjectView(id = R.id.gridgroup,inView="gridWithClockV")
    ViewStub gridgroupV;

    @InjectView(id = R.id.listgroup,inView="gridWithClockV")
    ViewStub listgroupV;
    MagListTabView indexlistV;

    @InjectView(id=R.id.alltopic,inView="topicTop",click="toAllTopic")
    View alltopicV;
    @InjectView(id=R.id.famous,inView="friendTop",click="toFamous")
    View famousV;

    JuheListAdapter listAdapter;
    JuheListAdapter friendAdapter;

    boolean isGridInflate = false;
    boolean isListInflate = false;

    @InjectView(layout = R.layout.circle_friend_list_head)
    ViewGroup friendTop;

    @InjectView(id=R.id.listview,inView="friendlayout")
    MagListTabView listFriendV;

    @InjectView(id = R.id.listview_empty,inView="friendlayout")
    View listEmptyV;


    @InjectView(id = R.id.friendhead,inView="friendTop")
    LinearLayout friendheadV;
    @InjectView(id = R.id.toplayout,inView="friendTop")
    ViewGroup toplayoutV;

    @InjectView(id = R.id.friendtext)
    TextView friendTextV;

    @InjectView(id = R.id.topicttext)
    TextView topicTextV;

    @InjectView(layout = R.layout.circle_topic_head)
    View topicTop;
    @InjectView(id = R.id.grid_view,inView="topicPage")
    MagGridTabView topicGridV;

    @InjectView(id=R.id.topicorder,inView="topicTop",click="toTopicOrder")
    View topicorderV;


    @InjectView(id = R.id.headlayout,inView="topicTop")
    View topicheadlayoutV;



    @InjectView(id = R.id.newtext)
    TextView newTextV;


    /**
     * 推荐话题列表
     */
    NetJSONAdapter topicAdapter;

    MagGridTabView.ScollerCallBack scollerCallBack = new MagGridTabView.ScollerCallBack() {

        @Override
        public void onScollerUp(MotionEvent event) {
            IndexTabActivity tabActivity = (IndexTabActivity) getActivity();
            tabActivity.tabUp();

            // Scrolling up brings the style switch back to translation 0. Scrolling down slides it
            // 52dp to the right. Both happen only while the switch is enabled.
            if (tipPerference.shareSwich) {
                swichIn();
            }

        }

        @Override
        public void onScollerDown(MotionEvent event) {

            IndexTabActivity tabActivity = (IndexTabActivity) getActivity();

            tabActivity.tabDown();
            if (tipPerference.shareSwich) {
                swichOut();
            }
        }
    };

    int height;

    View.OnClickListener itemclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The item's JSON is stored as the view's tag in bindView, and its id is passed as
            // catid.
            JSONObject jo= (JSONObject)v.getTag();
            Intent it =new Intent(getActivity(),CircleContentListActivity.class);
            it.putExtra("catid", JSONUtil.getString(jo, "id"));
            startActivity(it);

        }
    };
    View.OnClickListener headClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            JSONObject jo= (JSONObject)v.getTag();
            JumpUtil.jumpHome(getActivity(), JSONUtil.getString(jo, "userid"));

        }
    };
    int currentTab =1 ;
    int currentPage = 0;
    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.circle_index, null);

        return view;
    }

    public void onNavi(View v){
        ViewGroup parent = (ViewGroup) v.getParent();
        // A tab's child index in its parent is used as the page number. Reordering the tab views
        // in the layout changes which page each tab opens.
        int index= parent.indexOfChild(v);
        pager.setCurrentItem(index,true);
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        MagIUtil.touchAnimAlpha(postV);
        tabsV = new TextView[]{topicTextV,newTextV,friendTextV};
        pageAdapter = new SimplePageAdapter(getActivity(), new SimplePageAdapter.ViewCreater() {

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public View createViewAt(int po) {
                // Page order is topic, newest, friend. tabsV and the tab views' order inside their
                // parent must follow the same order, because onNavi and onPageSelected map a page
                // index straight to a tab index.
                return po == 0 ? topicPage : ( po == 1 ? gridWithClockV   :friendlayout);
            }
        });
        pager.setAdapter(pageAdapter);
        // The pager starts on page 1 (newest). The logout handler and a failed login on the friend
        // tab also return to this page.
        pager.setCurrentItem(1);
        AppConfig appconfig = Ioc.get(AppConfig.class) ;

        String config = appconfig.config;
        try {
            JSONObject jsonObject;
            jsonObject = new JSONObject(config);
            // A value of 1 for this config key shows the friend-tab dot. Bad config JSON leaves
            // the dot as it is in the layout.
            int topicsfriend = JSONUtil.getInt(jsonObject, "pro.dot.topicsfriend");
            frientDotV.setVisibility(topicsfriend == 1 ? View.VISIBLE : View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initTabNew();
        initTabFriend();
        inintTabTopic();
        eventbus.registerListener("new_msg", getClass().getSimpleName(), new OnEventListener(){
            @Override
            public Boolean doInUI(Event event) {
                if(tipPerference.noticeMsgCount > 0){
                    newmessagelayoutV.setVisibility(View.VISIBLE);
                    messagenumV.setText("你有"+tipPerference.noticeMsgCount+"条新消息");
                    ViewUtil.bindView(newsheadV, tipPerference.noticeFace,VF.op_round_write);
                }
                return super.doInUI(event);
            }
        });
        eventbus.registerListener("share_new", getClass().getSimpleName(), new OnEventListener(){
            @Override
            public Boolean doInUI(Event event) {
                if(tipPerference.is_share_style_grid){
                    if(gridV != null){
                        gridV.autoRefresh();
                    }
                }else{
                    if(indexlistV != null){
                        indexlistV.autoRefresh();
                    }
                }
                return super.doInUI(event);
            }
        });
        eventbus.registerListener("logout_out", getClass().getSimpleName(), new OnEventListener(){
            @Override
            public Boolean doInUI(Event event) {

                if(tipPerference.is_share_style_grid){
                    if(gridV != null){
                        gridV.autoRefresh();
                    }
                }else{
                    if(indexlistV != null){
                        indexlistV.autoRefresh();
                    }
                }
                // Logout and login reload the friend list and the current-style newest list. After
                // logout the pager also leaves the friend tab.
                listFriendV.autoRefresh();
                pager.setCurrentItem(1);
                return super.doInUI(event);
            }
        });

        eventbus.registerListener("new_login", getClass().getSimpleName(), new OnEventListener(){
            @Override
            public Boolean doInUI(Event event) {
                //当用户登录的时候刷新列表
                if(tipPerference.is_share_style_grid){
                    if(gridV != null){
                        gridV.autoRefresh();
                    }
                }else{
                    if(indexlistV != null){
                        indexlistV.autoRefresh();
                    }
                }
                listFriendV.autoRefresh();
                topicAdapter.refresh();
                return super.doInUI(event);
            }
        });


    }



    @SuppressLint("NewApi")
    public void inintTabTopic() {
        topicGridV.setScollerCallBack(scollerCallBack);

        // Tile height is three eighths of the screen width minus 50dp, plus 5dp. Integer division
        // happens before the multiply. For example, on a 1080px screen at density 3: (1080 - 150)
        // / 8 = 116, then 116 * 3 + 15 = 363px. The header and every topic item (line 382) share
        // this value so the grid rows line up.
        height = (IUtil.getDisplayWidth() - DhUtil.dip2px(getActivity(), 50))/8*3+ DhUtil.dip2px(getActivity(), 5);

        LinearLayout.LayoutParams par = (LinearLayout.LayoutParams) topicheadlayoutV.getLayoutParams();
        par.height=height;
        topicheadlayoutV.setLayoutParams(par);
        topicGridV.addHeaderView(topicTop);
        topicAdapter= new NetJSONAdapter("http://app.example/pro_group_indexrecommendcat", getActivity(),R.layout.circle_topic_item){
            @Override
            public void bindView(View itemV, int position, final JSONObject item) {
                super.bindView(itemV, position, item);
                BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);

                RelativeLayout itemlayout = (RelativeLayout) holder.getView(R.id.itemlayout);
                itemlayout.setTag(item);
                itemlayout.setOnClickListener(itemclick);
                RelativeLayout.LayoutParams paramsitem = (RelativeLayout.LayoutParams) itemlayout.getLayoutParams();
                paramsitem.height =height;
                itemlayout.setLayoutParams(paramsitem);
                TextView labalV = (TextView) holder.getView(R.id.lable);
                GradientDrawable drawable =(GradientDrawable) labalV.getBackground();

                String tag = JSONUtil.getString(item, "tag");
                if(TextUtils.isEmpty(tag)){
                    labalV.setVisibility(View.GONE);
                }else{
                    try {
                        labalV.setVisibility(View.VISIBLE);
                        labalV.setText(tag);
                        // The colour is sent without a leading "#", so one is added here. A parse
                        // failure is swallowed and the label is left visible with its previous
                        // colour.
                        drawable.setColor(Color.parseColor("#" + JSONUtil.getString(item, "color")));
                    }catch (Exception e){}

                }

            }

        };
        topicAdapter.setOnLoadSuccess(new INetAdapter.LoadSuccessCallBack() {

            @Override
            public void callBack(Response response) {
                if(response.isSuccess()){
                    JSONObject jo = response.jSON();
                    // A favcolumn count of zero or a missing count hides the unread badge.
                    // Otherwise the badge shows the number.
                    int favcolumn = JSONUtil.getInt(jo, "favcolumn",0);

                    View unreadV = topicTop.findViewById(R.id.unread_msg_number);
                    TextView text = (TextView) unreadV;
                    text.setVisibility(favcolumn > 0 ? View.VISIBLE : View.GONE);
                    text.setText(favcolumn+"");
                }
            }
        });
        TipPerference tip= Ioc.get(TipPerference.class);
        // The stored time is in milliseconds and the server gets seconds. The value is sent again
        // in onResume so a later refresh uses the latest time.
        topicAdapter.addParam("lasttime", tip.viewalltopictimet/1000L);
        topicAdapter.fromWhat("list");
        topicAdapter.addField("pic", R.id.topicpic,VF.op_round_write);
        topicAdapter.addField("name",R.id.name);
        topicGridV.setAdapter(topicAdapter);
        topicAdapter.refresh();

    }


    public void initTabFriend(){

        listFriendV.setScollerCallBack(scollerCallBack);
        listFriendV.addHeaderView(friendTop);
        listFriendV.setDivider(null);
        friendAdapter= new JuheListAdapter("http://app.example/pro_group_groupfriend", getActivity());


        friendAdapter.fromWhat("list");


        ViewUtil.bindView(listEmptyV.findViewById(R.id.list_empty_text), "空荡荡,好凄凉~");

        ViewUtil.bindView(listEmptyV.findViewById(R.id.list_empty_image), R.drawable.freindscircle_default);

        friendAdapter.setOnLoadSuccess(new INetAdapter.LoadSuccessCallBack() {
            @Override
            public void callBack(Response response) {
                // Only the first page's response updates the friend-refresh time and the top-user
                // header. Later pages leave them as they are.
                if(response.isSuccess() && friendAdapter.getPageNo()==1 ){

                    TipPerference tip= Ioc.get(TipPerference.class);
                    tip.refreshfriendtime = System.currentTimeMillis();
                    tip.commit();
                    JSONArray toparray = response.jSONArrayFrom("topuser");

                    int count = friendAdapter.getCount();
                    listEmptyV.setVisibility(count == 0 ? View.VISIBLE:View.GONE);
                    if(toparray==null || toparray.length()==0){
                        friendheadV.setVisibility(View.GONE);
                    } else {
                        friendheadV.setVisibility(View.VISIBLE);
                        for(int i = 0;i<toplayoutV.getChildCount();i++){
                            ViewGroup childV = (ViewGroup) toplayoutV.getChildAt(i);
                            // Slots beyond the returned array are made INVISIBLE, not GONE, so the
                            // remaining heads keep their positions in the row.
                            if((toparray != null && i < toparray.length())){
                                JSONObject jo = JSONUtil.getJSONObjectAt(toparray, i);

                                childV.setVisibility(View.VISIBLE);
                                ViewUtil.bindView(childV.findViewById(R.id.name), JSONUtil.getString(jo, "nickname"));
                                ViewUtil.bindView(childV.findViewById(R.id.firsthead), JSONUtil.getString(jo, "faceurl"));
                                TextView labelV =  (TextView) childV.findViewById(R.id.lable);

                                // The label is shown only when a colour is present. parseColor
                                // throws if the colour string is malformed, and this call is not
                                // wrapped in a try.
                                if(!TextUtils.isEmpty(JSONUtil.getString(jo, "darencolor"))){
                                    ViewUtil.bindView(labelV, JSONUtil.getString(jo, "darenname"));
                                    GradientDrawable drawable =(GradientDrawable) labelV.getBackground();
                                    drawable.setColor(Color.parseColor(JSONUtil.getString(jo, "darencolor")));
                                    labelV.setVisibility(View.VISIBLE);
                                }else{
                                    labelV.setVisibility(View.GONE);
                                }


                                childV.findViewById(R.id.tagv).setVisibility(JSONUtil.getInt(jo, "vtag") == 1? View.VISIBLE:View.GONE);
                            }  else{
                                childV.setVisibility(View.INVISIBLE);
                            }
                        }

                    }

                }
            }
        });

        listFriendV.setAdapter(friendAdapter);
        friendAdapter.refreshDialog();
    }


    @Override
    public void refresh() {
        if(pager != null){
            // Refresh reloads only the list on the current page, using the current style on page
            // 1.
            if (pager.getCurrentItem() == 0 && topicGridV != null) {
                topicGridV.autoRefresh();
            } else if (pager.getCurrentItem() == 1) {
                if(tipPerference.is_share_style_grid){
                    if(gridV != null){
                        gridV.autoRefresh();
                    }
                }else{
                    if(indexlistV != null){
                        indexlistV.autoRefresh();
                    }
                }
            }else{
                if(listFriendV != null){
                    listFriendV.autoRefresh();
                }

            }
        }
    }

    @SuppressLint("NewApi")
    public void initTabNew() {
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                for(int i = 0;i<tabsV.length;i++){

                    if(i==index){
                        tabsV[i].setAlpha(1);
                    }else{
                        tabsV[i].setAlpha(0.7f);
                    }
                    // Opening the friend tab clears its dot. The check runs inside the loop but
                    // does the same thing on each pass.
                    if(index==2){
                        frientDotV.setVisibility(View.GONE);
                    }
                }
                if(index==2){
                    // This first call passes no activity or callback. Only when it returns false
                    // is the prompting call below made.
                    if(!UserPerference.checkLogin(null, null)){
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                UserPerference.checkLogin(getActivity(), new LoginActivity.LoginCallBack() {


                                    @Override
                                    public void onLoginSuccess() {

                                        listFriendV.autoRefresh();
                                    }

                                    // On a failed login, the pager goes back to the newest tab so
                                    // the friend list is not shown to a user who is not logged in.
                                    @Override
                                    public void onLoginFail() {
                                        //登录失败切回最新tab
                                        pager.setCurrentItem(1);
                                    }
                                });
                            }
                        });

                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        galleryAdapter = new NetJSONAdapter("", getActivity(), R.layout.show_index_headview_gallery_item) {
            @Override
            public void bindView(View itemV, int position, JSONObject item) {

                super.bindView(itemV, position, item);
                BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);
                ImageView imageV = (ImageView) holder.getView(R.id.pic);
                ViewUtil.bindView(imageV, JSONUtil.getString(item, "picurl"),VF.op_write);
            }


        };
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) myGalleryV.getLayoutParams();
        // The width is scaled before dividing, so the height keeps the 320:100 ratio. For
        // example, 1080 * 100 / 320 gives 337px.
        params.height = (IUtil.getDisplayWidth() * 100 / 320);
        myGalleryV.setLayoutParams(params);
        myGalleryV.setAdapter(galleryAdapter);
        dotV.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        dotV.setDotSize(8);
        dotV.setCheckBg(R.drawable.dot_page_navi_f,R.drawable.dot_page_light_n);
        if(tipPerference.is_share_style_grid){
            initGridV();
            swichV.setImageResource(R.drawable.icon_view_list);
        }else{
            initlistV();
            swichV.setImageResource(R.drawable.icon_view_pic);
        }

    }
    @SuppressLint("NewApi")
    public void initGridV() {

        // This inflates the stub once. The lookup below has to run after the inflate, because
        // before it the grid view is not in the tree.
        gridgroupV.inflate();
        gridV = (MagGridTabView) gridWithClockV.findViewById(R.id.grid_view);
        gridV.setScollerCallBack(scollerCallBack);
        isGridInflate = true;
        gridV.addHeaderView(headV);
        adapter = new CirclePicItemAdapter("http://app.example/pro_group_groupnew", getActivity());
        adapter.addParam("itemtype", 1);
        // The grid requests 60 items per page.
        adapter.setStep(60);
        adapter.setOnLoadSuccess(new INetAdapter.LoadSuccessCallBack() {

            @Override
            public void callBack(Response response) {
                // The gallery and the notice banner are rebuilt only from the first page. Loading
                // more pages does not clear or change them.
                if (adapter.getPageNo() == 1) {
                    galleryAdapter.clear();
                    JSONArray array = response.jSONArrayFrom("gallery");

                    // If the gallery is missing or empty, the whole head layout is hidden, not
                    // just the gallery.
                    if (array != null && array.length() > 0) {
                        headlayoutV.setVisibility(View.VISIBLE);
                        galleryAdapter.addAll(array);

                        dotV.bindGallery(myGalleryV, array.length());
                    } else {
                        headlayoutV.setVisibility(View.GONE);
                    }

                    JSONObject notifyJo = response.jSONFrom("notify");

                    // A missing notify object or count gives 0, which clears the stored count and
                    // hides the banner. The tab badge is rebound in both branches so it matches
                    // the stored count.
                    if (JSONUtil.getInt(notifyJo, "count",0) > 0) {
                        tipPerference.noticeMsgCount = JSONUtil.getInt(notifyJo, "count",0);
                        tipPerference.commit();
                        IndexTabActivity tabActivity = (IndexTabActivity) getActivity();
                        tabActivity.bindMsgCount();
                        newmessagelayoutV.setVisibility(View.VISIBLE);
                        messagenumV.setText("你有"+JSONUtil.getInt(notifyJo, "count")+"条新消息");
                        ViewUtil.bindView(newsheadV, JSONUtil.getString(notifyJo, "faceurl"),VF.op_round_write);
                    }else{
                        tipPerference.noticeMsgCount = JSONUtil.getInt(notifyJo, "count",0);
                        tipPerference.commit();
                        IndexTabActivity tabActivity = (IndexTabActivity) getActivity();
                        tabActivity.bindMsgCount();
                        newmessagelayoutV.setVisibility(View.GONE);
                    }
                }
            }
        });
        gridV.setAdapter(adapter);
        gridV.autoRefresh();
    }

    public void initlistV() {

        // This has the same one-time stub rule as initGridV. The list header reuses headV, and
        // only one of the two stubs has it attached unless the user toggles the style.
        listgroupV.inflate();
        indexlistV = (MagListTabView) gridWithClockV.findViewById(R.id.listview);
        indexlistV.setDivider(null);
        indexlistV.setScollerCallBack(scollerCallBack);
        isListInflate = true;
        indexlistV.addHeaderView(headV);
        listAdapter = new JuheListAdapter("http://app.example/pro_group_groupnew", getActivity());

        listAdapter.addParam("itemtype", 2);
        listAdapter.setOnLoadSuccess(new INetAdapter.LoadSuccessCallBack() {

            @Override
            public void callBack(Response response) {
                // This mirrors the grid callback in initGridV. The two must stay in step because
                // both styles share headV and the gallery adapter.
                if (listAdapter.getPageNo() == 1) {
                    galleryAdapter.clear();
                    JSONArray array = response.jSONArrayFrom("gallery");

                    if (array != null && array.length() > 0) {
                        headlayoutV.setVisibility(View.VISIBLE);
                        galleryAdapter.addAll(array);

                        dotV.bindGallery(myGalleryV, array.length());
                    } else {
                        headlayoutV.setVisibility(View.GONE);
                    }

                    JSONObject notifyJo = response.jSONFrom("notify");

                    if (JSONUtil.getInt(notifyJo, "count",0) > 0) {
                        tipPerference.noticeMsgCount = JSONUtil.getInt(notifyJo, "count",0);
                        tipPerference.commit();
                        ((IndexTabActivity)getActivity()).bindMsgCount();
                        newmessagelayoutV.setVisibility(View.VISIBLE);
                        messagenumV.setText("你有"+JSONUtil.getInt(notifyJo, "count")+"条新消息");
                        ViewUtil.bindView(newsheadV, JSONUtil.getString(notifyJo, "faceurl"),VF.op_round_write);
                    }else{
                        tipPerference.noticeMsgCount = JSONUtil.getInt(notifyJo, "count",0);
                        tipPerference.commit();
                        newmessagelayoutV.setVisibility(View.GONE);
                        ((IndexTabActivity)getActivity()).bindMsgCount();
                    }
                }
            }
        });
        // The list starts loading through refreshDialog, while the grid uses autoRefresh after
        // setAdapter.
        listAdapter.refreshDialog();
        indexlistV.setAdapter(listAdapter);

    }

    public void onPost(View view) {
        UserPerference.checkLogin(getActivity(), new LoginActivity.LoginCallBack() {
            @Override
            public void onLoginSuccess() {
                DhNet net = new DhNet("http://app.example/pro_group_pubcommendcat");
                net.useCache(CachePolicy.POLICY_CACHE_AndRefresh);
                net.doGetInDialog(new NetTask(getActivity()) {
                    @Override
                    public void doInUI(Response response, Integer transfer) {
                        String defaultcatid = JSONUtil.getString(response.jSON(), "defaultcatid");
                        ShowTopicPopWindow pop = new ShowTopicPopWindow(getActivity(), response.jSONArrayFrom("list"),defaultcatid);
                        pop.show(getActivity());

                    }
                });
            }

            @Override
            public void onLoginFail() {

            }
        });

    }

    public void swichIn(){
        // The switch's off-screen offset is 52dp. swichOut uses the same value, so the two
        // animations mirror each other.
        float start = DhUtil.dip2px(getActivity(), 52);
        float end=0;
        ValueAnimator anim = ValueAnimator.ofFloat(start, end);
        anim.setTarget(swichV);
        anim.setDuration(500).start();
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            @SuppressLint("NewApi")
            public void onAnimationUpdate(ValueAnimator animation) {

                Float value = (Float) animation.getAnimatedValue();
                ViewHelper.setTranslationX(swichV, value);
            }
        });
    }
    public void swichOut(){
        float start=0;
        float end = DhUtil.dip2px(getActivity(), 52);
        ValueAnimator anim = ValueAnimator.ofFloat(start, end);
        anim.setTarget(swichV);
        anim.setDuration(500).start();
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            @SuppressLint("NewApi")
            public void onAnimationUpdate(ValueAnimator animation) {

                Float value = (Float) animation.getAnimatedValue();
                ViewHelper.setTranslationX(swichV, value);
            }
        });
    }

    @SuppressLint("NewApi")
    public void onSwich(View view) {

        tipPerference.shareTypeHasChange = true;
        if(tipPerference.is_share_style_grid){
            // Each ViewStub can be inflated only once. The isListInflate and isGridInflate flags
            // make later toggles just change visibility instead of inflating again.
            if(isListInflate){
                indexlistV.setVisibility(View.VISIBLE);
            }else{
                initlistV();
            }
            gridV.setVisibility(View.GONE);
            swichV.setImageResource(R.drawable.icon_view_pic);

        }else{
            if(isGridInflate){
                gridV.setVisibility(View.VISIBLE);
            }else{
                initGridV();
            }
            indexlistV.setVisibility(View.GONE);
            swichV.setImageResource(R.drawable.icon_view_list);
        }

        // The flag is flipped only after the views are swapped, so the branch below refreshes the
        // view that is now showing. It is committed so the chosen style applies at the next start.
        tipPerference.is_share_style_grid = !tipPerference.is_share_style_grid;
        if(tipPerference.is_share_style_grid){
            gridV.autoRefresh();
        }else{
            indexlistV.autoRefresh();
        }

        tipPerference.commit();
        if(tipPerference.shareSwichTip){
            // The 600ms sleep in the background lets the toggle finish laying out before the guide
            // measures where the switch is on screen.
            ThreadWorker.execuse(false, new Task(getActivity()) {

                @Override
                public void doInBackground() {
                    super.doInBackground();
                    try {
                        Thread.sleep(600);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void doInUI(Object result, Integer transfer) {
                    // The guide is shown only if the fragment is visible and currentPage is 0. It
                    // is shown only once, because shareSwichTip is cleared after it appears.
                    if(!CircleIndexFragment.this.isHidden() && currentPage ==0){
                        TipTopPopWin pop =new TipTopPopWin(getActivity());
                        TipTopPopWin.Point point=new TipTopPopWin.Point();
                        int[] location = new int[2];
                        swichV.getLocationOnScreen(location);
                        // The highlight is a 60dp square at the screen's right edge, placed 10dp
                        // above the switch's top.
                        point.x = IUtil.getDisplayWidth() - DhUtil.dip2px(getActivity(),60);
                        point.y = location[1]-DhUtil.dip2px(getActivity(),10);
                        point.w = DhUtil.dip2px(getActivity(),60);
                        point.h = DhUtil.dip2px(getActivity(),60);
                        pop.addViewCirclePoint(point);
                        ImageView imageView = new ImageView(getActivity()) ;
                        imageView.setId(R.id.icon);
                        imageView.setImageResource(R.drawable.coverguide_arrow_down);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( DhUtil.dip2px(getActivity(),80),DhUtil.dip2px(getActivity(), 80));
                        // The bottom margin puts the arrow's bottom edge at the highlight's top,
                        // measured from the bottom of the screen.
                        params.bottomMargin= IUtil.getDisplayHeight() - point.y;
                        params.rightMargin = DhUtil.dip2px(getActivity(), 10);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        pop.addView(imageView, params);
                        TextView text = new TextView(getActivity());
                        text.setTextColor(Color.WHITE);
                        text.setPadding(DhUtil.dip2px(getActivity(), 20), 0, DhUtil.dip2px(getActivity(), 20), 0);
                        text.setTextSize(17);
                        text.setText("点击可以切换列表样式，长按可以隐藏~在设置也可以再次开启");
                        text.setGravity(Gravity.CENTER_HORIZONTAL);
                        text.setId(R.id.text);
                        RelativeLayout.LayoutParams textparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        textparams.addRule(RelativeLayout.ABOVE, R.id.button);
                        textparams.bottomMargin = DhUtil.dip2px(getActivity(), 10);
                        pop.addView(text,textparams);
                        pop.changeButtonStyle();
                        pop.show(getActivity());
                        tipPerference.shareSwichTip = false;
                        tipPerference.commit();
                    }

                };
            });


        }
    }
    /**
     * A long press hides the switch for good. onResume keeps it hidden while shareSwich is false.
     * Returning true uses up the long press so no click follows it.
     */
    public boolean onSwichLong(View view){
        swichV.setVisibility(View.GONE);
        tipPerference.shareSwich=false;
        tipPerference.commit();
        IndexTabActivity tabActivity = (IndexTabActivity) getActivity();
        tabActivity.bindMsgCount();
        return true;
    }
    @Override
    public void onResume() {
        super.onResume();
        // This re-syncs the switch with the setting each time the fragment resumes, since the
        // setting can be changed elsewhere.
        if(!tipPerference.shareSwich){
            swichV.setVisibility(View.GONE);
        }else{
            swichV.setVisibility(View.VISIBLE);
        }
        if(topicAdapter!=null){
            TipPerference tip= Ioc.get(TipPerference.class) ;
            topicAdapter.addParam("lasttime", tip.viewalltopictimet/1000L);
        }
        // This listener is registered in onResume under getClass().getName(), and stays while a
        // posting screen is on top. The other listeners use getSimpleName(). All are removed in
        // onDestroy. Each register call and its unregister call must use the same key.
        eventbus.registerListener("topic_post", getClass().getName(), new OnEventListener(){
            @Override
            public Boolean doInUI(Event event) {
                // 网格模式下列表可能还未创建
                if(listAdapter != null){
                    listAdapter.refresh();
                }
                return super.doInUI(event);
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void refreshGallery(){
        // The next gallery position wraps back to 0 after the last item.
        int po = myGalleryV.getSelectedItemPosition()+1;

        if(po >= galleryAdapter.getCount()){
            po =0;
        }

        myGalleryV.setSelection(po, true);
    }



    public void toGalleryDetail(AdapterView<?> parent, View view,
                                int position, long id) {

        // The position comes from the gallery's own item click, so it indexes galleryAdapter
        // directly.
        JSONObject jo = galleryAdapter.getTItem(position);
        JumpUtil.jump(getActivity(), jo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The activity result goes to the adapter of the current page. In grid style on page
            // 1, nothing receives it. Any exception here is swallowed.
            if(pager.getCurrentItem()==2){
                friendAdapter.onActivityResult(requestCode, resultCode, data);
            }else {
                if (pager.getCurrentItem() == 1) {
                    if (!tipPerference.is_share_style_grid) {
                        listAdapter.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }catch (Exception e){}
    }


    /**
     * 名人馆
     */
    public void toFamous(View view) {
        Intent intent =new Intent(getActivity(), CircleUserTopActivity.class);
        startActivity(intent);
    }

    public void toNotice(View v) {
        // Opening notices clears the stored count and hides the banner before the activity starts.
        v.setVisibility(View.GONE);
        tipPerference.noticeMsgCount = 0;
        tipPerference.commit();
        Intent intent =new Intent(getActivity(), NoticeActivity.class);
        startActivity(intent);
    }



    /**
     * 话题排序
     */
    public void toTopicOrder(View v) {
        Intent intent =new Intent(getActivity(), CircleTopActivity.class);
        startActivity(intent);
    }
    /**
     * 查看全部话题
     */
    public void toAllTopic(View v) {
        UserPerference.checkLogin(getActivity(), new LoginActivity.LoginCallBack() {

            @Override
            public void onLoginSuccess() {
                View dotv = topicTop.findViewById(R.id.unread_msg_number);

                Intent it =new Intent(getActivity(),CircleAllMyActivity.class);
                // The extra tells the next screen whether the unread badge was showing. The badge
                // is hidden after launch.
                it.putExtra("tomy", dotv.getVisibility()==View.VISIBLE ?"1":0);
                startActivity(it);
                dotv.setVisibility(View.GONE);
            }

            @Override
            public void onLoginFail() {


            }

        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销事件
        eventbus.unregisterListener("share_new", getClass().getSimpleName());
        eventbus.unregisterListener("new_msg", getClass().getSimpleName());
        eventbus.unregisterListener("logout_out", getClass().getSimpleName());
        eventbus.unregisterListener("new_login", getClass().getSimpleName());
        eventbus.unregisterListener("topic_post", getClass().getName());
    }
}
