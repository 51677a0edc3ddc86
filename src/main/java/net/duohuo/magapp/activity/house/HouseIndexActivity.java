/*
 * Hosts a HouseIndexFragment with its back button enabled and passes along the activity's
 * navititle. When UIConfig.statusbar is 1 on API 19 or later, it shows a blank view set aside for
 * the status bar.
 */
package net.duohuo.magapp.activity.house;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.util.UIConfig;

public class HouseIndexActivity extends MagBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_one_activity);

		if(UIConfig.statusbar==1){
			if (Build.VERSION.SDK_INT >= 19) {
			findViewById(R.id.blank_for_statue).setVisibility(View.VISIBLE); 
			}
		}
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// commitAllowingStateLoss lets the add go ahead even after the activity state has been
		// saved.
		transaction.add(R.id.content_frame,new HouseIndexFragment(true).setNaviTitle(navititle)).commitAllowingStateLoss();
	}

}
