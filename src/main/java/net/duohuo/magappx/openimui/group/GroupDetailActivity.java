package net.duohuo.magappx.openimui.group;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "groupchatdetail" scheme. The layout holds the views that
 * GroupDetailActivity_ViewBinding binds; the handlers it calls do nothing.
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_openimui_group_detail);
	}

	void click() {
	}

	void onclick() {
	}

	void dissolutionGroupClick() {
	}

	void groupManageClick() {
	}

	void groupQRcodeClick() {
	}

	void groupRisposeClick() {
	}

	void groupReportClick() {
	}
}
