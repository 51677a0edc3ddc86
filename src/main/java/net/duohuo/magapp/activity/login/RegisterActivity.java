/*
 * Collects a user name and password and registers them with the server, along with the phone
 * number passed in by the caller and a device id. Each of the two inputs has a clear button that
 * is shown only while the field has focus and holds text. A text watcher and a focus listener on
 * each field keep that button in step. A successful response stores the name and password in the
 * user preferences before the screen closes. A global config flag decides whether the agreement
 * row is hidden.
 */
package net.duohuo.magapp.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.magapp.activity.base.DetailWebActivity;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magapp.util.UIConfig;

public class RegisterActivity extends MagBaseActivity{
	
	@InjectView(id=R.id.name)
	EditText userNameV;
	@InjectView(id=R.id.pswd)
	EditText pswdV;
	@InjectView(id=R.id.deal,click="toDeal")
	View dealV;
	@InjectView(id=R.id.deallayout)
	View deallayoutV;
	@InjectView(id=R.id.clearname,click="onClear")
	View clearnameV;
	
	@InjectView(id=R.id.clearpswd,click="onClear")
	View clearpswdV;
	
	@InjectView(id=R.id.regist,click="onRegist")
	Button regist;
	@Inject
	UserPerference perference;
	
	/**
	 * Phone number passed in by the previous step; it is sent with the registration request as is
	 * and is not checked here.
	 */
	@InjectExtra(name="phone")
	String phone;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_register_activity);
        setTitle("基本资料");
        // Any config value other than 1 shows the agreement row, whose link opens toDeal.
        if(UIConfig.register_phone==1){
        	deallayoutV.setVisibility(View.GONE);
        }else{
        	deallayoutV.setVisibility(View.VISIBLE);
        }
        
        userNameV.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit, so typing the first character shows the clear button and
				// deleting the last one hides it again.
				clearnameV.setVisibility(TextUtils.isEmpty(userNameV.getText())?View.GONE:View.VISIBLE);
			}
		});
        
        userNameV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View view, boolean fouse) {
				// Gaining focus re-applies the text rule, because losing focus hid the button
				// whatever the field held.
				if(fouse){
					clearnameV.setVisibility(!TextUtils.isEmpty(userNameV.getText())?View.VISIBLE:View.GONE);
				}else{
					clearnameV.setVisibility(View.GONE);
				}
			}
		});
        
        pswdV.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				clearpswdV.setVisibility(TextUtils.isEmpty(pswdV.getText())?View.GONE:View.VISIBLE);
			}
		});
        
        pswdV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View view, boolean fouse) {
				if(fouse){
					clearpswdV.setVisibility(!TextUtils.isEmpty(pswdV.getText())?View.VISIBLE:View.GONE);
				}else{
					clearpswdV.setVisibility(View.GONE);
				}
			}
		});
    }
	
	
	// the input field sits next to the clear button in the same row
	public void onClear(View v){
		((EditText)((ViewGroup)v.getParent()).getChildAt(1)).setText("");
	}
	
	
	
	public void onRegist(View view){
		// Validation stops at the first empty field, so an empty name is reported before the
		// password is read at all.
		final String name = userNameV.getText().toString();
		if(TextUtils.isEmpty(name)){
			showToast("请输入用户名");
			return;
		}
		final String pswd = pswdV.getText().toString();
		if(TextUtils.isEmpty(pswd)){
			showToast("请输入密码");
			return;
		}
		// Name, password, phone and device id go in one POST, and doInUI receives the parsed
		// response.
		DhNet net = new DhNet("http://app.forum.example/pro_user_regist");
		net.addParam("name", name);
		net.addParam("pswd", pswd);
		net.addParam("phone", phone);
		net.addParam("device", MagIUtil.getDeviceId());
		net.doPostInDialog(new NetTask(RegisterActivity.this) {
			
			@Override
			public void doInUI(Response response,Integer transfer) {
				showToast(response.msg);
				if(response.isSuccess()){
					// Name and password are set on the preference object and then committed
					// together, so both are stored before the screen finishes.
					perference.nickname = name;
					perference.pswd=pswd;
					perference.commit();
					showToast("恭喜你，注册成功!");
					RegisterActivity.this.finish();
				}else{
					showToast(response.msg);
				}
			}
		});
	}
	
	public void toDeal(View view){
		// Opens the registration page in DetailWebActivity, passing its address through the url
		// extra.
		Intent intent = new Intent(getActivity(), DetailWebActivity.class);
		intent.putExtra("url", "http://app.forum.example/pro_index_registration");
		startActivity(intent);
	}
	
}
