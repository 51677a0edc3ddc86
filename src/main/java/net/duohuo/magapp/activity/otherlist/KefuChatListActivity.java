/*
 * Runs a chat with customer service. A paged network adapter loads the message list, and the input
 * bar either sends text or toggles a face panel bound to the same EditText. The load callback is
 * registered before refresh so the first page also passes through it, and it decides how the list
 * scrolls after each page.
 */
package net.duohuo.magapp.activity.otherlist;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import net.duohuo.dhroid.adapter.INetAdapter;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.Response;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.activity.otherlist.adapter.KefuMsgAdapter;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magapp.util.UIConfig;
import net.duohuo.magapp.view.FaceLayout;
import net.duohuo.magapp.view.MagListView;
import net.duohuo.uikit.util.IUtil;
import net.duohuo.uikit.util.KitUtil;

public class KefuChatListActivity extends MagBaseActivity {

	@InjectExtra(name = "name", def = "客服妹妹")
	String name;
	@InjectView(id = R.id.facelayout)
	FaceLayout faceLayout;

	@InjectView(id = R.id.listview)
	MagListView listView;

	KefuMsgAdapter adapter;
	
	@InjectView(id = R.id.face, click = "onFace")
	ImageView faceV;
	
	@InjectView(id = R.id.post, click = "onPost")
	View postV;
	
	@InjectView(id = R.id.content)
	EditText contentV;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_kefu_list_activity);
		// With the status-bar option on API 19 or later, the blank spacer is hidden and the top
		// view is shown.
		if (UIConfig.statusbar == 1 && Build.VERSION.SDK_INT >= 19) {
			findViewById(R.id.blank_for_statue).setVisibility(View.GONE);
			findViewById(R.id.top).setVisibility(View.VISIBLE);
		}
		setTitle("客服小妹啊");
		listView.setDivider(null);
		adapter = new KefuMsgAdapter("http://app.portal.example/pro_user_chatlist", this);
		adapter.setOnLoadSuccess(new INetAdapter.LoadSuccessCallBack() {
			
			@Override
			public void callBack(Response response) {
				adapter.showProgressOnFrist(false);
				if (!response.isSuccess()) {
					return;
				}
				// Pages after the first turn off transcript mode and select the row whose index
				// equals that page's row count, e.g. 20 rows gives selection 20; the first page
				// uses ALWAYS_SCROLL, so the list scrolls to its bottom when data changes.
				if(adapter.getPageNo()>1){
					listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
					int length = response.jSONArrayFrom("list").length();
					listView.setSelection(length);
				}else{
					listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
				}
			}
		});
		adapter.refresh();
		listView.setAdapter(adapter);
		listView.hideTopBottom();
		faceLayout.bindContentView(contentV);
		MagIUtil.touchAnimAlpha(faceV);
		MagIUtil.touchAnimAlpha(postV);
	}
	
	public void onFace(View view){
		if(faceLayout.isShow()){
			faceLayout.hide();
		}else{
			faceLayout.show();
			// The keyboard is hidden only when the panel opens; closing the panel leaves the
			// keyboard as it is.
			KitUtil.hidenSoftInput(contentV);
		}
	}
	
	public void onPost(){
		IUtil.hidenSoftInput(contentV);
		faceLayout.hide();
		// Only an empty string is rejected; text made of spaces passes and is sent.
		if(TextUtils.isEmpty(contentV.getText().toString())){
			showToast("消息不能为空");
		}else{
			adapter.addMsg(contentV.getText().toString());
			contentV.setText("");
		}
	}
	
}
