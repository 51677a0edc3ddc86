/*
 * Finishes a QQ or WeChat account link by choosing a username and password. A blank name is
 * rejected, and an unchanged name needs confirming first. saveUserName forwards every intent extra
 * with the name and password to an endpoint chosen by change_type. When the server accepts, it
 * logs in with the returned token and may then open the registration-complete screen.
 */
package net.duohuo.magapp.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.Iterator;
import java.util.Set;

import net.duohuo.dhroid.dialog.DialogCallBack;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.activity.login.RegisterCompleteActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.net.UserLoginApi;

import org.json.JSONObject;

public class ChangeUserNameActivity extends MagBaseActivity {

	@InjectView( id = R.id.name)
	EditText nameV;

	@InjectView( id = R.id.pswd)
	EditText pswdV;

	@InjectView(click = "onClear",id = R.id.clearname)
	View clearnameV;

	@InjectExtra(name = "change_type")
	Integer type;// type 1 qq 2 wx

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_username_activity);
		nameV.setText(this.getIntent().getStringExtra("name"));
		setTitle("完善资料");
		
		findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(nameV.getText())){
					ChangeUserNameActivity.this.showToast("用户名不可空");
					return;
				}
					
				// Compares against the "name" extra that pre-filled the field, so an untouched
				// field leads to a confirmation dialog.
				if (nameV.getText().toString()
						.equals(getIntent().getStringExtra("name"))) {
					dialoger.showDialog(getActivity(), "提示", "你没有修改昵称,确定使用该昵称吗?", new DialogCallBack() {
						@Override
						public void onClick(int what) {
							if(what == DialogInterface.BUTTON_POSITIVE)
								saveUserName();
						}
					});
					return;
				}
				saveUserName();
			}

		});

	}

	public void saveUserName() {
		// Example: change_type 1 posts to the QQ sync-edit endpoint, and change_type 2 posts to
		// the WeChat one.
		DhNet net = new DhNet(type==1?"http://app.example/pro_user_qqsyncedit"
				:"http://app.example/pro_user_wxsyncedit");
		
		Bundle values = getIntent().getExtras();
		Set<String> keys = values.keySet();
		Iterator<String> iterator = keys.iterator();
		// Copies each intent extra as a request parameter by reading it as a String. Extras whose
		// read throws are skipped.
		while(iterator.hasNext()){
			String key = iterator.next();
			try {
				net.addParam(key, values.getString(key));
			} catch (Exception e) {
			}
		}
		
		
		net.addParam("name", nameV.getText().toString());
		net.addParam("pswd", pswdV.getText().toString());
		showProgressDialog("登录中...");
		net.doPost(new NetTask(getActivity()) {

			@Override
			public void doInUI(Response response, Integer transfer) {
				if (response.isSuccess()) {
					JSONObject jo = response.jSON();
					final UserLoginApi loginApi = new UserLoginApi(
							ChangeUserNameActivity.this.getActivity());
					// Logs in with the name and password from the fields and the token from the
					// response.
					loginApi.login(nameV.getText().toString(), pswdV.getText()
							.toString(), JSONUtil.getString(jo, "token"),
							new UserLoginApi.LoginScuuessCallBack() {

								@Override
								public void onSuccess() {
									if (loginApi.jumpcomplete) {
										Intent it = new Intent(
												ChangeUserNameActivity.this
														.getActivity(),
												RegisterCompleteActivity.class);
										ChangeUserNameActivity.this
												.getActivity().startActivity(
														it);
									}
									// The progress dialog is hidden on both success and failure,
									// so it never stays on screen after a reply.
									hidenProgressDialog();
									finish();
								}
							});

				}else{
					hidenProgressDialog();
				}
			}

		});
	}

	public void onClear(View v) {
		Object vg = v.getParent();
		ViewGroup group = (ViewGroup) vg;
		// Assumes the edit text is the second child of the clear button's parent. Its local name
		// shadows the injected field.
		EditText nameV = (EditText) group.getChildAt(1);
		nameV.setText("");
	}
}
