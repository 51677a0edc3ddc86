/*
 * Edits one free-text value and returns it to the caller as the "data" extra with RESULT_OK: a
 * nickname when type is "1", otherwise the longer about-me text ("2" by default). The done action
 * sets isFinish before finishing, so the overridden finish() skips its unsaved-changes check.
 * Leaving any other way compares the field with content, the text captured at the end of onCreate,
 * and asks for confirmation if they differ.
 */
package net.duohuo.magappx.membermakefriends;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnTextChanged;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * 交友关于我编辑界面
 */

@SchemeName("friendAboutMe")
public class FriendAboutMeActivity extends MagBaseActivity {


    @BindView(R.id.edit_text)
    EditText editTextV;
    @BindView(R.id.tips)
    View tipsV;

    @Extra(def = "2")
    String type;
    @Extra(def = "")
    String text;
    String content;
    boolean isFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_me_activity);

        getNavigator().setActionText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = editTextV.getText().toString();
                // Nicknames skip the length check. For the about-me text, 501 characters shows the
                // toast and keeps the screen open, while 500 characters or an empty field saves.
                if("1".equals(type) || TextUtils.isEmpty(s) || s.length() <= 500){
                    isFinish = true;
                    Intent intent = getIntent();
                    intent.putExtra("data",editTextV.getText().toString());
                    setResult(RESULT_OK,intent);
                    finish();
                }else{
                    showToast("字数超出限制");
                }
            }
        });

        if("1".equals(type)){
            editTextV.setMinLines(1);
            editTextV.setMaxLines(1);
            tipsV.setVisibility(View.GONE);
            setTitle("交友昵称");
            editTextV.setHint("昵称");
        }else{
            editTextV.setMinLines(6);
            tipsV.setVisibility(View.VISIBLE);
            setTitle("关于我");
        }
        editTextV.setText(TextUtils.isEmpty(text) ? "" : text);
        editTextV.setSelection(text.length());
        // Read after setText, so the baseline for change detection is the prefilled value rather
        // than an empty field.
        content = editTextV.getText().toString();
    }

    @OnTextChanged(R.id.edit_text)
    public void onTextChange(){
        // Only warns, and does so on every change while the text is over 500 characters. It
        // neither trims the text nor checks type.
        if(!TextUtils.isEmpty(editTextV.getText().toString()) &&  editTextV.getText().toString().length() >500){
            showToast("字数超出限制");
        }
    }

    @Override
    public void finish() {
        // 内容有未保存的修改时先确认是否离开
        if(isFinish || content.equals(editTextV.getText().toString())){
            super.finish();
        } else {
            Ioc.get(IDialog.class).showDialog(getActivity(), "提示", "修改的内容暂未保存，是否要继续离开？", new DialogCallBack() {
                @Override
                public void onClick(int button) {
                    if(Dialog.BUTTON_POSITIVE == button){
                        isFinish = true;
                        // Calls finish() again, and with isFinish now true the first branch runs
                        // super.finish(). Any other button leaves the screen open with the edits
                        // in place.
                        finish();
                    }
                }
            });

        }
    }
}
