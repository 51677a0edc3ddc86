/*
 * Shows a bottom popup of topic labels built from a JSON array, plus post, more and close buttons.
 * The layout's inner children, between the first and the last, are filled in order from the array,
 * and any that have no entry are hidden. Each filled label is tagged with its JSONObject. onClick
 * uses that tag to tell a topic tap, which opens the post screen for that category, from the fixed
 * buttons, which are matched by view id.
 */
package net.duohuo.magapp.activity.showself.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.activity.circle.CirclePickActivity;
import net.duohuo.magapp.activity.circle.CirclePostActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.uikit.util.IUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowTopicPopWindow extends PopupWindow implements
		android.view.View.OnClickListener {

	Context mContext;
	JSONArray array;
	String defaultcatid;

	public ShowTopicPopWindow(Context context, JSONArray array,String defaultcatid) {
		super(LayoutInflater.from(context).inflate(R.layout.show_pop_topic,
				null), IUtil.getDisplayWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
		this.defaultcatid = defaultcatid;
		mContext = context;
		setFocusable(true);
		// PopupWindow relies on a background drawable to handle outside touches and the back key
		// for dismissal.
		setBackgroundDrawable(new BitmapDrawable());
		getContentView().findViewById(R.id.close).setOnClickListener(this);
		getContentView().findViewById(R.id.more).setOnClickListener(this);
		getContentView().findViewById(R.id.post).setOnClickListener(this);
		this.array = array;
		ViewGroup labelListV = (ViewGroup) getContentView().findViewById(
				R.id.layout);
		// Skips the first and last children of the container. Child i shows array entry i-1. With
		// 6 children and 2 entries, children 1 and 2 are shown and 3 and 4 are hidden.
		for (int i = 1; i < labelListV.getChildCount() -1; i++) {
			ViewGroup labelV = (ViewGroup) labelListV.getChildAt(i);
			// 设置值
			if (i - 1< array.length()) {
				try {
					JSONObject jo = array.getJSONObject(i-1);
					ViewUtil.bindView(labelV.getChildAt(0), jo.getString("name"));
					labelV.setVisibility(View.VISIBLE);
					labelV.setTag(jo);
					labelV.setOnClickListener(this);
				} catch (Exception e) {
				}
			} else {
				labelV.setVisibility(View.GONE);
			}

		}
		
		// A tap on the container outside any label closes the popup.
		labelListV.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		
		
		
		ViewGroup postshare = (ViewGroup) getContentView().findViewById(
				R.id.post);
		TextView text = (TextView) postshare.getChildAt(0);
		text.setText("发布"+ context.getResources().getString(R.string.tab_show_title));
		

	}

	public void show(Activity ac) {
		this.showAtLocation(ac.getWindow().getDecorView(), Gravity.BOTTOM, 0,
				0);
	}

	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		// Only topic labels carry a tag, so a null tag means one of the fixed buttons was pressed.
		JSONObject jo = (JSONObject) v.getTag();
		if (jo != null) {
			Intent intent = new Intent(mContext, CirclePostActivity.class);
			intent.putExtra("catid", JSONUtil.getString(jo, "id"));
			intent.putExtra("catname", JSONUtil.getString(jo, "name"));
			// Topic posts pass "false" for addpic, while the generic post button leaves that extra
			// unset.
			intent.putExtra("addpic", "false");
			mContext.startActivity(intent);
			dismiss();

		} else {
			switch (v.getId()) {

			case R.id.post:
				Intent it = new Intent(mContext, CirclePostActivity.class);
				// Posts to the default category passed in by the caller.
				it.putExtra("catid", defaultcatid);
				it.putExtra("catname", "发布"+mContext.getResources().getString(R.string.tab_show_title));
				mContext.startActivity(it);
				dismiss();
				break;
			case R.id.more:
				Intent intent = new Intent(mContext, CirclePickActivity.class);
				intent.putExtra("type", 1);
				mContext.startActivity(intent);
				dismiss();
				break;
			case R.id.close:

				dismiss();

				break;
			default:
				break;
			}

		}

	}

}
