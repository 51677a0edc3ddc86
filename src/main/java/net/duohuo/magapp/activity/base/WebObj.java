/*
 * Connects script in the activity's WebView to native features: location, code scanning, sharing,
 * login state, dialing, SMS, vibration, picture picking, payment, image preview, shake detection
 * and navigation. JavaScript interface methods run on a WebView bridge thread, not the UI thread,
 * so most of them move their work onto the UI thread with runOnUiThread, or post it to the
 * activity's mHandler, before they touch views or start activities. Answers that arrive later go
 * back to the page through jsCallBack, which calls mag.jsCallBack(id, json) in the page with an id
 * naming the request. Several methods first ask activity.checkUrl() and return empty data or do
 * nothing when it fails. The only mutable state is shakeListener, which startShake creates and
 * stopShake clears.
 */
package net.duohuo.magapp.activity.base;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zxing.activity.CaptureActivity;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.magapp.activity.circle.view.CommentPostWindow;
import net.duohuo.magapp.activity.login.LoginActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.hiyili.wxapi.WXPayEntryActivity;
import net.duohuo.magapp.net.API;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magapp.util.ShareSdk;
import net.duohuo.magapp.view.SharePopWindow;
import net.duohuo.uikit.picpick.PhotoPagerActivity;
import net.duohuo.uikit.util.LocationCmp;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebObj {
    /**
     * Host activity; it supplies the webView and mHandler used below, checkUrl, and the context
     * for every intent and system service.
     */
    BaseWebActivity activity;
    /**
     * Null while shake detection is off; startShake sets it and stopShake resets it to null.
     */
    public ShakeListener shakeListener;

    public WebObj(BaseWebActivity activity) {
        this.activity = activity;
    }

    /**
     * 获得定位信息后、回调
     */
    @JavascriptInterface
    public void getLocation() {
        // When the check fails, no location is requested and the page never gets a getLocation
        // callback.
        if (!activity.checkUrl()) {
            return;
        }
        Ioc.get(LocationCmp.class).getLocation(new BDLocationListener() {
            @Override
            public void onReceivePoi(BDLocation bdLocation) {

            }

            @Override
            public void onReceiveLocation(final BDLocation location) {
                // jsCallBack ends in webView.loadUrl, which must run on the UI thread, so the
                // result is handed over there whatever thread delivered the location.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Double lng = location.getLongitude();//经度
                        Double lat = location.getLatitude();//纬度

                        JSONObject jo = new JSONObject();
                        try {
                            // The payload looks like {"lng":..,"lat":..,"address":..,"city":..}; a
                            // null address or city string makes put drop that key.
                            jo.put("lng", lng);
                            jo.put("lat", lat);
                            jo.put("address", location.getAddrStr());
                            jo.put("city", location.getCity());
                            jsCallBack("getLocation", jo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void qrcode() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent it = new Intent(activity, CaptureActivity.class);
                // The scan result comes back to the activity's onActivityResult under request code
                // 0x1004, not through this class.
                activity.startActivityForResult(it, 0x1004);
            }
        });
    }

    /**
     * 获取设备ID
     */
    @JavascriptInterface
    public String getDeviceId() {
        if (!activity.checkUrl()) {
            // Returns an empty string rather than null, so the page always receives a string.
            return "";
        }
        return MagIUtil.getDeviceId();
    }

    /**
     * Sends any object to the page through its toString(), so a String such as "" arrives as ''.
     * It must be called on the UI thread because it loads a javascript: URL into the WebView.
     */
    public void jsCallBack(String id, Object jo) {
        String json = jo.toString();
        // 转义后放入js单引号字符串
        json = json.replace("\\", "\\\\").replace("'", "\\'");
        activity.webView.loadUrl("javascript:mag.jsCallBack(" + "'" + id + "'" + "," + "'" + json + "'" + ");");
    }

    @JavascriptInterface
    public void onSharePage(final String html) {
        // The page hands over its own markup, and the rest of the work is posted to mHandler,
        // along with the reads of the WebView title and URL.
        activity.mHandler.post(new Runnable() {
            @Override
            public void run() {
                Document doc = Jsoup.parse(html);
                doc.select("div#dataHtml");
                String title = "";
                String img = null;
                Elements titleele = doc.select(".magapp-title");

                // The WebView title is the fallback; the text of the first .magapp-title element
                // wins when there is one.
                title = activity.webView.getTitle();
                if (titleele != null && titleele.size() > 0) {
                    title = titleele.get(0).text();
                }
                Element imgElement = doc.getElementById("magapp_thirdplat_share_img");
                if (imgElement != null) {
                    img = imgElement.attr("src");
                }
                // Covers both a missing share-image element and one with an empty src.
                if (TextUtils.isEmpty(img)) {
                    //图标不存在、使用默认网址图标
                    img = API.fixUrl("/material/common/images/icon_link.png");
                }

                // The shared content text is simply the title.
                String content = title;
                String url = activity.webView.getUrl();
                Map<String, String> map = JumpUtil.getParamMap(url);
                StringBuffer urlbuffer = new StringBuffer(StringUtils.substringBefore(url, "?"));
                urlbuffer.append("?");
                Set<String> keys = map.keySet();
                for (Iterator<String> iterator = keys.iterator(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    if (key.equals("magcollectid")) {
                        continue;
                    }
                    if (JumpUtil.gjzs.contains(key) && !key.equals("appcode")) { //保留appcode
                        continue;
                    }
                    urlbuffer.append(key).append("=").append(map.get(key)).append("&");
                }
                SharePopWindow popwindow = new SharePopWindow(activity, title, content, API.fixUrl(img), urlbuffer.toString());
                // Only DetailWebActivity adds extra navigation actions to the share popup. Each
                // action view carries its target URL as its tag.
                if (activity instanceof DetailWebActivity) {
                    JSONArray array = ((DetailWebActivity) activity).getNaviActions();
                    View.OnClickListener actionclick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A click loads the tag URL in this WebView and shows the close
                            // button. Any failure, such as a tag that is not a String, is ignored.
                            try {
                                String url = (String) v.getTag();
                                activity.loadUrl(url);
                                activity.showCloseView();
                            } catch (Exception e) {
                            }
                        }
                    };
                    popwindow.addActions(array, actionclick);
                }
                popwindow.show(activity);
            }
        });

    }


    /**
     * The plat codes are "1" SHARE_MEDIA.QQ, "2" QZONE, "3" WEIXIN and "4" WEIXIN_CIRCLE. Any
     * other value opens the share popup so the user picks the platform. Each path reports back
     * under the id "share".
     */
    @JavascriptInterface
    public void share(final String plat, final String url, final String title, final String content, final String img) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShareSdk.ShareCompleteCallBack callback = new ShareSdk.ShareCompleteCallBack() {
                    @Override
                    public void onComplete(SHARE_MEDIA platform, Boolean res) {
                        JSONObject jo = new JSONObject();
                        try {
                            // The payload is {"success":true} or {"success":false}; a null res
                            // leaves the key out.
                            jo.put("success", res);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsCallBack("share", jo);

                    }
                };
                if (plat.equals("1")) {
                    ShareSdk.sharePlatform(activity, SHARE_MEDIA.QQ, title, content, img, url, callback);
                } else if (plat.equals("2")) {
                    ShareSdk.sharePlatform(activity, SHARE_MEDIA.QZONE, title, content, img, url, callback);
                } else if (plat.equals("3")) {
                    ShareSdk.sharePlatform(activity, SHARE_MEDIA.WEIXIN, title, content, img, url, callback);
                } else if (plat.equals("4")) {
                    ShareSdk.sharePlatform(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, content, img, url, callback);
                } else {
                    SharePopWindow popwin = new SharePopWindow(activity, title, content, img, url);
                    popwin.setOnShareCompleteCallBack(callback);
                    popwin.show(activity);
                }
            }
        });

    }

    @JavascriptInterface
    public void userLogin() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // checkLogin calls back onLoginSuccess or onLoginFail, and each of these answers
                // the page with a different callback id.
                UserPerference.checkLogin(activity, new LoginActivity.LoginCallBack() {
                    @Override
                    public void onLoginSuccess() {
                        JSONObject jo = new JSONObject();
                        // When the URL check fails, the page still hears about the login, but with
                        // an empty object and no identity fields.
                        if (!activity.checkUrl()) {
                            jsCallBack("userLoginSuccess", jo);
                            return;
                        }
                        try {
                            UserPerference perference = Ioc.get(UserPerference.class);
                            // Unlike userinfo, this payload also carries openid and vtag.
                            jo.put("openid", perference.openid);
                            jo.put("userid", perference.uid);
                            jo.put("deviceid", MagIUtil.getDeviceId());
                            jo.put("nickname", perference.nickname);
                            jo.put("faceurl", perference.faceurl);
                            jo.put("vtag", perference.tagvip);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsCallBack("userLoginSuccess", jo);
                    }

                    @Override
                    public void onLoginFail() {
                        JSONObject jo = new JSONObject();
                        try {
                            // The failure payload is {"msg":"用户没有登录"} under the id userLoginFail.
                            jo.put("msg", "用户没有登录");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsCallBack("userLoginFail", jo);
                    }
                });


            }
        });
    }

    /**
     * 初始化js执行情况
     */
    @JavascriptInterface
    public void onClientInit(final String jsondata) {
        // Activities that don't implement JsInit silently ignore the init data. For the others,
        // the raw string is passed to onJsInit through mHandler.
        if (activity instanceof JsInit) {
            activity.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ((JsInit) activity).onJsInit(jsondata);
                }
            });
        }
    }

    @JavascriptInterface
    public String userinfo() {
        // Returns its answer at once as a JSON string rather than through jsCallBack.
        boolean isok = activity.checkUrl();
        JSONObject jo = new JSONObject();
        if (!isok) {
            return jo.toString();
        }
        try {
            UserPerference perference = Ioc.get(UserPerference.class);
            // A non-empty token is the test for signed-in. Without one, the result is "{}", the
            // same as when the URL check fails.
            boolean issign = !TextUtils.isEmpty(perference.token);
            if (issign) {
                jo.put("userid", perference.uid);
                jo.put("deviceid", MagIUtil.getDeviceId());
                jo.put("nickname", perference.nickname);
                jo.put("faceurl", perference.faceurl);

            }
            return jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();
    }

    @JavascriptInterface
    public void tel(String tel) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call. Failures, such as no dialer app, are swallowed.
            Uri uri = Uri.parse("tel:" + tel);
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            activity.startActivity(it);
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void vibrate() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The first value is the delay before the first vibration, then on and off times
        // alternate: wait 100 ms, vibrate 400, pause 100, vibrate 400. The -1 passed below means
        // the pattern plays once without repeating.
        long[] pattern = { // 停止 开启 停止 开启
                100, 400, 100, 400
        };
        vibrator.vibrate(pattern, -1);
    }

    @JavascriptInterface
    public void sms(String phone, String msg) {
        try {
            // Opens a messaging app addressed to phone, with msg filled in as the body; nothing is
            // sent until the user sends it.
            Uri uri = Uri.parse("smsto:" + phone);
            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
            it.putExtra("sms_body", msg);
            activity.startActivity(it);
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void finish() {
        try {
            // Finishing is posted to mHandler rather than run on the bridge thread.
            activity.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Implemented by host activities that want the page's init data from onClientInit.
     */
    public interface JsInit {
        public void onJsInit(String data);
    }

    @JavascriptInterface
    public void onPickPic(final String config) {

        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jo = new JSONObject(config);
                        String url = JSONUtil.getString(jo, "url", "http://upload.example/pro_attachment_uploadpictrue");
                        // Makes sure a '?' exists, so every parameter can be appended with a
                        // leading '&'.
                        if (!url.contains("?")) {
                            url += "?";
                        }
                        JSONObject params = null;
                        if (jo.has("params")) {
                            params = jo.getJSONObject("params");


                            if (params != null) {
                                Iterator<String> iterator = params.keys();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();

                                    // Values are appended as JSONUtil.getString returns them; no
                                    // URL encoding happens here.
                                    url += "&" + key + "=" + JSONUtil.getString(params, key);

                                }
                            }

                        }
                        // Adds modelname=web unless the page supplied its own modelname.
                        if (params == null || !params.has("modelname")) {
                            url += "&modelname=web";

                        }
                        String picuploadFileName = "Filedata";
                        // A missing or empty filename keeps the default "Filedata" passed to
                        // onPickPic.
                        if (params != null && params.has("filename") && !TextUtils.isEmpty(params.getString("filename"))) {
                            picuploadFileName = params.getString("filename");
                        }
                        activity.onPickPic(url, picuploadFileName);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Error e) {

        }
    }

    @JavascriptInterface
    public void wxpay(String data) {
        try {
            // data is parsed on the bridge thread first. If the JSON is malformed, the catch below
            // sends wxpayFail with an empty payload.
            final JSONObject jo = new JSONObject(data);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        PayReq req = new PayReq();
                        // All seven fields are required. If one is missing, getString throws, the
                        // message is shown as a toast, and the page gets no callback.
                        req.appId = jo.getString("appId");
                        req.partnerId = jo.getString("partnerId");
                        req.prepayId = jo.getString("prepayId");
                        req.packageValue = jo.getString("packageValue");
                        req.nonceStr = jo.getString("nonceStr");
                        req.timeStamp = jo.getString("timeStamp");
                        req.sign = jo.getString("sign");

                        // The callback is kept in a static field on WXPayEntryActivity so the pay
                        // result can be routed back here; a later wxpay call replaces it. Success
                        // sends '' and failure sends the code as text, such as '-2' for code -2.
                        WXPayEntryActivity.callback = new WXPayEntryActivity.WxPayCallBack() {
                            @Override
                            public void onSuccess() {
                                activity.webobj.jsCallBack("wxpaySuccess", "");
                            }

                            @Override
                            public void onFail(int code, String error) {
                                activity.webobj.jsCallBack("wxpayFail", code
                                        + "");
                            }
                        };
                        // The API object is created without an app id and then registered with the
                        // appId taken from the page's data.
                        IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
                        msgApi.registerApp(req.appId);
                        msgApi.sendReq(req);
                    } catch (Exception e) {
                        activity.showToast(e.getMessage());
                    }
                }
            });
        } catch (Exception e1) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    jsCallBack("wxpayFail", "");
                }
            });
        }
    }

    /**
     * params looks like {"pics":[urls],"picend":{...},"current":...}. Each URL is wrapped as
     * {"url":...}, so ["a","b"] becomes [{"url":"a"},{"url":"b"}]. A non-empty picend object is
     * appended as the last page.
     */
    @JavascriptInterface
    public void previewImage(final String params) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jo = new JSONObject(params);

                    JSONArray pics = JSONUtil.getJSONArray(jo, "pics");
                    JSONArray picArry = new JSONArray();

                    JSONObject end = JSONUtil.getJSONObject(jo, "picend");
                    for (int i = 0; i < pics.length(); i++) {
                        String url = pics.getString(i);
                        JSONObject object = new JSONObject();
                        object.put("url", url);
                        picArry.put(object);
                    }
                    if (end != null && end.length() != 0) {
                        picArry.put(end);
                    }

                    Intent intent = new Intent();
                    intent.setClass(activity, PhotoPagerActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtras(bundle);
                    intent.putExtra("pics", picArry.toString());
                    // The current picture goes in the extra "currentpic" as a string;
                    // onHtmlImageTouched uses "piccurrent" with an int instead.
                    intent.putExtra("currentpic", JSONUtil.getString(jo, "current"));
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_up_in, R.anim.fade_out);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * detailImageUrlList is an object keyed by index strings, such as {"0":"a","1":"b"}, and is
     * read in order from "0" up to its length. A missing index key throws, so no preview opens.
     */
    @JavascriptInterface
    public void onHtmlImageTouched(final String params) {
        activity.mHandler.post(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject jo = new JSONObject(params);

                    JSONObject picObject = JSONUtil.getJSONObject(jo, "detailImageUrlList");
                    JSONArray picArry = new JSONArray();

                    JSONObject end = JSONUtil.getJSONObject(jo, "slidepicEnd");
                    for (int i = 0; i < picObject.length(); i++) {
                        String url = picObject.getString( i+"");
                        JSONObject object = new JSONObject();
                        object.put("url", url);
                        picArry.put(object);
                    }
                    if (end != null && end.length() != 0) {
                        picArry.put(end);
                    }
                    Intent intent = new Intent();
                    intent.setClass(activity, PhotoPagerActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtras(bundle);
                    intent.putExtra("pics", picArry.toString());
                    // The index comes from imageTouchedIndex and is stored as an int under
                    // "piccurrent".
                    intent.putExtra("piccurrent", JSONUtil.getInt(jo, "imageTouchedIndex"));
                    activity.startActivity(intent);

                    activity.overridePendingTransition(R.anim.slide_up_in, R.anim.fade_out);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @JavascriptInterface
    public void startShake() {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // One listener is reused across repeated startShake calls until stopShake clears
                // it.
                if (shakeListener == null) {
                    shakeListener = new ShakeListener(WebObj.this);
                }
                SensorManager mSensorManager = (SensorManager) activity
                        .getSystemService(Context.SENSOR_SERVICE);
                // Registers for accelerometer events at SENSOR_DELAY_NORMAL; detection keeps
                // running until stopShake unregisters it.
                mSensorManager.registerListener(shakeListener,
                        mSensorManager
                                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_NORMAL);

            }
        });
    }

    @JavascriptInterface
    public void stopShake() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing when shake detection was never started. Clearing the field lets the
                // next startShake create a fresh listener.
                if (shakeListener != null) {
                    SensorManager mSensorManager = (SensorManager) activity
                            .getSystemService(Context.SENSOR_SERVICE);
                    mSensorManager.unregisterListener(shakeListener);
                    shakeListener = null;
                }
            }
        });
    }

    @JavascriptInterface
    public void jumpTo(final String url) {
        activity.mHandler.post(new Runnable() {
            @Override
            public void run() {
                // JumpUtil.jumpIn decides how the URL is opened; this method only posts the call
                // to mHandler.
                JumpUtil.jumpIn(activity, url);
            }
        });

    }

    /**
     * 回复评论的popwindow
     * 样例数据：
     * $JsCmp.postMessage('showCommentWin',{hint:'回复xxx
     * 评论',contentid:'1',commentid:'1',replytouserid:'1',replytousername:'nihao'});
     */
    @JavascriptInterface
    public void showCommentWin(final String params) {
        activity.mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Nothing happens when login fails. The comment window opens only for a logged-in
                // user.
                UserPerference.checkLogin(activity, new LoginActivity.LoginCallBack() {

                    @Override
                    public void onLoginSuccess() {
                        try {
                            Intent it = new Intent(activity, CommentPostWindow.class);
                            JSONObject jo = new JSONObject(params);
                            // All five keys are required; a missing one throws, the error is
                            // logged, and no window opens.
                            it.putExtra("hint", jo.getString("hint"));
                            it.putExtra("contentid", jo.getString("contentid"));
                            it.putExtra("commentid", jo.getString("commentid"));
                            it.putExtra("replytouserid", jo.getString("replytouserid"));
                            it.putExtra("replytousername", jo.getString("replytousername"));
                            // The window's result returns to the activity's onActivityResult under
                            // request code 4101.
                            activity.startActivityForResult(it, 4101);
                            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoginFail() {

                    }
                });

            }
        });

    }
}
