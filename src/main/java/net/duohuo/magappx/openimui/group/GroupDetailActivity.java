/*
 * Fetches the group's details once on create by the group_id extra and fills the rows. It also
 * stores the server-side id, the audit flag, the QR code address and the user's master and manager
 * flags for the click handlers, which see null or false until the reply arrives. Managing rows
 * show for the master or a manager, dissolving only for the master; dissolving asks first, posts
 * the server id and closes the screen on success. Two ids travel: group_id for the chat group and
 * the scheme screens, id for the app's managing calls, and GroupManageAcitivity receives both.
 */
package net.duohuo.magappx.openimui.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;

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
import net.duohuo.magappx.chat.activity.group.GroupManageAcitivity;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * A chat group's details, opened through the "groupchatdetail" scheme with the group id in the
 * "group_id" extra: members, announcement, QR code, report; its master and managers also manage the
 * group and its join requests, and its master dissolves it.
 */
@SchemeName("groupchatdetail")
public class GroupDetailActivity extends MagBaseActivity {

	TextView groupAnnouncement;
	TextView groupMembers;
	ToggleButton groupNotifyTb;
	LinearLayout groupAnnouncementLayout;
	RelativeLayout groupMemberLayout;
	ToggleButton topChat;
	TextView dissolutionGroup;
	TextView applyText;
	TextView addGroupNumber;
	LinearLayout groupManageView;

	@Extra(name = "group_id")
	String group_id;//群id

	// the group's own id on the app's server, as the managing screens take it
	String id;

	/**
	 * need_audit, qrcode_url and the two role flags are set only by the detail reply.
	 */
	String need_audit;

	String qrcode_url;

	boolean is_master;

	boolean isManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_openimui_group_detail);
		setTitle("群聊详情");
		initData();
	}

	private void initData() {
		Net http = Net.url("https://m.host.example/mag/easemob/ChatGroups/getChatGroupInfo");
		http.param("groupid", group_id);
		http.showProgress(false);
		http.post(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				// On failure the rows keep what the layout shows and the stored fields stay null
				// or false.
				if (!result.success()) {
					return;
				}
				JSONObject data = result.getData();
				String announcement = data.getString("announcement");
				// An empty announcement shows a placeholder rather than a blank row.
				groupAnnouncement.setText(TextUtils.isEmpty(announcement) ? "暂无公告" : announcement);
				groupMembers.setText(data.getString("members_number"));
				id = data.getString("id");
				need_audit = data.getString("need_audit");
				qrcode_url = data.getString("qrcode_url");
				is_master = data.getBooleanValue("is_master");
				isManager = data.getBooleanValue("is_manager");
				int applyCount = data.getIntValue("apply_count");
				// The pending request count shows only when above zero.
				addGroupNumber.setText(applyCount > 0 ? String.valueOf(applyCount) : "");
				// The managing row and the join request row share one visibility: shown for the
				// master or a manager.
				int manage = is_master || isManager ? View.VISIBLE : View.GONE;
				groupManageView.setVisibility(manage);
				findViewById(R.id.group_dispose).setVisibility(manage);
				dissolutionGroup.setVisibility(is_master ? View.VISIBLE : View.GONE);
			}
		});
	}

	void click() {
		UrlSchemeProxy.groupAnnouncement(this)
				.group_id(group_id)
				.go();
	}

	void onclick() {
		Intent intent = new Intent(this, GroupListInfoActivity.class);
		intent.putExtra("groupId", group_id);
		// Passes both ids and the role flags as last loaded.
		intent.putExtra("isManager", isManager);
		intent.putExtra("is_master", is_master);
		intent.putExtra("id", id);
		startActivity(intent);
	}

	void dissolutionGroupClick() {
		Ioc.get(IDialog.class).showDialog(this, "提示", "确定要解散该群聊吗？", new DialogCallBack() {
			@Override
			public void onClick(int which) {
				// Any button other than the positive one closes the dialog without a request.
				if (which != DialogInterface.BUTTON_POSITIVE) {
					return;
				}
				Net net = Net.url(API.Chat.dissolutionGroup);
				net.param("id", id);
				net.post(new Task<Result>() {
					@Override
					public void onResult(Result result) {
						// On failure the screen stays open and shows nothing here.
						if (result.success()) {
							showToast("群聊已解散");
							finish();
						}
					}
				});
			}
		});
	}

	void groupManageClick() {
		Intent intent = new Intent(this, GroupManageAcitivity.class);
		intent.putExtra("groupId", id);
		intent.putExtra("longGroupId", group_id);
		intent.putExtra("need_audit", need_audit);
		startActivity(intent);
	}

	void groupQRcodeClick() {
		UrlSchemeProxy.groupQRcode(this)
				.groupid(group_id)
				.qrcode_url(qrcode_url)
				.go();
	}

	// the join requests of the group, which its master and managers answer
	void groupRisposeClick() {
		UrlSchemeProxy.groupchatapplylist(this)
				.groupId(group_id)
				.go();
	}

	void groupReportClick() {
		// The group id goes as a common JSON parameter, sent along with the text entered under
		// "content".
		JSONObject params = new JSONObject();
		params.put("groupid", group_id);
		UrlSchemeProxy.simple_edit(this)
				.title("举报")
				.hint("输入举报内容")
				.url(API.Chat.reportGroup)
				.contentKey("content")
				.commonJsonStr(params.toJSONString())
				.go();
	}
}
