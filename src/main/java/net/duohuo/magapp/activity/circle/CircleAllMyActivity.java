/*
 * Shows two swipeable pages of discussion topics. Page 0 lists every category in a left column
 * beside a right column of their topics. Page 1 lists the user's own topics, with a footer of
 * suggested ones. The left adapter loads the categories, and its load callback flattens each
 * category's child topics into the right adapter while recording where each category starts.
 * Scrolling the right list and clicking the left list both set the shared catid, which the left
 * rows read to draw their highlight. An extra "tomy" equal to "1" opens page 1 first, and closing
 * fires an event on the injected bus.
 */
package net.duohuo.magapp.activity.circle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Comparator;

import net.duohuo.dhroid.adapter.BeanAdapter.ViewHolder;
import net.duohuo.dhroid.adapter.INetAdapter.LoadSuccessCallBack;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter.DataBulider;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.adapter.SimplePageAdapter;
import net.duohuo.magapp.activity.adapter.SimplePageAdapter.ViewCreater;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.AppConfig;
import net.duohuo.magapp.perference.TipPerference;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magapp.util.TextFaceUtil;
import net.duohuo.magapp.view.MagListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CircleAllMyActivity extends MagBaseActivity {
	
	@InjectView(layout=R.layout.circle_alltopic_page)
	View allTopicPage;

	@InjectView(click="onChange",id=R.id.alllayout)
	View alllayoutV;

	@InjectView(click="onChange",id=R.id.mylayout)
	View mylayoutV;

	@InjectView(id = R.id.listleft,inView="allTopicPage",itemClick="onLeftClick")
	ListView leftListV;

	@InjectView(id = R.id.listright,inView="allTopicPage",itemClick="toList")
	ListView rightListV;
	
	@InjectView(click = "toSearch",id = R.id.search_form,inView="allTopicPage")
	View searchFormV;
	
	@InjectView(id=R.id.labellayout,inView="myFootV")
	LinearLayout laberllayoutV;
	
	@InjectView(click="inintGuess",id=R.id.exchange,inView="myFootV")
	View exchangeV;

	NetJSONAdapter adapterleft;

	NetJSONAdapter adapterright;

	JSONArray datas;

	/**
	 * The fid of the highlighted category: left rows compare their own fid against it when bound,
	 * and scrolling or clicking reassigns it.
	 */
	String catid = "9999";

	@Inject
	EventBus bus;

	/**
	 * The suggestion labels from the footer's label rows, filled once in onCreate and reused by
	 * every inintGuess response.
	 */
	TextView laberTexts[] = new TextView[8];

	SimplePageAdapter pageAdapter;
	
	/**
	 * Defaults to "0"; only "1" makes onCreate switch the pager to the my-topics page.
	 */
	@InjectExtra(name="tomy",def="0")
	String tomy;
	@InjectView(id = R.id.page)
	ViewPager pagerV;
	@InjectView(itemClick="toDetail",layout=R.layout.g_single_listview)
	MagListView listV;
	
	@InjectView(layout=R.layout.circle_topic_my_foot)
	View myFootV;
	@InjectView(layout=R.layout.discuss_group_top)
	ViewGroup headV;
	NetJSONAdapter myTopicAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.circle_alltopic_activity);
		setNaviAction("创建", new OnClickListener() {

			@Override
			public void onClick(View v) {
				String jumpurl = null;
				try {
					jumpurl = JSONUtil.getString(
							new JSONObject(Ioc.get(AppConfig.class).config),
							"pro_tpl_root");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Opens the topic-build page under the template root read from the AppConfig
				// config JSON, passing the link color string as the theme color.
				JumpUtil.jumpIn(getActivity(), jumpurl+"/topicbuild.html?nomore=1&navititle=创建话题&themecolor="+getString(R.string.link));
			}
		});
		// Walks each row of labellayout and each TextView in it, storing them in order with num as
		// the running index, so with two rows of four the first row fills slots 0 to 3.
		for (int i = 0; i < laberllayoutV.getChildCount(); i++) {
			ViewGroup childlayout = (ViewGroup) laberllayoutV.getChildAt(i);
			for (int j = 0; j < childlayout.getChildCount(); j++) {
				laberTexts[num] = (TextView) childlayout.getChildAt(j);
				num++;
			}
		}
		MagIUtil.touchAnimAlpha(exchangeV);
		// The exchange button's background is cast to GradientDrawable so only its fill color
		// changes to white.
		GradientDrawable drawable = (GradientDrawable) exchangeV.getBackground();
		drawable.setColor(Color.parseColor("#ffffff"));
		pageAdapter = new SimplePageAdapter(getActivity(),
				new ViewCreater() {

					@Override
					public int getCount() {
						return 2;
					}

					@Override
					public View createViewAt(int arg0) {
						// Position 0 is the all-topics page and any other position is the
						// my-topics list, matching the two tabs that onChange switches between.
						return arg0 == 0 ? allTopicPage : listV;
					}
				});
		pagerV.setAdapter(pageAdapter);
		pagerV.setOnPageChangeListener(new OnPageChangeListener() {

			@SuppressLint("NewApi")
			@Override
			public void onPageSelected(int arg0) {
				// The selected tab is drawn fully opaque and the other is dimmed to 0.7.
				if (arg0 == 0) {
					alllayoutV.setAlpha(1.0f);
					mylayoutV.setAlpha(0.7f);
				} else {
					alllayoutV.setAlpha(0.7f);
					mylayoutV.setAlpha(1.0f);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		inintAll();
		inintMyTopic();
		// Checked after both adapters are set, so the jump to page 1 lands on an already attached
		// list.
		if("1".equals(tomy)){
			pagerV.setCurrentItem(1);
		}
	}

	public void inintMyTopic() {
		listV.setDivider(null);
		listV.addFooterView(myFootV);
		myTopicAdapter = new NetJSONAdapter("http://app.circle.example/pro_group_mygroup",getActivity(), R.layout.circle_topic_my_item){
			@Override
			public void bindView(View itemV,
					int position, JSONObject item) {
				super.bindView(itemV, position, item);
				ViewHolder holder = ViewHolder.getHolder(itemV);
				TextView hotV = (TextView) holder.getView(R.id.hottext);
				TextView contentV = (TextView) holder.getView(R.id.content);
				int count;
				try {
					Object content_t = item.get("title");
					CharSequence des = (CharSequence) content_t;
					contentV.setText(des);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				// The badge is hidden for 0 or less, shows the raw value for 1 to 99, and shows
				// "99+" from 100 upward.
				count  = JSONUtil.getInt(item,"newcount");
				if(count<1){
					hotV.setVisibility(View.GONE);
				}else{
					hotV.setVisibility(View.VISIBLE);
					hotV.setText(count<100?JSONUtil.getString(item, "newcount"):"99+");
				}
				TextView typeV = (TextView) holder.getView(R.id.type);
				View typelayoutV = holder.getView(R.id.typelayout);
				// The group header appears only on rows that start a group; when both flags are
				// set, isjointop decides the label.
				if(JSONUtil.getBoolean(item, "ismanagertop")||JSONUtil.getBoolean(item, "isjointop")){
					typelayoutV.setVisibility(View.VISIBLE);
					if(JSONUtil.getBoolean(item, "isjointop")){
						typeV.setText("我加入的话题");
					}else{
						typeV.setText("我创建的话题");
					}
				}else{
					typelayoutV.setVisibility(View.GONE);
				}
				View lineV = holder.getView(R.id.line);
				lineV.setVisibility(View.VISIBLE);
				// The separator is hidden above a row that starts a group, so the last item of one
				// group draws no line into the next header. The final row always keeps it.
				if(position+1<myTopicAdapter.getCount()){
					JSONObject next = myTopicAdapter.getTItem(position+1);
					if(JSONUtil.getBoolean(next, "ismanagertop")||JSONUtil.getBoolean(next, "isjointop")){
						lineV.setVisibility(View.GONE);
					}
				}
			}
		};
		// Runs on each response before binding: each content string becomes a SpannableString with
		// face images, stored under "title", which bindView casts to CharSequence.
		myTopicAdapter.setDataBulider(new DataBulider(){

			@Override
			public JSONArray onDate(Response response) {
				JSONArray datas = response.jSONArrayFrom("list");
				for(int i=0;i<datas.length();i++){
					 JSONObject jObject = JSONUtil.getJSONObjectAt(datas, i);
					 String content_t = JSONUtil.getString(jObject,"content");
					 SpannableString sa = new SpannableString(content_t);
					 TextFaceUtil.getFace(sa, content_t);
					 try {
						jObject.put("title", sa);
					} catch (JSONException e) {
						e.printStackTrace();
					};
				}
				return datas;
			}
			
		});
		TipPerference perference = Ioc.get(TipPerference.class);
		// The stored time is in milliseconds, but lasttime is sent in seconds, hence the division.
		myTopicAdapter.addParam("lasttime",perference.viewalltopictimet/1000);
		myTopicAdapter.singleList();
		myTopicAdapter.addField("pic",R.id.head,VF.op_headround);
		myTopicAdapter.addField("contenthead",R.id.pichead,VF.op_headround);
		myTopicAdapter.addField("name",R.id.title);
		myTopicAdapter.addField("des",R.id.des);
		myTopicAdapter.fromWhat("list");
		myTopicAdapter.setOnLoadSuccess(new LoadSuccessCallBack() {
			
			@Override
			public void callBack(Response response) {
				TipPerference tempreferences = Ioc.get(TipPerference.class);
				// After a successful load, the time is reset to now and the param is updated, so
				// the next refresh asks relative to this load; commit persists it for later
				// launches.
				tempreferences.viewalltopictimet = System.currentTimeMillis();
				myTopicAdapter.addParam("lasttime", tempreferences.viewalltopictimet/1000);
				tempreferences.commit();
				
			}
		});
		listV.setAdapter(myTopicAdapter);
		myTopicAdapter.refresh();
		// A null view marks the automatic first load rather than a tap on the exchange button.
		inintGuess(null);
	}
	/**
	 * Bound as the exchange button's click handler and also called with null at startup; the first
	 * doGet argument records which case this is.
	 */
	public void inintGuess(View view){
		DhNet net = new DhNet("http://app.circle.example/pro_group_guessyoulike");
		net.doGet(view!=null,new NetTask(getActivity()) {

			@Override
			public void doInUI(Response response, Integer transfer) {
				if (response.isSuccess()) {
					JSONArray array = response.jSONArrayFrom("list");
					JSONObject[] objects = new JSONObject[array.length()];
					for (int i = 0; i < objects.length; i++) {
						objects[i] = JSONUtil.getJSONObjectAt(array, i);
					}
					// Labels beyond the returned count are hidden and items beyond the eight
					// labels are ignored; with 5 items, labels 0 to 4 show and 5 to 7 are hidden.
					for (int i = 0; i < laberTexts.length; i++) {
						TextView text = laberTexts[i];
						if (i < objects.length) {
							JSONObject obj = objects[i];
							text.setText(JSONUtil.getString(obj, "name"));
							// The tag carries the whole JSON item so laberClickListener can read
							// its id on click.
							text.setTag(obj);
							text.setOnClickListener(laberClickListener);
							text.setVisibility(View.VISIBLE);
						} else {
							text.setVisibility(View.GONE);
						}
					}
					exchangeV.setVisibility(View.VISIBLE);
				} else {
					showToast(response.msg);
				}
			}
		});
	}
	public void inintAll() {
		adapterleft = new NetJSONAdapter("http://app.circle.example/pro_group_alllist", getActivity(),
				R.layout.circle_all_left_item) {
			// Colors are resolved once per adapter instead of on every bind.
			int colorlink = getResources().getColor(R.color.link);

			int colordark = getResources().getColor(R.color.grey_dark);

			@Override
			public void bindView(View itemV,
					int position, JSONObject item) {
				super.bindView(itemV, position, item);
				// Only the row whose fid equals catid gets the focus line, a white background and
				// the link color; all others revert, since rows are recycled.
				String id = JSONUtil.getString(item, "fid");
				TextView text = (TextView) ViewHolder.getHolder(itemV).getView(
						R.id.text);
				ViewHolder.getHolder(itemV).getView(R.id.focusline)
						.setVisibility(id.equals(catid) ? View.VISIBLE : View.INVISIBLE);
				text.setBackgroundResource(id.equals(catid) ? R.color.white
						: android.R.color.transparent);
				text.setTextColor(id.equals(catid) ? colorlink : colordark);
			}
		};
		adapterleft.setOnLoadSuccess(new LoadSuccessCallBack() {
			
			@Override
			public void callBack(Response response) {
				// The right list is rebuilt from scratch on every left load, so refreshing never
				// duplicates topics.
				adapterright.clear();
				int po =0;
				for(int i=0;i<adapterleft.getCount();i++){
					JSONObject item= adapterleft.getTItem(i);
					JSONArray array;
					try {
						// The position is the number of topics before this category in the
						// flattened right list. If A has 3 children and B has 2, A gets 0 and B
						// gets 3, so B's first topic is right item 3.
						item.put("position",po);
						array = item.getJSONArray("_child");
						po = po+array.length();
						// Only the first child is stamped with catname and catid, marking where a
						// category begins; right bindView and onScroll key on those fields. A
						// category with an empty _child throws here, is caught and adds no rows.
						JSONObject cache = array.getJSONObject(0);
						cache.put("catname", item.getString("name"));
						cache.put("catid", JSONUtil.getString(item, "fid"));
						adapterright.addAll(array);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				try{
					// The header's first child is shown only when the first category has no
					// topics.
					JSONArray array= adapterleft.getTItem(0).getJSONArray("_child");
					if(array.length()==0){
						headV.getChildAt(0).setVisibility(View.VISIBLE);
					}else{
						headV.getChildAt(0).setVisibility(View.GONE);
					}
				}catch(Exception e){
					
				}
			}
		});
		adapterleft.addField("name",R.id.text);
		adapterleft.fromWhat("data");
		// Kept hidden until the left load decides whether it is needed.
		headV.getChildAt(0).setVisibility(View.GONE);
		leftListV.setAdapter(adapterleft);
		// Added before setAdapter. This header shifts every list position, so toList, onScroll and
		// onLeftClick subtract getHeaderViewsCount.
		rightListV.addHeaderView(headV);
		// the items are repeated xuhuan times so the list appears to loop
		adapterright = new NetJSONAdapter("", getActivity(),
				R.layout.circle_all_right_item) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The modulo maps each repeated position back into the real data: with 5 topics,
				// getCount is 500 and row 7 binds item 2.
				return super
						.getView(position % super.getCount(), convertView, parent);
			}

			@Override
			public Object getItem(int index) {
				return super.getItem(index % super.getCount());
			}
			
			public JSONObject getTItem(int index) {
				return (JSONObject) super.getItem(index % super.getCount());
			}

			@Override
			public void bindView(View itemV, int position,
					JSONObject item) {
				super.bindView(itemV, position, item);
				ViewHolder holder = ViewHolder.getHolder(itemV);
				try{
					// Rows without a catname, meaning any topic that is not its category's first,
					// hide the category line.
					String topname = JSONUtil.getString(item, "catname");
					View catline = holder.getView(R.id.catline);
					catline.setVisibility(TextUtils.isEmpty(topname)?View.GONE:View.VISIBLE);
					TextView catnameV = (TextView) holder.getView(R.id.catname);
					catnameV.setText(topname);
				}catch(Exception e){
					
				}
			}

			@Override
			public int getCount() {
				return super.getCount()*xuhuan;
			}
			
		};
		adapterright.addField("name", R.id.title);
		adapterright.addField("des", R.id.content);
		adapterright.addField("pic", R.id.head);
		rightListV.setDivider(null);
		rightListV.setAdapter(adapterright);
		rightListV.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// At the very top of the list, the first category is highlighted, whatever the row
				// check below finds.
				if(firstVisibleItem==0){
					try{
						catid = adapterleft.getTItem(0).getString("fid");
						adapterleft.notifyDataSetChanged();
					}catch(Exception e){
					}
				}
				// Header rows are taken off before indexing, and only rows that carry a catid, the
				// first child of a category, change the highlight.
				if(totalItemCount!=0&&(firstVisibleItem-rightListV.getHeaderViewsCount())>=0){
					// The adapter index is the first visible row minus the header rows; getTItem
					// wraps it through the repeats.
					JSONObject jo = adapterright.getTItem(firstVisibleItem-rightListV.getHeaderViewsCount());
					String tcatid = JSONUtil.getString(jo, "catid");
					if(!TextUtils.isEmpty(tcatid)){
						if(catid!=tcatid){
							catid = tcatid;
							adapterleft.notifyDataSetChanged();
						}
					}
				}
			}
		});
		adapterleft.refresh();
	}
	int num =0;
	int xuhuan = 100;
	/**
	 * Orders objects by the length of their name, shortest first; names of equal length compare as
	 * equal.
	 */
	class JSONObjectcomp implements Comparator<JSONObject> {
		@Override
		public int compare(JSONObject object1, JSONObject object2) {
			int length1 = JSONUtil.getString(object1, "name").length();
			int length2 = JSONUtil.getString(object2, "name").length();
			return length1-length2;
		}
	}
	
	public void toList(AdapterView<?> parent, View view, int position, long id){
		// A tap on the header row opens nothing.
		if(position<rightListV.getHeaderViewsCount()){
			return;
		}
		// The wrapped getTItem makes every repeated copy of a topic open the same topic id.
		JSONObject jO = adapterright.getTItem(position-rightListV.getHeaderViewsCount());
		Intent it = new Intent(getActivity(), CircleContentListActivity.class);
		it.putExtra("catid", JSONUtil.getString(jO, "id"));
		startActivity(it);
	}
	
	public void toDetail(AdapterView<?> parent, View view, int position, long id) {
		// The bounds exclude header rows and the footer, which sits right after the last topic, so
		// only real topic rows open a list.
		if(position>=listV.getHeaderViewsCount()&&position-listV.getHeaderViewsCount()<myTopicAdapter.getCount()){
			JSONObject jO = myTopicAdapter.getTItem(position-listV.getHeaderViewsCount());
			try {
				// Clearing newcount hides this row's badge once notifyDataSetChanged rebinds it.
				jO.put("newcount", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			myTopicAdapter.notifyDataSetChanged();
			Intent it = new Intent(getActivity(), CircleContentListActivity.class);
			it.putExtra("catid", JSONUtil.getString(jO, "id"));
			startActivity(it);
		}
	}
	
	public void onLeftClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The first category scrolls to row 0, so the header is shown as well.
		if(position==0){
			rightListV.setSelection(0);
			return;
		}
		JSONObject jO = adapterleft.getTItem(position);
		catid = JSONUtil.getString(jO, "fid");
		adapterleft.notifyDataSetChanged();
		int po = JSONUtil.getInt(jO, "position");
		// The +1 skips the single header view added in inintAll, so the stored position lands on
		// the category's first topic row.
		rightListV.setSelection(po+1);
	}

	OnClickListener laberClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			JSONObject data = (JSONObject) v.getTag();
			String id = JSONUtil.getString(data, "id");
			Intent it = new Intent(getActivity(),CircleContentListActivity.class);
			it.putExtra("catid", id);
			startActivity(it);
		}
	};

	/**
	 * The all tab goes to page 0 and any other clicked view goes to page 1, with animation;
	 * onPageSelected then updates the tab alpha.
	 */
	public void onChange(View view) {
		if (view.getId() == R.id.alllayout) {
			pagerV.setCurrentItem(0, true);
		} else {
			pagerV.setCurrentItem(1, true);
		}

	}
	public void toSearch(View view){
		Intent intent = new Intent(getActivity(), CircleSearchActivity.class);
		startActivity(intent);
		// Both enter and exit use the same static animation, so the search screen appears without
		// a visible transition.
		overridePendingTransition(R.anim.static_in_out,R.anim.static_in_out);
	}

	@Override
	public void finish() {
		super.finish();
		// Fired after super.finish, so listeners learn of a possible category change once this
		// screen is closing.
		bus.fireEvent("discuss_cat_change");
	}

}
