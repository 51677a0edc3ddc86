/*
 * Feeds a picture list from a JSON network source and binds each entry to a row. The data builder
 * rewrites every object of the response's "list" array in place: it adds the picture count, the
 * first thumbnail URL, a display height scaled to the column width, a voice flag and a converted
 * title. bindView reads those added keys to fill the row, size the image view, load the thumbnail
 * with a fade-in and tint the row from a rotating palette. Clicks on the picture open the entry's
 * target. Clicks on the like area need a login, then flip the like state locally, animate it and
 * post it to the server.
 */
package net.duohuo.magapp.activity.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.login.LoginActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.net.API;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magapp.util.TextFaceUtil;
import net.duohuo.uikit.util.IUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CirclePicItemAdapter extends NetJSONAdapter implements
		View.OnClickListener {
	
	 /**
	  * Row background palette; bindView picks entry (start + position) % colors.length, so
	  * neighbouring rows always get different colors.
	  */
	 public static int[] colors = new int[] { Color.parseColor("#C7AE7C"),
		 	 Color.parseColor("#E9947C"),
			 Color.parseColor("#89A681"),
			 Color.parseColor("#B8BB53"),
			 Color.parseColor("#A0C77C"),
			 Color.parseColor("#BAA4D0"),
			 Color.parseColor("#EBC171"),
			 Color.parseColor("#E59A9A"),
			 Color.parseColor("#83CDCF"),
		   Color.parseColor("#DA98B0")};
	 
	 /**
	  * Palette offset, 0 to 9, taken from the clock in the constructor so each adapter instance
	  * starts the color cycle at a different entry.
	  */
	 int start= 0;
	 
	 /**
	  * 86dp in pixels; images of rows whose show_type is not 100 are never laid out shorter than
	  * this.
	  */
	 int minHeight = DhUtil.dip2px(Ioc.getApplicationContext(), 86);
	/**
	 * Column width: display width minus 30dp, halved; e.g. a 1080px display at density 3 gives
	 * (1080 - 90) / 2 = 495.
	 */
	int itemwitdh;

	 
	Activity ac;

	public CirclePicItemAdapter(String url, Context mContext) {
		super(url, mContext, R.layout.showshelf_list_item);
		// The context must be an Activity or this cast throws; ac is later used for the login
		// check and the network task.
		this.ac = (Activity) mContext;
		start = (int)(System.currentTimeMillis()%(colors.length));
		itemwitdh = (IUtil.getDisplayWidth() - DhUtil.dip2px(mContext, 30)) / 2;
		this.setDataBulider(new DataBulider() {
			@Override
			public JSONArray onDate(Response response) {
				// Runs on each response and mutates the JSON objects in place, returning the same
				// array.
				JSONArray array = response.jSONArrayFrom("list");
				for (int i = 0; i < array.length(); i++) {
					// An exception stops processing of that entry only, and it is swallowed; keys
					// after the failing step are then not added, e.g. the title stays a plain
					// string, which bindView's fallback handles.
					try {
						JSONObject jo = array.getJSONObject(i);
						JSONArray picarray = JSONUtil.getJSONArray(jo, "slidepicurl");
						if(picarray!=null&&picarray.length()>0){
							jo.put("piccount", picarray.length());
							JSONObject pic = JSONUtil.getJSONObjectAt(picarray,0);
							String url = JSONUtil.getString(pic, "tburl");
							jo.put("picurl",url);
							int  height = JSONUtil.getInt(pic, "height");
							int  width = JSONUtil.getInt(pic, "width");
							if(height==0){
								// Without a height, one is made up from the width times a random
								// factor in [0.9, 1.233); e.g. width 300 gives a height between
								// 270 and 369.
								height = (int) (width*(0.9+Math.random()/(double)3));
							}
							// scale to the column width, keeping the aspect ratio no narrower than 1:2
							float wh = ((float)width)/((float)height);
							// A ratio below 0.5 means more than twice as tall as wide; clamping
							// caps the height at twice the column width, e.g. 200x600 gives 0.333,
							// raised to 0.5, so the height is 495 / 0.5 = 990.
							if(wh<0.5){
								wh = (float)0.5;
							}
							// E.g. a 400x300 picture gives a ratio of 1.333 and, with a 495px
							// column, a height of 371.
							height = (int)((float)itemwitdh/wh);
							jo.put("height", height);
						}
						
						JSONArray slideatt = JSONUtil.getJSONArray(jo, "slideatt");
						// True when the entry carries a non-empty "slideatt" array.
						jo.put("hasvoice",(slideatt!=null&&slideatt.length()>0));

						jo.put("title", TextFaceUtil.spanText(JSONUtil.getString(jo, "title")));
						
					} catch (Exception e) {

					}
				}
				return array;
			}
		});
		this.fromWhat("list");
		
		// Shared by all rows: memory and disk caching, RGB_565 for two bytes per pixel instead of
		// four, integer subsampling, and a displayer that fades each loaded bitmap in from 0.2 to
		// full alpha over 500 ms.
		options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.displayer(new BitmapDisplayer() {
			@Override
			public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
				ImageView imagev = (ImageView)imageAware.getWrappedView();
				JSONObject tag = (JSONObject)imagev.getTag();
				ObjectAnimator anim = ObjectAnimator.ofFloat(imagev, "alpha",(float)0.2,1).setDuration(500);
				anim.start();
				imageAware.setImageBitmap(bitmap);
			}
		})
		.build();
		
	}

	/**
	 * Assigned in the constructor although declared here.
	 */
	DisplayImageOptions options ;
	@Override
	public void bindView(View itemV, int position, JSONObject item) {
		// The base binding runs first; the steps below then override the views they touch.
		super.bindView(itemV, position, item);

		final BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);
		final ImageView imagev = (ImageView) holder.getView(R.id.pic);
		View picCountBoxV = holder.getView(R.id.piccountbox);
		TextView picCountV = (TextView) holder.getView(R.id.pic_count);
		TextView contentV = (TextView) holder.getView(R.id.content);
		TextView zantextV = (TextView) holder.getView(R.id.zantext);
		View zanlayV= holder.getView(R.id.zanlayout);
		View zanparentV = holder.getView(R.id.zanparent);
		ImageView zanxinV = (ImageView) holder.getView(R.id.zanxin);
		ImageView headV = (ImageView) holder.getView(R.id.head);

		int type = JSONUtil.getInt(item, "show_type");

		// Show type 100 is a plain row: title only, with no picture count, like area or avatar,
		// and it skips the minimum image height below.
		if (type == 100) {
			contentV.setText(JSONUtil.getString(item, "title"));
			imagev.setTag(item);
			picCountBoxV.setVisibility(View.GONE);
			zanparentV .setVisibility(View.GONE);
			headV .setVisibility(View.GONE);
		} else {
			// onClick reads this tag to find the entry behind a tapped picture.
			imagev.setTag(item);
			zanparentV.setVisibility(View.VISIBLE);
			try {
				// The cast only succeeds after the data builder has converted the title; otherwise
				// the plain title is shown.
				contentV.setText((SpannableString) item.get("title"));
			} catch (Exception e) {
				contentV.setText(JSONUtil.getString(item, "title"));
			}
			// The count badge shows only when the entry has more than one picture.
			picCountBoxV.setVisibility(JSONUtil
					.getInt(item, "piccount") > 1 ? View.VISIBLE
					: View.GONE);
			picCountV.setText(JSONUtil
					.getString(item, "piccount"));
			int applaud = JSONUtil
			.getInt(item, "applaud");
			// Label rule: "赞" for counts of 0 or less, the count itself from 1 to 99, "99+" from
			// 100; e.g. 150 shows "99+".
			String applaudstr = "赞";
			if (JSONUtil
					.getInt(item, "applaud")>0&&JSONUtil
					.getInt(item, "applaud")<100) {
				applaudstr = applaud+"";
			}else if(JSONUtil
					.getInt(item, "applaud")>=100){
				applaudstr = "99+";
			}
			zantextV.setText(applaudstr);
			zanxinV.setImageResource(JSONUtil
					.getInt(item, "isapplaud") == 1 ? R.drawable.picshare_list_icon_like_f : R.drawable.picshare_list_icon_like_n);
			// The position lets onClick fetch the entry through getTItem.
			zanlayV.setTag(position);
			zanlayV.setOnClickListener(this);
			
			headV.setVisibility(View.VISIBLE);
			ViewUtil.bindView(headV, API.fixUrl(JSONUtil
					.getString(item, "faceurl")), VF.op_headround);
			
		}
		ViewGroup.LayoutParams params = imagev.getLayoutParams();
		
		// E.g. a stored height of 60px with minHeight 258 (86dp at density 3) is raised to 258;
		// type 100 rows use the stored height unchanged.
		if(JSONUtil
				.getInt(item, "height")<minHeight&&type!=100){
			params.height = minHeight;
		}else{
			params.height = JSONUtil.getInt(item, "height");
		}

		// Clearing the image before the load keeps a reused row from showing the previous entry's
		// picture while the new one loads.
		MagIUtil.recycleImageView(imagev);
		imagev.setImageBitmap(null);
		
		ImageLoader.getInstance().displayImage(API.fixUrl(JSONUtil
				.getString(item, "picurl")), imagev,options);
		
		View v = holder.getView(R.id.layout);
		// E.g. start 7 and position 5 give (7 + 5) % 10 = 2, the third palette color.
		int color = colors[(start+position)%colors.length];
		v.setBackgroundColor(color);
		
		imagev.setOnClickListener(this);
	}

	@Override
	public void onClick(final View v) {
		// The adapter is the listener for both the picture and the like area, so the view id
		// selects the action.
		if (v.getId() == R.id.pic) {
			JSONObject jo = (JSONObject) v.getTag();
			// Entries without "jump_url" ignore picture taps.
			if (jo.has("jump_url")) {
				JumpUtil.jump((Activity) mContext, jo);
			}
		} else if (v.getId() == R.id.zanlayout) {
			// The toggle runs only once the login succeeds; a failed login does nothing.
			UserPerference.checkLogin(ac,new LoginActivity.LoginCallBack() {
				@Override
				public void onLoginSuccess() {
					int po = (Integer)v.getTag();
					final JSONObject item = getTItem(po);
					try {
						// The count is changed before the flag because the branch reads the old
						// flag; Math.abs(flag - 1) then maps 1 to 0 and 0 to 1.
						if(JSONUtil.getInt(item,"isapplaud")==1){
							item.put("applaud", JSONUtil.getInt(item,"applaud")-1);
						}else{
							item.put("applaud", JSONUtil.getInt(item,"applaud")+1);
						}
						item.put("isapplaud", Math.abs(JSONUtil.getInt(item,"isapplaud")-1));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					// Relies on the like area's first child being the heart icon and its second
					// the count text.
					final ViewGroup parent = (ViewGroup) v;
					final ImageView xinV = (ImageView) parent.getChildAt(0);
					final TextView countV = (TextView) parent.getChildAt(1);
					// Collapses the like area horizontally in 200 ms, swaps icon and count at the
					// end, then expands it back in 200 ms, so the change happens while it is flat.
					final ObjectAnimator anim = ObjectAnimator.ofFloat(parent, "scaleX", 1,0).setDuration(200);
					anim.addListener(new Animator.AnimatorListener() {
						
						@Override
						public void onAnimationStart(Animator animator) {

						}
						
						@Override
						public void onAnimationRepeat(Animator animator) {
							
						}
						
						@Override
						public void onAnimationEnd(Animator animator) {
							// Unlike bindView, any positive count is shown in full here, with no
							// "99+" cap.
							countV.setText(JSONUtil
									.getInt(item, "applaud") > 0 ? JSONUtil.getString(item, "applaud")
									: "赞");
							xinV.setImageResource(JSONUtil
									.getInt(item, "isapplaud") == 1 ? R.drawable.picshare_list_icon_like_f : R.drawable.picshare_list_icon_like_n);
							ObjectAnimator anim = ObjectAnimator.ofFloat(parent, "scaleX", 0, 1).setDuration(200);
							anim.start();
						}
						
						@Override
						public void onAnimationCancel(Animator animator) {
							
						}
					});
					anim.start();
					
					// The same request is sent for liking and unliking; only the entry id is
					// passed, and the response does not change the local state.
					DhNet net = new DhNet("http://app.magcircle.example/pro_group_groupapplaud");
					net.addParam("id", JSONUtil.getString(item, "id"));
					net.doPost(new NetTask(ac) {
						@Override
						public void doInUI(Response response, Integer transfer) {
							if (response.isSuccess()) {
										
							}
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
