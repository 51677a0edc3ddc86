/*
 * Builds grid cells that show one picture per entry, sized as a square so two fit across the
 * screen with padding. The constructor reads the screen width and a 5dp padding once. `getView`
 * uses them to size the image, bind "picurl" into it, and store the row's `JSONObject` as the
 * image's tag. One shared click listener reads that tag back and passes the object to
 * `JumpUtil.jump` with the stored activity.
 */
package net.duohuo.magapp.activity.otherlist;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.uikit.util.IUtil;

import org.json.JSONObject;

public class PicShowAdapter extends NetJSONAdapter {
	int screenWidth;
	int imagePadding;
	/**
	 * Cell view: inflates `p_picshow_list_item` and stretches it to fill this frame; `getView`
	 * reuses it when a recycled view is passed in.
	 */
	public class ShareItemView extends FrameLayout {
		public TextView timeV;
		public TextView contentV;
		public ImageView picV;

		public ShareItemView(Context context) {
			super(context);
			View view = LayoutInflater.from(context).inflate(R.layout.p_picshow_list_item, null);
			
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

			addView(view, params);
		}
	}
	
	/**
	 * A single listener serves all images; it relies on `getView` having set the row object as the
	 * tag before any click.
	 */
	View.OnClickListener onclick = new View.OnClickListener(){
		public void onClick(View v) {
			JSONObject jo = (JSONObject) v.getTag();
			JumpUtil.jump(ac,jo);
		}
	};
	
	Activity ac;

	/**
	 * Layout id 0 is passed because `getView` builds its own cells; the screen width is read once
	 * here, so later size changes are not picked up.
	 */
	public PicShowAdapter(String api, Activity context) {
		super(api, context, 0);
		ac = context;
		this.screenWidth = IUtil.getDisplayWidth();
		this.imagePadding = DhUtil.dip2px(context, 5);
		this.fromWhat("list");
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast relies on every recycled view having come from this `getView`.
		ShareItemView shareItemV = (ShareItemView) convertView;
		JSONObject object = getTItem(position);
		if (shareItemV == null) {
			shareItemV = new ShareItemView(mContext);
			
		}
		ImageView imageV = (ImageView) shareItemV.findViewById(R.id.pic);
		// two square images per row, with padding on both sides and between them
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((screenWidth-imagePadding*3)/2, (screenWidth-imagePadding*3)/2);
		
		// Example: a 720px screen with a 10px padding gives (720 - 30) / 2 = 345px per side.
		imageV.setLayoutParams(params);
        ViewUtil.bindView(imageV, JSONUtil.getString(object,"picurl"), VF.op_write);
        imageV.setOnClickListener(onclick);
        // The tag is reset on every bind, so a recycled image points at the current row rather
        // than the one it showed before.
        imageV.setTag(object);
		return shareItemV;
	}

	

}
