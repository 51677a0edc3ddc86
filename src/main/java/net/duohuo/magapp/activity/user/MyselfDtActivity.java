/*
 * Shows a user's feed of posts as a paged list under a profile header, loaded from the mydynamic
 * endpoint. The data builder rewrites each response, putting a synthetic entry stamped with the
 * current time at the top of page 1 and storing each title as a face-decorated SpannableString.
 * bindView groups rows by day and renders that first entry as a "今天" compose row, whose click asks
 * for login and opens a topic picker. Every successful load replaces userInfo with the response's
 * user object and rebinds the header. Scrolling drives the navigation bar's style, and pulling
 * down stretches the header's top box.
 */
package net.duohuo.magapp.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.duohuo.dhroid.adapter.BeanAdapter;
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
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.activity.circle.NoticeActivity;
import net.duohuo.magapp.activity.login.LoginActivity;
import net.duohuo.magapp.activity.showself.view.ShowTopicPopWindow;
import net.duohuo.magapp.activity.user.view.LoadMoreMagListView;
import net.duohuo.magapp.activity.user.view.MoreStyleImageView;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magapp.util.TextFaceUtil;
import net.duohuo.magapp.view.ActionSheet;
import net.duohuo.uikit.picpick.PhotoPagerActivity;
import net.duohuo.uikit.util.IUtil;
import net.duohuo.uikit.view.ScrollListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyselfDtActivity extends MagBaseActivity {
	/**
	 * Inflated from a layout and added as the list header in onCreate; bindUserInfo looks up all
	 * its profile views inside it.
	 */
	@InjectView(layout = R.layout.userhome_myselftdt_head)
	View headV;
	/**
	 * When this is null, the header stays unbound until the first load supplies the "user" object.
	 */
	@InjectExtra(name = "userInfo", def = "")
	JSONObject userInfo;
	@InjectView(id = R.id.listview)
	LoadMoreMagListView listV;
	@InjectView(id = R.id.navi_bar)
	ViewGroup navibar;
	@InjectView(id = R.id.topbox, inView = "headV")
	View topBox;
	/**
	 * Resting height of the top box, set from the display width in onCreate; pull-down scales it
	 * up to 1.5 times.
	 */
	int topheight;
	/**
	 * Scroll events are ignored until the window first gains focus, so setNaviStyle does not run
	 * before the list has laid out its children.
	 */
	boolean hasHeight = false;
	/**
	 * 192dp as pixels, for example 576 at density 3; setNaviStyle switches to the opaque bar once
	 * the row top passes above -px.
	 */
	int px = DhUtil.dip2px(Ioc.getApplicationContext(), 192f);
	NetJSONAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userhome_myselfdt_activity);
		listV.addHeaderView(headV);
		// Child 2 of the bar stays hidden while the transparent style is in effect; setNaviStyle
		// shows it in the opaque style.
		navibar.getChildAt(2).setVisibility(View.GONE);
		setNaviIcon(R.drawable.navi_icon_more, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// There is a single item, so the action handler ignores the index and always opens
				// NoticeActivity.
				CharSequence[] items = { "消息列表" };
				ActionSheet sheet = new ActionSheet(getActivity(), items);
				sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener() {
					@Override
					public void onAction(int index, String action) {
						Intent it = new Intent(getActivity(),
								NoticeActivity.class);
						startActivity(it);
					}
				});
				sheet.show(getActivity());
			}
		});
		// Starts in the mask style that setNaviStyle tags "2". The bar's tag is still unset, so
		// the first setNaviStyle call applies a style either way.
		navibar.setBackgroundResource(R.drawable.user_head_mask);

		listV.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});

		if (userInfo != null) {
			bindUserInfo();
		}

		listV.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (hasHeight) {
					// The top of the first visible child, not the list's total scroll, is what
					// setNaviStyle compares against -px.
					setNaviStyle(listV.getChildAt(0).getTop());
				}
			}
		});

		// Keeps a 345:209 width-to-height ratio, for example a 1080 px wide display gives 1080 *
		// 209 / 345 = 654.
		topheight = IUtil.getDisplayWidth() * 209 / 345;
		RelativeLayout.LayoutParams topparams = (RelativeLayout.LayoutParams) topBox
				.getLayoutParams();
		topparams.height = topheight;
		topBox.setLayoutParams(topparams);

		listV.setOnUpdateViewListener(new ScrollListView.OnUpdateViewListener() {

			@Override
			public void onUpdateTop(float process) {
				// process is capped at 1 and mapped to 1 + process / 2, so the box grows by at
				// most half; for example 0.4 gives 1.2, which is 784 px on a 654 px box.
				if (process > 1f) {
					process = 1f;
				}
				process = (1f + process / 2);

				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topBox
						.getLayoutParams();
				params.height = (int) (topheight * process);
				topBox.setLayoutParams(params);
			}

			@Override
			public void onUpdaetBottom(float process) {

			}

			@Override
			public boolean onTopUp(float process) {
				// Releasing the pull snaps the box back to its resting height; returning false is
				// passed back to the list's update callback.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topBox
						.getLayoutParams();
				params.height = topheight;
				topBox.setLayoutParams(params);
				return false;
			}

			@Override
			public boolean onBottomUp(float process) {
				return false;
			}
		});

		adapter = new NetJSONAdapter(
				"http://api.example/pro_group_mydynamic", getActivity(),
				R.layout.userhome_mydt_item_style1) {

			@Override
			public void bindView(View itemV, int position, JSONObject item) {
				super.bindView(itemV, position, item);

				BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);

				TextView contentV = (TextView) holder.getView(R.id.content);
				TextView dayV = (TextView) holder.getView(R.id.day);
				TextView monthV = (TextView) holder.getView(R.id.month);
				View daylayoutV = holder.getView(R.id.datelayout);
				View detaidayV = holder.getView(R.id.detaiday);
				TextView neardayV = (TextView) holder.getView(R.id.nearday);

				View piclayoutV = holder.getView(R.id.piclayout);

				View paddingV = holder.getView(R.id.paddingv);

				TextView piccontent = (TextView) holder
						.getView(R.id.piccontent);
				TextView picnumV = (TextView) holder.getView(R.id.picnum);
				MoreStyleImageView moreStyleImageView = (MoreStyleImageView) holder
						.getView(R.id.morepic);

				// Row 0 is the synthetic entry added to page 1 by onDate, so only later rows carry
				// real posts and a previous item to compare dates with.
				if (position != 0) {
					String[] ss = MagIUtil.getTime(JSONUtil.getString(item,
							"pubdate"));
					String[] preSs = MagIUtil.getTime(JSONUtil.getString(
							adapter.getTItem(position - 1), "pubdate"));
					// Days match only when every date part from MagIUtil.getTime is equal; parts 1
					// and 2 are shown below as month and day.
					boolean isSameDay = true;
					for (int i = 0; i < preSs.length; i++) {
						if (!ss[i].equals(preSs[i])) {
							isSameDay = false;
							break;
						}
					}

					// INVISIBLE rather than GONE keeps the date column's space, while the padding
					// view is removed for same-day rows.
					daylayoutV.setVisibility(isSameDay ? View.INVISIBLE
							: View.VISIBLE);
					paddingV.setVisibility(isSameDay ? View.GONE : View.VISIBLE);
					// The date header is shown only on the first item of each day
					if (!isSameDay) {
						if (MagIUtil.isYesterday(JSONUtil.getString(item,
								"pubdate"))) {
							neardayV.setVisibility(View.VISIBLE);
							detaidayV.setVisibility(View.GONE);
							neardayV.setText("昨天");
						} else {
							neardayV.setVisibility(View.GONE);
							detaidayV.setVisibility(View.VISIBLE);
							dayV.setText(ss[2]);
							monthV.setText(ss[1]);
						}
					}

					// A positive picture count switches the row to the picture layout with the
					// title, the count with the "张" suffix, and the image strip; otherwise only
					// the text view shows.
					if (JSONUtil.getInt(item, "slidepicurlcount", 0) > 0) {
						piclayoutV.setVisibility(View.VISIBLE);
						contentV.setVisibility(View.GONE);

						piccontent.setVisibility(View.VISIBLE);
						picnumV.setVisibility(View.VISIBLE);

						try {
							// The cast works because onDate stored the title back into the item as
							// a SpannableString.
							CharSequence title = (CharSequence) item
									.get("title");
							piccontent.setText(title);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						picnumV.setText(JSONUtil.getInt(item,
								"slidepicurlcount", 0) + "张");
						moreStyleImageView.setPics(JSONUtil.getJSONArray(item,
								"slidepicurl"));
					} else {
						piclayoutV.setVisibility(View.GONE);
						contentV.setVisibility(View.VISIBLE);
						try {
							CharSequence title = (CharSequence) item
									.get("title");
							contentV.setText(title);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				} else {
					// Every visibility is set here too, because a recycled view may arrive from a
					// post row. The picture layout stays visible with no pictures, acting as the
					// compose entry that the click handler treats as position 0.
					daylayoutV.setVisibility(View.VISIBLE);
					neardayV.setVisibility(View.VISIBLE);
					detaidayV.setVisibility(View.GONE);
					neardayV.setText("今天");
					paddingV.setVisibility(View.VISIBLE);
					piclayoutV.setVisibility(View.VISIBLE);
					moreStyleImageView.setPics(null);
					picnumV.setVisibility(View.GONE);
					piccontent.setVisibility(View.GONE);
					contentV.setVisibility(View.GONE);
				}

			}

		};
		adapter.setDataBulider(new NetJSONAdapter.DataBulider() {

			@Override
			public JSONArray onDate(Response response) {
				// Rebuilds the page into a new array rather than using "list" directly, so the
				// synthetic entry can be placed first.
				JSONArray array = response.jSONArrayFrom("list");
				JSONArray newArray = new JSONArray();
				JSONObject firstJo = new JSONObject();
				// Only page 1 gets the synthetic entry; its pubdate is in seconds, matching the
				// server items compared in bindView.
				if (adapter.getPageNo() == 1) {
					try {
						firstJo.put("pubdate", System.currentTimeMillis() / 1000l);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					newArray.put(firstJo);
				}

				for (int i = 0; i < array.length(); i++) {
					JSONObject object = JSONUtil.getJSONObjectAt(array, i);
					String title = JSONUtil.getString(object, "title");
					// The spannable replaces the plain title in the item so bindView can set it
					// directly and keep the face decorations.
					SpannableString ss = new SpannableString(title);
					TextFaceUtil.getFace(ss, title);

					try {
						object.put("title", ss);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					newArray.put(object);
				}
				return newArray;
			}

		});
		adapter.setOnLoadSuccess(new INetAdapter.LoadSuccessCallBack() {
			@Override
			public void callBack(Response response) {
				// Each page load overwrites userInfo, so the header reflects the latest server
				// data even when an extra was passed in.
				userInfo = response.jSONFrom("user");
				bindUserInfo();
			}

		});
		adapter.fromWhat("list");
		adapter.refresh();
		listV.setDivider(null);
		listV.setAdapter(adapter);
		listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions below the header count are the header itself and are ignored. Offset 0
				// is the synthetic compose row, and anything after it is a real post handed to
				// JumpUtil.
				if (position - listV.getHeaderViewsCount() >= 0) {
					if (position - listV.getHeaderViewsCount() > 0) {
						JSONObject jo = adapter.getTItem(position
								- listV.getHeaderViewsCount());
						JumpUtil.jump(getActivity(), jo);
					} else {
						UserPerference.checkLogin(getActivity(), new LoginActivity.LoginCallBack() {

							@Override
							public void onLoginSuccess() {
								DhNet net = new DhNet("http://api.example/pro_group_pubcommendcat");
								// Cached categories can fill the picker at once while a fresh copy
								// is fetched.
								net.useCache(CachePolicy.POLICY_CACHE_AndRefresh);
								net.doGetInDialog(new NetTask(MyselfDtActivity.this.getActivity()) {

									@Override
									public void doInUI(Response response, Integer transfer) {
										String defaultcatid = JSONUtil.getString(response.jSON(), "defaultcatid");
										// The server's defaultcatid is passed along so the picker
										// can start from that category.
										ShowTopicPopWindow pop = new ShowTopicPopWindow(MyselfDtActivity.this.getActivity(), response.jSONArrayFrom("list"),
												defaultcatid);
										pop.show(MyselfDtActivity.this.getActivity());
									}
									
								});
							}

							@Override
							public void onLoginFail() {
								
							}
							
						});
					}
				}

			}
		});

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Focus is the first point where the list has measured children, which is what lets the
		// scroll handler start calling setNaviStyle.
		hasHeight = true;
	}

	protected void onResume() {
		super.onResume();
		// A refresh runs on a "topic_post" event, so a new post shows up. The listener is keyed by
		// class name and is removed in onDestroy, so it also acts while another screen is on top.
		eventbus.registerListener("topic_post", getClass().getName(),
				new OnEventListener() {
					@Override
					public Boolean doInUI(Event event) {
						adapter.refresh();
						return super.doInUI(event);
					}
				});
	};

	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		eventbus.unregisterListener("topic_post", getClass().getName());
		super.onDestroy();
	}

	public void setNaviStyle(int y) {

		// Acts only when the first adapter row is the top visible item, which means the header has
		// scrolled out of view. The tags "1" and "2" record the applied style, so resources are
		// reset only when the style flips and not on every scroll callback.
		if (listV.getFirstVisiblePosition() == 1) {

			if (y <= -px) {
				if (!"1".equals(navibar.getTag())) {
					navibar.setTag("1");
					navibar.setBackgroundResource(R.color.navi_bg);
					navibar.getChildAt(2).setVisibility(View.VISIBLE);
					ViewGroup naviBack = (ViewGroup) navibar
							.findViewById(R.id.navi_back);
					((ImageView) naviBack.getChildAt(0))
							.setImageResource(R.drawable.navi_icon_back);
					TextView textV = (TextView) naviBack.getChildAt(1);
					int color = getResources().getColor(R.color.navi_action);
					textV.setTextColor(color);

					TextView textV1 = (TextView) navibar
							.findViewById(R.id.navi_title);
					textV1.setTextColor(getResources().getColor(
							R.color.navi_title));

				}
			} else {
				if (!"2".equals(navibar.getTag())) {
					navibar.setTag("2");
					navibar.setBackgroundResource(R.drawable.user_head_mask);
					navibar.getChildAt(2).setVisibility(View.GONE);
					ViewGroup naviBack = (ViewGroup) navibar
							.findViewById(R.id.navi_back);
					((ImageView) naviBack.getChildAt(0))
							.setImageResource(R.drawable.navi_icon_back_write);
					TextView textV = (TextView) naviBack.getChildAt(1);
					int color = getResources().getColor(R.color.white);
					textV.setTextColor(color);

					TextView textV1 = (TextView) navibar
							.findViewById(R.id.navi_title);
					textV1.setTextColor(color);
				}
			}
		}

	}

	private void bindUserInfo() {
		// The VIP badge shows only when vtag is exactly 1.
		View vipV = headV.findViewById(R.id.vip);
		vipV.setVisibility(JSONUtil.getInt(userInfo, "vtag") == 1 ? View.VISIBLE
				: View.GONE);
		ViewUtil.bindView(headV.findViewById(R.id.star),
				JSONUtil.getString(userInfo, "star"));

		ViewUtil.bindView(headV.findViewById(R.id.age),
				JSONUtil.getString(userInfo, "age"));
		ViewUtil.bindView(headV.findViewById(R.id.head),
				JSONUtil.getString(userInfo, "faceurl"), VF.op_write);
		// Opens the photo pager with a one-item list: faceurl, or mbfaceurl when faceurl is empty.
		// The "headpic" extra is set on every open.
		headV.findViewById(R.id.head).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(getActivity(), PhotoPagerActivity.class);

				JSONArray array = new JSONArray();
				JSONObject jo = new JSONObject();
				try {
					if (!TextUtils.isEmpty(JSONUtil.getString(userInfo,
							"faceurl"))) {
						jo.put("url",
								JSONUtil.getString(userInfo, "faceurl"));
					} else {
						jo.put("url",
								JSONUtil.getString(userInfo, "mbfaceurl"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				array.put(jo);
				it.putExtra("pics", array.toString());

				it.putExtra("headpic", "yes");
				startActivity(it);
			}
		});
		ViewUtil.bindView(headV.findViewById(R.id.name),
				JSONUtil.getString(userInfo, "name"));
		ViewUtil.bindView(headV.findViewById(R.id.headpic),
				JSONUtil.getString(userInfo, "headpic"),VF.op_write);
		MagIUtil.setSexView(headV.findViewById(R.id.sex), userInfo);
	}
}
