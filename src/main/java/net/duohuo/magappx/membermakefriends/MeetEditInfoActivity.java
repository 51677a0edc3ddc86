package net.duohuo.magappx.membermakefriends;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "meetEdit" scheme. The layout holds the views that
 * MeetEditInfoActivity_ViewBinding binds; the handlers it calls do nothing.
 */
@SchemeName("meetEdit")
public class MeetEditInfoActivity extends MagBaseActivity {

	View layoutV;
	View tosatInfoV;
	TextView nickNameValueV;
	TextView roleKeyV;
	TextView roleValueV;
	TextView birthdayValueV;
	TextView heightValueV;
	TextView weightValueV;
	TextView aboutMeValueV;
	TextView emotionValueV;
	TextView makeFriendsValueV;
	TextView privacySettingValueV;
	RecyclerView recyclerView;
	int grey_bg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_meet_edit_info);
	}

	void nickNameBoxClick() {
	}

	void roleBoxClick() {
	}

	void birthdayBoxClick() {
	}

	void heightBoxClick() {
	}

	void weightBoxClick() {
	}

	void aboutMeBoxClick() {
	}

	void emotionBoxClick() {
	}

	void makeFriendsBoxClick() {
	}

	void privacySettingBoxClick() {
	}
}
