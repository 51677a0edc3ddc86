/*
 * Lets the user turn push notification, sound and vibration on or off. They are stored as the
 * booleans "notify", "sound" and "vibrate" in the "push" SharedPreferences file, and each defaults
 * to true when unset. One Editor is shared by the three listeners, and each change is committed
 * immediately.
 */
package net.duohuo.magapp.activity.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.uikit.view.DhCheckBox;

/**
 * 推送设置
 * 
 */
public class MsgNoticActivity extends MagBaseActivity{	
	
	@InjectView(id=R.id.notify)
	DhCheckBox notifyBox;
	@InjectView(id=R.id.sound)
	DhCheckBox soundBox;
	@InjectView(id=R.id.vib)
	DhCheckBox vibBox;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userhome_msgnotice_activity);
		setTitle("推送设置");
		// MODE_MULTI_PROCESS makes the file be reloaded when another process of the app opens it,
		// so the push code there sees these values.
		final SharedPreferences noticePreferences = this.getSharedPreferences("push", Context.MODE_MULTI_PROCESS);
		final SharedPreferences.Editor editor = noticePreferences.edit();
		notifyBox.setChecked(noticePreferences.getBoolean("notify", true));
		soundBox.setChecked(noticePreferences.getBoolean("sound", true));
		vibBox.setChecked(noticePreferences.getBoolean("vibrate", true));
		
		notifyBox.setOnCheckChangeListener(new DhCheckBox.OnCheckChangeListener() {
			
			@Override
			public void onChange(View v, boolean isChecked) {
				editor.putBoolean("notify",isChecked);
				editor.commit();				
			}
		});
		soundBox.setOnCheckChangeListener(new DhCheckBox.OnCheckChangeListener() {
			
			@Override
			public void onChange(View v, boolean isChecked) {
				editor.putBoolean("sound",isChecked);
				editor.commit();
				
			}
		});
		vibBox.setOnCheckChangeListener(new DhCheckBox.OnCheckChangeListener() {
			
			@Override
			public void onChange(View v, boolean isChecked) {
				// The vibration box writes the key "vibrate", not "vib".
				editor.putBoolean("vibrate",isChecked);
				editor.commit();				
			}
		});
		
	}
}
