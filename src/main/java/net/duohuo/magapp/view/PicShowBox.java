/*
 * Shows pictures from a JSON array. An empty or null array hides the box. One picture is shown as
 * a single large image sized from its width and height. More pictures go into a three-by-three
 * grid, and exactly four are placed as a two-by-two block. initPicWidth sizes the cells and the
 * single image from a width, and diaplayImage stores a wide picture's ratio in
 * singlePicwidhttoheight for later initPicWidth calls.
 */
package net.duohuo.magapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.net.API;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.uikit.UIKit;

import org.json.JSONArray;
import org.json.JSONObject;

public class PicShowBox extends LinearLayout {

	int itemheight;

	ViewGroup picBox;
	ImageView[] images;
	ImageView singleImageV;
	JSONArray pics;

	public PicShowBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode()) {
			return;
		}
		 View view = LayoutInflater.from(context).inflate(
				 UIKit.getLayout("uikit_picshow_box_pic_layout"), null);
		addView(view);
		this.context = context;
		
		singleImageV = (ImageView) view.findViewById(UIKit.getId("pic_layout_single_pic"));
		images = new ImageView[9];
		picBox = (ViewGroup) view.findViewById(UIKit.getId("pic_layout_picboxs"));
		// Fills images row by row, so the cell at row i, column j is index i*3+j; the layout can
		// hold at most three rows of three.
		for (int i = 0; i < picBox.getChildCount(); i++) {
			LinearLayout lin = (LinearLayout) picBox.getChildAt(i);
			for (int j = 0; j < lin.getChildCount(); j++) {
				images[i * 3 + j] = (ImageView) lin.getChildAt(j);
			}
		}
	}

	View.OnClickListener picclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (!showDetail) {
				return;
			}
		}
	};
	private boolean showDetail = true;

	public void setShowDetail(boolean showDetail) {
		this.showDetail = showDetail;
	}

	float singlePicwidhttoheight = 0;

	public void initPicWidth(int width) {
		// The cell height is a third of the width left after 15dp of gaps: 1080px at density 3
		// gives (1080-45)/3 = 345px.
		itemheight = (width - DhUtil.dip2px(getContext(), 15)) / 3;

		for (int i = 0; i < images.length; i++) {
			ImageView imagev = images[i];
			LayoutParams params = (LayoutParams) imagev.getLayoutParams();
			params.height = itemheight;
			imagev.setLayoutParams(params);
		}

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) singleImageV
				.getLayoutParams();
		params.width = width;
		// A stored wide ratio gives the width less 20dp; otherwise the width is 2.5 cells. The
		// height is derived only once a ratio is known.
		if (singlePicwidhttoheight > 1) {// 比较宽的图
			params.width = width - DhUtil.dip2px(getContext(), 20);
		} else {
			params.width = (int) (itemheight * 2.5);
		}
		if (singlePicwidhttoheight > 0) {
			int h = (int) (params.width / singlePicwidhttoheight);
			params.height = h;
		}
		singleImageV.setLayoutParams(params);
	}
	
	
	Context context;
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if(isInEditMode()){
			return;
		}
		
	}
	

	public static final String pic_option_box_one = "op_pic_box_one";
	public static final String pic_option_box_big = "op_pic_box_big";

	JSONArray picarray;

	public void setPics(JSONArray array) {
		picarray = array;
		// Reset for each array; diaplayImage sets it again only for a wide single picture.
		singlePicwidhttoheight = 0;
		if (array == null || array.length() == 0) {
			setVisibility(View.GONE);
			return;
		}
		setVisibility(View.VISIBLE);
		if (array.length() == 1) {
			picBox.setVisibility(View.GONE);
			singleImageV.setVisibility(View.VISIBLE);
			JSONObject jo = JSONUtil.getJSONObjectAt(array, 0);

			MagIUtil.recycleImageView(singleImageV);
			diaplayImage(singleImageV, API.fixUrl(JSONUtil.getString(jo, "tburl")),
					JSONUtil.getInt(jo, "width"), JSONUtil.getInt(jo, "height"));
			singleImageV.setTag(JSONUtil.getString(jo, "url"));

			if (showDetail) {
				singleImageV.setOnClickListener(picclick);
			}
		} else {
			int m = 0;
			singleImageV.setVisibility(View.GONE);
			picBox.setVisibility(View.VISIBLE);
			// Four pictures fill cells 0, 1, 3 and 4. Cells 2 and 5 stay INVISIBLE and hold their
			// space, and the third row is GONE.
			if (array.length() == 4) {
				for (int i = 0; i < images.length; i++) {
					ImageView image = images[i];
					MagIUtil.recycleImageView(image);
					if (i == 0 || i == 1 || i == 3 || i == 4) {
						image.setVisibility(View.VISIBLE);
						JSONObject jo = JSONUtil.getJSONObjectAt(array, m);
						m++;
						ViewUtil.bindView(image,
								API.fixUrl(JSONUtil.getString(jo, "tburl")), VF.op_write);
						image.setTag(JSONUtil.getString(jo, "tburl"));
						if (showDetail) {
							image.setOnClickListener(picclick);
						}
					}else if(i == 2 || i == 5){
						image.setVisibility(View.INVISIBLE);
					}
					else {
						image.setVisibility(View.GONE);
					}
				}
			} else {
				for (int i = 0; i < images.length; i++) {
					ImageView image = images[i];
					// For cells past the last picture, first-row gaps stay INVISIBLE, and a later
					// row is GONE when no picture reaches it. Five pictures show cells 0 to 4,
					// keep cell 5 invisible and drop cells 6 to 8.
					if ((array.length() - 1) < i) {
						if (i < 3) {
							image.setVisibility(View.INVISIBLE);
						} else if (i < 6) {
							if (array.length() <= 3) {
								image.setVisibility(View.GONE);
							} else {
								image.setVisibility(View.INVISIBLE);
							}
						} else {
							if (array.length() <= 6) {
								image.setVisibility(View.GONE);
							} else {
								image.setVisibility(View.INVISIBLE);
							}
						}
					} else {
						image.setVisibility(View.VISIBLE);
						JSONObject jo = JSONUtil.getJSONObjectAt(array, i);
						ViewUtil.bindView(image,
								API.fixUrl(JSONUtil.getString(jo, "tburl")), pic_option_box_one);
						image.setTag(JSONUtil.getString(jo, "tburl"));

						if (showDetail) {
							image.setOnClickListener(picclick);
						}
					}
				}
			}
		}

	}

	private void diaplayImage(ImageView imageV, String url, int width, int height) {
		// The ratio width/height is floored at 0.66. With itemheight 345, a 500x1000 picture gives
		// s 0.66, w 862 and h 1306. Wide pictures (s > 1) span the box width less 20dp instead.
		float s = (float) width / (float) height;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageV.getLayoutParams();
		int width1 = params.width;
		if (s < 0.66) {
			s = 0.66f;
		}
		int w = (int) (itemheight * 2.5);
		if (s > 1) {// 比较宽的图
			// Uses getWidth(), or before layout the width derived from initPicWidth's cell size.
			int boxWidth = getWidth() > 0 ? getWidth()
					: itemheight * 3 + DhUtil.dip2px(getContext(), 15);
			if (boxWidth > DhUtil.dip2px(getContext(), 20)) {
				w = boxWidth - DhUtil.dip2px(getContext(), 20);
			}
			singlePicwidhttoheight = s;
		}
		int h = (int) (w / s);
		params.height = h;
		params.width = w;
		imageV.setLayoutParams(params);
		ViewUtil.bindView(imageV, API.fixUrl(url), pic_option_box_big);
	}
}
