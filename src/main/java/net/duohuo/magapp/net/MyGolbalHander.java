/*
 * Post-processes each network response after the base handler's doInUI. Live successful responses
 * sync the unread message count into UserPerference, fire the new_msg event and may show a reward
 * toast; the server message is toasted in both branches. Every live response is also checked for
 * status codes and for a thread-sync URL to request. Dependencies arrive through field injection,
 * and injected() adds no setup.
 */
package net.duohuo.magapp.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.annotation.FieldsInjectable;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.GlobalHandler;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.magapp.activity.user.UserPhoneEditActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.UserPerference;

import org.json.JSONObject;

public class MyGolbalHander extends GlobalHandler implements FieldsInjectable {

	@Inject
	IDialog dialoger;
	@Inject
	EventBus bus;

	@Inject
	UserPerference perference;


	@Override
	public void injected() {
	}

	@Override
	public void doInUI(Context context, Response response, Integer transfer) {
		super.doInUI(context, response, transfer);

		// Cached responses are skipped so that replayed data cannot overwrite the stored count or
		// show a reward again.
		if (response.isSuccess() && !response.isCache) {
			try {
				JSONObject jo = response.jSON();
				if (jo.has("msgcount")) {
					int msgcount = JSONUtil.getInt(jo, "msgcount");
					// The count is saved and the event fired only when the value differs, so an
					// unchanged count wakes no listener.
					if (msgcount != perference.msgcount) {
						perference.msgcount = msgcount;
						perference.commit();
						bus.fireEvent(API.Event.new_msg);
					}
				}
				//奖励
				if (jo.has("reward")) {
					Toast toast = new Toast(context);
					toast.setDuration(Toast.LENGTH_SHORT);
					View view = toast.getView();
					TextView text;
					// A Toast built with new Toast(context) has no view, so the coin_pop_win
					// layout is inflated and its content TextView shows the reward text.
					if(view==null){
						View toastview = LayoutInflater.from(context).inflate(
								R.layout.coin_pop_win, null);
						text = (TextView) toastview.findViewById(R.id.content);
						toast.setView(toastview);
					}else{
						text = (TextView) view.findViewById(R.id.content);
					}
					String reward = jo.getString("reward");
					text.setText(reward);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				
			} catch (Exception e) {
			}

			// Runs even when the block above throws, because its exceptions are swallowed.
			dialoger.showToastShort(context, response.getMsg());
		} else {
			dialoger.showToastShort(context, response.getMsg());
		}

		if (!response.isCache) {
			JSONObject jo = response.jSON();
			// Unlike the block above, this also runs for failed live responses. Code 100 shows the
			// message toast a second time, and code 200 opens UserPhoneEditActivity with NEW_TASK,
			// since context need not be an Activity.
			if (jo.has("code")) {
				String code = JSONUtil.getString(jo, "code");
				if("100".equals(code)){
					dialoger.showToastShort(context, response.getMsg());

				}

				if("200".equals(code)){
					try {
						Intent intent = new Intent(context, UserPhoneEditActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}catch (Exception e){

					}

				}
			}
			// 帖子同步
			if (jo.has("syncthreadurl")) {
				String syncthreadurl = JSONUtil.getString(jo, "syncthreadurl");
				if (!TextUtils.isEmpty(syncthreadurl)) {
					// Fire-and-forget GET to the URL the server supplied; the empty callback
					// ignores the result.
					DhNet syncNet = new DhNet(syncthreadurl);
					syncNet.doGet(new NetTask(context) {
						@Override
						public void doInUI(Response response, Integer transfer) {
						}
					});
				}
			}
		}
	}
}
