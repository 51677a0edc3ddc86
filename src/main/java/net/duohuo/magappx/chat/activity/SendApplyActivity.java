/*
 * Confirms that an application was sent, filling two text views from the content and des extras of
 * the launching intent. Pressing finish fires the apply_add_group event on the shared EventBus and
 * then closes the screen, so other screens learn the flow has ended.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.R;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * 发送申请成功的界面
 *
 */
@SchemeName("sendApply")
public class SendApplyActivity extends MagBaseActivity {

	@Extra
	String title;
	@Extra
	String des;
	@Extra
	String content;
	
	@BindView(R.id.content)
	TextView contentV;
	@BindView(net.duohuo.magapp.R.id.des)
	TextView desV;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(net.duohuo.magapp.R.layout.send_apply_atcivity);
		setTitle("申请已发送");
		contentV.setText(content);
		desV.setText(des);
	}
	
	@OnClick(net.duohuo.magapp.R.id.finish)
	public void onClick() {
		Ioc.get(EventBus.class).fireEvent("apply_add_group");
		finish();
	}
	
}
