/*
 * A full-screen overlay attached to the activity's window decor view that offers three posting
 * choices: rent, second and shop. show drops the three choices in with staggered bounce
 * animations. Tapping a choice jumps using the matching element of postarray, and tapping
 * elsewhere on the overlay fades it out. A fixed view id lets show find and replace an overlay
 * that is already attached, and the dismissing flag keeps fade-outs from overlapping.
 */
package net.duohuo.magapp.activity.house;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.thread.Task;
import net.duohuo.dhroid.thread.ThreadWorker;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.util.JumpUtil;

import org.json.JSONArray;

public class HousePostPopView extends LinearLayout {
	/**
	 * Fixed id set in the constructor. show looks for this id in the decor view to find an overlay
	 * that is already attached.
	 */
	int id = 0x01008611;
	/**
	 * True from the start of a fade-out until the overlay has been removed.
	 */
	boolean dismissing = false;
	@InjectView(id = R.id.rent, click = "onPost")
	View rentV;
	@InjectView(id = R.id.second, click = "onPost")
	View secondV;
	@InjectView(id = R.id.shop, click = "onPost")
	View shopV;
	/**
	 * Elements 0, 1 and 2 are used for rent, second and shop in onPost.
	 */
	JSONArray postarray;
	Activity mContext;

	public HousePostPopView(Activity context, JSONArray postarray) {
		super(context);
		setId(id);
		this.postarray = postarray;
		mContext = context;
		// Inflated without a parent, then added filling this layout.
		View v = LayoutInflater.from(context).inflate(R.layout.house_post_view, null);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(v, params);
		// Runs after inflation so the annotated views can be found in the child tree, and their
		// clicks are routed to onPost.
		InjectUtil.inject(this);
		// Clicks on the overlay outside the three choices dismiss it.
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void show() {
		ViewGroup pv = (ViewGroup) mContext.getWindow().getDecorView();
		// If a copy is already attached, it is removed at once and this overlay is added in its
		// place.
		View v = pv.findViewById(id);
		if (v == null) {
			pv.addView(this);
		} else {
			pv.removeView(v);
			pv.addView(this);
		}

		// The background step does nothing extra; the animations start from the task's doInUI
		// callback.
		ThreadWorker.execuse(false, new Task(mContext) {
			@Override
			public void doInBackground() {
				super.doInBackground();
			}

			@Override
			public void doInUI(Object obj, Integer transfer) {
				ObjectAnimator anim3;
				// p is the pixel size of 1 dp. At density 2 the keyframes are -200, 0, -60, 0,
				// -20, 0 px over 1000 ms, a drop from above with shrinking bounces.
				int p = DhUtil.dip2px(HousePostPopView.this.getContext(), 1);
				anim3 = ObjectAnimator.ofFloat(rentV, "translationY", p * -100, 0, p * -30, 0, p * -10, 0)
						.setDuration(1000);
				anim3.addListener(new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator animation) {
						// Each choice is made visible only when its own animation starts.
						rentV.setVisibility(VISIBLE);
					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {

					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}
				});
				anim3.start();
				anim3 = ObjectAnimator.ofFloat(secondV, "translationY", p * -100, 0, p * -30, 0, p * -10, 0)
						.setDuration(1000);
				anim3.addListener(new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator animation) {
						secondV.setVisibility(VISIBLE);
					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {

					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}
				});
				// Start delays of 0, 100 and 200 ms stagger the three drops.
				anim3.setStartDelay(100);
				anim3.start();
				anim3 = ObjectAnimator.ofFloat(shopV, "translationY", p * -100, 0, p * -30, 0, p * -10, 0).setDuration(
						1000);
				anim3.setStartDelay(200);
				anim3.addListener(new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator animation) {

						shopV.setVisibility(VISIBLE);
					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {

					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}
				});
				anim3.start();
			}
		});

	}

	/**
	 * Fades alpha from 1 to 0.1 over 500 ms, then removes the overlay from the decor view. Calls
	 * made during the fade are ignored.
	 */
	public void dismiss() {
		if (dismissing)
			return;
		dismissing = true;
		ObjectAnimator anim3 = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.1f).setDuration(500);
		anim3.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				ViewGroup pv = (ViewGroup) mContext.getWindow().getDecorView();
				pv.removeView(HousePostPopView.this);
				// Reset so the same instance can be shown and dismissed again.
				dismissing = false;
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		anim3.start();
	}

	/**
	 * rent maps to 0, second to 1, and any other id to 2. For example, tapping second jumps with
	 * postarray element 1, then the overlay fades out.
	 */
	public void onPost(View v) {
		int p = 0;
		if (v.getId() == R.id.rent) {
			p = 0;
		} else if (v.getId() == R.id.second) {
			p = 1;
		} else {
			p = 2;
		}
		JumpUtil.jump(mContext, JSONUtil.getJSONObjectAt(postarray, p));
		dismiss();
	}
}
