/*
 * Makes a row of TextView children act as a segmented switch. Each click restyles every child: the
 * clicked one gets white text and a selected background, the others get the link color and a
 * normal background. The click is then passed to the optional listener.
 */
package net.duohuo.magapp.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.magapp.hiyili.R;

public class NaviTab implements View.OnClickListener {
	ViewGroup filterLine;
	int colorf;
	int colorn;
	public NaviTab(ViewGroup filterLine) {
		this.filterLine = filterLine;
		colorn = Ioc.getApplicationContext().getResources().getColor(R.color.white);
		colorf= Ioc.getApplicationContext().getResources().getColor(R.color.link);
		for (int i = 0; i < filterLine.getChildCount(); i++) {
			TextView text = (TextView) filterLine.getChildAt(i);
			text.setOnClickListener(this);
		}
	}

	/**
	 * Backgrounds are indexed left, middle and right, so the row holds at most three children.
	 * With exactly two, the second child uses index 2, the right-end drawable, in both arrays.
	 */
	int[] nbgs = { R.drawable.navi_switch_ln, R.drawable.navi_switch_mn,
			R.drawable.navi_switch_rn };
	int[] fbgs = { R.drawable.navi_switch_lf, R.drawable.navi_switch_mf, R.drawable.navi_switch_rf };

	View.OnClickListener onClickListener;
	@Override
	public void onClick(View v) {
		for (int i = 0; i < filterLine.getChildCount(); i++) {
			TextView text = (TextView) filterLine.getChildAt(i);
			text.setTextColor(v==text?colorn:colorf);
			if ((i == 1)&&filterLine.getChildCount()==2) {
				text.setBackgroundResource(nbgs[2]);
			}else{
				text.setBackgroundResource(nbgs[i]);
			}
		}
		
		int index = filterLine.indexOfChild(v);
		if ((index == 1)&&filterLine.getChildCount()==2) {
			index++;
		}
		filterLine.getChildAt(filterLine.indexOfChild(v)).setBackgroundResource(fbgs[index]);

		if(onClickListener!=null){
			onClickListener.onClick(v);
		}
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

}
