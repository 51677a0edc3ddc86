/*
 * The window's whole view is built in code: a full-screen dimmed frame that closes on a tap,
 * holding a bottom panel with a title and a four-column grid of gifts. The constructor starts
 * loadGifts at once; its reply replaces the gifts array, which the adapter reads on every call,
 * and a notify redraws the grid. A tapped gift goes to give, which tells the listener, posts the
 * gift for the post's author and content and, when the server accepts it, tells the listener again
 * and closes.
 */
package net.duohuo.magappx.common.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;

/**
 * The gifts a user may give for a post: the server's gift list in a grid; a tapped gift is given
 * to the post's author, and the listener hears the giving start and, once the server took it, end.
 */
public class GiftPopWindow extends PopupWindow {

	Activity activity;
	String toUserId;
	String contentId;
	int type;
	/**
	 * Empty until the gift list arrives, so the grid first shows no cells.
	 */
	JSONArray gifts = new JSONArray();
	BaseAdapter adapter;
	OnUserGivingGiftListener onUserGivingGiftListener;

	public GiftPopWindow(Activity activity, String toUserId, String contentId, int type) {
		// Full width and height make the dimmed area above the panel part of the window, where a
		// tap closes it.
		super(new FrameLayout(activity), IUtil.getDisplayWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
		this.activity = activity;
		this.toUserId = toUserId;
		this.contentId = contentId;
		this.type = type;
		setFocusable(true);
		// 0x80000000 is black at alpha 128 of 255, half dimming the screen behind.
		setBackgroundDrawable(new ColorDrawable(0x80000000));
		FrameLayout root = (FrameLayout) getContentView();
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		LinearLayout panel = new LinearLayout(activity);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(activity.getResources().getColor(R.color.white));
		// A clickable panel takes the taps that fall on it, so they do not reach the root's
		// closing listener.
		panel.setClickable(true);
		TextView titleV = new TextView(activity);
		titleV.setText("送礼物");
		titleV.setGravity(Gravity.CENTER);
		titleV.setPadding(0, IUtil.dip2px(activity, 12), 0, IUtil.dip2px(activity, 12));
		panel.addView(titleV);
		GridView gridV = new GridView(activity);
		gridV.setNumColumns(4);
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return gifts.size();
			}

			@Override
			public Object getItem(int position) {
				return gifts.getJSONObject(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled cell is reused and given this position's name, so nothing from its
				// last gift remains.
				TextView giftV = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
				giftV.setGravity(Gravity.CENTER);
				giftV.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.gift_icon_give, 0, 0);
				giftV.setText(SafeJsonUtil.getString(gifts.getJSONObject(position), "name"));
				return giftV;
			}
		};
		gridV.setAdapter(adapter);
		gridV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				give(gifts.getJSONObject(position));
			}
		});
		panel.addView(gridV);
		// The panel wraps its content and sits at the bottom of the full-screen frame.
		root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		// The list is requested as the window is created, before show is called.
		loadGifts();
	}

	void loadGifts() {
		Net net = Net.url(API.host + "/mag/gift/v1/gift/giftList");
		net.showProgress(false);
		net.get(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				// A failed request or a reply with no list leaves the grid as it was, without a
				// message.
				if (result.success() && result.getList() != null) {
					gifts = result.getList();
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	void give(final JSONObject gift) {
		// This fires before the request, so the listener hears of the gift even if the server then
		// refuses it.
		if (onUserGivingGiftListener != null) {
			onUserGivingGiftListener.onGivingGiftListener(gift);
		}
		Net net = Net.url(API.host + "/mag/gift/v1/gift/giveGift");
		net.param("to_user_id", toUserId);
		net.param("content_id", contentId);
		// type is sent as the caller gave it, with toUserId and contentId from the constructor.
		net.param("type", type);
		// The gift is named to the server by its "id".
		net.param("gift_id", SafeJsonUtil.getString(gift, "id"));
		net.post(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				// On refusal the server's message is shown as a toast and the window stays open,
				// so another gift can be picked.
				if (!result.success()) {
					Ioc.get(IDialog.class).showToastShort(activity, result.msg());
					return;
				}
				// The listener hears of success before the window closes.
				if (onUserGivingGiftListener != null) {
					onUserGivingGiftListener.onUserGivingGiftListener(gift);
				}
				dismiss();
			}
		});
	}

	public void show(Activity activity) {
		// The window is placed on the given activity's decor view, at the bottom with no offset.
		showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	public void setOnUserGivingGiftListener(OnUserGivingGiftListener onUserGivingGiftListener) {
		this.onUserGivingGiftListener = onUserGivingGiftListener;
	}

	public interface OnUserGivingGiftListener {
		/**
		 * The server took the gift.
		 */
		void onUserGivingGiftListener(JSONObject giftData);

		/**
		 * The user picked the gift; it is being given.
		 */
		void onGivingGiftListener(JSONObject giftData);
	}
}
