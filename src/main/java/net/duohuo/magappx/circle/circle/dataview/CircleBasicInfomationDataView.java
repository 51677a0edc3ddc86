/*
 * Shows the header card of a circle or forum from a JSON object: icon, name, short description and
 * a join button. bindView sets isForum from whether "fid" is non-empty, and that flag picks the
 * button texts, the activity opened by itemClick and the share type. Tapping the button waits for
 * login, then posts either the attention or the cancel request based on the current "isjoined".
 * Only on a successful result is the flag flipped and the card rebound. itemClick reads isForum,
 * so it relies on bindView having run for the current data.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.R;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.circle.forum.ThreadInfoActivity;
import net.duohuo.magappx.circle.show.ShowInfoActivity;
import net.duohuo.magappx.main.login.UserApi;

public class CircleBasicInfomationDataView extends DataView<JSONObject> {
    @BindView(R.id.icon)
    FrescoImageView iconV;
    @BindView(R.id.info)
    TextView infoV;
    @BindView(net.duohuo.magapp.R.id.create_time)
    TextView createTimeV;
    @BindView(R.id.add)
    TextView addV;
    /**
     * Filled in by the binding from the white color resource and passed to setCircle when the icon
     * is bound.
     */
    @BindColor(net.duohuo.magapp.R.color.white) int white;
    /**
     * Cached by bindView for itemClick; it stays false until the first bind.
     */
    private boolean isForum;

    /**
     * description: 构造关联上布局
     */
    public CircleBasicInfomationDataView(Context context) {
        super(context);
        setView(View.inflate(context,net.duohuo.magapp.R.layout.item_circle_basic_infomation, null));
    }

    @Override
    public void bindView(JSONObject data) {
        iconV.setCircle(white);
        iconV.loadView(SafeJsonUtil.getString(data,"icon_tburl"), net.duohuo.magapp.R.color.image_def ,true);
        infoV.setText(SafeJsonUtil.getString(data,"name"));
        createTimeV.setText(SafeJsonUtil.getString(data,"simple_des"));
        // For example fid "12" makes it a forum, while an empty or missing fid makes it a circle.
        isForum= TextUtils.isEmpty(SafeJsonUtil.getString(data,"fid"))?false:true;
        // Joined shows the grey bordered "joined" style; not joined shows the white-text "join"
        // style on the link background.
        if (SafeJsonUtil.getBoolean(data,"isjoined")){
            addV.setText(isForum?net.duohuo.magapp.R.string.forum_button_joined: net.duohuo.magapp.R.string.circle_button_joined);
            addV.setTextColor(ContextCompat.getColor(context,net.duohuo.magapp.R.color.grey_light));
            addV.setBackgroundResource(net.duohuo.magapp.R.drawable.btn_round_grey_border);
        }else{
            addV.setText(isForum? net.duohuo.magapp.R.string.forum_button_join: net.duohuo.magapp.R.string.circle_button_join);
            addV.setTextColor(ContextCompat.getColor(context,net.duohuo.magapp.R.color.white));
            addV.setBackgroundResource(net.duohuo.magapp.R.drawable.bg_round_link);
        }
    }

    @OnClick({R.id.add})
    public void onClick(View v) {
       // The request is built inside onLogin, so a user who is not logged in sends nothing from
       // this tap.
       UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
           @Override
           public void onLogin() {
               // The endpoint follows the state shown now: joined sends the cancel request, not
               // joined sends the attention request.
               Net request = Net.url(SafeJsonUtil.getBoolean(getData(),"isjoined")? "https://m.app.example/mag/circle/v1/show/circleCancleAttention":"https://m.app.example/mag/circle/v1/show/circleAttention");
               // The id is sent as an integer, while itemClick passes the same key on as a string.
               request.param("circle_id", SafeJsonUtil.getInteger(getData(),"id"));
               request.showProgress(false);
               request.post(new Task<Result>() {
                   @Override
                   public void onResult(Result result) {
                       // The flag is flipped only once a successful result arrives, then the view is
                       // rebound to show the new state.
                       if (result.success()) {
                           getData().put("isjoined",!SafeJsonUtil.getBoolean(getData(),"isjoined"));
                           notifyChange();
                       }
                   }
               });
           }
       });
    }

    @OnClick(net.duohuo.magapp.R.id.show_box)
    public void itemClick() {
        Intent intent = new Intent();
        // The share card object is passed through unchanged for the opened activity.
        JSONObject card_sharedata= SafeJsonUtil.getJSONObject(getData(),"card_sharedata");
        // Forums open ThreadInfoActivity, everything else opens ShowInfoActivity.
        intent.setClass(context,isForum?ThreadInfoActivity.class: ShowInfoActivity.class);
        intent.putExtra("shareCardData", card_sharedata);
        intent.putExtra("circle_id", SafeJsonUtil.getString(getData(),"id"));
        intent.putExtra("fid", SafeJsonUtil.getString(getData(),"fid"));
        // The share type is chosen by the same isForum flag as the activity.
        intent.putExtra("type_share",isForum?"1":"4");
        context.startActivity(intent);
    }
}
