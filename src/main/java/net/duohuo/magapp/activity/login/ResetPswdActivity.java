/*
 * Sets a new password for a phone number, using the phone and code passed in by the caller. It
 * posts them with the typed password and closes once the server accepts the change.
 */
package net.duohuo.magapp.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;

public class ResetPswdActivity  extends MagBaseActivity{
	@InjectView(id=R.id.pswd)
	EditText pswd;
	@InjectView(id=R.id.submit,click="onSumit")
	View submitV;
	
	@InjectExtra(name="phone")
	String phone;
	@InjectExtra(name="code")
	String code;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.user_resetpswd_activity);
	    setTitle("重设密码");
		
	}
	
	public void onSumit(View view){
		// An empty password sends nothing and shows no message.
		if(!TextUtils.isEmpty(pswd.getText().toString())){
			DhNet net = new DhNet("http://app.forum.example/pro_user_changeMobilePassword");
			net.addParam("pswd", pswd.getText().toString());
			net.addParam("phone", phone);
			net.addParam("code", code);
			// Uses plain doPost. On failure the server's message is shown and the screen stays
			// open for another try.
			net.doPost(new NetTask(getActivity()) {
				
				@Override
				public void doInUI(Response response, Integer transfer) {
					if(response.isSuccess()){
						showToast("重设密码成功！");
						finish();
					}else{
						showToast(response.msg);
					}
				}
			});
		}
	}

}
