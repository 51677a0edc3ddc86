/*
 * Handles taps on one list entry's like box, holding that entry's JSON and its row's view holder.
 * Each tap first aligns the floating like marker with the comment layout. After a successful login
 * it then either likes or unlikes: it posts the entry id, updates the count and flag in the entry
 * object, recolors the label and icon, and when liking floats the marker upward while it fades.
 * When the server response reports failure, restoreLike writes back the count and flag from before
 * the tap. The entry is changed in place, so whatever else holds the same object sees the new
 * state.
 */
package net.duohuo.magapp.activity.circle.adapter.juhe;

import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.magapp.activity.login.LoginActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.UserPerference;

import org.json.JSONException;
import org.json.JSONObject;

public class OnLikeBoxClickListener implements View.OnClickListener {

	Activity mActivity;
	/**
	 * The entry object shown by the row; the like handlers change its "applaud" and "isapplaud"
	 * values directly.
	 */
	JSONObject item;
	/**
	 * Gives access to the row's views by id.
	 */
	BeanAdapter.ViewHolder holder;

	public OnLikeBoxClickListener(Activity mActivity, JSONObject item, BeanAdapter.ViewHolder holder) {
		super();
		this.mActivity = mActivity;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		final View commentlayout = holder.getView(R.id.commentlayout);
		final View likeflowbox = holder.getView(R.id.likeflowbox);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) likeflowbox.getLayoutParams();
		// Read at tap time, when the comment layout has been laid out and has a real width.
		params.rightMargin = commentlayout.getWidth();
		likeflowbox.setLayoutParams(params);
		// Any flag value other than 1 counts as not yet liked.
		if (JSONUtil.getInt(item, "isapplaud") != 1) {
			UserPerference.checkLogin(mActivity, new LoginActivity.LoginCallBack() {
				@Override
				public void onLoginSuccess() {
					DhNet net = new DhNet("http://app.magcircle.example/pro_group_groupapplaud");
					net.addParam("id", JSONUtil.getString(item, "id"));
					// The request is started before the local update, but its failure callback
					// reads the count after the increment, so subtracting one restores the prior
					// value: 4 becomes 5 locally and goes back to 4 on failure.
					net.doPost(new NetTask(mActivity) {
						@Override
						public void doInUI(Response response, Integer transfer) {
							if (response.isSuccess()) {
							} else {
								restoreLike(JSONUtil.getInt(item, "applaud") - 1, 0);
							}
						}
					});
					try {
						item.put("applaud", JSONUtil.getInt(item, "applaud") + 1);
						item.put("isapplaud", 1);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					final TextView likeV = ((TextView) holder.getView(R.id.like));
					ImageView likeiconV = ((ImageView) holder.getView(R.id.likeicon));
					// The flag was just set to 1, so the first branch is taken on this path.
					if (!"0".equals(JSONUtil.getString(item, "isapplaud"))) {
						likeV.setTextColor(mActivity.getResources().getColor(R.color.link));
						likeiconV.setImageResource(R.drawable.list_btn_praise_f);
					} else {
						likeV.setTextColor(mActivity.getResources().getColor(R.color.grey_light));
						likeiconV.setImageResource(R.drawable.list_btn_praise_n);
					}
					// float the like marker upwards while fading it out
					final View box = holder.getView(R.id.likeflowbox);
					box.setVisibility(View.VISIBLE);
					AnimationSet set = new AnimationSet(true);
					set.setInterpolator(new AccelerateInterpolator());
					// The marker rises 80dp while fading to 0.2 alpha over 1000 ms with
					// acceleration; only when it ends is the marker hidden and the count text
					// updated.
					TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -DhUtil.dip2px(mActivity, 80));
					AlphaAnimation aplhaanim = new AlphaAnimation(1, 0.2f);
					set.addAnimation(aplhaanim);
					set.addAnimation(anim);

					set.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							box.setVisibility(View.GONE);
							// A count of "0" is shown as "赞".
							likeV.setText("0".equals(JSONUtil.getString(item, "applaud")) ? "赞" : JSONUtil.getString(item, "applaud"));
						}
					});
					set.setDuration(1000);
					box.startAnimation(set);

				}

				@Override
				public void onLoginFail() {

				}
			});
		} else {
			UserPerference.checkLogin(mActivity, new LoginActivity.LoginCallBack() {
				@Override
				public void onLoginSuccess() {
					DhNet net = new DhNet("http://app.magcircle.example/pro_group_groupapplaud");
					net.addParam("id", JSONUtil.getString(item, "id"));
					net.doPost(new NetTask(mActivity) {
						@Override
						public void doInUI(Response response, Integer transfer) {
							if (response.isSuccess()) {

							} else {
								// Mirror of the like path: 5 becomes 4 locally and goes back to 5,
								// liked, on failure.
								restoreLike(JSONUtil.getInt(item, "applaud") + 1, 1);
							}
						}
					});
					try {
						item.put("applaud", JSONUtil.getInt(item, "applaud") - 1);
						item.put("isapplaud", 0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					TextView likeV = ((TextView) holder.getView(R.id.like));
					ImageView likeiconV = ((ImageView) holder.getView(R.id.likeicon));
					if (!"0".equals(JSONUtil.getString(item, "isapplaud"))) {
						likeV.setTextColor(mActivity.getResources().getColor(R.color.link));
						likeiconV.setImageResource(R.drawable.list_btn_praise_f);
					} else {
						likeV.setTextColor(mActivity.getResources().getColor(R.color.grey_light));
						likeiconV.setImageResource(R.drawable.list_btn_praise_n);
					}
					// Unliking updates the count text at once, without the floating animation.
					likeV.setText("0".equals(JSONUtil.getString(item, "applaud")) ? "赞" : JSONUtil.getString(item, "applaud"));
				}

				@Override
				public void onLoginFail() {

				}
			});
		}
	}

	/**
	 * Writes the given count and flag back into the entry and redraws the row to match: link color
	 * and filled icon for any non-zero flag, grey and outline icon for 0, and "赞" when the count
	 * is "0".
	 */
	private void restoreLike(int applaud, int isapplaud) {
		try {
			item.put("applaud", applaud);
			item.put("isapplaud", isapplaud);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TextView likeV = ((TextView) holder.getView(R.id.like));
		ImageView likeiconV = ((ImageView) holder.getView(R.id.likeicon));
		if (isapplaud != 0) {
			likeV.setTextColor(mActivity.getResources().getColor(R.color.link));
			likeiconV.setImageResource(R.drawable.list_btn_praise_f);
		} else {
			likeV.setTextColor(mActivity.getResources().getColor(R.color.grey_light));
			likeiconV.setImageResource(R.drawable.list_btn_praise_n);
		}
		likeV.setText("0".equals(JSONUtil.getString(item, "applaud")) ? "赞" : JSONUtil.getString(item, "applaud"));
	}
}
