package net.duohuo.magappx.common.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "comment" scheme: one field with the hint. 发送 posts the text under
 * contentKey to postUrl and closes with RESULT_OK once the server took it.
 */
@SchemeName("comment")
public class CommentActivity extends MagBaseActivity {

	@Extra
	String postUrl;
	@Extra
	String contentKey;
	@Extra
	String hint;

	EditText contentV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g_simple_edit);
		contentV = (EditText) findViewById(R.id.content);
		contentV.setHint(hint);
		setTitle("评论");
		getNavigator().setActionText("发送", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = contentV.getText().toString();
				if (TextUtils.isEmpty(text)) {
					showToast("评论内容不可为空");
					return;
				}
				Net.url(postUrl).param(contentKey, text).post(new Task<Result>() {
					@Override
					public void onResult(Result result) {
						if (!result.success()) {
							showToast(result.msg());
							return;
						}
						setResult(RESULT_OK);
						finish();
					}
				});
			}
		});
	}

	/**
	 * Handed to a comment bar, which keeps it for the comment it sends.
	 */
	public interface CommentCallBack {
	}
}
