/*
 * Lays out a post's pictures from a JSON array, either as one large image sized from its aspect
 * ratio or as a grid of square thumbnails, and opens a full-screen pager when a picture is tapped.
 * The constructor inflates a layout with a single ImageView, three rows of three grid cells held
 * in images, and a count badge. initPicWidth has to run before setPics so that the cell size and
 * the single image's default height are known. setPics then picks the single, 2x2 or grid
 * arrangement, tags each view with its JSON object and attaches picclick. For the single image,
 * diaplayImage sets a first size from the JSON dimensions, and the load listener recomputes it
 * from the decoded bitmap.
 */
package net.duohuo.uikit.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.net.API;
import net.duohuo.uikit.UIKit;
import net.duohuo.uikit.picpick.PhotoPagerActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicShowBox extends LinearLayout {
    public final static String pic_option_box_one = "op_pic_box_one";
    /**
     * Width-to-height ratio of the single picture; 0 means unknown. setPics resets it, and it is
     * set only for pictures wider than the wide threshold.
     */
    float singlePicwidhttoheight = 0;
    ImageView singleImageV;
    View numboxV;
    TextView numTextV;
    /**
     * Grid cells in row-major order at index row*3+column; the array shrinks to the first row's
     * three cells after notshowall.
     */
    ImageView[] images;
    int layoutwidth;
    int itemheight;
    ViewGroup picBox;
    /**
     * Fixed width for the single picture in pixels; when positive it overrides the ratio-based
     * sizing.
     */
    int singleWith;
    /**
     * Default height of the single picture: 200dp until initPicWidth sets it to 0.618 of the
     * layout width.
     */
    int defheight;
    private boolean showDetail = true;
    JSONArray picarray;
    JSONArray pics;
    boolean initPicWidth = false;

    Context context;
    /**
     * When false, setPics trims the grid to one row and shows the total count on the badge when
     * there are more than three pictures.
     */
    boolean showall = true;

    public PicShowBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout preview returns before inflating, so the view fields stay null in edit mode.
        if (isInEditMode()) {
            return;
        }
        defheight = DhUtil.dip2px(getContext(), 200);
        
        // In the inflated layout, picBox holds LinearLayout rows of up to three ImageViews each,
        // and images has room for nine.
        View view = LayoutInflater.from(context).inflate(R.layout.uikit_picshow_box_pic_layout, null);
        addView(view);
        this.context = context;
        singleImageV = (ImageView) view.findViewById(UIKit.getId("pic_layout_single_pic"));
        images = new ImageView[9];
        picBox = (ViewGroup) view.findViewById(UIKit.getId("pic_layout_picboxs"));
        for (int i = 0; i < picBox.getChildCount(); i++) {
            LinearLayout lin = (LinearLayout) picBox.getChildAt(i);
            for (int j = 0; j < lin.getChildCount(); j++) {
                images[i * 3 + j] = (ImageView) lin.getChildAt(j);
            }
        }
        numboxV = view.findViewById(net.duohuo.magapp.hiyili.R.id.numbox);
        numTextV = (TextView) view.findViewById(net.duohuo.magapp.hiyili.R.id.num);
       
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    /**
     * Runs once, and later calls return early even with a different width. With width 310px at
     * density 1, cells are (310-10)/3 = 100px square and defheight is 191.
     */
    public void initPicWidth(int width) {
        if (initPicWidth) {
            return;
        }
        initPicWidth = true;
        layoutwidth = width;
        itemheight = (layoutwidth - DhUtil.dip2px(getContext(), 10)) / 3;
        defheight = (int) (layoutwidth * 0.618);
        for(int i=0;i<images.length;i++){
            ImageView imagev = images[i];
            LayoutParams params = (LayoutParams) imagev.getLayoutParams();
            params.height = itemheight;
            params.width = itemheight;
            imagev.setLayoutParams(params);

        }
        RelativeLayout.LayoutParams numparams = (RelativeLayout.LayoutParams) numboxV.getLayoutParams();
        // Places the count badge in the bottom 20dp of the first row, e.g. a top margin of 80 for
        // 100px cells.
        numparams.topMargin = (itemheight - DhUtil.dip2px(getContext(), 20));
        numboxV.setLayoutParams(numparams);
        
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) singleImageV
        .getLayoutParams();
        // Reapplies the single picture's size using the new defheight; when no ratio is known yet,
        // the width comes out as 0 until an image loads.
        if (singleWith > 0) {
            params.width = singleWith;
            int h = (int) (params.width / singlePicwidhttoheight);
            params.height = h;
        } else {
            params.height = defheight;
            params.width = (int) (params.height * singlePicwidhttoheight);
        }
        singleImageV.setLayoutParams(params);
        
    }
    
    public  void singlePicMaxWidth(int singleWith) {
       
    }
    /**
     * The width is the given value minus 20dp, and the height follows only if a ratio is already
     * stored; later sizing uses singleWith itself.
     */
    public  void singlePicWidth(int singleWith) {
        this.singleWith = singleWith;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) singleImageV
                .getLayoutParams();
        params.width = singleWith - DhUtil.dip2px(getContext(), 20);
        if (singlePicwidhttoheight > 0) {
            int h = (int) (params.width / singlePicwidhttoheight);
            params.height = h;
        }
        singleImageV.setLayoutParams(params);
    }
    
    

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Edit mode returns before super.onLayout, so children are not laid out in the preview.
        if (isInEditMode()) {
            return;
        }
        super.onLayout(changed, l, t, r, b);
        if (isInEditMode()) {

        }
  
    }

    public void showAll() {
        showall = true;
    }

    /**
     * A single picture needs "url", "width" and "height", and grid pictures need "tburl". A "show"
     * key is written into each shown object to name which field the viewer animates from.
     */
    public void setPics(JSONArray array) {
        picarray = array;
        singlePicwidhttoheight =0;
        if (array == null || array.length() == 0) {//没有图片的时候隐藏
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // In the single-picture branch, the grid and badge are hidden and the one picture is sized
        // by diaplayImage.
        if (array.length() == 1) {
            picBox.setVisibility(View.GONE);
            singleImageV.setVisibility(View.VISIBLE);
            JSONObject jo = JSONUtil.getJSONObjectAt(array, 0);

            diaplayImage(singleImageV, API.fixUrl(JSONUtil.getString(jo, "url")), JSONUtil.getInt(jo, "width"), JSONUtil.getInt(jo, "height"));
            try {
                jo.put("show", "url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            singleImageV.setTag(jo);
            if (showDetail) {
                singleImageV.setOnClickListener(picclick);
            }
            numboxV.setVisibility(View.GONE);

        } else {
            singleImageV.setVisibility(View.GONE);
            picBox.setVisibility(View.VISIBLE);
            // The badge shows the whole array length, e.g. 7 for seven pictures in one trimmed
            // row.
            if (array.length() > 3 && !showall) {
                numboxV.setVisibility(View.VISIBLE);
                numTextV.setText(picarray.length() + "");
            } else {
                numboxV.setVisibility(View.GONE);
            }
            // Four pictures go into cells 0, 1, 3 and 4 as a 2x2 square. Cells 2 and 5 stay
            // INVISIBLE so the two columns keep their grid width, and row three is GONE.
            if (showall && array.length() == 4) {
                int picIndex = 0;
                for (int i = 0; i < images.length; i++) {
                    ImageView image = images[i];

                    if (i == 0 || i == 1 || i == 3 || i == 4) {
                        image.setVisibility(View.VISIBLE);
                        JSONObject jo = JSONUtil.getJSONObjectAt(array, picIndex);
                        picIndex++;
                        ViewUtil.bindView(image,
                                API.fixUrl(JSONUtil.getString(jo,
                                        "tburl")), pic_option_box_one);
                        try {
                            jo.put("show", "tburl");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        image.setTag(jo);
                        if (showDetail) {
                            image.setOnClickListener(picclick);
                        }
                    } else {
                        if (i == 2 || i == 5) {
                            image.setVisibility(View.INVISIBLE);
                        } else {
                            image.setVisibility(View.GONE);
                        }

                    }
                }
            } else {
                // Trims to one row first when showall is false, so the loop below then covers only
                // three cells.
                notshowall();
                for (int i = 0; i < images.length; i++) {
                    ImageView image = images[i];

                    if (image != null) {
                        // Unused cells in the first row stay INVISIBLE to hold spacing. A later
                        // row is GONE when no picture reaches it and INVISIBLE otherwise; e.g. 5
                        // pictures leave cell 5 invisible and cells 6 to 8 gone.
                        if (array.length() - 1 < i) {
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
                                    API.fixUrl(JSONUtil.getString(jo,
                                            "tburl")), pic_option_box_one);

                            try {
                                jo.put("show", "tburl");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            image.setTag(jo);
                            if (showDetail) {
                                image.setOnClickListener(picclick);
                            }

                        }
                    }
                }
            }

        }
    }

    /**
     * Opens PhotoPagerActivity with the whole array and the tapped picture's "url" as current. It
     * adds a showImg JSON with the view's screen position and size, the picture's dimensions and
     * the URL named by its "show" field, for the opening animation.
     */
    OnClickListener picclick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (showDetail) {
                Intent intent = new Intent();
                intent.setClass(context, PhotoPagerActivity.class);
                Bundle b = new Bundle();
                intent.putExtras(b);
                intent.putExtra("pics", picarray.toString());
                JSONObject jo = (JSONObject) v.getTag();
                intent.putExtra("currentpic", JSONUtil.getString(jo, "url"));
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                int x = location[0];//获取控件左上角的横坐标
                int y = location[1];//获取控件左上角的纵坐标
                // A failure while building showImg is ignored, and the viewer is started without
                // that extra.
                try {
                    JSONObject showJO = new JSONObject();
                    showJO.put("x", x);
                    showJO.put("y", y);
                    showJO.put("w", v.getWidth());
                    showJO.put("width",JSONUtil.getInt(jo, "width"));
                    showJO.put("height",JSONUtil.getInt(jo, "height"));
                    showJO.put("h", v.getHeight());
                    showJO.put("url", JSONUtil.getString(jo, JSONUtil.getString(jo, "show")));
                    intent.putExtra("showImg", showJO.toString());
                } catch (Exception e) {

                }
                // NEW_TASK lets a non-Activity context start the viewer; the slide-up transition
                // applies only when the context is an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                if (context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(net.duohuo.magapp.hiyili.R.anim.slide_up_in, R.anim.fade_out);
                }
            }
        }
    };

    /**
     * Does nothing when showall is true. Otherwise it removes the rows from the last down to row
     * 1, keeps row 0, nulls the removed cells and swaps images for a three-slot array; afterwards
     * picBox has one row, so further calls change nothing.
     */
    private void notshowall() {
        if (showall) {
            return;
        }
        for (int i = picBox.getChildCount() - 1; i > 0; i--) {
            LinearLayout lin = (LinearLayout) picBox.getChildAt(i);

            ViewGroup parent = (ViewGroup) lin.getParent();
            parent.removeView(lin);
            for (int j = 0; j < lin.getChildCount(); j++) {
                images[i * 3 + j] = null;
            }

        }
        ImageView[] nimages = new ImageView[3];
        for (int i = 0; i < nimages.length; i++) {
            nimages[i] = images[i];
        }
        images = nimages;
    }

    /**
     * Gives the view a first size from the JSON width and height. The params are changed in place
     * without setLayoutParams, and the load listener later sets them from the real bitmap.
     */
    private void diaplayImage(final ImageView imageV, String url, int w, int h) {
        float wh = (float) w / (float) h;
        
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageV
                .getLayoutParams();
        int divwith = (int) (layoutwidth * 0.618);
        if (singleWith > 0) {
            params.width = singleWith;
            int h2 = (int) (params.width / wh);
            params.height = h2;
        } else {
            // Ratios above 4 fill the layout width and store the ratio; other pictures start at
            // defheight and are capped at 0.618 of the width. E.g. with width 1000 and defheight
            // 618, an 800x600 picture gets width 824, which is over 618, so it becomes 618x463.
            if (wh > 4) {
                params.width = layoutwidth;
                singlePicwidhttoheight = wh;
                int h2 = (int) (params.width / wh);
                params.height = h2;
            } else {
                params.height = defheight;
                params.width = (int) (params.height * wh);
                if (params.width > layoutwidth * 0.618) {
                    params.width = (int) (layoutwidth * 0.618);
                    int h2 = (int) (params.width / wh);
                    params.height = h2;
                }
            }
        }
        ImageLoader.getInstance().displayImage(url,
                imageV, VF.optionwrite, listener);
    }
    
    /**
     * Receives load events only for the single picture, since grid cells load through
     * ViewUtil.bindView.
     */
    ImageLoadingListener listener = new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String s, View view) {

        }

        @Override
        public void onLoadingFailed(String s, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String url, View imageV, Bitmap bitmap) {
        	 // Repeats diaplayImage's sizing from the decoded bitmap with a lower wide threshold
        	 // of 2, and applies the result with setLayoutParams.
        	 int h = bitmap.getHeight();
             int w = bitmap.getWidth();
             float wh = (float) w / (float) h;
             RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageV
                     .getLayoutParams();
             int divwith = (int) (layoutwidth * 0.618);
             if (singleWith > 0) {
                 params.width = singleWith;
                 int h2 = (int) (params.width / wh);
                 params.height = h2;
             } else {
                 // E.g. a 1200x400 bitmap (ratio 3) in a 1000px layout becomes 1000x333, and its
                 // ratio is stored for initPicWidth.
                 if (wh > 2) {
                     params.width = layoutwidth;
                     singlePicwidhttoheight = wh;
                     int h2 = (int) (params.width / wh);
                     params.height = h2;
                 } else {
                     params.height = defheight;
                     params.width = (int) (params.height * wh);
                     if (params.width > layoutwidth * 0.618) {
                         params.width = (int) (layoutwidth * 0.618);
                         int h2 = (int) (params.width / wh);
                         params.height = h2;
                     }
                 }
             }
             imageV.setLayoutParams(params);
        }

        @Override
        public void onLoadingCancelled(String s, View view) {

        }
    };

}
