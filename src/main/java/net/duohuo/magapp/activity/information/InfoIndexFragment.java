/*
 * Builds a home screen of swipeable tabs from the app config's pro.index_tabs array, where each
 * tab's type (index, group or followgroup, activity, information) picks how its list adapter and
 * header are set up. The pager creates each tab view on demand and calls inintTab, which fills the
 * slots at that index in listVs, adapters, galleryAdapters and gallerys. For the index and
 * information tabs, the first successful page of each load feeds a header gallery, and for index
 * several link sections too. Scroll callbacks slide the title bar, the list and the host
 * IndexTabActivity's slide view in or out, and the navi button opens a reused shortcut popup.
 */
package net.duohuo.magapp.activity.information;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.FieldMap;
import net.duohuo.dhroid.adapter.INetAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.net.cache.CacheManager;
import net.duohuo.dhroid.net.cache.CachePolicy;
import net.duohuo.dhroid.thread.Task;
import net.duohuo.dhroid.thread.ThreadWorker;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.adapter.SimplePageAdapter;
import net.duohuo.magapp.activity.base.MagBaseFragment;
import net.duohuo.magapp.activity.circle.adapter.juhe.JuheListAdapter;
import net.duohuo.magapp.activity.information.view.IndexPopWindow;
import net.duohuo.magapp.activity.login.LoginActivity;
import net.duohuo.magapp.activity.main.IndexTabActivity;
import net.duohuo.magapp.activity.showself.view.MagGridTabView;
import net.duohuo.magapp.activity.showself.view.MagListTabView;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.AppConfig;
import net.duohuo.magapp.perference.TipPerference;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magapp.view.SecTabView;
import net.duohuo.magapp.view.TipTopPopWin;
import net.duohuo.uikit.util.IUtil;
import net.duohuo.uikit.view.LinListView;
import net.duohuo.uikit.view.MyGallery;
import net.duohuo.uikit.view.PageDotView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoIndexFragment extends MagBaseFragment {

	/**
	 * Tab descriptors from the config. Its length sets the size of all four per-tab arrays below,
	 * and a page index is used directly as an index into it.
	 */
	JSONArray tabArray;
	@InjectView(id = R.id.page)
	ViewPager pageV;

	LayoutInflater inflater;
	/**
	 * One list per tab, filled only when the pager first creates that page, so an entry stays null
	 * for a tab not yet shown.
	 */
	MagListTabView[] listVs;
	@InjectView(click = "onNaviAction", id = R.id.navi_action)
	ImageView naviAction;
	/**
	 * Main list adapter per tab. The group tab keeps its adapter in a local variable, so its slot
	 * here stays null.
	 */
	NetJSONAdapter[] adapters;
	/**
	 * Header gallery adapter and gallery view per tab, set only by the index and information tab
	 * builders. They stay null for other tab types.
	 */
	NetJSONAdapter[] galleryAdapters;
	MyGallery[] gallerys;

	@Inject
	CacheManager cacheManager;

	SimplePageAdapter pageAdapter;
	@InjectView(id = R.id.listlayout)
	View listlayoutV;
	@InjectView(id = R.id.navi_bar)
	View titlelayoutV;
	@InjectView(id = R.id.popad)
	ImageView popAdV;
	@InjectView(id = R.id.sec_tab_view)
	SecTabView secTabV;
	JSONObject configJo;
	/**
	 * Created on the first navi tap and reused for later taps, so its dismiss listener is attached
	 * only once.
	 */
	IndexPopWindow indexpop;

	@Override
	public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the fragment container supplies the layout params when the
		// view is attached.
		View view = inflater.inflate(R.layout.info_index, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		IUtil.init(getActivity());
		inflater = LayoutInflater.from(getActivity());
		// All setup below depends on the config JSON. A JSONException skips the rest of the block,
		// leaving the pager without an adapter, but the navi button is still shown afterwards.
		String config = Ioc.get(AppConfig.class).config;
		try {
			configJo = new JSONObject(config);
			tabArray = JSONUtil.getJSONArray(configJo, "pro.index_tabs");
			secTabV.addTabs(tabArray);
			// The four per-tab arrays are sized together so that a page index is valid in each of
			// them.
			listVs = new MagListTabView[tabArray.length()];
			adapters = new NetJSONAdapter[tabArray.length()];
			galleryAdapters = new NetJSONAdapter[tabArray.length()];
			gallerys = new MyGallery[tabArray.length()];

			JSONObject jo = JSONUtil.getJSONObject(configJo, "pro.index.pop_ad");
			String jumpurl = "";
			if (jo != null) {
				jumpurl = JSONUtil.getString(jo, "jump_url");
			}
			// The floating ad shows only when the config has a pop_ad object with a non-empty
			// jump_url. Otherwise it is removed from layout.
			if (jo == null || TextUtils.isEmpty(jumpurl)) {
				popAdV.setVisibility(View.GONE);
			} else {
				popAdV.setVisibility(View.VISIBLE);
				ViewUtil.bindView(popAdV, jo.getString("pic"), VF.op_round_write);
				String popjump = jo.getString("jump_url");
				// Topic-add jumps, with or without a leading slash, get an extra flag appended
				// before they are stored as the click target. For example, dh/group/topicadd?x
				// becomes dh/group/topicadd?x&addpic=false.
				if (popjump.startsWith("dh/group/topicadd?") || popjump.startsWith("/dh/group/topicadd?")) {
					popjump += "&addpic=false";
				}
				// The jump string travels in the view tag, and toDetailListener reads it back on
				// click.
				popAdV.setTag(popjump);
				popAdV.setOnClickListener(toDetailListener);
			}
			pageAdapter = new SimplePageAdapter(getActivity(), new SimplePageAdapter.ViewCreater() {

				@Override
				public int getCount() {

					return tabArray.length();
				}

				@Override
				public View createViewAt(final int po) {

					// Views are built lazily. The list must be stored in listVs before inintTab
					// runs, because every tab builder reads listVs[po].
					listVs[po] = (MagListTabView) inflater.inflate(R.layout.g_single_listtabview, null);
					listVs[po].setScollerCallBack(scollerCallBack);
					inintTab(po);

					return listVs[po];
				}
			});
			pageV.setAdapter(pageAdapter);
			secTabV.bindPage(pageV);
			secTabV.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(final int po) {
					// The tab is guarded only while checkLogin with no activity and no callback
					// returns false, and only when that tab's needlogin field is the string "1".
					if (!UserPerference.checkLogin(null, null)) {
						String type = JSONUtil.getString(JSONUtil.getJSONObjectAt(tabArray, po), "needlogin");
						if ("1".equals(type)) {
							UserPerference.checkLogin(getActivity(), new LoginActivity.LoginCallBack() {

								@Override
								public void onLoginSuccess() {
									// After a login from this prompt, the guarded tab reloads so
									// that it can fetch data that needs the new session.
									listVs[po].autoRefresh();
								}

								@Override
								public void onLoginFail() {
									// A declined login moves the pager back one tab from the
									// guarded one.
									pageV.setCurrentItem(po - 1);
								}
							});
						}
					}
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
		naviAction.setVisibility(View.VISIBLE);
		naviAction.setImageResource(R.drawable.navi_btn_shortcut_n);

		MagIUtil.touchAnimAlpha(naviAction);
	}

	public void bindIndexView(JSONObject jo) {

	}

	public void inintTab(int po) {

		// Chooses a builder from the tab's type string. Both group and followgroup share the group
		// list, and an unmatched type leaves the list with no adapter.
		String type = JSONUtil.getString(JSONUtil.getJSONObjectAt(tabArray, po), "type");
		if (type.equals("index")) {
			inintInforList(po);
		} else if (type.equals("group") || type.equals("followgroup")) {
			inintGroupList(po);
		} else if (type.equals("activity")) {
			inintActiveList(po);
		} else if (type.equals("information")) {
			inintInformationList(po);
		}
	}

	/**
	 * Sets up an information tab: a header gallery with page dots, and a JuheListAdapter list
	 * whose items are all forced to one show_type. The gallery is refilled from the gallery key of
	 * each successful first-page response.
	 */
	public void inintInformationList(final int po) {

		final JSONObject tabJo = JSONUtil.getJSONObjectAt(tabArray, po);
		ViewGroup headV = (ViewGroup) inflater.inflate(R.layout.information_list_head, null);
		gallerys[po] = (MyGallery) headV.findViewById(R.id.gallery);
		final View galleryBox = headV.findViewById(R.id.gallerybox);
		final PageDotView dotV = (PageDotView) headV.findViewById(R.id.dots);
		final View galleryTitleV = headV.findViewById(R.id.gallery_title);
		// The gallery adapter gets an empty URL, so it never loads data itself. It is filled only
		// by addAll in the list's load callback.
		galleryAdapters[po] = new NetJSONAdapter("", getActivity(), R.layout.item_head_gallery);
		galleryAdapters[po].addField(new FieldMap("picurl", R.id.pic) {
			@Override
			public Object fix(View itemV, Integer position, Object o, Object jo) {
				// Calls recycleImageView on the reused slide's picture before the URL is bound,
				// then passes the value through unchanged.
				BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);
				ImageView imageV = (ImageView) holder.getView(R.id.pic);
				MagIUtil.recycleImageView(imageV);
				return o;
			}
		});

		gallerys[po].setAdapter(galleryAdapters[po]);
		gallerys[po].setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A gallery tap opens the item at that position through JumpUtil, which reads the
				// jump data from the item's JSON.
				JSONObject jo = galleryAdapters[po].getTItem(position);
				JumpUtil.jump(getActivity(), jo);
			}

		});
		dotV.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Shows the selected slide's title field under the gallery as the dots change
				// page.
				JSONObject jo = galleryAdapters[po].getTItem(position);
				ViewUtil.bindView(galleryTitleV, JSONUtil.getString(jo, "title"));
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		dotV.setCheckBg(R.drawable.dot_page_f, R.drawable.dot_page_n);
		adapters[po] = new JuheListAdapter(JSONUtil.getString(tabJo, "url"), getActivity());
		adapters[po].setDataBulider(new NetJSONAdapter.DataBulider() {
			@Override
			public JSONArray onDate(Response response) {
				// Sets show_type to 4 on every object in the response's list array before the
				// adapter uses it, so all rows share one layout.
				JSONArray array = response.jSONArrayFrom("list");
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObjectAt = JSONUtil.getJSONObjectAt(array, i);
					try {
						jsonObjectAt.put("show_type", 4);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				return array;
			}
		});
		adapters[po].setOnLoadSuccess(new INetAdapter.LoadSuccessCallBack() {
			@Override
			public void callBack(Response response) {
				// Only a successful load of page 1 updates the gallery. Loads of later pages leave
				// the current slides in place.
				if (!response.isSuccess() || adapters[po].getPageNo() != 1) {
					return;
				}
				JSONArray array = response.jSONArrayFrom("gallery");

				// An absent or empty gallery array hides the whole gallery box.
				galleryBox.setVisibility(array == null || array.length() == 0 ? View.GONE : View.VISIBLE);

				galleryAdapters[po].clear();
				galleryAdapters[po].addAll(array);
				// Dots are rebound after the refill so their count matches the new number of
				// slides.
				dotV.bindGallery(gallerys[po], galleryAdapters[po].getCount());

			}
		});
		listVs[po].setDivider(null);
		// The header is added before setAdapter. Header views are added before the adapter is set,
		// as in the other tab builders.
		listVs[po].addHeaderView(headV);
		listVs[po].setAutoLoad();
		JumpUtil.jumpAdapter(getActivity(), listVs[po], adapters[po]);

		listVs[po].setAdapter(adapters[po]);

		listVs[po].autoRefresh();

	}

	/**
	 * Sets up an activity tab: a plain list whose picture height is scaled from the screen width,
	 * with a status badge and a date range drawn per row.
	 */
	public void inintActiveList(final int po) {

		int width = IUtil.getDisplayWidth();
		width = width - DhUtil.dip2px(getActivity(), 40);
		// The width is first divided by 280 in integer arithmetic and then multiplied by 117. For
		// example, a 560-pixel content width gives 2 * 117 = 234 pixels.
		final int picHeight = width / 280 * 117;
		final JSONObject tabJo = JSONUtil.getJSONObjectAt(tabArray, po);
		adapters[po] = new NetJSONAdapter(JSONUtil.getString(tabJo, "url"), getActivity(), R.layout.info_activity_item) {
			@Override
			public void bindView(View itemV, int position, JSONObject item) {
				super.bindView(itemV, position, item);
				BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);
				final TextView statusV = (TextView) holder.getView(R.id.status);
				statusV.setText(JSONUtil.getString(item, "activitystatus"));
				TextView dataV = (TextView) holder.getView(R.id.date);
				// Start and end dates come as seconds and are multiplied by 1000 into milliseconds
				// before formatting. They are shown as start~end in yyyy/MM/dd form.
				dataV.setText(VF.getStandardTime(JSONUtil.getLong(item, "startdate") * 1000, "yyyy/MM/dd") + "~" + VF.getStandardTime(JSONUtil.getLong(item, "enddate") * 1000, "yyyy/MM/dd"));
				ImageView activityPic = (ImageView) holder.getView(R.id.contentpic);
				// The picture's height is fixed on every bind, because recycled rows keep whatever
				// params were set before.
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityPic.getLayoutParams();
				layoutParams.height = picHeight;
				activityPic.setLayoutParams(layoutParams);
				int activitystatustype = JSONUtil.getInt(item, "activitystatustype");
				// The status badge's shape background is recoloured in place. Status type 3 gets
				// one fixed colour and every other type gets the second.
				GradientDrawable drawable = (GradientDrawable) statusV.getBackground();
				if (activitystatustype == 3) {
					drawable.setColor(Color.parseColor("#BEBEBE"));
				} else {
					drawable.setColor(Color.parseColor("#FFC262"));
				}
			}
		};
		String type = JSONUtil.getString(tabJo, "type");
		// Only an activity-typed tab records the time of its last successful load in
		// TipPerference.
		if ("activity".equals(type)) {
			adapters[po].setOnLoadSuccess(new INetAdapter.LoadSuccessCallBack() {
				@Override
				public void callBack(Response response) {
					if (response.isSuccess()) {
						TipPerference tip = Ioc.get(TipPerference.class);
						tip.refreshactivitytime = System.currentTimeMillis();
						tip.commit();
					}
				}
			});
		}
		adapters[po].addField("title", R.id.title);
		adapters[po].addField("click", R.id.number);
		adapters[po].addField("picurl", R.id.contentpic, VF.op_write);

		// The load is started here, and fromWhat then sets list as the response key for the items.
		adapters[po].refresh();
		adapters[po].fromWhat("list");
		JumpUtil.jumpAdapter(getActivity(), listVs[po], adapters[po]);
		listVs[po].setDivider(null);
		listVs[po].setAdapter(adapters[po]);
	}

	/**
	 * Sets up a group or followgroup tab. Every finished load, successful or not, records the
	 * current time as refreshguanzhutime.
	 */
	public void inintGroupList(final int po) {

		JSONObject tabJo = JSONUtil.getJSONObjectAt(tabArray, po);
		final JuheListAdapter adapter = new JuheListAdapter(JSONUtil.getString(tabJo, "url"), getActivity());
		adapter.setOnLoadSuccess(new INetAdapter.LoadSuccessCallBack() {
			@Override
			public void callBack(Response response) {
				TipPerference tip = Ioc.get(TipPerference.class);
				tip.refreshguanzhutime = System.currentTimeMillis();
				tip.commit();
			}
		});
		listVs[po].setDivider(null);
		listVs[po].setAutoLoad();
		JumpUtil.jumpAdapter(getActivity(), listVs[po], adapter);
		listVs[po].setAdapter(adapter);

		listVs[po].autoRefresh();
	}

	/**
	 * Sets up the index tab. Its header holds a gallery, tiles, forum grids, a scrolling ad line
	 * and a news list, all built from named arrays in the first page's response. The header stays
	 * invisible until the first such response arrives.
	 */
	public void inintInforList(final int po) {

		final JSONObject tabJo = JSONUtil.getJSONObjectAt(tabArray, po);

		final ViewGroup headView = (ViewGroup) inflater.inflate(R.layout.info_list_head, null);
		gallerys[po] = (MyGallery) headView.findViewById(R.id.gallery);
		final View galleryBox = headView.findViewById(R.id.gallerybox);
		final PageDotView dotV = (PageDotView) headView.findViewById(R.id.dots);
		final View galleryTitleV = headView.findViewById(R.id.gallery_title);
		final LinListView newwlist = (LinListView) headView.findViewById(R.id.newslist);
		// The header is added before setAdapter. Header views are added before the adapter is set,
		// as in the other tab builders.
		listVs[po].addHeaderView(headView);
		galleryAdapters[po] = new NetJSONAdapter("", getActivity(), R.layout.item_head_gallery);
		galleryAdapters[po].addField(new FieldMap("picurl", R.id.pic) {
			@Override
			public Object fix(View itemV, Integer position, Object o, Object jo) {
				BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);
				ImageView imageV = (ImageView) holder.getView(R.id.pic);
				MagIUtil.recycleImageView(imageV);
				return o;
			}
		});

		gallerys[po].setAdapter(galleryAdapters[po]);
		gallerys[po].setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				JSONObject jo = galleryAdapters[po].getTItem(position);
				JumpUtil.jump(getActivity(), jo);
			}

		});
		dotV.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				JSONObject jo = galleryAdapters[po].getTItem(position);
				// Here the caption under the gallery comes from the name field, while the
				// information tab uses title.
				ViewUtil.bindView(galleryTitleV, JSONUtil.getString(jo, "name"));
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		dotV.setCheckBg(R.drawable.dot_page_f, R.drawable.dot_page_n);

		adapters[po] = new JuheListAdapter(JSONUtil.getString(tabJo, "url"), getActivity());
		listVs[po].setDivider(null);
		// With this cache policy a cached response can reach the load callback as well as a
		// network one. showProgressOnFrist(false) hides the loading indicator on the first load.
		adapters[po].useCache(CachePolicy.POLICY_BEFORE_AND_AFTER_NET);
		adapters[po].showProgressOnFrist(false);
		adapters[po].setOnLoadSuccess(new INetAdapter.LoadSuccessCallBack() {
			@Override
			public void callBack(Response response) {
				if (!response.isSuccess() || adapters[po].getPageNo() != 1) {
					return;
				}
				// The guide overlay is started only for a network response, not for the cached
				// one.
				if (!response.isCache()) {
					showTip();
				}
				final JSONObject jo = response.jSON();
				JSONArray array = JSONUtil.getJSONArray(jo, "jump_j1");
				galleryBox.setVisibility(array == null || array.length() == 0 ? View.GONE : View.VISIBLE);

				galleryAdapters[po].clear();
				galleryAdapters[po].addAll(array);
				dotV.bindGallery(gallerys[po], galleryAdapters[po].getCount());
				// Headbox children alternate: tiles sit at even indices and separators at odd
				// ones. Each separator is shown or hidden together with the tile after it.
				ViewGroup headbox = (ViewGroup) headView.findViewById(R.id.headbox);
				array = JSONUtil.getJSONArray(jo, "jump_j2");
				// m moves forward only when a tile is filled, so once the array runs out every
				// later tile is hidden. For example, with five children and two items, tiles 0 and
				// 2 show, and tile 4 and separator 3 are hidden.
				int m = 0;
				if (array != null && array.length() > 0) {
					headbox.setVisibility(View.VISIBLE);
					// headboxbottom is hidden in both branches, whether or not jump_j2 has items.
					headView.findViewById(R.id.headboxbottom).setVisibility(View.GONE);
					for (int i = 0; i < headbox.getChildCount(); i += 2) {
						JSONObject h = JSONUtil.getJSONObjectAt(array, m);
						ViewGroup group = (ViewGroup) headbox.getChildAt(i);
						if (h == null) {
							group.setVisibility(View.GONE);
							if (i - 1 >= 0) {
								headbox.getChildAt(i - 1).setVisibility(View.GONE);
							}
						} else {
							group.setVisibility(View.VISIBLE);
							if (i - 1 >= 0) {
								headbox.getChildAt(i - 1).setVisibility(View.VISIBLE);
							}
							TextView titleV = (TextView) group.findViewById(R.id.title);
							if (!TextUtils.isEmpty(JSONUtil.getString(h, "color"))) {
								titleV.setTextColor(Color.parseColor(JSONUtil.getString(h, "color")));
							}
							ViewUtil.bindView(titleV, JSONUtil.getString(h, "name"));
							ViewUtil.bindView(group.findViewById(R.id.des), JSONUtil.getString(h, "note"));
							group.setTag(h);
							m++;
							group.setOnClickListener(headclick);

						}
					}
				} else {
					headbox.setVisibility(View.GONE);
					headView.findViewById(R.id.headboxbottom).setVisibility(View.GONE);
				}

				array = JSONUtil.getJSONArray(jo, "jump_j3");
				ViewGroup forum_1V = (ViewGroup) headView.findViewById(R.id.forum_1);
				if (array == null || array.length() == 0) {
					forum_1V.setVisibility(View.GONE);
				} else {
					forum_1V.setVisibility(View.VISIBLE);
					m = 0;
					// Child 1 is the first row of cells and child 2 the second. The second row
					// shows only when at least five items exist.
					forum_1V.getChildAt(2).setVisibility(array.length() < 5 ? View.GONE : View.VISIBLE);
					for (int i = 1; i < 3; i++) {
						ViewGroup group = (ViewGroup) forum_1V.getChildAt(i);
						if (i == 2 && array.length() < 5) {
							break;
						}
						for (int j = 0; j < group.getChildCount(); j++) {
							ViewGroup vg = (ViewGroup) group.getChildAt(j);
							// m moves forward for every cell, including empty ones. Cells without
							// an item become INVISIBLE, which keeps their space in the row.
							JSONObject h = JSONUtil.getJSONObjectAt(array, m);
							if (h != null) {
								vg.setVisibility(View.VISIBLE);
								ViewUtil.bindView(vg.getChildAt(0), JSONUtil.getString(h, "picurl"), VF.op_write);
								ViewUtil.bindView(vg.getChildAt(1), JSONUtil.getString(h, "name"));
								vg.setTag(h);
								vg.setOnClickListener(click);
							} else {
								vg.setVisibility(View.INVISIBLE);
							}
							m++;

						}
					}
					// Child 3 of the section shows only when there are more than five items.
					forum_1V.getChildAt(3).setVisibility(array.length() > 5 ? View.VISIBLE : View.GONE);
				}

				JSONArray forum_2 = JSONUtil.getJSONArray(jo, "jump_j4");
				ViewGroup forum_2V = (ViewGroup) headView.findViewById(R.id.forum_2);
				// Rows sit at children 1, 3 and 5, each followed by a separator at i + 1. Row k
				// shows when the item count exceeds hh, which is 0, 2 and then 4. With three
				// items, rows 1 and 3 show and row 5 is hidden.
				int hh = 0;
				m = 0;
				for (int i = 1; i < 6; i += 2) {
					ViewGroup group = (ViewGroup) forum_2V.getChildAt(i);
					group.setVisibility(forum_2 != null && forum_2.length() > hh ? View.VISIBLE : View.GONE);
					forum_2V.getChildAt(i + 1).setVisibility(forum_2 != null && forum_2.length() > hh ? View.VISIBLE : View.GONE);
					if (forum_2 != null && forum_2.length() > hh) {
						// Each row has entries at children 0 and 2, so one row takes two
						// consecutive items.
						for (int j = 0; j < 3; j += 2) {
							JSONObject h = JSONUtil.getJSONObjectAt(forum_2, m);
							ViewGroup childgroup = (ViewGroup) group.getChildAt(j);
							TextView titleV = (TextView) childgroup.findViewById(R.id.title);
							ViewUtil.bindView(titleV, JSONUtil.getString(h, "name"));
							if (!TextUtils.isEmpty(JSONUtil.getString(h, "color"))) {
								titleV.setTextColor(Color.parseColor(JSONUtil.getString(h, "color")));
							}
							ViewUtil.bindView(childgroup.findViewById(R.id.des), JSONUtil.getString(h, "note"));
							ViewUtil.bindView(childgroup.findViewById(R.id.icon), JSONUtil.getString(h, "picurl"), VF.op_write);
							m++;
							childgroup.setTag(h);
							childgroup.setOnClickListener(click);
						}
					}
					hh += 2;
				}
				array = JSONUtil.getJSONArray(jo, "jump_j5");
				// Child 6 was already set by the loop above. This line sets it again from jump_j5,
				// so the jump_j5 result wins.
				forum_2V.getChildAt(6).setVisibility(array == null || array.length() <= 0 ? View.GONE : View.VISIBLE);
				ViewGroup forum_3V = (ViewGroup) forum_2V.getChildAt(7);
				// The jump_j5 grid is child 7, and it is shown or hidden together with the child-6
				// strip.
				forum_3V.setVisibility(forum_2V.getChildAt(6).getVisibility());
				m = 0;
				for (int i = 0; i < forum_3V.getChildCount(); i += 2) {
					ViewGroup group = (ViewGroup) forum_3V.getChildAt(i);
					JSONObject h = JSONUtil.getJSONObjectAt(array, m);
					// Cells sit at even indices, and each following odd child takes the same
					// visibility as its cell. Cells past the end of the array are hidden.
					group.setVisibility(h == null ? View.GONE : View.VISIBLE);
					if (group.getVisibility() == View.VISIBLE) {
						ViewUtil.bindView(group.getChildAt(0), JSONUtil.getString(h, "picurl"), VF.op_write);
						ViewUtil.bindView(group.getChildAt(1), JSONUtil.getString(h, "name"));
						group.setTag(h);
					}
					if (i + 1 < forum_3V.getChildCount()) {
						forum_3V.getChildAt(i + 1).setVisibility(group.getVisibility());
					}
					m++;
					group.setOnClickListener(click);
				}
				// The whole forum_2 block hides only when both jump_j4 and jump_j5 are absent or
				// empty.
				if ((forum_2 == null || forum_2.length() == 0) && (array == null || array.length() == 0)) {
					forum_2V.setVisibility(View.GONE);
				} else {
					forum_2V.setVisibility(View.VISIBLE);
				}
				array = JSONUtil.getJSONArray(jo, "jump_j10");
				ViewFlipper adline = (ViewFlipper) headView.findViewById(R.id.adline);
				adline.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_in));
				adline.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_out));
				LayoutInflater inflater = LayoutInflater.from(getActivity());
				if (array == null || array.length() <= 0) {
					adline.setVisibility(View.GONE);
				} else {
					// The flipper is rebuilt from scratch on each first-page load, so a cached
					// result followed by a network result does not duplicate entries.
					adline.removeAllViews();
					for (int i = 0; i < array.length(); i++) {
						JSONObject ad = JSONUtil.getJSONObjectAt(array, i);
						ViewGroup vg = (ViewGroup) inflater.inflate(R.layout.info_ad_line_item, null);
						ViewUtil.bindView(vg.getChildAt(0), JSONUtil.getString(ad, "picurl"));
						ViewUtil.bindView(vg.getChildAt(1), JSONUtil.getString(ad, "name"));
						vg.setTag(ad);
						vg.setOnClickListener(click);
						adline.addView(vg);
					}
					adline.setVisibility(View.VISIBLE);
				}
				// Flipping runs only when there are at least two ad lines to switch between.
				if (array == null || array.length() <= 1) {
					adline.stopFlipping();
				} else {
					adline.startFlipping();
				}
				array = JSONUtil.getJSONArray(jo, "newslist");
				headView.findViewById(R.id.newslistbox).setVisibility(array == null || array.length() <= 0 ? View.GONE : View.VISIBLE);
				if (array != null && array.length() > 0) {
					// A fresh adapter with an empty URL is filled straight from the response's
					// newslist array on each load.
					final NetJSONAdapter newsadapter = new JuheListAdapter("", getActivity());
					newsadapter.addAll(array);
					newwlist.setDivider(getResources().getColor(R.color.list_line), DhUtil.dip2px(getActivity(), 10), DhUtil.dip2px(getActivity(), 10), 1);
					newwlist.setAdapter(newsadapter);
					newwlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// The adapter is read from the list at click time, so a tap always
							// uses the items of the latest load.
							NetJSONAdapter adapter = (NetJSONAdapter) newwlist.getAdapter();
							JSONObject jo = adapter.getTItem(position);
							JumpUtil.jump(getActivity(), jo);
						}
					});
				}
				headView.setVisibility(View.VISIBLE);
				// The divider under the ad area shows if the ad line is visible or if the first
				// forum_2 row is visible.
				headView.findViewById(R.id.adbottom).setVisibility(adline.getVisibility() != View.VISIBLE && forum_2V.getChildAt(1).getVisibility() != View.VISIBLE ? View.GONE : View.VISIBLE);
				headView.findViewById(R.id.newsmore).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Captures this response's jo, so "more" opens the news_jump_url of the
						// latest successful first-page load.
						JumpUtil.jumpIn(getActivity(), JSONUtil.getString(jo, "news_jump_url"));
					}
				});
			}
		});
		listVs[po].setAutoLoad();
		JumpUtil.jumpAdapter(getActivity(), listVs[po], adapters[po]);
		listVs[po].setAdapter(adapters[po]);
		listVs[po].autoRefresh();
		// Kept invisible until the load callback fills the sections, so an empty skeleton header
		// is never shown.
		headView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Slides the title bar, the list and the host's slide view from -50dp to 0 over 500 ms, fading
	 * the slide view in as the elapsed time grows. The pop ad moves horizontally by three times
	 * the offset. At a density of 2 it starts 300 px to the right and ends at 0.
	 */
	public void swichIn() {
		float start = -DhUtil.dip2px(getActivity(), 50);
		float end = 0;
		ValueAnimator animator = ValueAnimator.ofFloat(start, end);
		animator.setTarget(titlelayoutV);
		animator.setDuration(500).start();
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@SuppressLint("NewApi")
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				ViewHelper.setTranslationY(titlelayoutV, (Float) animation.getAnimatedValue());
				ViewHelper.setTranslationY(listlayoutV, (Float) animation.getAnimatedValue());
				// The host activity must be an IndexTabActivity, because its slidev field is
				// animated directly.
				IndexTabActivity tabactivity = (IndexTabActivity) getActivity();
				ViewHelper.setTranslationY(tabactivity.slidev, (Float) animation.getAnimatedValue());
				ViewHelper.setAlpha(tabactivity.slidev, animation.getCurrentPlayTime() / (float) animation.getDuration());
				ViewHelper.setTranslationX(popAdV, -(Float) animation.getAnimatedValue() * 3);
			}
		});
	}

	/**
	 * Plays the swichIn motion in reverse: it goes from 0 to -50dp, fades the slide view out, and
	 * pushes the pop ad sideways to three times the final offset.
	 */
	public void swichOut() {
		float start = 0;
		float end = -DhUtil.dip2px(getActivity(), 50);
		ValueAnimator animator = ValueAnimator.ofFloat(start, end);
		animator.setTarget(titlelayoutV);
		animator.setDuration(500).start();
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@SuppressLint("NewApi")
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				ViewHelper.setTranslationY(titlelayoutV, (Float) animation.getAnimatedValue());
				ViewHelper.setTranslationY(listlayoutV, (Float) animation.getAnimatedValue());
				IndexTabActivity tabactivity = (IndexTabActivity) getActivity();
				ViewHelper.setTranslationY(tabactivity.slidev, (Float) animation.getAnimatedValue());
				ViewHelper.setAlpha(tabactivity.slidev, 1 - animation.getCurrentPlayTime() / (float) animation.getDuration());
				ViewHelper.setTranslationX(popAdV, -(Float) animation.getAnimatedValue() * 3);
			}
		});
	}

	/**
	 * Opens the jump stored in a tile's tag. Unlike click, it does not check for a null tag.
	 */
	android.view.View.OnClickListener headclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			JSONObject jo = (JSONObject) v.getTag();
			JumpUtil.jump(getActivity(), jo);
		}
	};

	android.view.View.OnClickListener toDetailListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			JumpUtil.jumpIn(getActivity(), (String) v.getTag());
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if (adapters[pageV.getCurrentItem()] != null) {
				((JuheListAdapter) adapters[pageV.getCurrentItem()]).onActivityResult(requestCode, resultCode, data);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Hides the navi button while the shortcut popup is open, and the dismiss listener shows it
	 * again.
	 */
	public void onNaviAction() {
		naviAction.setVisibility(View.GONE);
		if (indexpop == null) {
			indexpop = new IndexPopWindow(getActivity());
			indexpop.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					naviAction.setVisibility(View.VISIBLE);
				}
			});
		}
		indexpop.show(getActivity());
	}

	/**
	 * Shows a one-time guide overlay, controlled by TipPerference.index. The overlay appears after
	 * a 400 ms background wait and highlights the host's slide view and the navi button.
	 */
	public void showTip() {
		final TipPerference tip = Ioc.get(TipPerference.class);
		if (!tip.index) {
			ThreadWorker.execuse(false, new Task(getActivity()) {
				@Override
				public void doInBackground() {
					super.doInBackground();
					try {
						Thread.sleep(400);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void doInUI(Object obj, Integer what) {
					// If the fragment is hidden when the wait ends, nothing is shown. The flag
					// stays unset, so a later network load tries again.
					if (isHidden()) {
						return;
					}
					listVs[0].scrollTo(0, 0);
					TipTopPopWin pop = new TipTopPopWin(getActivity());
					IndexTabActivity tab = (IndexTabActivity) getActivity();
					TipTopPopWin.Point point = new TipTopPopWin.Point(tab.slidev);
					pop.addViewCirclePoint(point);
					TipTopPopWin.Point point1 = new TipTopPopWin.Point(naviAction);
					pop.addViewCirclePoint(point1);
					ImageView imageView = new ImageView(getActivity());
					// The arrow images get ids 1 and 2, which the two texts below use as their
					// BELOW anchors. Each arrow's top margin puts it just under the matching
					// highlighted point.
					imageView.setId(1);
					imageView.setImageResource(R.drawable.coverguide_arrow_left);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DhUtil.dip2px(getActivity(), 80), DhUtil.dip2px(getActivity(), 80));
					params.topMargin = point.y + point.h;
					params.leftMargin = 0;
					pop.addView(imageView, params);

					ImageView imageView1 = new ImageView(getActivity());
					imageView1.setId(2);
					imageView1.setImageResource(R.drawable.coverguide_arrow_right);
					RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(DhUtil.dip2px(getActivity(), 80), DhUtil.dip2px(getActivity(), 80));
					params1.topMargin = point1.y + point1.h;
					params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					params1.rightMargin = 0;
					pop.addView(imageView1, params1);

					TextView text = new TextView(getActivity());
					text.setTextColor(Color.WHITE);
					text.setPadding(DhUtil.dip2px(getActivity(), 20), 0, DhUtil.dip2px(getActivity(), 20), DhUtil.dip2px(getActivity(), 40));
					text.setTextSize(17);
					text.setText("快来修改自己的头像吧");
					text.setId(R.id.text);
					RelativeLayout.LayoutParams textparams = new RelativeLayout.LayoutParams(IUtil.getDisplayWidth() / 2, RelativeLayout.LayoutParams.WRAP_CONTENT);
					textparams.addRule(RelativeLayout.BELOW, 1);
					pop.addView(text, textparams);

					TextView text1 = new TextView(getActivity());
					text1.setTextColor(Color.WHITE);
					text1.setPadding(DhUtil.dip2px(getActivity(), 20), 0, DhUtil.dip2px(getActivity(), 20), 0);
					text1.setTextSize(17);
					text1.setText("点击右上角快捷入口有惊喜");
					RelativeLayout.LayoutParams textparams1 = new RelativeLayout.LayoutParams(IUtil.getDisplayWidth() / 2, RelativeLayout.LayoutParams.WRAP_CONTENT);
					textparams1.addRule(RelativeLayout.BELOW, 2);
					textparams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					pop.addView(text1, textparams1);
					pop.show(InfoIndexFragment.this.getActivity());
					TipPerference tip = Ioc.get(TipPerference.class);
					// The flag is set only after the overlay is shown, which keeps the guide to a
					// single showing.
					tip.index = true;
					tip.commit();
				}
			});
		}

	}

	/**
	 * Scrolling one way calls the host's tabUp and slides the bars in, and scrolling the other way
	 * calls tabDown and slides them out.
	 */
	MagGridTabView.ScollerCallBack scollerCallBack = new MagGridTabView.ScollerCallBack() {

		@Override
		public void onScollerUp(MotionEvent event) {
			IndexTabActivity tabActivity = (IndexTabActivity) getActivity();
			tabActivity.tabUp();
			swichIn();
		}

		@Override
		public void onScollerDown(MotionEvent event) {
			IndexTabActivity tabActivity = (IndexTabActivity) getActivity();
			tabActivity.tabDown();
			swichOut();
		}
	};
	/**
	 * Opens the jump stored in a section view's tag. A view with no tag does nothing, which
	 * matters for grid cells that were never filled.
	 */
	android.view.View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			JSONObject jo = (JSONObject) v.getTag();
			if (jo != null) {
				JumpUtil.jump(getActivity(), jo);
			}
		}
	};

	/**
	 * Moves the current tab's header gallery forward one slide, going back to the first slide
	 * after the last. With three slides and slide 2 selected, 3 >= 3 resets the position to 0.
	 */
	public void refreshGallery() {
		// Only index and information tabs have a gallery, so other tabs, or the case before the
		// tabs are built, return early here.
		if (gallerys == null || gallerys[pageV.getCurrentItem()] == null) {
			return;
		}
		int po = gallerys[pageV.getCurrentItem()].getSelectedItemPosition() + 1;

		if (po >= galleryAdapters[pageV.getCurrentItem()].getCount()) {
			po = 0;
		}

		gallerys[pageV.getCurrentItem()].setSelection(po, true);
	}

	@Override
	public void refresh() {
		// Reloads only the current tab, and only if its page view has already been created.
		if (listVs == null || listVs[pageV.getCurrentItem()] == null) {
			return;
		}
		listVs[pageV.getCurrentItem()].autoRefresh();

	}

	@Override
	public void onResume() {
		super.onResume();
		// The listener is registered on resume and removed on destroy under the same class-name key,
		// so it also hears a post made while another screen is on top. Only the first tab's adapter
		// is refreshed.
		eventbus.registerListener("topic_post", getClass().getName(), new OnEventListener() {
			@Override
			public Boolean doInUI(Event event) {
				try {
					if (adapters != null && adapters[0] != null) {
						adapters[0].refresh();
					}
				} catch (Exception e) {
				}
				return super.doInUI(event);
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the listener under the same event name and key used in onResume.
		eventbus.unregisterListener("topic_post", getClass().getName());
	}

}
