/*
 * Shows a bottom popup listing text actions above a cancel control, and reports which row the user
 * picked. The constructor builds one row for each non-empty item. show slides and fades the inner
 * panel in, and dismiss runs the reverse animation before really closing the window. Any click,
 * whether on a row, on cancel or on the top view, ends in dismiss, and a row click tells the
 * listener first.
 */
package net.duohuo.magapp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.uikit.util.IUtil;

public class ActionSheet extends PopupWindow implements View.OnClickListener  {

	OnActionClickListener onActionClickListener;

	Context mContext;
	public ActionSheet(Context context, CharSequence[] items) {
		super(LayoutInflater.from(context).inflate(R.layout.action_sheet_layout, null), IUtil.getDisplayWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
		mContext = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		setFocusable(true);
		// A non-null background lets the focusable popup close on outside touches and on the back
		// key.
		setBackgroundDrawable(new BitmapDrawable());

		actionsV = (LinearLayout) getContentView().findViewById(R.id.actions);
		actionsV.removeAllViews();
		int dive = DhUtil.dip2px(context, 10);
		int color = Color.parseColor("#4A4A4A");
		for (int i = 0; i < items.length; i++) {
			ViewGroup v = (ViewGroup) inflater.inflate(R.layout.action_sheet_item, null);
			CharSequence name = items[i];
			if (TextUtils.isEmpty(name)) {
				// Empty items get no row, but i still counts them, so each tag keeps the item's
				// position in the array.
				continue;
			}

			ViewUtil.bindView(v.findViewById(R.id.name), items[i]);
			v.setOnClickListener(this);
			// Example: items {"Copy", "", "Delete"} give rows tagged "0" and "2", and tapping
			// Delete reports onAction(2, "Delete").
			v.setTag("" + i);
			actionsV.addView(v);
			if (i == items.length - 1) {
				v.getChildAt(1).setVisibility(View.GONE);
			}
		}
		// Hides the second child of the last row actually added. This matters when the final items
		// are empty, because then the check inside the loop never matched an added row, as with
		// {"A", "B", ""}.
		if (actionsV.getChildCount() > 0) {
			((ViewGroup) actionsV.getChildAt(actionsV.getChildCount() - 1)).getChildAt(1).setVisibility(View.GONE);
		}

		getContentView().findViewById(R.id.cancel).setOnClickListener(this);
		getContentView().findViewById(R.id.top).setOnClickListener(this);
	}

	LinearLayout actionsV;

	@SuppressLint("NewApi") 
	public void show(Activity activity) {
		showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		// animation
		View v = getContentView().findViewById(R.id.layout);
		// The panel starts 150dp lower and fully transparent, and both animations run for 200 ms
		// together.
		ObjectAnimator.ofFloat(v, "translationY", DhUtil.dip2px(mContext, 150), 0).setDuration(200).start();
		ObjectAnimator.ofFloat(v, "alpha", 0,1).setDuration(200).start();
	}

	@SuppressLint("NewApi") 
	@Override
	public void dismiss() {
		View v = null;
		v = getContentView().findViewById(R.id.layout);
		ObjectAnimator anim = ObjectAnimator.ofFloat(v, "translationY", 0, DhUtil.dip2px(mContext, 150)).setDuration(200);
		ObjectAnimator.ofFloat(v, "alpha", 1, 0).setDuration(200).start();
		anim.addListener(new Animator.AnimatorListener( ) {

			@Override
			public void onAnimationStart(Animator arg0) {}

			@Override
			public void onAnimationRepeat(Animator arg0) {}

			@Override
			public void onAnimationEnd(Animator arg0) {
				// The window closes only after the slide-out ends, so the animation stays visible.
				// A plain super.dismiss() inside this anonymous class would refer to the
				// listener's own superclass, so the helper is used instead.
				superdismiss();
			}

			@Override
			public void onAnimationCancel(Animator arg0) {}
		});
		anim.start();

	}

	private void superdismiss() {
		super.dismiss();
		
	}
	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.cancel && v.getId()!=R.id.top) {
			String tag = (String) v.getTag();
			if (onActionClickListener != null) {
				// The tag is the index string set in the constructor, so parsing it gives the
				// position in the original items array.
				onActionClickListener.onAction(Integer.parseInt(tag), ((TextView) v.findViewById(R.id.name)).getText().toString());
			}
		}

		dismiss();
	}

	public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
		this.onActionClickListener = onActionClickListener;
	}

	public interface OnActionClickListener {
		public void onAction(int which, String name);
	}
}
