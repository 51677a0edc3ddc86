/*
 * Image view that acts as a checkbox: it shows the checkon drawable when checked and checkun
 * otherwise, and toggles on each click. setChecked notifies the OnCheckChangeListener only when
 * the state actually changes, while setCheckedOnly changes state and image without notifying.
 */
package net.duohuo.uikit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import net.duohuo.magapp.hiyili.R;

public class DhCheckBox extends ImageView {

	boolean checked = false;

	public interface OnCheckChangeListener {
		public void onChange(View checkbox, boolean old);
	}

	OnCheckChangeListener onCheckChangeListener;

	public DhCheckBox(Context context) {
		super(context);
		// Field initializers run before this body, so the on image here is
		// uikit_picpick_switch_check_on; no listener exists yet, so nothing is notified.
		setChecked(true);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both branches flip the state through setChecked, so a listener changes only who
				// is notified, not the result.
				if (onCheckChangeListener == null) {
					setChecked(!checked);
				} else if (onCheckChangeListener != null) {
					if (!isChecked()) {
						setChecked(true);
					} else {
						setChecked(false);
					}
				}
			}

		});

	}

	int checkon = R.drawable.uikit_picpick_switch_check_on;

	public boolean isChecked() {
		return checked;
	}

	public OnCheckChangeListener getOnCheckChangeListener() {
		return onCheckChangeListener;
	}

	public void setOnCheckChangeListener(
			OnCheckChangeListener onCheckChangeListener) {
		this.onCheckChangeListener = onCheckChangeListener;
	}

	public void setCheckBg(int on, int un) {
		this.checkon = on;
		this.checkun = un;
		setChecked(isChecked());
	}

	int checkun = R.drawable.uilit_picpick_switch_check_un;

	public DhCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UIKit);
		// Styleable indices 9 and 10 of UIKit give the on and off images, defaulting to checkbox_f
		// and checkbox_n; setCheckBg then shows the off image, since checked starts false here.
		checkon = ta.getResourceId(9,  R.drawable.checkbox_f);
		checkun = ta.getResourceId(10,  R.drawable.checkbox_n);
		setCheckBg(checkon, checkun);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setChecked(!checked);
			}
		});
	}

	public void setChecked(boolean check) {
		boolean oldchecked = checked;
		checked = check;
		if (check) {
			setImageResource(checkon);
		} else {
			setImageResource(checkun);
		}
		if (oldchecked != check && onCheckChangeListener != null) {
			// Despite the parameter name old, the listener receives the new state.
			onCheckChangeListener.onChange(this, check);
		}

	}

	public void setCheckedOnly(boolean check) {
		checked = check;
		if (check) {
			setImageResource(checkon);
		} else {
			setImageResource(checkun);
		}

	}

}
