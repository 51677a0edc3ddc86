/*
 * Shows one user's profile page, for the signed-in user or for another user picked by the "userid"
 * extra, and lets the owner change the avatar and the header background. Each onResume calls
 * loadUserInfo, which fetches the profile, stores it in userInfo, caches a UserInfo row and calls
 * addHeadClick and bindUserInfo to set clicks and fill the views. Those methods show edit prompts
 * for the owner and follow, chat and report actions for others, based on whether userid matches
 * perference.uid. Picking an image goes from getPicfromCamera or getPicFromPhoto through
 * onActivityResult to uploadPic, with the shared pictemp path carrying the file between steps. A
 * successful upload then calls refreshInfo to update the cached user data.
 */
package net.duohuo.magapp.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.easemob.chatuidemo.activity.ChatActivity;

import java.io.File;

import net.duohuo.dhroid.db.DhDB;
import net.duohuo.dhroid.dialog.DialogCallBack;
import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.net.cache.CacheManager;
import net.duohuo.dhroid.net.cache.CachePolicy;
import net.duohuo.dhroid.thread.Task;
import net.duohuo.dhroid.thread.ThreadWorker;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.FileUtil;
import net.duohuo.dhroid.util.ImageUtil;
import net.duohuo.dhroid.util.PhotoUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.base.DetailWebActivity;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.activity.base.SimpleEditActivity;
import net.duohuo.magapp.activity.circle.CircleContentListActivity;
import net.duohuo.magapp.activity.login.LoginActivity.LoginCallBack;
import net.duohuo.magapp.activity.user.view.WordWrapView;
import net.duohuo.magapp.db.MagUser;
import net.duohuo.magapp.db.UserInfo;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.net.API;
import net.duohuo.magapp.perference.AppConfig;
import net.duohuo.magapp.perference.TipPerference;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magapp.view.ActionSheet;
import net.duohuo.magapp.view.ActionSheet.OnActionClickListener;
import net.duohuo.uikit.picpick.ImageZoomActivity;
import net.duohuo.uikit.picpick.PhotoPagerActivity;
import net.duohuo.uikit.picpick.PicPickAlbumActivity;
import net.duohuo.uikit.util.IUtil;
import net.duohuo.uikit.util.KitUtil;
import net.duohuo.uikit.util.LocationCmp;
import net.duohuo.uikit.view.SKnowScrollerView;
import net.duohuo.uikit.view.SKnowScrollerView.OnScrollListtener;
import net.duohuo.uikit.view.SKnowScrollerView.OnUpdateViewListener;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserHomeActivity extends MagBaseActivity {
	@Inject
	UserPerference perference;
	/**
	 * Last profile payload from the server, null until the first successful load; toShare,
	 * onAttention and the click handlers all read it.
	 */
	JSONObject userInfo;
	@Inject
	CacheManager cacheManager;
	@InjectView(id = R.id.scrollview)
	SKnowScrollerView scrollView;
	@InjectView(id = R.id.topbox)
	View topBox;
	@InjectView(id = R.id.sharebox)
	LinearLayout shareboxV;
	@InjectView(click = "toShare", id = R.id.shareline)
	View toLine;
	@InjectView(id = R.id.navi_bar)
	ViewGroup navibar;
	@InjectView(id = R.id.hoppy_line)
	View hoppyLineV;
	@InjectView(id = R.id.headpic)
	ImageView headpicV;
	@InjectView(click = "onAttention", id = R.id.attention)
	TextView attentionV;
	@InjectView(click = "toTalk", id = R.id.talk)
	TextView talkV;

	/**
	 * Empty when the page is opened without the extra, in which case onCreate falls back to the
	 * signed-in user's uid; it is later overwritten with the "id" the server returns.
	 */
	@InjectExtra(name = "userid")
	String userid;

	@InjectView(id = R.id.nonetopic)
	TextView noneTopicV;
	@InjectView(id = R.id.stars_level)
	LinearLayout starsLevelV;

	@InjectView(id = R.id.selfset, click = "toSet")
	View selfsetV;

	@InjectView(id = R.id.head)
	ImageView headV;

	@InjectView(id = R.id.wordwrap)
	WordWrapView wordwrapV;

	@InjectView(id = R.id.topic_container)
	LinearLayout topicContainerV;

	@InjectView(id = R.id.topiclayout)
	View topicLayoutV;

	@InjectView(id = R.id.topicnum)
	TextView topicNumV;

	/**
	 * Set true once the owner taps the avatar or the header to change it, so that bindUserInfo
	 * stops rebinding both images from the server and does not replace the local preview when
	 * onResume reloads the profile.
	 */
	boolean isuploadpic = false;
	/**
	 * Absolute path shared by the picking steps: getPicfromCamera sets it as the camera output,
	 * getPicFromPhoto sets it as the later crop destination, and onActivityResult reads it back.
	 */
	String pictemp = "";
	/**
	 * Scroll offset, 192dp in pixels, at which setNaviStyle switches the navigation bar to its
	 * solid style; at density 3 this is 576px.
	 */
	int px = DhUtil.dip2px(Ioc.getApplicationContext(), 192f);

	@Inject
	DhDB db;

	/**
	 * Request codes routed by onActivityResult: avatar from camera, avatar from album, header from
	 * camera, header from album, and the return from the avatar crop screen.
	 */
	private static final int code_head_came = 0x1001;
	private static final int code_head_pick = 0x1002;
	private static final int code_bg_came = 0x1003;
	private static final int code_bg_pick = 0x1004;
	private static final int code_image_zoom = 0x1005;

	/**
	 * Side length in pixels of each square thumbnail in shareboxV, computed in onCreate.
	 */
	int width;
	/**
	 * Base height of the header box, restored after a pull-down stretch.
	 */
	int topheight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The injected views and extras used below are expected to be filled only after
		// setContentView.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_home_pro);
		if (TextUtils.isEmpty(userid)) {
			userid = perference.uid;
		}
		// Background image taken from the app config key "user_backimg"; any failure, such as a
		// missing key, is ignored and the layout's default image stays.
		try {
			String pic = Ioc.get(AppConfig.class).getJson().getString("user_backimg");
			ViewUtil.bindView(this.findViewById(R.id.headpic), pic);
		} catch (Exception e) {
		}
		// Child 2 of the navigation bar starts hidden and only appears once setNaviStyle switches
		// to the solid style.
		navibar.getChildAt(2).setVisibility(View.GONE);
		navibar.setBackgroundResource(R.drawable.user_head_mask);
		scrollView.setOnScrollListtener(new OnScrollListtener() {

			@Override
			public void onScrollStop(int x, int y) {

			}

			@Override
			public void onScroll(int x, int y, int oldX, int oldY) {
				// The bar style follows the vertical scroll offset on every scroll event.
				setNaviStyle(y);
			}
		});
		// Header height keeps a 345:209 width-to-height ratio, for example a 1080px wide screen
		// gives 1080 * 209 / 345 = 654px.
		topheight = IUtil.getDisplayWidth() * 209 / 345;
		LayoutParams topparams = (RelativeLayout.LayoutParams) topBox.getLayoutParams();
		topparams.height = topheight;
		topBox.setLayoutParams(topparams);
		scrollView.setOnUpdateViewListener(new OnUpdateViewListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onUpdateTop(float process) {
				// Pull progress is capped at 1, so the header stretches to at most 1.5 times its
				// base height.
				if (process > 1) {
					process = 1;
				}
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topBox.getLayoutParams();
				// Height grows by half the progress, for example with a base of 654px and progress
				// 0.5 the result is 654 * 1.25 = 817px after truncation.
				params.height = (int) ((float) topheight * (float) (1f + process / 2f));
				topBox.setLayoutParams(params);
			}

			@SuppressWarnings("deprecation")
			@Override
			public boolean onTopUp(float process) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topBox.getLayoutParams();
				// When the finger lifts, the header snaps straight back to its base height.
				params.height=topheight;
				topBox.setLayoutParams(params);
				return false;
			}

		});
		LocationCmp loc = Ioc.get(LocationCmp.class);
		// Requests a location fix early so that refreshInfo can later send coordinates if one is
		// available.
		loc.requestLocattion();
		// With the bar's tag still null, an offset of 0 applies the transparent style and sets tag
		// "2".
		setNaviStyle(0);

		// Three thumbnails share the width left after 175dp of margins, for example (1080 - 525) /
		// 3 = 185px at density 3.
		width = (IUtil.getDisplayWidth() - DhUtil.dip2px(getActivity(), 175)) / 3;
		for (int i = 0; i < shareboxV.getChildCount(); i++) {
			ImageView imageV = (ImageView) shareboxV.getChildAt(i);
			LayoutParams params = imageV.getLayoutParams();
			params.height = width;
			params.width = width;
			imageV.setLayoutParams(params);
		}
		scrollView.setVisibility(View.VISIBLE);
		findViewById(R.id.bottomlayout).setVisibility(View.VISIBLE);

		findViewById(R.id.qrline).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads userInfo when clicked, so a tap before the first load passes a null object
				// to JSONUtil.getString.
				JumpUtil.jumpIn(getActivity(), JSONUtil.getString(userInfo, "qrcode_url"));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The profile is reloaded on every resume, including the return from the picker, crop and
		// settings screens.
		loadUserInfo();
	}

	/**
	 * Wires the owner-only or visitor-only actions; it is called after each successful load in
	 * loadUserInfo, before userid is replaced by the server's id.
	 */
	public void addHeadClick() {
		if (userid.equals(perference.uid)) {
			TipPerference tip = Ioc.get(TipPerference.class);
			tip.load();
			// The "change background" hint stays visible until the owner has tapped the header
			// once, which sets tip.changebg.
			findViewById(R.id.textchange).setVisibility(tip.changebg ? View.GONE : View.VISIBLE);
			findViewById(R.id.actions).setVisibility(View.GONE);
			selfsetV.setVisibility(View.VISIBLE);
			headV.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Marks that a local image may replace the server avatar, so later rebinds
					// leave headV alone.
					isuploadpic = true;
					final CharSequence[] items = { "拍照", "手机相册中选择" };
					ActionSheet sheet = new ActionSheet(getActivity(), items);
					sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener() {
						@Override
						public void onAction(int index, String action) {
							// Index 0 is the camera entry and any other index opens the album,
							// each with the avatar request code.
							if (index == 0) {
								getPicfromCamera(code_head_came);
							} else {
								getPicFromPhoto(code_head_pick);
							}
						}
					});
					sheet.show(getActivity());
				}
			});
			headpicV.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					isuploadpic = true;
					TipPerference tip = Ioc.get(TipPerference.class);
					// Records that the hint has been seen and saves it, so the hint stays hidden
					// on later visits.
					tip.changebg = true;
					tip.commit();
					findViewById(R.id.textchange).setVisibility(View.GONE);
					final CharSequence[] items = { "拍照", "手机相册中选择" };
					ActionSheet sheet = new ActionSheet(getActivity(), items);
					sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener() {
						@Override
						public void onAction(int index, String action) {
							if (index == 0) {
								// Same choice as for the avatar but with the header request codes,
								// which onActivityResult handles without the crop screen.
								getPicfromCamera(code_bg_came);
							} else {
								getPicFromPhoto(code_bg_pick);
							}
						}
					});
					sheet.show(getActivity());
				};
			});
		} else {
			headV.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent it = new Intent(getActivity(), PhotoPagerActivity.class);
					JSONArray array = new JSONArray();
					JSONObject jo = new JSONObject();
					try {
						// The large face image is preferred, with "mbfaceurl" as the fallback when
						// "faceurl" is empty.
						if (!TextUtils.isEmpty(JSONUtil.getString(userInfo, "faceurl"))) {
							jo.put("url", JSONUtil.getString(userInfo, "faceurl"));
						} else {
							jo.put("url", JSONUtil.getString(userInfo, "mbfaceurl"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					array.put(jo);
					// The viewer gets a JSON array of one object whose "url" field holds the face
					// image.
					it.putExtra("pics", array.toString());
					it.putExtra("headpic", "yes");
					startActivity(it);
				}
			});
			findViewById(R.id.actions).setVisibility(View.VISIBLE);
			selfsetV.setVisibility(View.GONE);
			findViewById(R.id.textchange).setVisibility(View.GONE);
			// Visitors get a "more" icon in the navigation bar whose only action opens a report
			// form.
			setNaviIcon(R.drawable.navi_btn_more_n, new OnClickListener() {

				@Override
				public void onClick(View v) {
					final String[] items = { "举报" };
					ActionSheet actionSheet = new ActionSheet(getActivity(), items);
					actionSheet.setOnActionClickListener(new OnActionClickListener() {

						@Override
						public void onAction(int index, String action) {
							if (index == 0) {
								Intent it = new Intent(getActivity(), SimpleEditActivity.class);
								it.putExtra("url", "http://api.demo-site.example/pro_index_userreport");
								it.putExtra("title", "举报");
								it.putExtra("name", "content");
								it.putExtra("hint", "输入举报内容");
								it.putExtra("minlines", 4);

								JSONObject jo = new JSONObject();
								try {
									// The report carries the link of the profile being viewed,
									// built from the fixed home path plus the current userid.
									jo.put("value", API.fixUrl("/dh/user/home") + "?userid=" + userid);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								it.putExtra("extraParams", jo.toString());
								startActivity(it);
							}

						}
					});
					actionSheet.show(getActivity());
				}
			});

		}
	}

	public void toShare() {
		// Does nothing until the first profile load has filled userInfo.
		if (userInfo == null) {
			return;
		}
		Intent it = new Intent();
		// The owner goes to their own feed screen and visitors go to the friend feed screen; both
		// get the id and the full profile JSON.
		it.setClass(getActivity(), userid.equals(perference.uid) ? MyselfDtActivity.class : FriendDtActivity.class);
		it.putExtra("userid", userid);
		it.putExtra("userInfo", userInfo.toString());
		startActivity(it);
	}

	public void getPicfromCamera(int code) {
		// The file name comes from the current time in milliseconds, so each capture gets a new
		// path in the cache directory.
		File pic = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + ".jpg");
		pictemp = pic.getAbsolutePath();
		Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
		// The camera writes the full image to pictemp, which is why onActivityResult reads pictemp
		// rather than the returned intent.
		getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pic));
		startActivityForResult(getImageByCamera, code);
	}

	public void getPicFromPhoto(int code) {
		File pic = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + ".jpg");
		// The album picker is not given this path; pictemp is used later only as the output of the
		// crop screen for the avatar.
		pictemp = pic.getAbsolutePath();
		Intent it = new Intent(getActivity(), PicPickAlbumActivity.class);
		it.putExtra("single", true);
		startActivityForResult(it, code);
	}

	/**
	 * Switches the navigation bar between a solid style at or below px of scrolling and a
	 * transparent one above it.
	 */
	public void setNaviStyle(int y) {
		if (y >= px) {
			// The tag holds the style in force ("1" solid, "2" transparent), so repeated scroll
			// events at the same side of px skip the view updates.
			if (!"1".equals(navibar.getTag())) {
				navibar.setTag("1");
				navibar.setBackgroundResource(R.color.navi_bg);
				navibar.getChildAt(2).setVisibility(View.VISIBLE);
				ViewGroup naviBack = (ViewGroup) navibar.findViewById(R.id.navi_back);
				((ImageView) naviBack.getChildAt(0)).setImageResource(R.drawable.navi_icon_back);
				TextView textV = (TextView) naviBack.getChildAt(1);
				textV.setTextColor(getResources().getColor(R.color.navi_action));
				TextView textV1 = (TextView) navibar.findViewById(R.id.navi_title);
				textV1.setTextColor(getResources().getColor(R.color.navi_title));
			}
		} else {
			if (!"2".equals(navibar.getTag())) {
				navibar.setTag("2");
				navibar.setBackgroundResource(R.drawable.user_head_mask);
				navibar.getChildAt(2).setVisibility(View.GONE);

				ViewGroup naviBack = (ViewGroup) navibar.findViewById(R.id.navi_back);
				((ImageView) naviBack.getChildAt(0)).setImageResource(R.drawable.navi_icon_back_write);
				TextView textV = (TextView) naviBack.getChildAt(1);
				textV.setTextColor(getResources().getColor(R.color.white));
				TextView textV1 = (TextView) navibar.findViewById(R.id.navi_title);
				int color = getResources().getColor(R.color.white);
				textV1.setTextColor(color);
			}
		}
	}

	public void loadUserInfo() {
		// Only on the first load, when userInfo is null, is the cached reply used before and after
		// the network; the flag passed to doGet is also true only then.
		DhNet net = new DhNet("http://api.demo-site.example/pro_user_info");
		if (!TextUtils.isEmpty(userid)) {
			net.addParam("userid", userid);
		}
		if (userInfo == null) {
			net.useCache(CachePolicy.POLICY_BEFORE_AND_AFTER_NET);
		}
		net.doGet(userInfo == null, new NetTask(getActivity()) {
			@Override
			public void doInUI(Response response, Integer arg1) {
				if (response.isSuccess()) {
					// The new payload replaces userInfo before addHeadClick and bindUserInfo read
					// it.
					userInfo = response.jSONFrom("data");
					addHeadClick();
					userid = JSONUtil.getString(userInfo, "id");
					UserInfo user = new UserInfo();
					user.setFaceurl(JSONUtil.getString(userInfo, "faceurl"));
					user.setId(userid);
					user.setName(JSONUtil.getString(userInfo, "name"));
					// Deleting by id before saving keeps a single cached UserInfo row per user.
					db.delete(UserInfo.class, "id=?", user.getId());
					db.save(user);
					bindUserInfo();
					// When the page is the signed-in user's own, the nickname, face and signature
					// from the server are copied into the stored preferences.
					if (userid.equals(perference.uid)) {
						perference.nickname = user.getName();
						perference.faceurl = user.getFaceurl();
						perference.signature = JSONUtil.getString(userInfo, "signature");
						perference.commit();
					}
				}
			}
		});
	}

	@SuppressWarnings("deprecation")
	private void bindUserInfo() {
		View vipV = findViewById(R.id.vip);
		vipV.setVisibility(JSONUtil.getInt(userInfo, "vtag") == 1 ? View.VISIBLE : View.GONE);
		String distance = JSONUtil.getString(userInfo, "distance");
		// The separator is added only when a distance exists, for example "1.2km" becomes "1.2km |
		// " followed by the formatted time, while an empty distance leaves only the time.
		if (!TextUtils.isEmpty(distance)) {
			distance += " | ";
		}
		// "activetime" is in seconds and is multiplied by 1000 to milliseconds before formatting.
		ViewUtil.bindView(findViewById(R.id.juli), distance + VF.converTime(JSONUtil.getLong(userInfo, "activetime") * 1000));
		if (userid.equals(perference.uid)) {
			findViewById(R.id.juli).setVisibility(View.GONE);
		}

		// Old hobby tags are removed first because this method runs again on each resume.
		wordwrapV.removeAllViews();
		JSONArray array = JSONUtil.getJSONArray(userInfo, "hobby");
		// With hobbies, one inflated label per entry goes into the wrapping view and the count
		// shows next to it.
		if (array.length() > 0) {
			findViewById(R.id.selecthoppy).setVisibility(View.GONE);
			wordwrapV.setVisibility(View.VISIBLE);
			findViewById(R.id.hoppynum).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.hoppynum)).setText(array.length() + "");
			for (int i = 0; i < array.length(); i++) {
				JSONObject jo = JSONUtil.getJSONObjectAt(array, i);
				ViewGroup view = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.userhome_label_text, null);
				TextView v = (TextView) view.getChildAt(0);
				v.setText(JSONUtil.getString(jo, "name"));
				wordwrapV.addView(view);
			}
		} else {
			// With no hobbies, the owner sees a picker that opens the hobby tag web page, while
			// visitors lose the whole row and its divider.
			if (userid.equals(perference.uid)) {
				findViewById(R.id.selecthoppy).setVisibility(View.VISIBLE);
				wordwrapV.setVisibility(View.GONE);
				findViewById(R.id.hoppynum).setVisibility(View.GONE);
				findViewById(R.id.hoppylayout).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						String rootPath;
						try {
							rootPath = JSONUtil.getString(new JSONObject(Ioc.get(AppConfig.class).config), "pro_tpl_root");
							Intent intent = new Intent(getActivity(), DetailWebActivity.class);
							intent.putExtra("url", rootPath + "/userhobbytags.html?nomore=1&navititle=添加兴趣标签&themecolor=" + getString(R.string.link));
							startActivity(intent);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			} else {
				findViewById(R.id.hoppylayout).setVisibility(View.GONE);
				hoppyLineV.setVisibility(View.GONE);
			}
		}

		// Only the first five topics are shown, one per existing child of topicContainerV, so the
		// container must hold at least five rows.
		array = JSONUtil.getJSONArray(userInfo, "groupdata");
		if (array.length() > 0) {
			noneTopicV.setVisibility(View.GONE);
			((TextView) findViewById(R.id.topicnum)).setText(JSONUtil.getString(userInfo, "groupdatacount"));
			for (int i = 0; i < array.length(); i++) {
				if (i < 5) {
					JSONObject jo = JSONUtil.getJSONObjectAt(array, i);
					LinearLayout layout = (LinearLayout) topicContainerV.getChildAt(i);
					layout.setVisibility(View.VISIBLE);
					ViewUtil.bindView(layout.findViewById(R.id.tag), JSONUtil.getString(jo, "name"));
					ViewUtil.bindView(layout.findViewById(R.id.topichead), JSONUtil.getString(jo, "pic"), VF.op_round_write);
					layout.findViewById(R.id.iscreate).setVisibility(JSONUtil.getInt(jo, "is_owner") == 0 ? View.GONE : View.VISIBLE);
					// The topic JSON is kept on the row's tag, where clickListener reads its "id".
					layout.setTag(jo);
					layout.setOnClickListener(clickListener);
				}
			}
			// The "more" marker depends on the total count from the server, not on the array
			// length.
			if (JSONUtil.getInt(userInfo, "groupdatacount") > 5) {
				View more = findViewById(R.id.more);
				more.setVisibility(View.VISIBLE);
			}
			topicLayoutV.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), HisTopiclistActivity.class);
					intent.putExtra("userid", userid);
					startActivity(intent);
				}
			});
		} else {
			topicContainerV.setVisibility(View.GONE);
			noneTopicV.setVisibility(View.VISIBLE);
			noneTopicV.setText("还没有加入话题");
			topicNumV.setVisibility(View.GONE);
		}

		ViewUtil.bindView(findViewById(R.id.star), JSONUtil.getString(userInfo, "star"));
		ViewUtil.bindView(findViewById(R.id.age), JSONUtil.getString(userInfo, "age"));
		// A job with text shows its icon and name; without one, the owner gets a prompt that opens
		// the job selection page.
		if (!TextUtils.isEmpty(JSONUtil.getString(userInfo, "occupation"))) {
			ViewUtil.bindView(findViewById(R.id.jobpic), JSONUtil.getString(userInfo, "occupationpic"), VF.op_write);
			ViewUtil.bindView(findViewById(R.id.job), JSONUtil.getString(userInfo, "occupation"));
		} else {
			if (userid.equals(perference.uid)) {
				ViewUtil.bindView(findViewById(R.id.job), "选择职业，结交同行");
				findViewById(R.id.jobarrow).setVisibility(View.VISIBLE);
				findViewById(R.id.joblayout).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						String rootPath;
						try {
							rootPath = JSONUtil.getString(new JSONObject(Ioc.get(AppConfig.class).config), "pro_tpl_root");
							Intent intent = new Intent(getActivity(), DetailWebActivity.class);
							intent.putExtra("url", rootPath + "/userselectjob.html?nomore=1&navititle=选择职业&themecolor=" + getString(R.string.link));
							startActivity(intent);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			} else {
				findViewById(R.id.joblayout).setVisibility(View.GONE);
				findViewById(R.id.jobline).setVisibility(View.GONE);
			}
		}
		// The expert label uses the server's text and color; the color string must be parseable by
		// Color.parseColor or the call throws.
		if (!TextUtils.isEmpty(JSONUtil.getString(userInfo, "darentype"))) {
			ViewUtil.bindView(findViewById(R.id.darenlabel), JSONUtil.getString(userInfo, "darentype"));
			GradientDrawable drawable = (GradientDrawable) findViewById(R.id.darenlabel).getBackground();
			drawable.setColor(Color.parseColor(JSONUtil.getString(userInfo, "darentypecolor")));
		} else {
			if (userid.equals(perference.uid)) {
				findViewById(R.id.darenlabel).setVisibility(View.GONE);
				findViewById(R.id.darentips).setVisibility(View.VISIBLE);
				findViewById(R.id.darenarrow).setVisibility(View.VISIBLE);
				findViewById(R.id.darenlayout).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						String rootPath;
						try {
							rootPath = JSONUtil.getString(new JSONObject(Ioc.get(AppConfig.class).config), "pro_tpl_root");
							Intent intent = new Intent(getActivity(), DetailWebActivity.class);
							intent.putExtra("url", rootPath + "/userauthen.html?nomore=1&navititle=达人认证&themecolor=" + getString(R.string.link));
							startActivity(intent);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			} else {
				findViewById(R.id.topic_line).setVisibility(View.GONE);
				findViewById(R.id.darenlayout).setVisibility(View.GONE);
			}
		}

		// Both images are skipped once the owner has started a change, so the local preview is
		// kept.
		if (!isuploadpic) {
			ViewUtil.bindView(headV, JSONUtil.getString(userInfo, "faceurl"), VF.op_write);
		}
		ViewUtil.bindView(findViewById(R.id.name), JSONUtil.getString(userInfo, "name"));
		if (!TextUtils.isEmpty(JSONUtil.getString(userInfo, "signature"))) {
			ViewUtil.bindView(findViewById(R.id.signature), JSONUtil.getString(userInfo, "signature"));
		} else {
			ViewUtil.bindView(findViewById(R.id.signature), userid.equals(perference.uid) ? "这里还缺一条有个性的签名" : "该用户很懒,还没有签名");
		}
		// "type" 1 is shown as single, 2 as not single and any other value as undisclosed.
		int dansheng = JSONUtil.getInt(userInfo, "type");
		((TextView) findViewById(R.id.single)).setText(dansheng == 1 ? "单身" : (dansheng == 2 ? "非单身" : "保密"));
		MagIUtil.setSexView(findViewById(R.id.sex), userInfo);
		int isfans = JSONUtil.getInt(userInfo, "isfans");
		// isfans 1 means the viewer already follows this user, so the button offers to unfollow.
		attentionV.setText(isfans == 1 ? "取消关注" : "关注Ta");
		JSONArray showArray = JSONUtil.getJSONArray(userInfo, "group_images");

		TextView sharenumV = (TextView) findViewById(R.id.sharenum);
		TextView sharenumV2 = (TextView) findViewById(R.id.sharenum2);
		// With images, each thumbnail is bound in order and the count goes in sharenumV;
		// thumbnails past the array length keep their previous image.
		if (showArray.length() > 0) {
			for (int i = 0; i < shareboxV.getChildCount(); i++) {
				ImageView imageV = (ImageView) shareboxV.getChildAt(i);
				shareboxV.getChildAt(2 - i).setVisibility(View.VISIBLE);
				if (i < showArray.length()) {
					try {
						ViewUtil.bindView(imageV, showArray.getString(i), VF.op_write);
					} catch (Exception e) {
					}
				}
			}
			sharenumV.setText(JSONUtil.getString(userInfo, "groupcount"));
			sharenumV.setVisibility(View.VISIBLE);
			sharenumV2.setVisibility(View.GONE);
		} else {
			sharenumV2.setVisibility(View.VISIBLE);
			sharenumV.setVisibility(View.GONE);
			if (JSONUtil.getInt(userInfo, "groupcount") > 0) {
				sharenumV2.setText(JSONUtil.getString(userInfo, "groupcount"));
			} else if (userid.equals(perference.uid)) {
				sharenumV2.setText("发表第一条个人动态");
			} else {
				sharenumV2.setText("暂无动态");
			}
		}
		JSONArray stars_level = JSONUtil.getJSONArray(userInfo, "stars_level");
		// Each level code picks an icon: 1 a star, 2 a moon and any other value a sun; slots past
		// the array length stay visible with their previous image.
		if (stars_level.length() > 0) {
			for (int i = 0; i < starsLevelV.getChildCount(); i++) {
				ImageView imageV = (ImageView) starsLevelV.getChildAt(i);
				imageV.setVisibility(View.VISIBLE);
				int length = stars_level.length();
				try {
					if (i < length) {
						int type = stars_level.getInt(i);
						switch (type) {
						case 1:
							imageV.setImageResource(R.drawable.class_icon_star);
							break;
						case 2:
							imageV.setImageResource(R.drawable.class_icon_moon);
							break;
						default:
							imageV.setImageResource(R.drawable.class_icon_sun);
							break;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		findViewById(R.id.lvarray).setVisibility(View.VISIBLE);
		findViewById(R.id.lvline).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String rootPath;
				try {
					rootPath = JSONUtil.getString(new JSONObject(Ioc.get(AppConfig.class).config), "pro_tpl_root");
					Intent intent = new Intent(getActivity(), DetailWebActivity.class);
					// The user name is URL-encoded because it is appended as a query value.
					intent.putExtra("url",
							rootPath + "/usergrade.html?username=" + Uri.encode(JSONUtil.getString(userInfo, "name")) + "&nomore=1&navititle=等级详情&themecolor="
									+ getString(R.string.link));
					startActivity(intent);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		ViewUtil.bindView(findViewById(R.id.grouptitle), JSONUtil.getString(userInfo, "grouptitle"));

		if (!isuploadpic) {
			ViewUtil.bindView(headpicV, JSONUtil.getString(userInfo, "headpic"), VF.op_write);
		}
		// is_appuser 0 switches to an alternate layout: the main head and name box are hidden,
		// head2 and name2 take over, box1 children from index 4 on and box2 are hidden, and an
		// invite button replaces the actions.
		if (JSONUtil.getInt(userInfo, "is_appuser") == 0) {
			headV.setVisibility(View.GONE);
			vipV.setVisibility(View.GONE);
			ViewGroup namebox = (ViewGroup) findViewById(R.id.namebox);
			namebox.setVisibility(View.INVISIBLE);
			findViewById(R.id.head2).setVisibility(View.VISIBLE);
			findViewById(R.id.name2).setVisibility(View.VISIBLE);
			ViewUtil.bindView(findViewById(R.id.head2), JSONUtil.getString(userInfo, "faceurl"), VF.op_write);
			ViewUtil.bindView(findViewById(R.id.name2), JSONUtil.getString(userInfo, "name"));
			ViewGroup box1 = (ViewGroup) findViewById(R.id.box1);
			for (int i = 4; i < box1.getChildCount(); i++) {
				box1.getChildAt(i).setVisibility(View.GONE);
			}
			findViewById(R.id.box2).setVisibility(View.GONE);
			sharenumV2.setText("点击查看主题动态");
			selfsetV.setVisibility(View.GONE);
			View yaoqingV = findViewById(R.id.yaoqing);
			findViewById(R.id.actions).setVisibility(View.GONE);
			yaoqingV.setVisibility(View.VISIBLE);
			yaoqingV.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						JSONObject configJo = new JSONObject(Ioc.get(AppConfig.class).config);
						// The invite link comes from the config's "invite_url" with the userid
						// appended as an extra parameter; any failure is ignored.
						String jump = configJo.getString("invite_url") + "&userid=" + userid;
						JumpUtil.jumpIn(getActivity(), jump);
					} catch (Exception e) {
					}
				}
			});
			findViewById(R.id.box3).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shared click handler for the topic rows, opening the circle content list for the topic
	 * stored on the row's tag.
	 */
	OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			JSONObject jo = (JSONObject) v.getTag();
			Intent intent = new Intent(getActivity(), CircleContentListActivity.class);
			intent.putExtra("catid", JSONUtil.getString(jo, "id"));
			startActivity(intent);
		}
	};

	/**
	 * A confirmation dialog is shown only for unfollowing; following goes straight to the request.
	 */
	public void onAttention() {
		if (JSONUtil.getInt(userInfo, "isfans") == 1) {
			dialoger.showDialog(getActivity(), "提示", "你确定取消关注吗", new DialogCallBack() {

				@Override
				public void onClick(int what) {
					if (what == DialogInterface.BUTTON_POSITIVE) {
						attention();
					}
				}
			});
		} else {
			attention();
		}
	}

	public void attention() {
		int isfans = JSONUtil.getInt(userInfo, "isfans");
		// The endpoint is picked from the current isfans: 1 calls cancel and any other value calls
		// add.
		DhNet net = new DhNet(isfans == 1 ? "http://api.demo-site.example/pro_user_fanscancel" : "http://api.demo-site.example/pro_user_fansadd");
		net.addParam("userid", userid);
		net.doPostInDialog("操作中...", new NetTask(getActivity()) {
			@Override
			public void doInUI(Response response, Integer arg1) {
				if (response.isSuccess()) {
					showToast(response.getMsg());
					int isfans = JSONUtil.getInt(userInfo, "isfans");
					try {
						// On success the local flag flips between 1 and 2, so the next tap picks
						// the opposite endpoint without reloading.
						userInfo.put("isfans", isfans == 1 ? 2 : 1);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The label comes from the value before the flip, for example a former 1
					// (following) now shows the follow prompt.
					attentionV.setText(isfans == 1 ? "关注Ta" : "取消关注");
					// Other screens listening for "attention_change" can refresh their follow
					// state.
					eventbus.fireEvent("attention_change");
				}
			}
		});
	}

	public void toTalk() {
		// The chat screen opens only after the login check succeeds; a failed login does nothing.
		UserPerference.checkLogin(getActivity(), new LoginCallBack() {

			@Override
			public void onLoginSuccess() {
				Intent it = new Intent(getActivity(), ChatActivity.class);
				it.putExtra("userId", userid);
				startActivity(it);
			}

			@Override
			public void onLoginFail() {
			}
		});
	}

	/**
	 * Bound as the click method of selfsetV, which only the owner sees.
	 */
	public void toSet(View view) {
		Intent intent = new Intent(getActivity(), InfoSettingActivity.class);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == RESULT_OK) {
			if (requestCode == code_head_came) {// 头像拍照
				// The camera file at pictemp is cropped in place, with source and destination both
				// pictemp and a compress value of 30.
				Intent it = new Intent(this, ImageZoomActivity.class);
				it.putExtra("file", pictemp);
				it.putExtra("topath", pictemp);
				it.putExtra("compress", 30);
				this.startActivityForResult(it, code_image_zoom);
			} else if (requestCode == code_head_pick) {// 头像系统相册
				Intent it = new Intent(this, ImageZoomActivity.class);
				// The album picker returns a JSON array of paths; its first entry is the crop
				// source and pictemp is the destination.
				String result = data.getStringExtra("result");
				try {
					it.putExtra("file", new JSONArray(result).getString(0));
				} catch (Exception e) {
				}
				it.putExtra("topath", pictemp);
				it.putExtra("compress", 30);
				this.startActivityForResult(it, code_image_zoom);
			} else if (requestCode == code_bg_came) {// 背景头像拍照
				if (StringUtils.isEmpty(pictemp)) {
					showToast("文件不存在");
				} else {
					try {
						// The photo is loaded within 1000 by 1000, rotated by its EXIF orientation
						// and saved to pictemp plus "temp.jpg" before upload as a header (code 2).
						Bitmap btp = PhotoUtil.getLocalImage(new File(pictemp), 1000, 1000);
						int angle = KitUtil.getExifOrientation(pictemp);
						btp = KitUtil.rotaingImageView(angle, btp);
						File file = new File(pictemp + "temp.jpg");
						PhotoUtil.compressImage(btp, file, 30);
						headpicV.setImageBitmap(btp);
						uploadPic(2, file);
					} catch (Exception e) {
						showToast("拍照出现异常");
					}
				}
			} else if (requestCode == code_bg_pick) {// 背景头像系统相册
				final String result = data.getStringExtra("result");
				// Album header images are decoded on a worker thread, and transfer hands each
				// result file to doInUI with what 100.
				ThreadWorker.execuse(false, new Task(getActivity()) {				
					// Written on the worker thread and read in doInUI for the preview.
					Bitmap btp;
					@Override
					public void doInBackground() {
						super.doInBackground();
						try {
							JSONArray array = new JSONArray(result);
							for (int i = 0; i < array.length(); i++) {
								File picfile = new File(array.getString(i));
								btp = PhotoUtil.getLocalImage(picfile, 1500, 1500);
								File pic = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + ".jpg");
								pictemp = pic.getAbsolutePath();
								File file = new File(pictemp + "temp.jpg");
								// Files over 307200 bytes (300 KiB) are recompressed to a new
								// cache file at quality 30; smaller files are uploaded as picked.
								if(picfile.length()>307200){
									PhotoUtil.compressImage(btp, file, 30);
								}
								else{
									file = picfile;
								}
								transfer(file, 100);
							}
						} catch (Exception e) {
						}
					}				
					public void doInUI(Object obj,Integer what) {
						if(what==100){
							headpicV.setImageBitmap(btp);
							File file = (File) obj;
							uploadPic(2, file);
						}
					};
				});
			} else if (requestCode == code_image_zoom) {
				// The cropped avatar at pictemp is passed with 200, 200 and 30; a null result
				// means no usable file and stops here.
				File file = PhotoUtil.onPhotoZoom(pictemp, 200, 200, 30);
				if (file == null) {
					showToast("文件不存在");
					return;
				}
				Bitmap bitmap = PhotoUtil.getLocalImage(file, 400, 400);
				// Uses a corner radius of half the width, which draws the preview as a circle
				// before the avatar upload (code 1).
				bitmap = ImageUtil.toRoundCorner(bitmap, bitmap.getWidth() / 2);
				headV.setImageBitmap(bitmap);
				uploadPic(1, file);
			}
		}
	}

	// code 1头像，code 2头图
	private void uploadPic(int code, File file) {
		// Code 1 posts to the avatar endpoint and any other code to the header endpoint, with the
		// file under "Filedata" plus token and userid.
		DhNet net = new DhNet(code == 1 ? "http://api.demo-site.example/pro_user_uploadfaceimg" : "http://api.demo-site.example/pro_user_uploadheadpic");
		net.addFile("Filedata", file);
		net.addParam("_token", perference.token);
		net.addParam("userid", userid);
		net.upload(new NetTask(getActivity()) {
			// doInUI can be called more than once per upload; this flag makes the success toast
			// and refreshInfo run only on the first call whose "uploading" flag is false.
			boolean uploadok = false;

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				Ioc.get(IDialog.class).showToastLong(getActivity(), "图片上传失败");
			}

			@Override
			public void doInUI(Response response, Integer transfer) {
				if (response.isSuccess()) {
					Boolean uploading = (Boolean) response.getBundle("uploading");
					if (!uploading && !uploadok) {
						uploadok = true;
						Ioc.get(IDialog.class).showToastLong(getActivity(), "图片上传成功");
						refreshInfo();
					}
				} else {
					Ioc.get(IDialog.class).showToastLong(getActivity(), response.msg);
				}
			}
		});
	}

	/**
	 * Fetches the profile again after an upload, without cache and with coordinates when a
	 * location fix exists, and updates stored data but does not rebind the views.
	 */
	public void refreshInfo() {
		LocationCmp loc = Ioc.get(LocationCmp.class);
		DhNet net = new DhNet("http://api.demo-site.example/pro_user_info");
		net.addParam("userid", userid);
		BDLocation location = loc.getLocation();
		if (location != null) {
			net.addParam("lat", location.getLatitude());
			net.addParam("lng", location.getLongitude());
		}
		net.doGet(false, new NetTask(getActivity()) {
			@Override
			public void doInUI(Response response, Integer arg1) {
				if (response.isSuccess()) {
					userInfo = response.jSONFrom("data");
					userid = JSONUtil.getString(userInfo, "id");
					int is_appuser = JSONUtil.getInt(userInfo, "is_appuser");
					// Only app users (is_appuser not 0) get a cached UserInfo row.
					if (is_appuser != 0) {
						UserInfo user = new UserInfo();
						user.setFaceurl(JSONUtil.getString(userInfo, "faceurl"));
						user.setId(userid);
						user.setName(JSONUtil.getString(userInfo, "name"));
						db.delete(UserInfo.class, "id=?", user.getId());
						db.save(user);
					}
					if (userid.equals(perference.uid)) {
						perference.nickname = JSONUtil.getString(userInfo, "name");
						perference.faceurl = JSONUtil.getString(userInfo, "faceurl");
						perference.signature = JSONUtil.getString(userInfo, "signature");
						perference.commit();
						// The stored account record for this user, if any, gets the new face URL
						// so it matches the preferences.
						MagUser maguser = db.queryFrist(MagUser.class, "userid=?", userid);
						if (maguser != null) {
							maguser.faceurl = perference.faceurl;
							db.save(maguser);
						}
					}
				}
			}
		});
	}
}
