/*
 * Provides a toolbar of video actions that needs no bound data. Search and history each open their
 * screen through UrlSchemeProxy. The record button is shown only when the site config has a
 * jump_to_circle value. It asks the user to log in and then opens the post composer for camera
 * video in the circle described by that value.
 */
package net.duohuo.magappx.video.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.main.login.UserApi;

public class VideoToolsDataView extends DataView<Object> {


    public VideoToolsDataView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.dataview_video_tool, null);
        setView(convertView);
        // Visibility is decided once, at construction, from SiteConfig, so a later change to the
        // config does not show or hide the button on a view that already exists.
        if (TextUtils.isEmpty(Ioc.get(SiteConfig.class).jump_to_circle)){
            convertView.findViewById(R.id.recode).setVisibility(View.GONE);
        }else{
            convertView.findViewById(R.id.recode).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindView(Object data) {
    }

    @OnClick(R.id.search)
    public void toSearch() {
        UrlSchemeProxy.videoSearch(getContext()).go();
    }

    @OnClick(R.id.history)
    public void toHistory() {
        UrlSchemeProxy.videoHistory(getContext()).go();
    }


    @OnClick(R.id.recode)
    public void toRecode() {
        try {
            // The cast requires the view's context to be an Activity; if it is not, or anything
            // else throws, the outer empty catch ends the tap with no action.
            UserApi.afterLogin((Activity) getContext(), new UserApi.LoginCallBack() {
                @Override
                public void onLogin() {
                    try {
                        // jump_to_circle is parsed as a JSON object whose id and name fields pick
                        // the target circle; a parse failure lands in the inner empty catch and no
                        // screen opens.
                        JSONObject jsonObject = JSON.parseObject(Ioc.get(SiteConfig.class).jump_to_circle);
                        String circleId = jsonObject.getString("id");
                        String circleTitle = jsonObject.getString("name");
                        // 4099 is the request code passed to goForResult; any handler matching the
                        // returned result must use the same value.
                        UrlSchemeProxy.showPost(VideoToolsDataView.this.context).addVideoFromCamera(true).circle_id(circleId).circleTitle(circleTitle).goForResult(4099);
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }
    }
}
