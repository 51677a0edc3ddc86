/*
 * Lets a user edit a chat group's picture, name and description and submit the changes for
 * approval. onCreate loads the current values, keyed by the "id" extra, and keeps name, des and
 * prePicAid as the baseline. currentPicAid starts equal to prePicAid and changes only when
 * ChatPicUpLoad reports a finished upload. submitClick compares the form with that baseline, sends
 * the values, fires "updateGroup" and hands off to a confirmation screen. A new picture comes from
 * camera or album through onActivityResult into ChatPicUpLoad and back through its callback.
 */
package net.duohuo.magappx.chat.activity.group;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.chat.activity.SendApplyActivity;
import net.duohuo.magappx.chat.view.ChatPicUpLoad;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.common.view.RichContent;

/**
 * 修改群资料
 */
@SchemeName("groupchatedit")
public class GroupInforUpdateActivity extends MagBaseActivity {
    @Extra
    String id;
    @BindView(R.id.group_head)
    FrescoImageView groupHeadV;
    @BindView(R.id.group_name)
    EditText groupNameV;
    @BindView(R.id.group_des)
    EditText groupDesV;

    /**
     * Attachment id sent as "pic" on submit: the loaded one until an upload succeeds, then the
     * uploaded one.
     */
    private String currentPicAid;
    private String name;
    private String des;
    private ChatPicUpLoad picUpload;
    /**
     * Attachment id as loaded; submitClick compares it with currentPicAid to tell whether the
     * picture changed.
     */
    private String prePicAid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupinfor_update);
        setTitle("修改群资料");
        Net net = Net.url(API.Chat.getGroupAudit);
        net.param("id", id);
        net.showProgress(false);
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    // Both width and height are 60 dp converted to pixels for this screen.
                    groupHeadV.setWidthAndHeight(IUtil.dip2px(GroupInforUpdateActivity.this, 60), IUtil.dip2px(GroupInforUpdateActivity.this, 60));
                    String headPic = result.getData().getString("pic_url");
                    currentPicAid = result.getData().getString("pic");
                    // Both ids start from the same value, so an untouched picture counts as
                    // unchanged in submitClick.
                    prePicAid = result.getData().getString("pic");
                    name = result.getData().getString("name");
                    des = result.getData().getString("des");
                    groupHeadV.loadView(headPic, R.color.image_def);
                    groupNameV.setText(name);
                    // Puts the cursor after the last character of the loaded name.
                    groupNameV.setSelection(name.length());
                    groupDesV.setText(des);
                }
            }
        });
        picUpload = new ChatPicUpLoad(this);
        // A failed upload leaves currentPicAid as it was, so submit sends the previous picture id.
        picUpload.setUploadCallBack(new ChatPicUpLoad.UploadCallback() {
            @Override
            public void onSucess(RichContent.Pic data) {
                currentPicAid = data.aid;
            }

            @Override
            public void onFail() {

            }
        });

    }

    @OnClick(R.id.submit)
    public void submitClick() {
        // Only the name is required; an empty description is sent as it is.
        if (TextUtils.isEmpty(groupNameV.getText().toString())) {
            showToast("群名称不可为空");
            return;
        }
        // Nothing is sent when the name, description and picture all match what was loaded. Before
        // the load finishes, name is null and never matches the typed text.
        if ((TextUtils.equals(name, groupNameV.getText().toString()) && TextUtils.equals(des, groupDesV.getText().toString()) ) && TextUtils.equals(prePicAid, currentPicAid) ) {
            showToast("内容无变化");
            return;
        }
        // All four values are sent whatever changed, and the request goes out as a GET.
        Net net = Net.url(API.Chat.editOrCreateChatGroup);
        net.param("id", id);
        net.param("pic", currentPicAid);
        net.param("name", groupNameV.getText().toString());
        net.param("des", groupDesV.getText().toString());
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    // GroupListActivity refreshes its list on this event name while its listener
                    // is registered.
                    Ioc.get(EventBus.class).fireEvent("updateGroup");
                    Intent pwdIntent = new Intent(GroupInforUpdateActivity.this, SendApplyActivity.class);
                    pwdIntent.putExtra("content", "修改群资料申请已发送");
                    pwdIntent.putExtra("des", "请耐心等待管理员审核通过");
                    startActivity(pwdIntent);
                    // Finishing here leaves the confirmation screen in place of this form.
                    finish();
                }
            }
        });

    }

    @OnClick(R.id.group_head)
    public void picUploadClick() {
        ActionSheet actionSheet = new ActionSheet(getActivity());
        actionSheet.setItems(new String[]{"拍照", "从手机相册选择"});
        actionSheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
            @Override
            public void onAction(Integer data) {
                // The index follows setItems order: 0 for the first entry opens the camera, 1 for
                // the second opens the album.
                switch (data) {
                    case 0:
                        picUpload.getPicFromCamera();
                        break;
                    case 1:
                        picUpload.getPicFromPhoto();
                        break;
                }
            }
        });

        actionSheet.show(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only request code 100 is handled; any other code skips the switch and does nothing
            // beyond the superclass call.
            case 100:
                boolean isSuc = true;
                // A single denial is enough to show the dialog; with an empty grantResults array
                // the flag stays true and no dialog appears.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        isSuc = false;
                        break;
                    }
                }
                if (!isSuc) {
                    //弹框提示
                    IDialog dialog = Ioc.get(IDialog.class);
                    final String appName = Ioc.getApplicationContext().getString(com.umeng.R.string.app_name);
                    dialog.showDialog(getActivity(), "权限申请", "在设置-应用-" + appName + "-权限中开启获取拍照的权限,以正常使用" + appName, new DialogCallBack() {
                        @Override
                        public void onClick(int which) {
                            // Only the positive button leads anywhere, and startActivity runs only
                            // when some activity resolves the settings intent.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS);
                                if (getActivity().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null)
                                    startActivity(intent);
                            }
                        }
                    });

                }
                return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks stop here and never reach the uploader.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (picUpload != null)
            picUpload.onActivityResult(requestCode, requestCode, data, groupHeadV);
    }


}
