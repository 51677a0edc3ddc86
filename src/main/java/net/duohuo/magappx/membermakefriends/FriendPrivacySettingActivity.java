/*
 * Shows five privacy toggles for the make-friends profile, seeded from the JSON in the "info"
 * extra, and posts all five flags to the server after each change. Four toggles are gated: unless
 * is_have_privacy_set is "1", a tap turns the toggle back off and shows a membership popup built
 * from privacy_set_tips instead of saving. The dynamic toggle is not gated and is inverted, shown
 * as on when its flag is "-1". finish() always returns the current flags as a JSON string in the
 * "data" extra with RESULT_OK.
 */
package net.duohuo.magappx.membermakefriends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.membermakefriends.popuview.IndexRunIntoSbPopwindow;

public class FriendPrivacySettingActivity extends MagBaseActivity {

    @BindView(R.id.protect_eye)
    ToggleButton protectEyeV;
    @BindView(R.id.distance)
    ToggleButton distanceV;
    @BindView(R.id.is_hide_dynamic)
    ToggleButton hideDynamicV;
    @BindView(R.id.is_meet_hide)
    ToggleButton meetHideV;
    @BindView(R.id.is_list_hide)
    ToggleButton listHideV;

    /**
     * Parsed from the "info" extra in init(). finish() builds its own local object with the same
     * name.
     */
    JSONObject info;
    /**
     * The privacy_set_tips object, which supplies the popup's title, description and is_jump_url.
     */
    JSONObject object;
    String buy_member_url;
    /**
     * Read from info; only the value "1" lets the four gated toggles save.
     */
    String is_have_privacy_set;
    /**
     * Flags use "1" for on and "-1" for off; init() sets them from the incoming info.
     */
    String is_hide_online_time = "-1";
    String is_hide_distance = "-1";
    String is_meet_hide = "-1";
    String is_list_hide = "-1";
    String is_hide_dynamic = "-1";
    boolean isChangen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_privacy_setting_activity);
        setTitle("隐私设置");
        init();
    }

    public void init(){
        Intent intent = getIntent();
        // Every value on this screen comes from this parsed object, and the field defaults above
        // are replaced by whatever SafeJsonUtil returns for each key.
        info = JSON.parseObject(intent.getStringExtra("info"));

        is_hide_online_time = SafeJsonUtil.getString(info,"is_hide_online_time");
        is_hide_distance = SafeJsonUtil.getString(info,"is_hide_distance");
        is_meet_hide = SafeJsonUtil.getString(info,"is_meet_hide");
        is_list_hide = SafeJsonUtil.getString(info,"is_list_hide");
        is_hide_dynamic = SafeJsonUtil.getString(info,"is_hide_dynamic");

        buy_member_url = SafeJsonUtil.getString(info,"buy_member_url");
        is_have_privacy_set = SafeJsonUtil.getString(info,"is_have_privacy_set");
        object = SafeJsonUtil.getJSONObject(info,"privacy_set_tips");

        protectEyeV.setChecked("1".equals(is_hide_online_time));
        distanceV.setChecked("1".equals(is_hide_distance));
        listHideV.setChecked("1".equals(is_list_hide));
        meetHideV.setChecked("1".equals(is_meet_hide));
        // Unlike the four toggles above, this one is checked when its flag is "-1", so a checked
        // switch means the dynamic is not hidden.
        hideDynamicV.setChecked("-1".equals(is_hide_dynamic));

    }

    private boolean isPrivacySet(){
        return "1".equals(is_have_privacy_set);
    }

    @OnClick(R.id.protect_eye)
    public void protectEyeClick(){

        if(isPrivacySet()){
            is_hide_online_time = protectEyeV.isChecked() ? "1" : "-1";
            saveDate();
        }else{
            // Setting the switch back off keeps the display in line with the flag, which is left
            // unchanged and is not sent.
            protectEyeV.setChecked(false);
            showPopwindow();
        }
    }
    @OnClick(R.id.distance)
    public void distanceClick(){

        if(isPrivacySet()){
            is_hide_distance = distanceV.isChecked() ? "1" : "-1";
            saveDate();
        }else{
            distanceV.setChecked(false);
            showPopwindow();
        }
    }

    @OnClick(R.id.is_meet_hide)
    public void isMeetHideClick(){

        if(isPrivacySet()){
            is_meet_hide = meetHideV.isChecked() ? "1" : "-1";
            saveDate();
        }else{
            meetHideV.setChecked(false);
            showPopwindow();
        }
    }

    @OnClick(R.id.is_list_hide)
    public void isListHideClick(){

        if(isPrivacySet()){
            is_list_hide = listHideV.isChecked() ? "1" : "-1";
            saveDate();
        }else {
            listHideV.setChecked(false);
            showPopwindow();
        }
    }

    @OnClick(R.id.is_hide_dynamic)
    public void isHideDynamicClick(){
            // Not gated by isPrivacySet. Checked maps to "-1" to match the inverted display set in
            // init().
            is_hide_dynamic = hideDynamicV.isChecked() ? "-1" : "1";
            saveDate();
    }


    /**
     * Sends all five flags at once, untouched ones as they came in.
     */
    public void saveDate(){

        Net request = Net.url(API.MemberMakeFriends.savePrivacySet);
        request.param("is_hide_online_time",is_hide_online_time);
        request.param("is_hide_distance",is_hide_distance);
        request.param("is_hide_dynamic",is_hide_dynamic);
        request.param("is_meet_hide",is_meet_hide);
        request.param("is_list_hide",is_list_hide);
        // Only code 10002 is acted on. Any other result leaves the toggles and flags as they are.
        request.post(new Task<Result>(){
            @Override
            public void onResult(Result result) {
                // The server refuses with code 10002 when the member's privacy rights are gone.
                if ("10002".equals(result.code())) {
                    showPopwindow();
                }
            }
        });

    }

    public void showPopwindow(){
        // When is_jump_url is "1", the button reads as a membership prompt and its click opens
        // buy_member_url. Otherwise the button only dismisses the popup.
        String go = "1".equals(SafeJsonUtil.getString(object,"is_jump_url")) ? "开启会员" : "知道了";
        String title = SafeJsonUtil.getString(object,"title");
        String des = SafeJsonUtil.getString(object,"des");
        // An empty title or des from the server falls back to built-in Chinese defaults.
        final IndexRunIntoSbPopwindow indexRunIntoSbPopwindow = new IndexRunIntoSbPopwindow(getActivity(), getResources().getDrawable(R.drawable.meet_pop_icon_pal),TextUtils.isEmpty(title) ? "获取更多隐私权限" : title, TextUtils.isEmpty(des) ? "成为会员，即刻享受更多隐私权限和会员权益！" : des,go);
        indexRunIntoSbPopwindow.showAtLocation(getRootView(), Gravity.CENTER,0,0);
        indexRunIntoSbPopwindow.addClickCallback(new IndexRunIntoSbPopwindow.ClickCallback() {
            @Override
            public void clickCallback() {
                if ("1".equals(SafeJsonUtil.getString(object,"is_jump_url"))){
                    UrlScheme.toUrl(getActivity(), buy_member_url);
                    // Finishing here also runs the overridden finish(), so the caller still
                    // receives the current flags.
                    finish();
                }
                indexRunIntoSbPopwindow.dismiss();
            }
        });

    }

    @Override
    public void finish() {
        // Built on every exit, including the back button, so the caller always gets RESULT_OK with
        // the five flags even when nothing changed.
        JSONObject info = new JSONObject();
        info.put("is_hide_online_time", is_hide_online_time);
        info.put("is_hide_distance", is_hide_distance);
        info.put("is_meet_hide", is_meet_hide);
        info.put("is_list_hide", is_list_hide);
        info.put("is_hide_dynamic", is_hide_dynamic);

        Intent intent = getIntent();
        intent.putExtra("data", info.toString());
        setResult(Activity.RESULT_OK, intent);

        super.finish();
    }
}
