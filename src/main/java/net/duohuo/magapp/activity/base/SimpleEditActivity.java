/*
 * Single-field edit screen driven by intent extras. Tapping 完成 rejects empty text and text longer
 * than max. With no url, the text goes back to the caller as the result extra. With a url, the
 * text is posted under the name key together with extraParams, and on success it is returned as
 * the text extra.
 */
package net.duohuo.magapp.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import java.util.Iterator;

import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.uikit.util.KitUtil;

import org.json.JSONObject;

public class SimpleEditActivity extends MagBaseActivity {
    @InjectExtra(name = "content")
    String content;
    @InjectExtra(name = "hint", def = "请输入内容")
    String hint;

    /**
     * A minlines value above 1 gives a multi-line field capped at 6 lines. A value of 1 gives a
     * single-line field.
     */
    @InjectExtra(name = "minlines", def = "1")
    Integer minlines;


    /**
     * The limit, 214 characters by default, is checked only on submit, not while typing.
     */
    @InjectExtra(name = "max", def = "214")
    Integer max;


    @InjectExtra(name = "title", def = "编辑")
    String title;

    @InjectView(id = R.id.content)
    EditText contentV;

    @InjectExtra(name = "type", def = "text")
    String type;

    @InjectExtra(name = "url")
    String url;

    @InjectExtra(name = "name")
    String name;

    @InjectExtra(name = "extraParams")
    JSONObject extraParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.g_simple_edit);
        contentV = (EditText) findViewById(R.id.content);
        contentV.setHint(hint);
        contentV.setMinLines(minlines);
        if (minlines > 1) {
            contentV.setMaxLines(6);
        } else {
            contentV.setSingleLine(true);
        }
        contentV.setGravity(Gravity.TOP);
        setTitle(title);
        contentV.setText(content);
        // type defaults to text. Only the exact value num switches the field to numeric input.
        if (type.equals("num")) {
            // Numeric input class, so a number keyboard is shown.
            contentV.setInputType(InputType.TYPE_CLASS_NUMBER);
        }


        setNaviAction("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String text = contentV.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    showToast("输入内容不可为空");
                    return;
                }
                // For example, with max 214 a 215-character text shows the toast and the screen
                // stays open.
                if (text.length() > max) {
                    showToast("输入内容过程,最多输入" + max + "个字符");
                    return;
                }
                // The result key depends on the path: result when returning locally, and text
                // after a successful post.
                if (!TextUtils.isEmpty(url)) {
                    //需要请求网络接口
                    postForm();
                } else {
                    Intent it = getIntent();
                    it.putExtra("result", text);
                    setResult(RESULT_OK, it);
                    finish();
                }
            }
        });
        KitUtil.addFilter(contentV);
    }

    private void postForm() {
        DhNet request = new DhNet(url);
        // The name extra is the parameter key for the entered text. Each extraParams key is added
        // as a further parameter whose value is read as a string.
        request.addParam(name, contentV.getText().toString());
        if (extraParams != null) {
            Iterator<String>iterator = extraParams.keys();
            while (iterator.hasNext()){
                String key = iterator.next();
                request.addParam(key, JSONUtil.getString(extraParams,key));
            }
        }
        request.doPostInDialog(new NetTask(this) {

            @Override
            public void doInUI(Response response, Integer transfer) {
                // When the post fails, the activity stays open and no result is set.
                if (response.isSuccess()) {
                    Intent it = getIntent();
                    it.putExtra("text", contentV.getText().toString());
                    setResult(RESULT_OK, it);
                    finish();
                }
            }
        });
    }
}
