/*
 * TestJumpActivity shows a fixed list of twelve text labels, each inflated from the same label
 * layout and added in order to the wordWrapV view from the screen's layout.
 */
package net.duohuo.magapp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.activity.user.view.WordWrapView;
import net.duohuo.magapp.hiyili.R;

public class TestJumpActivity extends MagBaseActivity {
	
	LayoutInflater inflater;
	@InjectView(id=R.id.wordwrap)
	WordWrapView wordWrapV;
	/**
	 * The loop in onCreate counts to 12, matching this array's length, so adding or removing an
	 * entry here needs the loop bound changed too.
	 */
	private String[] strs = new String[]  {"哲学系", "新疆维吾", "新闻", "心理学", "犯罪心理", "明明白白", "西方文学", "计算机", "掌声", "心太软", "生命", "程序开发"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_jump_activity);
		setTitle("跳转测试");
		inflater = LayoutInflater.from(getActivity());
		for(int i=0;i<12;i++){
			// Inflated with no parent, so each label's first child must be the TextView that
			// receives the string.
			LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.userhome_label_text, null);
			TextView textV = (TextView) layout.getChildAt(0);
			textV.setText(strs[i]);
			wordWrapV.addView(layout);
		}
	}
}
