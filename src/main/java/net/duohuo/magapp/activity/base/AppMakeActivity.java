/*
 * AppMakeActivity lets the user edit numeric settings held in UIConfig.configjo, then opens the
 * tab screen with them. onCreate warns if the push registration id is empty or the package's
 * MyPushIntentService class cannot be loaded. It then fills each row of the fields container from
 * configjo, keyed by the value view's tag. Each row is expected to hold the label, the value
 * TextView with a "min~max" hint, a minus button and a plus button. The ok button validates and
 * stores every row and index_tab, caches the JSON under UIConfig.cachekey, calls UIConfig.init,
 * returns the stack to GuideActivity and starts IndexTabActivity.
 */
package net.duohuo.magapp.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.message.PushAgent;

import net.duohuo.dhroid.activity.ActivityStack;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.net.cache.CacheManager;
import net.duohuo.magapp.activity.login.GuideActivity;
import net.duohuo.magapp.activity.main.IndexTabActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.util.UIConfig;

import org.json.JSONException;

public class AppMakeActivity extends MagBaseActivity implements
		View.OnClickListener {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_make_activity);
		String deviceid = PushAgent.getInstance(getActivity()).getRegistrationId();
		if(TextUtils.isEmpty(deviceid)){
			showToast("推送注册失败,可能推送注册信息不对");
		}
		// The service is looked up under the app's own package name plus ".receiver", so it must
		// live there.
		String clazz = getApplication().getPackageName() +".receiver.MyPushIntentService";
		try {
			Class.forName(clazz);
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
			showToast("推送的MyPushIntentService位置不存在,请放到对应包名下");
		}
		LinearLayout linV = (LinearLayout) findViewById(R.id.fields);
		for (int i = 0; i < linV.getChildCount(); i++) {
			ViewGroup lineV = (ViewGroup) linV.getChildAt(i);
			TextView text = (TextView) lineV.getChildAt(1);
			String tag = (String) text.getTag();
			try {
				// If configjo has no entry for the tag, the exception is caught and the row keeps
				// its layout text.
				text.setText(UIConfig.configjo.getString(tag));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			View jian = lineV.getChildAt(2);
			// Both buttons share this activity as listener; onClick tells them apart by their
			// position in the row.
			jian.setOnClickListener(this);
			View jia = lineV.getChildAt(3);
			jia.setOnClickListener(this);
		}
		EditText text = (EditText) findViewById(R.id.index_tab);
		try {
			text.setText(UIConfig.configjo.getString("index_tab"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LinearLayout linV = (LinearLayout) findViewById(R.id.fields);
				for (int pass = 0; pass < 2; pass++) {
				for (int i = 0; i < linV.getChildCount(); i++) {
					ViewGroup lineV = (ViewGroup) linV.getChildAt(i);
					TextView text = (TextView) lineV.getChildAt(1);
					// Each row's hint holds its allowed range as "min~max", for example "1~5"; a
					// value outside it stops saving, and every row is checked before any is
					// written into configjo.
					int num = Integer.parseInt(text.getText().toString());
					String hint = text.getHint().toString();
					String[] nums = hint.split("~");
					if(num < Integer.parseInt(nums[0]) || num >Integer.parseInt(nums[1])){
						TextView label = (TextView)lineV.getChildAt(0);
						showToast(label.getText()+"的范围为"+hint);
						return;
					}
					String tag = (String) text.getTag();
					// Pass 0 only checks ranges; pass 1 repeats the check and then stores each
					// value as a string.
					if (pass == 0) {
						continue;
					}
					try {
						UIConfig.configjo.put(tag, text.getText()
								.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				}
				// index_tab is stored as typed, with no range check.
				EditText text = (EditText) findViewById(R.id.index_tab);
				try {
					UIConfig.configjo.put("index_tab", text.getText().toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				CacheManager cache = Ioc.get(CacheManager.class);
				// The JSON is cached before UIConfig.init runs, and both happen before the new
				// screen starts.
				cache.creata(UIConfig.cachekey, null, UIConfig.configjo.toString());
				UIConfig.init();
				ActivityStack.getInstanse().popUntilActivity(GuideActivity.class);
				Intent it = new Intent(getActivity(),IndexTabActivity.class);
				startActivity(it);
			}
		});
	}

	@Override
	public void onClick(View v) {
		ViewGroup pv = (ViewGroup)v.getParent();
		// Child 2 decrements and any other child increments. With hint "1~5" and value 5, plus
		// gives 6, which shows the range toast and leaves the text unchanged. Minus on 3 shows 2.
		int index = pv.indexOfChild(v );
		TextView text = (TextView)pv.getChildAt(1);
		int num;
		if(index==2){
			// Non-numeric text throws NumberFormatException here, which is not caught.
			num =Integer.parseInt(text.getText().toString())-1;
		}else{
			num =Integer.parseInt(text.getText().toString())+1;
		}
		String hint = text.getHint().toString();
		String[] nums = hint.split("~");
		if(num >= Integer.parseInt(nums[0]) && num <= Integer.parseInt(nums[1])){
			text.setText(num+"");
		}else{
			TextView label = (TextView)pv.getChildAt(0);
			showToast(label.getText()+"的范围为"+hint);
		}
	}
}
