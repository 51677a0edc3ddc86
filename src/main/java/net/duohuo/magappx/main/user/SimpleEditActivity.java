/*
 * Edits one piece of text and either returns it to the caller at once or saves it to the server
 * first. The @Extra fields carry the launch arguments that shape the field, the limit and the
 * request.
 */
package net.duohuo.magappx.main.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "simple_edit" scheme: one field. 完成 posts the text under contentKey, with
 * the params of commonJsonStr, to url and closes with it as "text"; with no url it hands the text
 * back as "result".
 */
@SchemeName("simple_edit")
public class SimpleEditActivity extends MagBaseActivity {

	@Extra(def = "编辑")
	String title;
	@Extra(def = "请输入内容")
	String hint;
	@Extra
	String content;
	/**
	 * Kept as text and parsed on each tap, so it must hold a decimal number; with the default 214,
	 * a 215-character entry gets the length toast and is neither posted nor returned.
	 */
	@Extra(def = "214")
	String max;
	@Extra
	String url;
	@Extra
	String contentKey;
	@Extra
	String commonJsonStr;

	EditText contentV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g_simple_edit);
		contentV = (EditText) findViewById(R.id.content);
		contentV.setHint(hint);
		contentV.setText(content);
		setTitle(title);
		getNavigator().setActionText("完成", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = contentV.getText().toString();
				if (TextUtils.isEmpty(text)) {
					showToast("输入内容不可为空");
				} else if (text.length() > Integer.parseInt(max)) {
					showToast("输入内容过程,最多输入" + max + "个字符");
				} else if (TextUtils.isEmpty(url)) {
					// The result goes on the intent that opened this screen, so the caller gets
					// its own extras back along with "result".
					setResult(RESULT_OK, getIntent().putExtra("result", text));
					finish();
				} else {
					post(text);
				}
			}
		});
	}

	void post(final String text) {
		Net net = Net.url(url);
		net.param(contentKey, text);
		// Each value of the JSON object is sent as a string beside the text; for example {"id":5}
		// adds id=5.
		JSONObject params = TextUtils.isEmpty(commonJsonStr) ? new JSONObject() : JSON.parseObject(commonJsonStr);
		for (String key : params.keySet()) {
			net.param(key, params.getString(key));
		}
		net.post(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				// On a failed save the screen stays open with the server's message, so the user
				// can edit the text and tap 完成 again.
				if (!result.success()) {
					showToast(result.msg());
					return;
				}
				// Callers that pass a url read the saved text under "text", not under "result".
				setResult(RESULT_OK, getIntent().putExtra("text", text));
				finish();
			}
		});
	}
}
