/*
 * Shows a two-pane category picker. The left list loads categories from a network endpoint, and
 * each category carries a "_child" array. When the load finishes, every category's children are
 * flattened into the right adapter, and the first child of each is tagged so it draws a category
 * heading. Scrolling the right list updates catid so the matching left row is highlighted, and
 * tapping a left row jumps the right list to that category. Tapping a right item either opens
 * CirclePostActivity or returns the id and name as a result, and finishing always fires
 * "discuss_cat_change" on the bus.
 */
package net.duohuo.magapp.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.INetAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.Response;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CirclePickActivity extends MagBaseActivity {

	@InjectView(id = R.id.listleft, itemClick = "onLeftClick")
	ListView leftListV;

	@InjectView(id = R.id.listright, itemClick = "toList")
	ListView rightListV;

	@InjectView(layout = R.layout.discuss_group_top)
	ViewGroup headV;

	NetJSONAdapter adapterleft;
	NetJSONAdapter adapterright;

	@Inject
	EventBus bus;

	JSONArray datas;

	@InjectExtra(name = "type", def = "0")
	Integer type;

	/**
	 * Id of the highlighted left row, compared against each left item's "id" in bindView; the
	 * scroll listener and onLeftClick change it and then call notifyDataSetChanged.
	 */
	String catid = "9999";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discuss_index_style3);
		setTitle("全部话题");

		adapterleft = new NetJSONAdapter(
				"http://app.sample-forum.example/pro_group_alllisttwo", getActivity(),
				R.layout.discuss_index_style3_left_item) {

			// Colours are resolved once, when the adapter is built, rather than on every bind.
			int colorlink = getResources().getColor(R.color.link);
			int colordark = getResources().getColor(R.color.grey_dark);

			@Override
			public void bindView(View itemV, int position, JSONObject item) {
				super.bindView(itemV, position, item);
				String id = JSONUtil.getString(item, "id");
				TextView textV = (TextView) BeanAdapter.ViewHolder.getHolder(itemV)
						.getView(R.id.text);
				// The selected row shows its focus line, a white background and the link colour;
				// every other row is reset, because recycled views may carry the old state.
				BeanAdapter.ViewHolder.getHolder(itemV).getView(R.id.focusline)
						.setVisibility(
								id.equals(catid) ? View.VISIBLE
										: View.INVISIBLE);
				;
				textV.setBackgroundResource(id.equals(catid) ? R.color.white
						: android.R.color.transparent);
				textV.setTextColor(id.equals(catid) ? colorlink : colordark);
			}

		};
		adapterleft.setOnLoadSuccess(new INetAdapter.LoadSuccessCallBack() {

			@Override
			public void callBack(Response response) {
				// Clearing first keeps a repeated load from appending a second copy of the
				// children.
				adapterright.clear();
				int po = 0;
				for (int i = 0; i < adapterleft.getCount(); i++) {
					JSONObject jo = adapterleft.getTItem(i);
					try {
						// Stores the offset of this category's first child in the flat right list.
						// For example, child counts 3 and 2 give positions 0 and 3.
						jo.put("position", po);
						JSONArray array = jo.getJSONArray("_child");
						po += array.length();
						// An empty "_child" array throws here, so nothing is added for that
						// category, but po has already advanced by zero and later offsets stay
						// correct.
						JSONObject item = array.getJSONObject(0);
						item.put("catname", jo.getString("name"));
						item.put("catid", JSONUtil.getString(jo, "id"));
						adapterright.addAll(array);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				try {
					JSONArray array = adapterleft.getTItem(0).getJSONArray(
							"_child");
					// The header's first child is shown only when the first category has no
					// children.
					if (array.length() == 0) {
						headV.getChildAt(0).setVisibility(View.VISIBLE);
					} else {
						headV.getChildAt(0).setVisibility(View.GONE);
					}
				} catch (Exception e) {
				}
			}
		});
		adapterleft.addField("name", R.id.text);
		adapterleft.fromWhat("data");
		// Kept hidden until the load callback decides whether it applies.
		headV.getChildAt(0).setVisibility(View.GONE);
		leftListV.setAdapter(adapterleft);

		// The header takes position 0 in the right list, which is why positions elsewhere subtract
		// getHeaderViewsCount.
		rightListV.addHeaderView(headV);

		// No URL is given; this adapter is filled only through addAll in the left adapter's load
		// callback.
		adapterright = new NetJSONAdapter("", getActivity(),
				R.layout.circle_all_right_item) {

			public View getView(int position, View convertView,
					android.view.ViewGroup parent) {
				// Wraps the repeated positions back onto real items. With 5 items, getCount
				// returns 500, and position 7 shows item 2.
				return super.getView(position % super.getCount(), convertView,
						parent);
			};

			public Object getItem(int position) {
				return super.getItem(position % super.getCount());
			};

			public JSONObject getTItem(int position) {
				return (JSONObject) super.getItem(position % super.getCount());
			};

			public void bindView(View itemV, int position, JSONObject item) {
				super.bindView(itemV, position, item);

				BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);

				try {
					String catname = JSONUtil.getString(item, "catname");
					holder.getView(R.id.catline).setVisibility(
							TextUtils.isEmpty(catname) ? View.GONE
									: View.VISIBLE);
					((TextView) holder.getView(R.id.catname))
							.setText(catname);
				} catch (Exception e) {
				}
				;
			}

			// The items are repeated xuhuan times so the list appears to loop
			@Override
			public int getCount() {
				return super.getCount() * xuhuan;
			}

		};

		adapterright.addField("name", R.id.title);
		adapterright.addField("des", R.id.content);
		adapterright.addField("pic", R.id.head);

		rightListV.setDivider(null);
		rightListV.setAdapter(adapterright);

		rightListV.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// With the top item visible, the first category is highlighted again.
				if (firstVisibleItem == 0) {
					try {
						catid = adapterleft.getTItem(0).getString("id");
						adapterleft.notifyDataSetChanged();
					} catch (Exception e) {
					}
				}
				if (totalItemCount == 0) {
					return;
				}
				if (firstVisibleItem - rightListV.getHeaderViewsCount() >= 0) {
					String tcatid = JSONUtil.getString(adapterright
							.getTItem(firstVisibleItem
									- rightListV.getHeaderViewsCount()),
							"catid");
					// Only the first child of each category carries "catid", so the highlight
					// changes when a category's first item becomes the top visible row.
					if (!TextUtils.isEmpty(tcatid) && !tcatid.equals(catid)) {
						catid = tcatid;
						adapterleft.notifyDataSetChanged();
					}
				}
			}
		});
		adapterleft.refresh();
	}

	public void toList(AdapterView<?> parent, View view, int position, long id) {
		// A tap on the header gives a negative index and is ignored.
		if (position - rightListV.getHeaderViewsCount() >= 0) {
			JSONObject jo = adapterright.getTItem(position
					- rightListV.getHeaderViewsCount());
			// type comes from the "type" extra and defaults to 0.
			if (type == 1) {
				Intent intent = new Intent(getActivity(),
						CirclePostActivity.class);
				intent.putExtra("catid", JSONUtil.getString(jo, "id"));
				intent.putExtra("catname", JSONUtil.getString(jo, "name"));
				intent.putExtra("addpic", "false");
				getActivity().startActivity(intent);
				// Finishing here also fires the bus event through the overridden finish.
				finish();
			} else {
				Intent intent = new Intent();
				intent.putExtra("catid", JSONUtil.getString(jo, "id"));
				intent.putExtra("catname", JSONUtil.getString(jo, "name"));
				setResult(RESULT_OK, intent);
				finish();
			}

		}
	}

	public void onLeftClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row 0 scrolls to the very top so the header is visible.
		if (position == 0) {
			rightListV.setSelection(0);
		} else {
			JSONObject jo = adapterleft.getTItem(position);
			catid = JSONUtil.getString(jo, "id");
			adapterleft.notifyDataSetChanged();
			int po = JSONUtil.getInt(jo, "position");
			// The +1 skips the header. For example, a stored position of 3 selects list row 4.
			rightListV.setSelection(po + 1);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Fired after super.finish, whichever path ends the activity.
		bus.fireEvent("discuss_cat_change");
	}

	/**
	 * Repetition factor used by the right adapter's getCount.
	 */
	int xuhuan = 100;

}
