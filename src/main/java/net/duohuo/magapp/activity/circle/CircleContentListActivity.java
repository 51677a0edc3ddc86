/*
 * Shows one circle's topic list, selected by catid. Its header holds a background picture, a
 * description, member faces, a danmaku strip of topic titles and a collapsible list of hot topics,
 * followed by a tab strip of sort orders and server labels. onCreate builds the default tabs and
 * wires the tab listener, then starts loadInfo, sizes the header and calls inintList to create
 * both adapters. loadInfo fetches circle info, binds the header and appends label tabs, while the
 * list adapter's first-page callback fills the hot items and danmaku. A scroll listener fades the
 * navigation bar and moves the tab strip between the header and a pinned container. A join-change
 * event listener is registered in onResume and removed in onPause.
 */
package net.duohuo.magapp.activity.circle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.opendanmaku.DanmakuItem;
import com.opendanmaku.DanmakuView;
import com.opendanmaku.IDanmakuItem;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.adapter.INetAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.net.cache.CachePolicy;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.base.DetailWebActivity;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.activity.circle.adapter.juhe.JuheListAdapter;
import net.duohuo.magapp.activity.showself.view.MagGridTabView;
import net.duohuo.magapp.activity.showself.view.MagListTabView;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.net.API;
import net.duohuo.magapp.perference.AppConfig;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.TextFaceUtil;
import net.duohuo.magapp.view.SecTabView;
import net.duohuo.magapp.view.SharePopWindow;
import net.duohuo.uikit.util.IUtil;
import net.duohuo.uikit.view.MaskImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子主页面-- 朋友圈Activity
 */
public class CircleContentListActivity extends MagBaseActivity {

	/**
	 * Topic list adapter whose "order" and "id" params are rewritten by tab clicks; it also
	 * receives the server's actions and forwarded activity results.
	 */
	JuheListAdapter listAdapter;
	/**
	 * Child-section adapter, set on the list only when the selected tab carries a "child" key.
	 */
	NetJSONAdapter chilrenAdapter;
	@InjectView(id = R.id.listview)
	MagListTabView listV;

	/**
	 * Header layout that inintList adds to the list; several fields below are looked up inside it.
	 */
	@InjectView(layout = R.layout.circle_topicdetaillist_head)
	View headV;
	
	@InjectView(layout = R.layout.show_group_list_head3)
	View headsecondV;

	@InjectView(id = R.id.statbar_replace, inView = "headV")
	View statbarReplaceV;
	
	@InjectView(id = R.id.statbar_replace2, inView = "headsecondV")
	View statbarReplace2V;

	@InjectView(id = R.id.bgpic, inView = "headV")
	ImageView bgpicV;

	@InjectView(id = R.id.navi_bar)
	View navibarV;

	@InjectView(id = R.id.navi_action)
	View navi_actionV;

	@InjectView(click = "onJoin",id = R.id.join,inView="headV")
	View joinV;

	@InjectView(id= R.id.peoplenum,inView="headV")
	TextView peoplenumV;
	
	/**
	 * Hot-topic area, added to the list below headV by addHeaderFromBottom.
	 */
	@InjectView(layout = R.layout.circle_topicdetaillist_container_head)
	View headBottomV;

	@InjectView(id = R.id.contain, inView = "headBottomV")
	LinearLayout containerV;

	@InjectView(click = "toPost", id = R.id.post)
	View postV;

	@InjectView(click = "onSwitchTanmu", id = R.id.navi_action_tanmu)
	ImageView danmuV;

	@InjectView(id = R.id.deslayout, inView = "headV")
	View deslayoutV;

	@InjectView(click = "onOpen", id = R.id.open, inView = "headBottomV")
	View openV;

	@InjectView(id = R.id.paddingview, inView = "headBottomV")
	View paddingview;

	@InjectView(id = R.id.navi_array, inView = "headBottomV")
	ImageView arrowV;

	@InjectView(id = R.id.danmakuView,inView="headV")
	DanmakuView danmakuView;

	@InjectView(click="toTopicDetail",id = R.id.headlayout,inView="headV")
	ViewGroup headlayoutV;

	/**
	 * Falls back to "3" when the extra is absent; it is sent as a parameter by every request in
	 * this class.
	 */
	@InjectExtra(def = "3", name = "catid")
	String catid;

	@InjectView(id=R.id.sec_tab_view,inView="headV") 
	SecTabView secTabView;
	/**
	 * Pinned container outside the list that receives secTabView once the header has scrolled past
	 * the navigation bar.
	 */
	@InjectView(id=R.id.tabcontain) 
	LinearLayout containV;

	@InjectView(id=R.id.bheadlayout,inView="headBottomV") 
	View bheadlayoutV;

	@InjectView(id=R.id.naviline) 
	View navilineV;

	@InjectView(id=R.id.sectabcontain,inView="headV") 
	LinearLayout sectabcontainV;
	/**
	 * Last successful info response; toPost reads the circle name from it.
	 */
	JSONObject responseJo;
	/**
	 * Set in bindTophead; read once on the first page-1 list load to choose the initial danmaku
	 * visibility.
	 */
	int showpop;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.circle_topicdetaillist_activity);

		// Must be set before inintList, because the hot-item callback inflates rows with it.
		inflater = LayoutInflater.from(getActivity());
		// Puts the three built-in sort tabs up before any server data arrives; loadInfo calls
		// addTabs again with the server labels.
		addTabs(null);
		secTabView.setOnTabClickListener(new SecTabView.OnTabClickListener() {
			
			@Override
			public void onTab(JSONObject jo,int i) {
				// Only the synthetic tab that loadInfo appends has "child", so every other tab
				// shows the topic list.
				listV.setAdapter(jo.has("child")?chilrenAdapter:listAdapter);
				// An order tab clears "id" so a previous label filter does not persist. A tab with
				// both keys first clears "id" and then sets its own.
				if (jo.has("order")) {
					listAdapter.addParam("order", JSONUtil.getString(jo, "order"));;
					listAdapter.addParam("id", "");
				}
				if (jo.has("id")) {
					listAdapter.addParam("id", JSONUtil.getString(jo, "id"));;
				}
				// The hot-topic area shows only under the first tab ("全部").
				bheadlayoutV.setVisibility(i==0?View.VISIBLE:View.GONE);
				// Reloads whichever adapter was just set on the list.
				listV.autoRefresh();
			}
		});
		loadInfo();
		
		// A ColorDrawable is used so the scroll listener can change its alpha through
		// getBackground().
		navibarV.setBackgroundDrawable(
				new ColorDrawable(getResources().getColor(R.color.link)));
		if (!TextUtils.isEmpty(catid)) {
			final RelativeLayout.LayoutParams headParams = (RelativeLayout.LayoutParams) headlayoutV
					.getLayoutParams();
			// Height is 77/160 of the display width, minus 25dp when hasShowStatus is false. For
			// example, a 1080 px width gives 1080/160*77 = 519.75, truncated to 519.
			headParams.height = (int) (hasShowStatus ? IUtil.getDisplayWidth() / 160.0f * 77: IUtil.getDisplayWidth() / 160.0f * 77
							- DhUtil.dip2px(getActivity(), 25));
			headlayoutV.setLayoutParams(headParams);
			final RelativeLayout.LayoutParams bgpicParams = (RelativeLayout.LayoutParams) bgpicV
					.getLayoutParams();
			bgpicParams.height = headParams.height;
			//设置轻触空间的高度
			headlayoutHeight = headParams.height;
			bgpicV.setLayoutParams(bgpicParams);
			// The status-bar placeholder takes space only when hasShowStatus is true.
			statbarReplaceV
					.setVisibility(hasShowStatus ? View.VISIBLE : View.GONE);

			// The adapters and list headers are created only when catid is non-empty.
			inintList();

		}
		// Starts the danmaku view empty; items are added by the list's first-page callback.
		danmakuView.show();
	}

	private void loadInfo() {
		DhNet net = new DhNet("http://app.circle.example/pro_group_topiclistinfo");
		net.addParam("catid", catid);
		// Uses a cache policy, so cached data may be shown; each callback run rebinds the header
		// and re-adds the tabs.
		net.useCache(CachePolicy.POLICY_BEFORE_AND_AFTER_NET);
		net.doGet(new NetTask(getActivity()) {

			@Override
			public void doInUI(Response response, Integer transfer) {
				if (response.isSuccess()) {
					// 把这个json保存来，之后传递参数要用
					responseJo=response.jSON();
					// A non-zero value adds the manage action to the share popup built in
					// bindTophead.
					ismanage=JSONUtil.getInt(responseJo, "ismanage");
					setTitle(JSONUtil.getString(responseJo, "name"));
					JSONArray labelsArray = response.jSONArrayFrom("labels");
					try {
						// A non-zero "haschilds" appends a tab named "子版块" with "child": true,
						// which the tab listener maps to chilrenAdapter.
						if(JSONUtil.getInt(response.jSON(), "haschilds",0)!=0){
							JSONObject jo = new JSONObject();
							jo.put("name", "子版块");
							jo.put("child", true);
							labelsArray.put(jo);
						}
						bindTophead(response);
						addTabs(labelsArray);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Passes the server's "actions" array on to the topic adapter.
					listAdapter.showActions(response.jSONArrayFrom("actions"));
				} else {
					showToast(response.msg);
				}
			}

		});
	}

	
	
	/**
	 * Toggles the danmaku view, then sets the description to the opposite visibility. The icon
	 * shows "off" while danmaku is visible. Both later lines read the danmaku visibility set by
	 * the first line, so that line must run first.
	 */
	public void onSwitchTanmu(){
		danmakuView.setVisibility(danmakuView.getVisibility() == View.GONE ? View.VISIBLE
				: View.GONE);
		deslayoutV
		.setVisibility(danmakuView.getVisibility() == View.GONE ? View.VISIBLE
				: View.GONE);
		danmuV.setImageResource(danmakuView.getVisibility() == View.VISIBLE ? R.drawable.icon_danmu_off
				: R.drawable.icon_danmu_on);
	}

	/**
	 * Registered on the list in inintList; both handlers are empty.
	 */
	MagGridTabView.ScollerCallBack scollerCallBack = new MagGridTabView.ScollerCallBack() {
		
		@Override
		public void onScollerUp(MotionEvent event) {
			
		}
		
		@Override
		public void onScollerDown(MotionEvent event) {
		}
	};
	
	/**
	 * Each hot row carries its JSON in the view tag, and JumpUtil routes on it.
	 */
	View.OnClickListener hotClick=new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			JSONObject jo = (JSONObject) v.getTag();
			JumpUtil.jump(getActivity(), jo);
			
		}
	};
	@SuppressLint("NewApi")
	public void inintList() {
	
		// 添加头部
		// 添加适配器
		listAdapter = new JuheListAdapter(
				"http://app.circle.example/pro_group_topiccontentlist", getActivity());
		listAdapter.addParam("catid", catid);
		listAdapter.showSource(false);
		listV.addHeader(headV);
		listV.setDivider(null);
		listV.addHeaderFromBottom(headBottomV);
		listV.setScollerCallBack(scollerCallBack);
		listV.setIsbline(false);
		listV.setOnScrollListener(pauseOnScrollListener);
		listAdapter.setOnLoadSuccess(new INetAdapter.LoadSuccessCallBack() {

			@Override
			public void callBack(Response response) {


				// Only a successful page-1 load rebuilds the hot list and danmaku; later pages
				// leave the header untouched.
				if (response.isSuccess() && listAdapter.getPageNo() == 1) {
					// Clears the previous rows so a refresh does not duplicate them.
					containerV.removeAllViews();
					JSONArray hotArray = response.jSONArrayFrom("hots");
					paddingview.setVisibility(hotArray.length()==0?View.GONE:View.VISIBLE);
					for (int i = 0; i < hotArray.length(); i++) {
						JSONObject hotJo = JSONUtil.getJSONObjectAt(hotArray, i);
						View itemV = inflater.inflate(
								R.layout.circle_topicdetaillist__head_item, null);
						TextView contentV = (TextView) itemV
								.findViewById(R.id.content);
						contentV.setText(JSONUtil.getString(hotJo, "title"));
						// Rows at index 4 and above start hidden, so only the first four show. For
						// example, with 6 hots, 4 rows are visible, 2 are hidden, and openV
						// appears because 6 > 4.
						if(i>3){
							itemV.setVisibility(View.GONE);
							
						}
						itemV.setTag(hotJo);
						itemV.setOnClickListener(hotClick);
						containerV.addView(itemV);
					}
					openV.setVisibility(hotArray.length()>4?View.VISIBLE:View.GONE);
					// Resets the arrow to the collapsed icon after a rebuild.
					arrowV.setImageResource(R.drawable.list_arrow_down);
					JSONArray list = response.jSONArrayFrom("list");
					List<IDanmakuItem> items = new ArrayList<IDanmakuItem>();
					// Ten colours, cycled by index modulo 10; item 12 gets colors[2].
					int[] colors = new int[] { Color.parseColor("#C7AE7C"),
							Color.parseColor("#E9947C"),Color.parseColor("#89A681"),
							Color.parseColor("#B8BB53"), Color.parseColor("#A0C77C"),
							Color.parseColor("#BAA4D0"),Color.parseColor("#EBC171"),
							Color.parseColor("#E59A9A"),Color.parseColor("#83CDCF"),Color.parseColor("#DA98B0")};
					for (int i = 0; i < list.length(); i++) {
						// An entry without "title" throws, gets logged, and is left out of the
						// danmaku.
						try {
							JSONObject jo = (JSONObject) list.getJSONObject(i);
							String title = jo.getString("title");
						
							SpannableString ss=new SpannableString(title);
							// Passes the spannable and raw title to TextFaceUtil.getFace before
							// the item is built.
							TextFaceUtil.getFace(ss, title);							
							DanmakuItem item = new DanmakuItem(getActivity(),
									ss,
									IUtil.getDisplayWidth(), 0, 0, 0, 1.5f);
							item.setTextColor(colors[i%colors.length]);
							items.add(item);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					// Adds the whole batch in one call after the loop.
					danmakuView.addItem(items, true);
					// Visibility is chosen from showpop only on the first successful page-1 load,
					// so later refreshes keep the user's toggle. showpop 1 shows danmaku and the
					// toggle button; any other value hides both and shows the description.
					if(isFirstRrefresh){
						if(showpop==1){
							danmakuView.setVisibility(View.VISIBLE);
							deslayoutV.setVisibility(View.GONE);
							danmuV.setImageResource(
									R.drawable.icon_danmu_off);
							danmuV.setVisibility(View.VISIBLE);
						}else{
							danmakuView.setVisibility(View.GONE);
							deslayoutV.setVisibility(View.VISIBLE);
							danmuV.setImageResource(
									R.drawable.icon_danmu_on);
							danmuV.setVisibility(View.GONE);
						}
						
					}
					isFirstRrefresh=false;
				}
			}
		});
		// Starts the load before the adapter is attached to the list.
		listAdapter.refresh();
		listV.setAdapter(listAdapter);

		 chilrenAdapter = new NetJSONAdapter(
				"http://app.circle.example/pro_group_topiccolumnchild", getActivity(),
				R.layout.circle_chilrenlable_item);
		// Binds the "pic", "name", "info" and "des" fields to their row views, with a rounded
		// image option for the picture.
		chilrenAdapter.addField("pic", R.id.head, VF.op_round_write);
		chilrenAdapter.addField("name", R.id.name);
		chilrenAdapter.addField("info", R.id.content);
		chilrenAdapter.addField("des", R.id.des);
		chilrenAdapter.addParam("catid", catid);
		// Tapping a child opens this same activity with the row's "id" passed as "catid", so
		// sections nest.
		chilrenAdapter.setJump(CircleContentListActivity.class, "id","catid");
		chilrenAdapter.fromWhat("list");

		
	}
	
	/**
	 * Tracks whether all hot rows are expanded; onOpen flips it.
	 */
	boolean isShowAll=false;
	/**
	 * Collapsing hides rows from index 4 on and sets the down arrow; expanding shows every row and
	 * sets the up arrow.
	 */
	public void onOpen(View view){
		if(isShowAll){
			for(int i=4;i<containerV.getChildCount();i++){
				containerV.getChildAt(i).setVisibility(View.GONE);
				arrowV.setImageResource(R.drawable.list_arrow_down);
			}
		}else{
			for(int i=0;i<containerV.getChildCount();i++){
				containerV.getChildAt(i).setVisibility(View.VISIBLE);
				arrowV.setImageResource(R.drawable.list_arrow_up);
			}
		}
		isShowAll=isShowAll?false:true;
	}

	/**
	 * Set by swichIn and swichOut; isAnimStar stays true until the slide ends or is cancelled.
	 */
	public boolean isAnimStar = false;
	public boolean isIn = true;

	/**
	 * Builds the fixed tabs all/new/hot with their order values, then appends the server labels in
	 * order. A null argument yields only the fixed three. A JSONException stops appending, but
	 * secTabView still receives whatever was built.
	 */
	public void addTabs(JSONArray jos) {
		JSONArray tabsJa=new JSONArray();
		JSONObject addJo=new JSONObject();
		try {
			addJo.put("name", "全部");
			addJo.put("order", "all");
			tabsJa.put(addJo);
			JSONObject jobegin1=new JSONObject();
			jobegin1.put("name", "最新");
			jobegin1.put("order", "new");
			tabsJa.put(jobegin1);
			
			JSONObject jobegin2=new JSONObject();
			jobegin2.put("name", "热门");
			jobegin2.put("order", "hot");
			tabsJa.put(jobegin2);
			for(int i=0;jos!=null&&i<jos.length();i++){
				tabsJa.put(jos.getJSONObject(i));
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		secTabView.addTabs(tabsJa);
	}


	/**
	 * Slides postV from a 65dp right offset back to 0 over 500 ms by setting translationX on each
	 * frame.
	 */
	public void swichIn() {
		isAnimStar = true;
		isIn = true;
		final float start=DhUtil.dip2px(getActivity(), 65);
		final float end=0f;
		ValueAnimator animator = ValueAnimator.ofFloat(start,end);
		animator.setTarget(postV);
		animator.setDuration(500).start();
		animator
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@SuppressLint("NewApi")
					public void onAnimationUpdate(ValueAnimator animation) {
						Float value=(Float) animation.getAnimatedValue();
						ViewHelper.setTranslationX(postV, value);
					}
				});
		animator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {
				isAnimStar = true;
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {
			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				isAnimStar = false;
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
				isAnimStar = false;
			}
		});

	}

	/**
	 * Reverse of swichIn: slides postV from 0 out to 65dp over 500 ms.
	 */
	public void swichOut() {
		isAnimStar = true;
		isIn = false;
		final float start=0f;
		final float end=DhUtil.dip2px(getActivity(), 65);
		ValueAnimator animator = ValueAnimator.ofFloat(start, end);
		animator.setTarget(postV);
		animator.setDuration(500).start();
		animator
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					public void onAnimationUpdate(ValueAnimator animation) {
						Float value=(Float) animation.getAnimatedValue();
						ViewHelper.setTranslationX(postV, value);
					}
				});
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator arg0) {
				isAnimStar = true;
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {
			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				isAnimStar = false;
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
				isAnimStar = false;
			}
		});

	}

	/**
	 * 发表
	 * 
	 * @param view
	 */
	public void toPost(View view) {
		Intent intent = new Intent(getActivity(),
				CirclePostActivity.class);
		intent.putExtra("catid", catid);
		// The circle name comes from the last info response, so it depends on loadInfo having
		// succeeded.
		intent.putExtra("catname", JSONUtil.getString(responseJo, "name"));
		// Passed as the string "false", not as a boolean.
		intent.putExtra("addpic", "false");
		startActivity(intent);
	}

	/**
	 * 绑定头部信息
	 * 
	 * @param response
	 */
	private void bindTophead(Response response) {
		// Rebinds the header from the info response; it runs on each successful loadInfo.
		JSONObject jo=response.jSON();
		showpop=JSONUtil.getInt(jo, "showpop");
		//圈主，高手信息
		final RelativeLayout facelayoutV=(RelativeLayout) headlayoutV.findViewById(R.id.facelayout);
		facelayoutV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The faces area opens the member ranking screen, sending catid under "labelid".
				Intent it=new Intent(getActivity(),CircleInfoUserTopActivity.class);
				it.putExtra("labelid", catid);
				startActivity(it);
			}
		});
		TextView desV=(TextView) headlayoutV.findViewById(R.id.des);

		desV.setText(JSONUtil.getString(jo, "des"));
		// Adds the "等" prefix only when the count is non-zero; for example, 12 gives "等12人参与".
		peoplenumV.setText((JSONUtil.getInt(jo, "joinscounts")==0?"":"等")
				+JSONUtil.getString(jo, "joinscounts")+"人参与");

		// With no "toppic", the picture becomes a solid link colour with no overlay. Otherwise the
		// picture is loaded and the header gets a half-transparent black overlay.
		if(TextUtils.isEmpty(JSONUtil.getString(jo, "toppic"))){
			bgpicV.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.link)));
			headlayoutV.setBackgroundResource(android.R.color.transparent);
		}else{
			ViewUtil.bindView(bgpicV, JSONUtil.getString(jo, "toppic"),VF.op_write);
			headlayoutV.setBackgroundColor(Color.parseColor("#7F000000"));
		}
		
		
		
		try {
			JSONArray array=jo.getJSONArray("joins");
			if(array.length()>0){
				facelayoutV.setVisibility(View.VISIBLE);
				
				// Uses the first five children of facelayoutV as face slots. Extra joins are
				// ignored, and unused slots are hidden; for example, 3 joins show slots 0–2 and
				// hide 3–4.
				for(int i=0;i<5;i++){
					ImageView faceV=(ImageView) facelayoutV.getChildAt(i);
					if(i<array.length()){
						JSONObject data=array.getJSONObject(i);
						faceV.setVisibility(View.VISIBLE);
						ViewUtil.bindView(faceV, JSONUtil.getString(data, "faceurl"), VF.op_headround);
					}else{
						faceV.setVisibility(View.GONE);
					}
				}
				
			}else{
				facelayoutV.setVisibility(View.GONE);
			}
			// The manage flag of the first join controls the crown icon and a 2dp border on the
			// first head.
			int manager=0;
			if(array.length()>0){
				manager=array.getJSONObject(0).getInt("manage");
			}
			headV.findViewById(R.id.icon_king).setVisibility(manager==1?View.VISIBLE:View.GONE);
			MaskImageView imageV=(MaskImageView) headV.findViewById(R.id.firsthead);
			imageV.setBorder(manager==1?DhUtil.dip2px(getActivity(), 2):0);
			
			// A missing "hasjoin" throws and skips everything after it, including the share
			// listener.
			int hasjoin=jo.getInt("hasjoin");
			headV.findViewById(R.id.join).setVisibility(hasjoin==1?View.GONE:View.VISIBLE);
			// The listener reads fields from this response's JSON; the share link is "jump_url"
			// with "?fid=" and catid appended.
			navi_actionV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					SharePopWindow popwindow = new SharePopWindow(
							getActivity(), JSONUtil.getString(jo, "name"),JSONUtil.getString(jo, "des"), API.fixUrl(
									JSONUtil.getString(jo,"toppic")),
									JSONUtil.getString(jo,"jump_url") +"?fid="+catid);
							popwindow.hideCollect();
							popwindow.hideRefresh();
							// The manage action is added only for a non-zero ismanage.
							if(ismanage!=0){
								popwindow.addActionAtFirst(R.drawable.navi_more_manage_n, "管理",new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intent = new Intent(getActivity(),
												DetailWebActivity.class);
										try {
											// The manage page URL is built from the config's
											// "pro_tpl_root" plus fid, nomore and the link colour.
											// If the config fails to parse, the activity still
											// starts without a url extra.
											String rootPath=JSONUtil.getString(new JSONObject(Ioc.get(AppConfig.class).config),"pro_tpl_root") ;
											intent.putExtra("url", rootPath+"/createtopic.html?fid="+catid+"&nomore=1&themecolor="+getString(R.string.link));
										} catch (JSONException e) {
											e.printStackTrace();
										}
										startActivity(intent);
									}
								});
							}
							popwindow.show(getActivity());
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Opens the circle info screen for the same catid.
	 */
	public void toTopicDetail(View view){
		Intent intent=new Intent(getActivity(),CircleInfoActivity.class);
		intent.putExtra("catid", catid);
		startActivity(intent);
	}

	int firstHeadHeight;

	LayoutInflater inflater;
	int ismanage=0;
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards the result to the topic adapter; any exception, such as a null adapter when
		// catid was empty, is swallowed.
		super.onActivityResult(requestCode, resultCode, data);
		try {
			listAdapter.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
		}

	}
	
	/**
	 * Image loading keeps running during scroll and pauses during a fling; onScroll is extended to
	 * drive the header effects.
	 */
	PauseOnScrollListener pauseOnScrollListener=new PauseOnScrollListener(
			ImageLoader.getInstance(), false, true) {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			// Waits for window focus so header measurements are ready.
			if(hasHeight){
				// The fade distance is the header height minus 73dp (status bar shown) or 48dp.
				// Example: header 519, 48dp = 144 → distance 375. Scrolling the first child to top
				// −187 gives 1 − 188/375 ≈ 0.499, so alpha is 127.
				int juli=(headlayoutHeight-DhUtil.dip2px(getActivity(), hasShowStatus?73:48));
				if(listV.getChildAt(0).getTop()+juli>0&&listV.getFirstVisiblePosition()==0){
					float percent=1-(float)(listV.getChildAt(0).getTop()+juli)/(juli);
					navibarV.getBackground().setAlpha((int)(255*percent));
					navilineV.setVisibility(View.GONE);
					// When scrolled back above the threshold, the tab strip returns to the header.
					if(isSectabMove){
						//将排序的tab放回列表头部里
						containV.removeViewAt(0);
						containV.setVisibility(View.GONE);
						sectabcontainV.addView(secTabView);
						isSectabMove=false;
					}
				}else{
					// isSectabMove keeps the tab strip from being moved again on every scroll
					// event. This step assumes secTabView is child 0 of sectabcontainV.
					if(!isSectabMove){
						containV.setVisibility(View.VISIBLE);
						//将排序的tab添加到containV里
						sectabcontainV.removeViewAt(0);
						containV .addView(secTabView);
						isSectabMove=true;
					}
					// Past the threshold the bar is fully opaque and its divider line shows.
					navibarV.getBackground().setAlpha(255);
					navilineV.setVisibility(View.VISIBLE);
				}
			}
		}
	};
	
	int headlayoutHeight;
	boolean hasHeight=false;
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Set on any focus change, gained or lost.
		hasHeight=true;
	}
	boolean isSectabMove=false;
	boolean tanmuIsShow = false;
	
	/**
	 * Posts a join request in a dialog, then reloads info whatever the result, refreshing the join
	 * button and the count.
	 */
	public void onJoin(View view){
		DhNet dhNet=new DhNet(
				"http://app.circle.example/pro_group_joingroupcat");
		dhNet.addParam("catid", catid);
		dhNet.doPostInDialog(new NetTask(getActivity()){

			@Override
			public void doInUI(Response response, Integer transfer) {
				loadInfo();
			}
			
		});
	}
	
	boolean isFirstRrefresh=true;
	@Override
	public void onResume() {
		super.onResume();
		// Registered under this class name while in the foreground; onPause removes it, so join
		// changes made elsewhere reload the header only while this screen is visible.
		eventbus.registerListener("topic_join_change",getClass().getName(), new OnEventListener() {
			@Override
			public Boolean doInUI(Event event) {
				loadInfo();
				return super.doInUI(event);
			}
		});
	};
	@Override
	public void onPause() {
		super.onPause();
		eventbus.unregisterListener("topic_join_change",getClass().getName());
	}
	
}
