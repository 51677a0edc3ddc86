/*
 * A form for requesting a new group, with a name, a description and an icon taken from the camera
 * or gallery. A user who is not logged in is sent to login, and the activity closes before any
 * layout is set. ChatPicUpLoad uploads the icon, and its success callback stores the picture.
 * Submitting requires a non-empty name and that stored picture. It then posts the name,
 * description and the picture's aid, and on success opens a confirmation screen and closes. Two
 * labels show the current name and description lengths as they are typed.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.chat.activity.SendApplyActivity;
import net.duohuo.magappx.chat.view.ChatPicUpLoad;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.common.view.RichContent;
import net.duohuo.magappx.main.login.UserApi;

@SchemeName("groupChatCreate")
public class CreateGroupActivity extends MagBaseActivity {

	@BindView(R.id.pic_upload_pick_pic)
	ImageView pickV;
	@BindView(R.id.et_group_name)
	EditText etGroupNameV;
	@BindView(R.id.et_introduce)
	EditText etIntroduceV;
	@BindView(R.id.tv_group_name_number)
	TextView tvGroupNameNumberV;
	@BindView(R.id.tv_introduce_number)
	TextView tvGroupIntroduceNumberV;
	@Extra
	String createMax;
	@Extra
	String groupsCount;
	@BindView(R.id.tips)
	TextView tipsV;
	private ChatPicUpLoad picUpload;
	private RichContent.Pic pic;
	private String picTemp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The early return skips the rest of onCreate, so picUpload stays null in this case.
		// onActivityResult checks for that before using it.
		if(!UserApi.checkLogin()){
			UrlSchemeProxy.login(this).go();
			finish();
			return;
		}
		setContentView(R.layout.activity_setup_group);
		picUpload = new ChatPicUpLoad(this);
		// pic stays null until an upload succeeds. A failed upload keeps any earlier picture.
		picUpload.setUploadCallBack(new ChatPicUpLoad.UploadCallback() {
			@Override
			public void onSucess(RichContent.Pic picture) {
				pic = picture;
			}

			@Override
			public void onFail() {

			}
		});
		setTitle("创建群组");
		getNavigator().setNaviBackTitle("取消").setIconNaviBackVisible(View.INVISIBLE);
		// For example, createMax "5" and groupsCount "2" give "您一共可以创建5个群组，当前已创建2个". A missing
		// extra is printed as "null".
		tipsV.setText("您一共可以创建"+createMax+"个群组，当前已创建"+groupsCount+"个");
	}


	@OnClick(R.id.pic_upload_pick_pic)
	public void picUploadClick(){
		ActionSheet sheet = new ActionSheet(getActivity());
		sheet.setItems(new String[]{"拍照", "从手机相册选择"});
		sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
			@Override
			public void onAction(Integer action) {
				// The index follows the order of the items: 0 for the camera, 1 for the gallery.
				// Any other value is ignored.
				switch (action) {
					case 0:
						picUpload.getPicFromCamera();
						break;
					case 1:
						picUpload.getPicFromPhoto();
						break;

				}
			}
		});
		sheet.show(getActivity());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 100://获取拍照权限
				// The first denied result shows the dialog once and returns. An empty results
				// array shows nothing.
				for (int grantResult : grantResults) {
					if (grantResult != PackageManager.PERMISSION_GRANTED) {
						IDialog iDialog = Ioc.get(IDialog.class);
						Context context = Ioc.getApplicationContext();
						final String packageName = context.getString(com.umeng.R.string.app_name);

						iDialog.showDialog(getActivity(), "权限申请", "在设置-应用-" + packageName + "-权限中开启获取拍照的权限,以正常使用" + packageName, new DialogCallBack() {
							@Override
							public void onClick(int index) {
								// Only index -1 opens the settings screen, and only if some
								// activity can handle that intent.
								if (index == -1) {
									Intent intent;
									intent = new Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS);
									if (getActivity().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
										startActivity(intent);
									}
								}
							}
						});
						return;
					}
				}

				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed pick is ignored, so the current icon and pic are unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (picUpload!=null){
			picUpload.onActivityResult(requestCode,requestCode,data,pickV);
		}
	}
	@OnClick(R.id.join)
	public void sendClick() {
		if (TextUtils.isEmpty(etGroupNameV.getText().toString())) {
			showToast("群名称不可为空");
			return;
		}
		// Both checks run before any request, so an empty name or a missing icon never reaches the
		// server.
		if (pic==null){
			showToast("请选择群图标");
			return;
		}
		Net request = Net.url(API.Chat.createGroup);
		request.param("name",etGroupNameV.getText().toString());
		request.param("des",etIntroduceV.getText().toString());
		// Sends the attachment id that the upload callback stored, not the image itself.
		request.param("pic",pic.aid);
		request.post(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				// A failed result does nothing here and leaves the form filled in.
				if (result.success()){
					Intent intent = new Intent(CreateGroupActivity.this,SendApplyActivity.class);
					intent.putExtra("content","创建群组申请已发送");
					intent.putExtra("des","请耐心等待管理员审核通过");
					startActivity(intent);
					finish();
				}
			}
		});
	}
	@OnTextChanged(R.id.et_group_name)
	public void etGroupNameTextChange(CharSequence s){
		// For example, 5 characters show "5/12". The method only updates the label.
		tvGroupNameNumberV.setText(s.length()+"/12");
	}

	@OnTextChanged(R.id.et_introduce)
	public void etGroupIntroduceTextChange(CharSequence s){
		tvGroupIntroduceNumberV.setText(s.length()+"/300");

	}
}
