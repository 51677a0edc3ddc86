/*
 * Shows a list of pictures as a thumbnail group whose layout depends on how many pictures there
 * are. The constructor inflates a layout that holds one group for each picture count. setPics
 * hides every group, then shows only the one that fits, binding each image to the "url" field of
 * its JSON entry. An empty or null list instead shows a placeholder icon in the single-picture
 * slot.
 */
package net.duohuo.magapp.activity.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.hiyili.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreStyleImageView extends LinearLayout {

	Context context;
	ViewGroup layout;

	public MoreStyleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// In a layout editor preview, no content is inflated, so layout stays null and setPics
		// must not be called.
		if (isInEditMode()) {
			return;
		}
		this.context = context;
		layout = (ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.userhome_mydt_morepic_layout, null);
		addView(layout);
	}

	public void setPics(JSONArray pics) {
		// With no pictures, the single slot shows a placeholder icon on the link colour; the other
		// layouts are hidden.
		if (pics == null || pics.length() == 0) {
			for (int i = 0; i < layout.getChildCount(); i++) {
				layout.getChildAt(i).setVisibility(GONE);
			}
			ImageView onePic = (ImageView) layout.findViewById(R.id.onepic);
			onePic.setVisibility(VISIBLE);
			onePic.setImageResource(R.drawable.navi_btn_postpicture_small);
			onePic.setBackgroundColor(getResources().getColor(R.color.link));
			return;
		}
		// All groups are hidden first because the view is reused, so a group left visible by an
		// earlier call would otherwise still show.
		for (int i = 0; i < layout.getChildCount(); i++) {
			layout.getChildAt(i).setVisibility(GONE);
		}
		if (pics.length() == 1) {
			layout.findViewById(R.id.onepic).setVisibility(VISIBLE);
			ImageView onePic = (ImageView) layout.findViewById(R.id.onepic);
			// Sets the white background back, because an earlier empty call may have left the link
			// colour on this same view.
			onePic.setBackgroundColor(getResources().getColor(R.color.white));
			ViewUtil.bindView(
					layout.findViewById(R.id.onepic),
					JSONUtil.getString(JSONUtil.getJSONObjectAt(pics, 0), "url"),
					VF.op_write);
		} else if (pics.length() == 2) {
			ViewGroup layoutPics = (ViewGroup) layout
					.findViewById(R.id.twopiclayout);
			layoutPics.setVisibility(VISIBLE);
			// One picture is bound to each child of the two-picture group, in order.
			for (int i = 0; i < layoutPics.getChildCount(); i++) {
				JSONObject pic = JSONUtil.getJSONObjectAt(pics, i);
				ViewUtil.bindView(layoutPics.getChildAt(i),
						JSONUtil.getString(pic, "url"), VF.op_write);
			}
		} else if (pics.length() == 3) {
			ViewGroup layoutPics = (ViewGroup) layout
					.findViewById(R.id.threepiclaout);
			layoutPics.setVisibility(VISIBLE);
			ImageView[] images = {
					(ImageView) layoutPics.findViewById(R.id.picone),
					(ImageView) layoutPics.findViewById(R.id.pictwo),
					(ImageView) layoutPics.findViewById(R.id.picthree) };
			for (int i = 0; i < images.length; i++) {
				JSONObject pic = JSONUtil.getJSONObjectAt(pics, i);
				ViewUtil.bindView(images[i], JSONUtil.getString(pic, "url"),
						VF.op_write);
			}
		} else {
			ViewGroup layoutPics = (ViewGroup) layout
					.findViewById(R.id.fourpiclayout);
			layoutPics.setVisibility(VISIBLE);
			ImageView[] images = {
					(ImageView) layoutPics.findViewById(R.id.onepic),
					(ImageView) layoutPics.findViewById(R.id.twopic),
					(ImageView) layoutPics.findViewById(R.id.threepic),
					(ImageView) layoutPics.findViewById(R.id.fourpic) };
			for (int i = 0; i < images.length; i++) {
				JSONObject pic = JSONUtil.getJSONObjectAt(pics, i);
				ViewUtil.bindView(images[i], JSONUtil.getString(pic, "url"),
						VF.op_write);
			}
		}
	}
}
