/*
 * Verifies a phone number by SMS code: getCode asks the server to send a code, and postCode
 * submits the typed one. On success the flow moves on to RegisterActivity with the phone number. A
 * successful send starts a 60-second countdown on the get-code label. That countdown is driven by
 * a Timer whose background ticks are posted to a main-thread Handler, so the label is changed only
 * on the UI thread. Each input has a clear button shown only while it has focus and holds text,
 * and onDestroy stops the timer and any pending posts.
 */
package net.duohuo.magapp.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.magapp.activity.base.DetailWebActivity;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;

public class RegisterPhoneActivity extends MagBaseActivity{
	@InjectView(id=R.id.phone)
	EditText phoneV;
	@InjectView(id=R.id.code)
	EditText codeV;
	@InjectView(id=R.id.getcode,click="getCode")
	TextView getCodeV;
	@InjectView(id=R.id.submit,click="postCode")
	View submitV;
	/**
	 * Seconds left in the countdown. It is shared by showWaitTime and its tick runnable, and reset
	 * to 60 both on start and when it runs out.
	 */
	int seconds = 60;

	/**
	 * Null when no countdown is running.
	 */
	Timer timer;
	/**
	 * Created while the activity is built on the main thread, so runnables posted from the timer
	 * thread run where views may be changed.
	 */
	Handler mHandler = new Handler();
	
	@InjectView(id=R.id.deal,click="toDeal")
	View dealV;
	@InjectView(id=R.id.deallayout)
	View deallayoutV;
	@InjectView(id=R.id.clearphone,click="onClear")
	View clearphoneV;
	@InjectView(id=R.id.clearcode,click="onClear")
	View clearcodeV;
	
	/**
	 * Any non-empty value shows the agreement row and switches the title; an absent or empty value
	 * hides the row.
	 */
	@InjectExtra(name="isRegist")
	String isRegist;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_phone_edit);
        setTitle("获取验证码");
        if(!TextUtils.isEmpty(isRegist)){
        	deallayoutV.setVisibility(View.VISIBLE);
        	setTitle("手机验证");
        }else{
        	deallayoutV.setVisibility(View.GONE);
        }
        phoneV.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				clearphoneV.setVisibility(TextUtils.isEmpty(phoneV.getText())?View.GONE:View.VISIBLE);
			}
		});
        
        phoneV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View view, boolean fouse) {
				if(fouse){
					clearphoneV.setVisibility(!TextUtils.isEmpty(phoneV.getText())?View.VISIBLE:View.GONE);
				}else{
					clearphoneV.setVisibility(View.GONE);
				}
			}
		});
        
        codeV.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				clearcodeV.setVisibility(TextUtils.isEmpty(codeV.getText())?View.GONE:View.VISIBLE);
			}
		});
        
        codeV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View view, boolean fouse) {
				if(fouse){
					clearcodeV.setVisibility(!TextUtils.isEmpty(codeV.getText())?View.VISIBLE:View.GONE);
				}else{
					clearcodeV.setVisibility(View.GONE);
				}
			}
		});
    }
	
	
	public void getCode(){
		DhNet net = new DhNet("http://app.forum.example/pro_index_mobilecode");
		// Sends whatever text is in the field, with no local format check.
		net.addParam("phone", phoneV.getText().toString());
		net.addParam("type", "3");
		net.addParam("limitsec", "300");
		net.doGet(true,"发送验证码中", new NetTask(getActivity()) {
			
			@Override
			public void doInUI(Response response, Integer transfer) {
				if(response.isSuccess()){
					// The countdown starts only after the server confirms that the code was sent.
					showWaitTime();
				}else{
					showToast(response.getMsg());
				}
			}
			});
	}
	
	// counts down once per second before a new code can be requested
	public void showWaitTime() {
		// The tag is "0" while counting and is set to "1" when the countdown ends.
		getCodeV.setTag("0");
		// Cancelling first keeps a repeated request from leaving two timers decrementing the same
		// counter.
		if (timer != null) {
			timer.cancel();
		}
		seconds = 60;
		timer = new Timer();
		getCodeV.setTextColor(getResources().getColor(R.color.grey_light));
		// The first tick fires after one second, then one fires every second after that.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						// Each tick shows the current value and then decrements it: the first
						// shows 60 and leaves 59. On the 60th tick the value reaches 0, so the
						// label is at once replaced by the retry text and the timer is stopped and
						// cleared.
						getCodeV.setText(Html.fromHtml("<font color='#F45555'>"+seconds+"</font>"+"s后重新获取"));
						seconds--;
						if (seconds == 0) {
							seconds = 60;
							getCodeV.setTextColor(getResources().getColor(R.color.link));
							getCodeV.setText("重新获取");
							getCodeV.setTag("1");
							if (timer != null) {
								timer.cancel();
								timer = null;
							}
						}
					}
				});
			}
		}, 1000, 1000);
	}
	
	public void postCode(){
		// Uses the same phone and type values as the send request, plus the typed code.
		DhNet dhNet = new DhNet("http://app.forum.example/pro_index_mobilecodeactive");
		dhNet.addParam("phone", phoneV.getText().toString());
		dhNet.addParam("type", "3");
		dhNet.addParam("mobilecode", codeV.getText().toString());
		dhNet.doPostInDialog(new NetTask(getActivity()) {
			
			@Override
			public void doInUI(Response response, Integer transfer) {
				if(response.isSuccess()){
					Intent it = new Intent(getActivity(),RegisterActivity.class);
					// The verified number travels on as the phone extra, and finish() removes this
					// screen from the back stack.
					it.putExtra("phone", phoneV.getText().toString());
					startActivity(it);
					finish();
				}else{
					showToast(response.getMsg());
				}
			}
		});
	}
	
	// the input field sits next to the clear button in the same row
	public void onClear(View v){
		((EditText)((ViewGroup)v.getParent()).getChildAt(1)).setText("");
	}
	
	
	public void toDeal(View view){
		Intent intent = new Intent(getActivity(), DetailWebActivity.class);
		intent.putExtra("url", "http://app.forum.example/pro_index_registration");
		startActivity(intent);
	}
	
	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Removing all callbacks drops tick runnables already posted, so none of them touches the
		// views after destroy.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
