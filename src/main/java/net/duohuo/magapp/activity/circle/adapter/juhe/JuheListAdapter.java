/*
 * Binds a list of JSON feed items, loaded through the NetJSONAdapter base, into seven row layouts
 * chosen from each item's show_type: phone posts with or without inline comments, PC posts with or
 * without, info rows, and two ad layouts. getView picks the layout through getItemViewType, and
 * the composite binders combine shared pieces: bindSharePhone or bindSharePc for the header and
 * body, and bindComment or bindNoComment for the footer. Click listeners read either the JSON item
 * or the row position from view tags. Likes and new comments change the item JSONObject in place
 * (applauds, zanline, comments, reply) and call notifyDataSetChanged so the next bind redraws the
 * row. The commentitem field carries the item from the launch of the comment window with request
 * code 4101 to onActivityResult, which the host activity must forward to this adapter.
 */
package net.duohuo.magapp.activity.circle.adapter.juhe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.BeanAdapter.ViewHolder;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.dialog.DialogCallBack;
import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.circle.CircleContentListActivity;
import net.duohuo.magapp.activity.circle.view.CircleItemPopWin;
import net.duohuo.magapp.activity.circle.view.QuicklyCommentPostWindow;
import net.duohuo.magapp.activity.login.LoginActivity.LoginCallBack;
import net.duohuo.magapp.activity.user.UserHomeActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magapp.util.TextFaceUtil;
import net.duohuo.magapp.view.ActionSheet;
import net.duohuo.uikit.util.IUtil;
import net.duohuo.uikit.util.LocationCmp;
import net.duohuo.uikit.view.PicShowBox;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JuheListAdapter extends NetJSONAdapter {

	/**
	 * Edge length of each picture in the three-picture info row. The constructor sets it to a
	 * third of the screen width after 33dp of margins, so a 1080px screen at density 3 gives (1080
	 * - 99) / 3 = 327.
	 */
	int itemwith = 0;

	public JuheListAdapter(String api, Activity context) {
		super(api, context, 0);
		// Field initializers such as width, colorLink and the click listeners have already run by
		// this point, because they run after super() returns and before the rest of the
		// constructor body.
		itemwith = (IUtil.getDisplayWidth() - DhUtil.dip2px(
				Ioc.getApplicationContext(), 33)) / (3);
		int winwidth = IUtil.getDisplayWidth()
				- DhUtil.dip2px(mContext, 10 * 2);
		// The listener is built with the screen width minus 20dp and is handed to every ad-type-1
		// image load in bindAdType1View.
		listener = new FullImageLoadingListener(winwidth);
		inflater = LayoutInflater.from(context);
		mActivity = context;
		locationCmp = Ioc.get(LocationCmp.class);
		locationCmp.requestLocattion();
		fromWhat("list");
		// ShareDataBuild is registered as the data builder and is given this adapter.
		dataBuild = new ShareDataBuild(context, this);
		setDataBulider(dataBuild);
		showProgressOnFrist(false);
	}

	@Override
	public int getViewTypeCount() {
		// getItemViewType can return 0 through 6, so recycled views are only reused between rows
		// that use the same layout.
		return 7;
	}

	@Override
	public int getItemViewType(int position) {
		JSONObject item = getTItem(position);
		int type = JSONUtil.getInt(item, "show_type", 0);
		// Ad codes above 99 are collapsed by hundreds into the two ad layouts. For example, 100
		// becomes 100/100 + 4 = 5 and 250 becomes 2 + 4 = 6. Codes from 5 to 99 fall back to
		// layout 1, and 0 to 4 pass through unchanged.
		if (type > 99) {// 广告
			type = type / 100 + 4;
		} else if (type > 4) {
			type = 1;
		}
		return type;
	}

	public void showActions(JSONArray actions) {
		// The per-row action button is shown only when there is at least one action. A null or
		// empty array hides it on every row after the refresh.
		showarray = actions != null && actions.length() > 0;
		this.actions = actions;
		notifyDataSetChanged();
	}

	boolean showarray = false;
	boolean showSource = true;
	JSONArray actions;

	public void showSource(boolean showSource) {
		this.showSource = showSource;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Each branch inflates its layout only when there is no recycled view. Because the view
		// type matches, a recycled convertView already has the right layout and only needs
		// rebinding.
		int type = getItemViewType(position);
		if (type == 6) {// 广告2布局
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.discuss_list_ad2, null);
			}
			bindAdType2View(convertView, position, getTItem(position));
		} else if (type == 5) {// 广告1布局
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.discuss_list_ad1, null);
				// The ad picture height is fixed once, when the view is inflated, and recycled ad
				// views keep it. On a 1080px screen at density 3 this gives (int)(1080 ×
				// 0.55944055 − 78) = (int)526.2 = 526.
				int height = (int) (IUtil.getDisplayWidth() * 0.55944055f - DhUtil
						.dip2px(mContext, 26));
				BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder
						.getHolder(convertView);
				View v = holder.getView(R.id.pic);
				LayoutParams params = v.getLayoutParams();
				params.height = height;
				v.setLayoutParams(params);
			}
			bindAdType1View(convertView, position, getTItem(position));
		} else if (type == 4) {// 信息标签
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.info_list_item, null);
			}
			bindInfoType1View(false, convertView, position, getTItem(position));
		} else if (type == 3) {// pc无评论布局
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.circle_topicpc_nocommnet_item, null);
			}
			bindPCNoComment(convertView, position, getTItem(position));
		} else if (type == 2) {// pc带评论布局
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.circle_topicpc_hascomment_item, null);
			}
			bindPChasComment(convertView, position, getTItem(position));
		} else if (type == 1) {// phone无评论布局
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.show_index_item_styletwo, null);

			}
			bindPhoneNoComment(convertView, position, getTItem(position));
		} else {// phone带评论布局
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.circle_index_friend_item,
						null);
			}
			bindPhoneHasComment(convertView, position, getTItem(position));
		}
		// Every layout inflated above must contain R.id.itemview. Its tag holds the position that
		// the shared click listener uses to find the item to open.
		View v = BeanAdapter.ViewHolder.getHolder(convertView).getView(
				R.id.itemview);
		v.setTag(position);
		v.setOnClickListener(click);
		return convertView;
	}

	View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Reads the current item at the tagged position, so the lookup reflects rows removed
			// since the bind, such as by remove(position) in showActions.
			JumpUtil.jump(mActivity, getTItem((Integer) v.getTag()));
		}
	};

	/**
	 * Fills the inline-comment footer from values that have already been prepared on the item.
	 * "zanline" and each "reply" entry must already be SpannableStrings, as built in showPopClick
	 * and onActivityResult. A plain string would fail the cast.
	 */
	public void bindComment(final ViewHolder holder, int position,
			final JSONObject item) {
		View showPopV = holder.getView(R.id.showpop);
		showPopV.setTag(item);
		showPopV.setOnClickListener(showPopClick);
		View sexV = holder.getView(R.id.sex);
		MagIUtil.setSexViewLink(sexV, item);
		TextView inforV = (TextView) holder.getView(R.id.infor);
		// The read count is shown as "<distance> <count>阅读", and the space is added only when
		// there is a distance. For example, distance "1.2km" with click 0 gives "1.2km 1阅读",
		// because zero or negative counts are shown as 1.
		String distance = JSONUtil.getString(item, "distance", "");
		if (!TextUtils.isEmpty(distance)) {
			distance = distance + " ";
		}
		int click = JSONUtil.getInt(item, "click");
		click = click <= 0 ? 1 : click;
		inforV.setText(distance + click + "阅读");
		TextView zanlineV = (TextView) holder.getView(R.id.zanline);
		zanlineV.setMovementMethod(LinkMovementMethod.getInstance());
		try {
			// If "zanline" is missing, the JSONException is only printed, and the TextView keeps
			// the text from its previous recycled row until the applaud check below hides it.
			SpannableString zanline = (SpannableString) item.get("zanline");
			zanlineV.setText(zanline);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		View moreV = holder.getView(R.id.more);
		final JSONArray commentArray = JSONUtil.getJSONArray(item, "reply");
		TextView firstComment = (TextView) holder.getView(R.id.firstcomment);
		firstComment.setMovementMethod(LinkMovementMethod.getInstance());
		TextView secondComment = (TextView) holder.getView(R.id.secondcomment);
		secondComment.setMovementMethod(LinkMovementMethod.getInstance());
		TextView thirdComment = (TextView) holder.getView(R.id.thirdcomment);
		thirdComment.setMovementMethod(LinkMovementMethod.getInstance());
		TextView[] texts = { firstComment, secondComment, thirdComment };
		// The "more" link appears only when the server's total comment count is above three, the
		// number of preview slots.
		moreV.setVisibility(JSONUtil.getInt(item, "comment") > 3 ? View.VISIBLE
				: View.GONE);

		try {
			for (int i = 0; i < texts.length; i++) {
				// A missing "reply" hides every comment preview.
				if (commentArray != null && i < commentArray.length()) {
					texts[i].setText((SpannableString) commentArray.get(i));
					texts[i].setVisibility(View.VISIBLE);
					texts[i].setTag(item);
					texts[i].setOnClickListener(commentClickListener);
				} else {
					texts[i].setVisibility(View.GONE);
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			int applaud = JSONUtil.getInt(item, "applaud");
			// The like line is shown whenever applaud is non-zero, the divider only when there are
			// both likes and comment previews, and the whole box only when at least one of the two
			// exists. The top part of the box follows the box's visibility.
			zanlineV.setVisibility(applaud == 0 ? View.GONE : View.VISIBLE);
			holder.getView(R.id.zansplit)
					.setVisibility(
							applaud != 0 && commentArray != null
									&& commentArray.length() != 0 ? View.VISIBLE
									: View.GONE);
			holder.getView(R.id.commentbox)
					.setVisibility(
							applaud == 0 && (commentArray == null
									|| commentArray.length() == 0) ? View.GONE
									: View.VISIBLE);
			holder.getView(R.id.commentboxtop).setVisibility(
					holder.getView(R.id.commentbox).getVisibility());
		} catch (Exception e) {
		}
	}

	/**
	 * 绑定手机的分享内容
	 */
	public void bindSharePhone(final ViewHolder holder, int position,
			JSONObject item) {

		// Binds the shared header and body of phone-style posts: author, time, picture grid,
		// source link, read count, title and the optional action button.
		int vtag = JSONUtil.getInt(item, "vtag");
		holder.getView(R.id.tagv).setVisibility(vtag == 1 ? View.VISIBLE : View.GONE);
		// The top separator is hidden on the first row only.
		holder.getView(R.id.topline).setVisibility(
				position == 0 ? View.GONE : View.VISIBLE);
		PicShowBox box = (PicShowBox) holder.getView(R.id.picshowbox);
		// The grid is sized from width, which is the screen width minus 78dp, and here it always
		// shows every picture.
		box.singlePicMaxWidth(width);
		box.initPicWidth(width);
		box.showAll();
		box.setPics(JSONUtil.getJSONArray(item, "slidepicurl"));
		TextView sourcebefV = (TextView) holder.getView(R.id.sourcebef);
		TextView sourceV = (TextView) holder.getView(R.id.source);
		// When the source is hidden, the "来自" label is blanked rather than hidden, and the source
		// view's click listener from an earlier bind stays attached but the view is gone.
		if (!showSource) {
			sourcebefV.setText(""); // 来自
			sourceV.setVisibility(View.GONE);
		} else {
			sourcebefV.setText("来自"); // 来自
			sourceV.setText(JSONUtil.getString(item, "source"));
			sourceV.setVisibility(View.VISIBLE);
			holder.getView(R.id.source).setTag(item);
			holder.getView(R.id.source).setOnClickListener(sourceclick);
		}
		View sexV = holder.getView(R.id.sex);
		MagIUtil.setSexViewLink(sexV, item);
		TextView inforV = (TextView) holder.getView(R.id.infor);
		String distance = JSONUtil.getString(item, "distance", "");
		if (!TextUtils.isEmpty(distance)) {
			distance = distance + " ";
		}
		int click = JSONUtil.getInt(item, "click");
		click = click <= 0 ? 1 : click;
		inforV.setText(distance + click + "阅读");

		ImageView headV = (ImageView) holder.getView(R.id.head);
		ViewUtil.bindView(headV, JSONUtil.getString(item, "faceurl"),
				VF.op_headround);
		TextView nameV = (TextView) holder.getView(R.id.name);
		ViewUtil.bindView(holder.getView(R.id.name),
				JSONUtil.getString(item, "username"));
		ViewUtil.bindView(holder.getView(R.id.time),
				JSONUtil.getString(item, "tips"));

		// The voice marker is visible whenever "slideatt" is present and non-zero.
		holder.getView(R.id.voice).setVisibility(
				JSONUtil.getInt(item, "slideatt", 0) == 0 ? View.GONE
						: View.VISIBLE);
		TextView content = (TextView) holder.getView(R.id.des);
		try {
			// The title may be a Spanned value, so it is read as a CharSequence. An empty title
			// hides the view, and a missing one throws and leaves the previous text.
			CharSequence des = (CharSequence) item.get("title");
			content.setVisibility(TextUtils.isEmpty(des) ? View.GONE
					: View.VISIBLE);
			content.setText(des);
		} catch (Exception e) {
		}
		nameV.setTag(item);
		headV.setTag(item);
		nameV.setOnClickListener(userOnclick);
		headV.setOnClickListener(userOnclick);

		holder.getView(R.id.array).setVisibility(
				showarray ? View.VISIBLE : View.GONE);
		// The button carries the row position, not the item, because arrayclick looks up the item
		// and its id from the position.
		if (showarray) {
			holder.getView(R.id.array).setTag(position);
			holder.getView(R.id.array).setOnClickListener(arrayclick);
		}
	}

	/**
	 * The PC-style counterpart of bindSharePhone. It shows a text body from "des" and an optional
	 * single picture in place of the picture grid.
	 */
	public void bindSharePc(final ViewHolder holder, int position,
			JSONObject item) {

		int vtag = JSONUtil.getInt(item, "vtag");
		holder.getView(R.id.tagv).setVisibility(vtag == 1 ? View.VISIBLE : View.GONE);
		holder.getView(R.id.topline).setVisibility(
				position == 0 ? View.GONE : View.VISIBLE);
		ImageView headV = (ImageView) holder.getView(R.id.head);
		ViewUtil.bindView(headV, JSONUtil.getString(item, "faceurl"),
				VF.op_headround);
		TextView nameV = (TextView) holder.getView(R.id.name);
		ViewUtil.bindView(nameV, JSONUtil.getString(item, "username"));
		ViewUtil.bindView(holder.getView(R.id.time),
				JSONUtil.getString(item, "tips"));
		holder.getView(R.id.voice).setVisibility(
				JSONUtil.getInt(item, "slideatt", 0) == 0 ? View.GONE
						: View.VISIBLE);
		TextView pccontentV = (TextView) holder.getView(R.id.pccontent);
		try {
			pccontentV.setText((CharSequence) item.get("des"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		ImageView pcpic = (ImageView) holder.getView(R.id.pcpic);
		// The PC picture is shown only when "pic" is non-empty, so a recycled row does not keep a
		// stale image visible.
		if (!TextUtils.isEmpty(JSONUtil.getString(item, "pic"))) {
			ViewUtil.bindView(pcpic, JSONUtil.getString(item, "pic"),
					VF.op_write);
			pcpic.setVisibility(View.VISIBLE);
		} else {
			pcpic.setVisibility(View.GONE);
		}
		TextView inforV = (TextView) holder.getView(R.id.infor);
		String distance = JSONUtil.getString(item, "distance", "");
		if (!TextUtils.isEmpty(distance)) {
			distance = distance + " ";
		}
		int click = JSONUtil.getInt(item, "click");
		click = click <= 0 ? 1 : click;
		inforV.setText(distance + click + "阅读");
		TextView content = (TextView) holder.getView(R.id.des);
		TextView sourcebefV = (TextView) holder.getView(R.id.sourcebef);
		TextView sourceV = (TextView) holder.getView(R.id.source);
		if (!showSource) {
			sourcebefV.setText(""); // 来自
			sourceV.setVisibility(View.GONE);
		} else {
			sourcebefV.setText("来自"); // 来自
			sourceV.setText(JSONUtil.getString(item, "source"));
			sourceV.setVisibility(View.VISIBLE);
			holder.getView(R.id.source).setTag(item);
			holder.getView(R.id.source).setOnClickListener(sourceclick);
		}
		try {
			CharSequence des = (CharSequence) item.get("title");
			content.setVisibility(TextUtils.isEmpty(des) ? View.GONE
					: View.VISIBLE);
			content.setText(des);
		} catch (Exception e) {
		}
		nameV.setTag(item);
		headV.setTag(item);
		nameV.setOnClickListener(userOnclick);
		headV.setOnClickListener(userOnclick);
		holder.getView(R.id.array).setVisibility(
				showarray ? View.VISIBLE : View.GONE);
		if (showarray) {
			holder.getView(R.id.array).setTag(position);
			holder.getView(R.id.array).setOnClickListener(arrayclick);
		}
	}

	public void bindPChasComment(View itemV, int position, JSONObject item) {
		ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);
		bindSharePc(holder, position, item);
		bindComment(holder, position, item);
	}

	/**
	 * Binds the compact footer used by the layouts without comment previews: a comment count or
	 * "评论" when there is none, and a like count or "赞" when it is "0".
	 */
	public void bindNoComment(ViewHolder holder, int position,
			final JSONObject item) {
		TextView commentV = (TextView) holder.getView(R.id.comment);
		commentV.setText(JSONUtil.getInt(item, "comment", 0) == 0 ? "评论"
				: "" + JSONUtil.getInt(item, "comment"));
		ImageView likeiconV = (ImageView) holder.getView(R.id.likeicon);
		TextView likeV = (TextView) holder.getView(R.id.like);
		// Any "isapplaud" value other than the string "0" draws the like in the highlighted colour
		// and icon.
		if (!"0".equals(JSONUtil.getString(item, "isapplaud"))) {
			likeV.setTextColor(mActivity.getResources().getColor(R.color.link));
			likeiconV.setImageResource(R.drawable.list_btn_praise_f);
		} else {
			likeV.setTextColor(mActivity.getResources().getColor(
					R.color.grey_light));
			likeiconV.setImageResource(R.drawable.list_btn_praise_n);
		}
		likeV.setText("0".equals(JSONUtil.getString(item, "applaud")) ? "赞"
				: JSONUtil.getString(item, "applaud"));

		View commentLayoutV = holder.getView(R.id.commentlayout);
		commentLayoutV.setTag(item);
		commentLayoutV.setOnClickListener(commentclick);

		// A new like listener is created on each bind with this item and holder, so a recycled
		// view never keeps the previous row's item.
		holder.getView(R.id.likebox).setOnClickListener(
				new OnLikeBoxClickListener(mActivity, item, holder));

	}

	private void bindPhoneHasComment(View itemV, int position, JSONObject item) {
		ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);
		bindSharePhone(holder, position, item);
		bindComment(holder, position, item);
	}

	/**
	 * Shows a sheet of the action names. A choice that has "childs" opens a nested sheet with the
	 * same id and position, and a leaf asks for confirmation and then sends its "url" with the
	 * content id.
	 */
	public void showActions(final JSONArray array, final String id,
			final int position) {
		if (array != null) {
			CharSequence[] items = new CharSequence[array.length()];
			for (int i = 0; i < items.length; i++) {
				try {
					// If an entry has no "name", its slot stays null and the error is only
					// printed.
					items[i] = array.getJSONObject(i).getString("name");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			ActionSheet sheet = new ActionSheet(mActivity, items);
			sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener() {
				@Override
				public void onAction(final int index, final String action) {
					try {
						JSONObject jo = array.getJSONObject(index);
						if (jo.has("childs")) {
							JSONArray child = jo.getJSONArray("childs");
							showActions(child, id, position);
						} else {
							Ioc.get(IDialog.class).showDialog(mActivity,
									"提示", "你确定" + action + "该内容吗?",
									new DialogCallBack() {
										@Override
										public void onClick(int what) {
											if (what == DialogInterface.BUTTON_POSITIVE) {
												try {
													JSONObject jo = array
															.getJSONObject(index);
													if (jo.has("action")
															&& "remove"
																	.equals(jo.getString("action"))) {
														// A "remove" action takes the row out of the list
														// before the request is sent, and it is not restored
														// if the request fails.
														remove(position);
													}
													String url = jo
															.getString("url");
													// The request is a GET with only the "id" parameter.
													// The response is not used, and any exception in
													// this branch is swallowed.
													DhNet net = new DhNet(url);
													net.addParam("id", id);
													net.doGet(new NetTask(
															mActivity) {
														@Override
														public void doInUI(
																Response response,
																Integer transfer) {
															if (response
																	.isSuccess()) {

															}
														}
													});
												} catch (Exception e) {
												}
											}
										}
									});
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			sheet.show(mActivity);
		}
	}

	private void bindPCNoComment(View itemV, int position, JSONObject item) {
		BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);
		bindSharePc(holder, position, item);
		bindNoComment(holder, position, item);
	}

	private void bindPhoneNoComment(View itemV, int position, JSONObject item) {
		BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);
		bindSharePhone(holder, position, item);
		bindNoComment(holder, position, item);
	}

	/**
	 * 带文字列表的项
	 */
	private void bindInfoType1View(boolean isbottom, View itemV, int position,
			JSONObject item) {
		// Info rows use box1, with a single optional picture, for fewer than three pictures, and
		// box2, with the fixed three-picture strip, for three or more. Both boxes are always
		// bound, and the visibility chosen here decides which one is seen.
		ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);
		JSONArray array = JSONUtil.getJSONArray(item, "pics");
		boolean isbox1 = array == null || array.length() < (3) ? true : false;
		holder.getView(R.id.box1).setVisibility(isbox1 ? View.VISIBLE : View.GONE);
		holder.getView(R.id.box2).setVisibility(isbox1 ? View.GONE : View.VISIBLE);
		holder.getView(R.id.pic).setVisibility(
				array == null || array.length() < 1 ? View.GONE : View.VISIBLE);
		holder.getView(R.id.tag).setVisibility(
				TextUtils.isEmpty(JSONUtil.getString(item, "icon")) ? View.GONE
						: View.VISIBLE);
		// getView always passes false for isbottom, so the list line stays visible on info rows.
		holder.getView(R.id.listline).setVisibility(
				isbottom ? View.GONE : View.VISIBLE);
		if (!isbox1) {
			ViewGroup picbox = (ViewGroup) holder.getView(R.id.picboxs);
			// Each child of the strip is sized itemwith by itemwith/4*3 using integer maths, so
			// 327 gives 81*3 = 243. Child i takes picture i, and a strip with more children than
			// pictures only prints the JSONException for the extra ones.
			for (int i = 0; i < picbox.getChildCount(); i++) {
				ImageView imageV = (ImageView) picbox.getChildAt(i);
				LayoutParams params = imageV.getLayoutParams();
				params.width = itemwith;
				params.height = itemwith / 4 * 3;
				imageV.setLayoutParams(params);
				try {
					MagIUtil.recycleImageView(imageV);
					ViewUtil.bindView(imageV, array.getJSONObject(i).getString(
							"url"), VF.op_write);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// Title, read count and publish time are written to both the box1 and box2 views, because
		// either box may be the visible one.
		ViewUtil.bindView(holder.getView(R.id.title),
				JSONUtil.getString(item, "title"));
		ViewUtil.bindView(holder.getView(R.id.title1),
				JSONUtil.getString(item, "title"));
		ViewUtil.bindView(holder.getView(R.id.click),
				JSONUtil.getString(item, "click") + "人气");
		ViewUtil.bindView(holder.getView(R.id.click1),
				JSONUtil.getString(item, "click") + "人气");
		ViewUtil.bindView(holder.getView(R.id.time),
				JSONUtil.getString(item, "pubdate"), VF.neartime);
		ViewUtil.bindView(holder.getView(R.id.time1),
				JSONUtil.getString(item, "pubdate"), VF.neartime);
		ImageView imageV = (ImageView) holder.getView(R.id.pic);
		// The single picture always takes the first entry of "pics". It is hidden above when there
		// are none.
		ViewUtil.bindView(imageV, JSONUtil.getString(
				JSONUtil.getJSONObjectAt(array, 0), "url"), VF.op_write);
		ImageView tagV = (ImageView) holder.getView(R.id.tag);
		ViewUtil.bindView(tagV, JSONUtil.getString(item, "icon"), VF.op_write);
	}

	View.OnClickListener sourceclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			JSONObject jo = (JSONObject) v.getTag();
			// Opens the content list for the item's "sourceid", passed as "catid".
			Intent intent = new Intent(mActivity, CircleContentListActivity.class);
			intent.putExtra("catid", JSONUtil.getString(jo, "sourceid"));
			mActivity.startActivity(intent);
		}
	};
	View.OnClickListener arrayclick = new View.OnClickListener() {
		@SuppressLint("NewApi")
		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag();
			JSONObject jo = getTItem(position);
			// Uses the adapter-wide actions set through showActions(JSONArray), so every row
			// offers the same menu with its own id.
			showActions(actions, JSONUtil.getString(jo, "id"), position);
		}
	};
	View.OnClickListener userOnclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			JSONObject jo = (JSONObject) v.getTag();
			Intent intent = new Intent(mActivity, UserHomeActivity.class);
			intent.putExtra("userid", JSONUtil.getString(jo, "userid"));
			mActivity.startActivity(intent);
		}
	};
	View.OnClickListener showPopClick = new View.OnClickListener() {
		@SuppressLint("NewApi")
		@Override
		public void onClick(View v) {
			// The popup's flag is true when the current user has not yet liked the item, which is
			// when "isapplaud" is 0.
			final JSONObject jo = (JSONObject) v.getTag();
			CircleItemPopWin popWin = new CircleItemPopWin(
					mContext,
					JSONUtil.getInt(jo, "isapplaud") == 0);
			popWin.setPopOnclickCallback(new CircleItemPopWin.PopOnclickCallback() {

				@Override
				public void praiseCallback(boolean isapplaud) {
					// Likes are applied on the client before the server call. Liking puts the
					// current user first and then the existing likers, and unliking keeps everyone
					// whose userid differs from the current uid. The count goes up or down by one.
					JSONArray applauds = JSONUtil
							.getJSONArray(jo, "applauds");
					JSONArray newApplauds = new JSONArray();
					JSONObject myJo = new JSONObject();
					try {
						if (isapplaud) {
							myJo.put("name", Ioc.get(UserPerference.class).nickname);
							myJo.put("userid", Ioc.get(UserPerference.class).uid);
							newApplauds.put(myJo);
							// A missing "applauds" is treated as an empty list.
							for (int i = 0; applauds != null && i < applauds.length(); i++) {
								JSONObject joo = JSONUtil.getJSONObjectAt(
										applauds, i);
								newApplauds.put(joo);
							}
							jo.put("applauds", newApplauds);
							jo.put("isapplaud", 1);
							int applaud = jo.getInt("applaud");
							jo.put("applaud", applaud + 1);
						} else {
							for (int i = 0; applauds != null && i < applauds.length(); i++) {
								JSONObject joo = JSONUtil.getJSONObjectAt(
										applauds, i);
								if (!JSONUtil.getString(joo, "userid").equals(
										Ioc.get(UserPerference.class).uid)) {
									newApplauds.put(joo);
								}
							}
							jo.put("applauds", newApplauds);
							jo.put("isapplaud", 0);
							int applaud = jo.getInt("applaud");
							jo.put("applaud", applaud - 1);
						}
						JSONArray nameArray = JSONUtil.getJSONArray(jo,
								"applauds");
						// Rebuilds the like line as "赞 <count> " followed by the comma-joined
						// names. For example, count 2 with names "A" and "Bob" gives "赞 2 A,Bob",
						// and start is then 4, the length of the prefix.
						String zanS = "赞 " + JSONUtil.getString(jo, "applaud")
								+ " ";
						int start = zanS.length();
						for (int i = 0; i < nameArray.length(); i++) {
							JSONObject nameJo = nameArray.getJSONObject(i);
							if (i > 0) {
								zanS = zanS + ",";
							}
							zanS = zanS
									+ JSONUtil.getString(nameJo,
											("name"));
						}
						final SpannableString zanss = new SpannableString(zanS);
						ImageSpan imageSpan = new ImageSpan(
								Ioc.getApplicationContext(),
								TextFaceUtil.getIconZan());
						// The first character is drawn as the like icon, and characters 2 up to 2
						// plus the length of the count (2..3 in the example) are coloured grey.
						zanss.setSpan(imageSpan, 0, 1,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						zanss.setSpan(new ClickableSpan() {
							@Override
							public void updateDrawState(TextPaint ds) {
								ds.setColor(colorGrey);
							}

							@Override
							public void onClick(View widget) {

							}
						}, 2,
								2 + JSONUtil.getString(jo, "applaud").length(),
								Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						for (int i = 0; i < nameArray.length(); i++) {
							final JSONObject nameJo = nameArray
									.getJSONObject(i);
							final String name = nameJo
									.getString("name");
							zanss.setSpan(new ClickableSpan() {
								@Override
								public void updateDrawState(TextPaint ds) {
									ds.setColor(colorLink);
									ds.setUnderlineText(false);
								}

								@Override
								public void onClick(View widget) {
									JumpUtil.jumpHome((Activity) mContext,
											JSONUtil.getString(
													nameJo, "userid"));

								}
							}, start, start + name.length(),
									Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
							// Moves past the name and its comma. In the example "A" covers 4..5
							// and "Bob" covers 6..9, so the span offsets only line up while the
							// join above adds exactly one separator character and nothing else.
							start = start + name.length() + 1;

						}
						// The new SpannableString is stored on the item, which is the form
						// bindComment expects, and the list is redrawn before the POST. The
						// response is ignored, so a failed request leaves the local state changed.
						jo.put("zanline", zanss);
						notifyDataSetChanged();
						DhNet net = new DhNet("http://api.example/pro_group_groupapplaud");
						net.addParam("id", JSONUtil.getString(jo, "id"));
						net.doPost(new NetTask(mActivity) {

							@Override
							public void doInUI(Response response, Integer transfer) {
							}
						});
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void commentCallback() {
					UserPerference.checkLogin(mActivity,
							new LoginCallBack() {

								@Override
								public void onLoginSuccess() {
									// The item is stored before the comment window opens, because
									// onActivityResult only has commentitem to tell which row the
									// returned comment belongs to.
									commentitem = jo;
									Intent it = new Intent(mActivity,
											QuicklyCommentPostWindow.class);
									it.putExtra("type", 2);
									it.putExtra("hint", "输入评论内容...");
									it.putExtra("contentid",
											JSONUtil.getString(commentitem,
													"id"));
									mActivity.startActivityForResult(it, 4101);
									mActivity.overridePendingTransition(
											R.anim.fade_in,
											R.anim.fade_out);
								}

								@Override
								public void onLoginFail() {

								}
							});

				}
			});
			popWin.show(v);
		}
	};

	/**
	 * Colours are resolved once, when the adapter is created, and are reused by every span built
	 * later.
	 */
	int colorLink = Ioc.getApplicationContext().getResources()
			.getColor(R.color.link);
	int colorGrey = Ioc.getApplicationContext().getResources()
			.getColor(R.color.grey_light);

	/**
	 * Picture grid width for phone posts and ad-type-2 rows: the screen width minus 78dp.
	 */
	int width = IUtil.getDisplayWidth()
			- DhUtil.dip2px(mContext, 39 * 2);

	FullImageLoadingListener listener;
	LayoutInflater inflater;
	Activity mActivity;
	LocationCmp locationCmp;
	ShareDataBuild dataBuild;
	/**
	 * The item whose comment window is open. It is set before each launch with request code 4101
	 * and is not cleared after the result arrives.
	 */
	JSONObject commentitem;

	/**
	 * Handles only RESULT_OK for request 4101. It puts the new comment at the front of "comments"
	 * and then rebuilds every "reply" span, so the three previews show the newest comments first.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 4101 && commentitem != null) {
				try {
					JSONArray comments = JSONUtil.getJSONArray(commentitem,
							"comments");
					JSONArray newComments = new JSONArray();
					JSONObject commentJoo = new JSONObject();
					commentJoo.put("fromuser",
							Ioc.get(UserPerference.class).nickname);
					commentJoo.put("fromuserid", Ioc.get(UserPerference.class).uid);
					commentJoo.put("content",
							data.getStringExtra("content"));
					// The reply target is added only when the returned "username" is non-empty,
					// and its id is read from "replytouserid".
					if (data.getStringExtra("username") != null
							&& !TextUtils.isEmpty(data
									.getStringExtra("username"))) {
						commentJoo
								.put("touser", data.getStringExtra("username"));
						commentJoo.put("touserid",
								data.getStringExtra("replytouserid"));
					}
					newComments.put(commentJoo);
					for (int i = 0; comments != null && i < comments.length(); i++) {
						JSONObject joo = JSONUtil.getJSONObjectAt(comments, i);
						newComments.put(joo);
					}
					commentitem.put("comments", newComments);
					JSONArray commentArray = JSONUtil.getJSONArray(
							commentitem, "comments");
					JSONArray repleyArray = new JSONArray();
					for (int i = 0; i < commentArray.length(); i++) {
						final JSONObject commentJo = (JSONObject) JSONUtil
								.getJSONObjectAt(commentArray, i);
						// Each preview reads "<fromuser>回复<touser>:<content>", or
						// "<fromuser>:<content>" when there is no target. TextFaceUtil.getFace
						// runs on the text before the name spans are added.
						String reply = JSONUtil
								.getString(commentJo, "fromuser")
								+ (commentJo.has("touser") ? "回复"
										+ JSONUtil.getString(commentJo,
												"touser") : "") + ":"
								+ JSONUtil.getString(commentJo, "content");
						final SpannableString commentss = new SpannableString(
								reply);
						TextFaceUtil.getFace(commentss, reply);
						commentss.setSpan(new ClickableSpan() {
							@Override
							public void updateDrawState(TextPaint ds) {
								ds.setColor(colorLink);
								ds.setUnderlineText(false);
							}

							@Override
							public void onClick(View widget) {
								JumpUtil.jumpHome((Activity) mContext,
										JSONUtil.getString(commentJo,
												"fromuserid"));

							}
						}, 0, JSONUtil.getString(commentJo, "fromuser")
								.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						// The target's span starts after the two characters of "回复". For example,
						// "Ann回复Bo:hi" links "Ann" at 0..3 and "Bo" at 5..7, so changing the
						// separator text means changing these offsets too.
						if (commentJo.has("touser")) {
							commentss
									.setSpan(
											new ClickableSpan() {
												@Override
												public void updateDrawState(
														TextPaint ds) {
													ds.setColor(colorLink);
													ds.setUnderlineText(false);
												}

												@Override
												public void onClick(
														View widget) {
													JumpUtil.jumpHome(
															(Activity) mContext,
															JSONUtil.getString(
																	commentJo,
																	"touserid"));
												}
											}, JSONUtil.getString(commentJo,
													"fromuser").length() + 2,
											JSONUtil.getString(commentJo,
													"fromuser").length()
													+ 2
													+ JSONUtil.getString(
															commentJo, "touser")
															.length(),
											Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						}
						repleyArray.put(commentss);
					}
					commentitem.put("reply", repleyArray);
					notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		}
	}

	/**
	 * Opens the comment window for the tagged item after the login check, in the same way as the
	 * popup's commentCallback.
	 */
	View.OnClickListener commentclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final JSONObject jo = (JSONObject) v.getTag();
			UserPerference.checkLogin(mActivity,
					new LoginCallBack() {

						@Override
						public void onLoginSuccess() {
							commentitem = jo;
							Intent it = new Intent(mActivity,
									QuicklyCommentPostWindow.class);
							it.putExtra("type", 2);
							it.putExtra("hint", "输入评论内容...");
							it.putExtra("contentid",
									JSONUtil.getString(commentitem, "id"));
							mActivity.startActivityForResult(it, 4101);
							mActivity.overridePendingTransition(
									R.anim.fade_in, R.anim.fade_out);

						}

						@Override
						public void onLoginFail() {

						}
					});

		}
	};

	View.OnClickListener commentClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			LinearLayout layout = (LinearLayout) v.getParent();
			final JSONObject jo = (JSONObject) v.getTag();
			JSONArray comments = JSONUtil.getJSONArray(jo, "comments");
			// The preview's index among its parent's children, minus 2, is used as the comment
			// index. For example, a first preview at child index 2 maps to comment 0, so the
			// layout must keep exactly two views before the three previews.
			final JSONObject comment = JSONUtil.getJSONObjectAt(comments,
					layout.indexOfChild(v) - 2);
			UserPerference.checkLogin(mActivity,
					new LoginCallBack() {

						@Override
						public void onLoginSuccess() {
							commentitem = jo;
							Intent it = new Intent(mActivity,
									QuicklyCommentPostWindow.class);
							it.putExtra("type", 2);

							// Tapping someone else's comment opens a reply addressed to its
							// author, with that author's id, name and comment id. Tapping your own
							// comment opens a plain comment.
							if (!JSONUtil.getString(comment,
									"fromuserid").equals(Ioc.get(UserPerference.class).uid)) {
								it.putExtra("hint",
										"回复"
												+ JSONUtil.getString(comment,
														"fromuser"));
								it.putExtra(
										"replytouserid",
										JSONUtil.getString(comment,
												"fromuserid"));
								it.putExtra("replytousername",
										JSONUtil.getString(comment,
												"fromuser"));
								it.putExtra("commentid",
										JSONUtil.getString(comment,
												"commentid"));
							} else {
								it.putExtra("hint", "输入评论内容...");
							}
							it.putExtra("contentid",
									JSONUtil.getString(commentitem,
											"id"));
							mActivity.startActivityForResult(it, 4101);
							mActivity.overridePendingTransition(
									R.anim.fade_in, R.anim.fade_out);

						}

						@Override
						public void onLoginFail() {

						}
					});
		}
	};

	/**
	 * 广告1 布局
	 */
	private void bindAdType1View(View itemV, int position, JSONObject jo) {
		ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);

		// 先回收旧图片再加载
		ImageView imageV = (ImageView) holder.getView(R.id.pic);
		// The old bitmap is recycled before the new load because recycled rows still hold the
		// previous ad's image.
		MagIUtil.recycleImageView(imageV);
		ImageLoader.getInstance().displayImage(
				JSONUtil.getString(jo, "picurl"), imageV, VF.optionwrite,
				listener);

		ViewUtil.bindView(holder.getView(R.id.title),
				JSONUtil.getString(jo, "title"));
		ViewUtil.bindView(holder.getView(R.id.note),
				JSONUtil.getString(jo, "note"));
		ViewUtil.bindView(holder.getView(R.id.jumptext),
				JSONUtil.getString(jo, "jump_text"));
		ImageView tagV = (ImageView) holder.getView(R.id.tag);
		MagIUtil.recycleImageView(tagV);
		ViewUtil.bindView(tagV,
				JSONUtil.getString(jo, "icon"), VF.op_write);

		// This checks the first item in the list, not the current one. When the list starts with
		// layout 0, 2 or 4, the blank spacer is hidden and the list line is shown. Rows inflated
		// with other first types keep the layout's defaults.
		int type = getItemViewType(0);
		if (type == 0 || type == 2 || type == 4) {
			holder.getView(R.id.blank).setVisibility(View.GONE);
			holder.getView(R.id.listline).setVisibility(View.VISIBLE);

		}
	}

	/**
	 * 广告2布局
	 */
	private void bindAdType2View(View itemV, int position, JSONObject jo) {
		ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);
		int type = getItemViewType(0);
		if (type == 0 || type == 2 || type == 4) {
			holder.getView(R.id.blank).setVisibility(View.GONE);
			holder.getView(R.id.listline).setVisibility(View.VISIBLE);
		}
		ImageView headV = (ImageView) holder.getView(R.id.head);
		TextView nameV = (TextView) holder.getView(R.id.name);
		headV.setTag(jo);
		nameV.setTag(jo);
		ViewUtil.bindView(headV, JSONUtil.getString(jo, "faceurl"));
		ViewUtil.bindView(nameV, JSONUtil.getString(jo, "username"));

		// 先回收旧图片再加载
		ImageView tagV = (ImageView) holder.getView(R.id.tag);
		MagIUtil.recycleImageView(tagV);
		ViewUtil.bindView(tagV,
				JSONUtil.getString(jo, "icon"), VF.op_write);

		ViewUtil.bindView(holder.getView(R.id.fromtype),
				JSONUtil.getString(jo, "fromtype"));
		ViewUtil.bindView(holder.getView(R.id.time),
				JSONUtil.getString(jo, "tips"));
		ViewUtil.bindView(holder.getView(R.id.title),
				JSONUtil.getString(jo, "title"));

		PicShowBox box = (PicShowBox) holder.getView(R.id.picshowbox);
		// Unlike post rows, ad grids turn off the detail view and do not call showAll.
		box.setShowDetail(false);
		box.singlePicMaxWidth(width);
		box.initPicWidth(width);
		box.setPics(JSONUtil.getJSONArray(jo, "slidepicurl"));

	}
}
