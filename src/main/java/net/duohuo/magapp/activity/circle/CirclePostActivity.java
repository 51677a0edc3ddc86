/*
 * Composes and submits a post to one group, chosen by the catid extra, with text, a title,
 * pictures, one voice clip, an optional location and an optional thread type. onCreate wires the
 * views, may open the picture picker at once, and calls checkLabel, which loads the group's info
 * to fill the title, a tip banner and the thread-type chips. A recorded clip is uploaded at once
 * by uploadVoice into voiceArray, while picUploadLayout handles pictures; postShow refuses to send
 * until both uploads are done. A successful post runs the WeChat Moments, QZone, Weibo share chain
 * for the checked boxes and then closes through superfinish, which finish also reaches after a
 * confirm dialog when text or pictures exist.
 */
package net.duohuo.magapp.activity.circle;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

import net.duohuo.dhroid.dialog.DialogCallBack;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.net.cache.CachePolicy;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.net.API;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.ShareSdk;
import net.duohuo.magapp.util.UIConfig;
import net.duohuo.magapp.view.FaceLayout;
import net.duohuo.magapp.view.LayoutChangeLayout;
import net.duohuo.magapp.view.PicUploadLayout;
import net.duohuo.magapp.view.voiceplay.RecordPopWindow;
import net.duohuo.magapp.view.voiceplay.VoicePlayView;
import net.duohuo.uikit.util.IUtil;
import net.duohuo.uikit.util.KitUtil;
import net.duohuo.uikit.view.DhCheckBox;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CirclePostActivity extends MagBaseActivity {

    public static final int Code_Get_Tag = 100;
    public static final int Code_Get_Position = 101;
    public static final int Code_Select_lable = 500;


    @InjectView(id = R.id.title)
    EditText titleV;
    @InjectExtra(def = "true", name = "addpic")
    String addpic;
    @InjectExtra(name = "catid")
    String catid;

    @InjectView(id = R.id.weichat)
    DhCheckBox weichatV;
    @InjectView(id = R.id.weibo)
    DhCheckBox weiboV;
    @InjectView(id = R.id.qzone)
    DhCheckBox qzoneV;

    @InjectView(id = R.id.picuploadlayout)
    PicUploadLayout picUploadLayout;
    @InjectView(id = R.id.content)
    EditText contentV;
    @InjectView(click = "toSelectPosition", id = R.id.loction)
    View locationV;
    @InjectView(id = R.id.locplace)
    TextView locplaceV;

    @InjectView(click = "onFace", id = R.id.face)
    ImageView faceV;
    @InjectView(click = "onRecord", id = R.id.recording)
    View recordV;

    @InjectView(id = R.id.voice_upload)
    View voiceUploadV;
    @InjectView(id = R.id.voic)
    VoicePlayView voicePlayV;
    MediaRecorder recorder;//录音

    /**
     * Latest recorded clip; superfinish deletes it from disk when the screen closes.
     */
    File voiceFile;

    @InjectView(id = R.id.facelayout)
    FaceLayout faceLayout;

    @InjectView(id = R.id.toollayout)
    LayoutChangeLayout layoutV;

    @Inject
    UserPerference perference;

    /**
     * The data object of the group-info response, set in checkLabel.
     */
    JSONObject catinfo;

    RecordPopWindow popWindow;


    /**
     * Empty until a voice upload finishes, then holds exactly one object with id, src and time; it
     * is sent as slideatt, so an empty array means no voice.
     */
    JSONArray voiceArray = new JSONArray();

    /**
     * Set only from the position picker; while address is null or empty, postShow leaves address,
     * lat and lng out of the request.
     */
    String address;
    Double lat, lng;
    /**
     * Id of the selected thread-type chip, or 0 when none is selected.
     */
    int threadtype;
    /**
     * True until the first result that is neither a failure nor a position result arrives; while
     * true, a non-OK result closes the screen without animation.
     */
    boolean isFrist = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showself_post_activity);
        setSwipeBackEnable(false);
        // With statusbar mode 1 on API 19 or later, the placeholder is hidden and the top view
        // shown instead.
        if(UIConfig.statusbar==1&&Build.VERSION.SDK_INT>=19){
            findViewById(R.id.blank_for_statue).setVisibility(View.GONE);
            findViewById(R.id.top).setVisibility(View.VISIBLE);
        }
        // The catname extra gives the title when present; otherwise "发布" stays until checkLabel
        // can replace it with the group name.
        setTitle(TextUtils.isEmpty(getIntent().getStringExtra("catname")) ? "发布"
                : getIntent().getStringExtra("catname"));
        setNaviAction("发布", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Needs text or at least one picture; canPost is false while a post request is
                // running, so extra taps send nothing.
                if(TextUtils.isEmpty(contentV.getText().toString())&&picUploadLayout.getPicNum()<1){
                    showToast("请添加内容或图片!");
                }else if(canPost){
                    postShow();
                }
            }
        });

        // addpic defaults to "true", so the picker opens unless the caller passes another value;
        // its result comes back through onActivityResult.
        if ("true".equals(addpic)) {
            picUploadLayout.getPicFromPhotoCamear();
        }
        faceV.setVisibility(View.VISIBLE);
        faceLayout.bindContentView(contentV);
        // All three share boxes start unchecked; postShow's share chain reads them only after a
        // successful post.
        weichatV.setCheckBg(R.drawable.sync_wechat_c, R.drawable.sync_wechat_n);
        weichatV.setChecked(false);
        weiboV.setCheckBg(R.drawable.sync_weibo_c, R.drawable.sync_weibo_n);
        weiboV.setChecked(false);
        qzoneV.setCheckBg(R.drawable.sync_qzone_c, R.drawable.sync_qzone_n);
        qzoneV.setChecked(false);

        // Hides the tool bar while the soft keyboard pushes the layout and shows it again once it
        // is back low on screen.
        layoutV.setOnLayoutChangeListener(new LayoutChangeLayout.OnLayoutChangeListener() {

            int lastt = 0;

            @Override
            public void onLayoutChange(boolean changed, int l, int t, int r, int b) {
                // A growing top edge with the face panel closed is taken as the keyboard moving,
                // so the tool bar is hidden.
                if (t > lastt && faceLayout.getVisibility() != View.VISIBLE) {//键盘在活动
                    layoutV.setVisibility(View.INVISIBLE);
                } else if ((IUtil.getDisplayHeight() - t) > DhUtil.dip2px(getActivity(), 60)) {// 键盘消失
                    layoutV.setVisibility(View.VISIBLE);
                }
                lastt = t;

            }
        });

        checkLabel();
    }

    /**
     * Toggles the face panel; opening it also hides the soft keyboard so the two do not cover each
     * other.
     */
    public void onFace(View view) {
        if (faceLayout.isShow()) {
            faceLayout.hide();
        } else {
            faceLayout.show();
            KitUtil.hidenSoftInput(contentV);
        }
    }

    public void checkLabel() {

        // Without a group there is nothing to post to; finish closes at once here unless text or
        // pictures already exist, in which case it asks first.
        if (catid == null) {
            showToast("选择版块后再发布");
            finish();
            return;
        }
        DhNet net = new DhNet("http://app.magsite.example/pro_group_groupinfo");
        net.useCache(CachePolicy.POLICY_CACHE_AndRefresh);
        net.addParam("id", catid);
        net.doGet(new NetTask(getActivity()) {

            @Override
            public void doInUI(Response response, Integer transfer) {
                // catinfo is replaced on each response, so later steps read the latest group data.
                catinfo = response.jSONFrom("data");
                String name = getIntent().getStringExtra("catname");
                if (TextUtils.isEmpty(name)) {
                    setTitle(JSONUtil.getString(catinfo, "name"));
                }

                // A non-empty addinfo shows a tip banner whose clear button only hides it again.
                final String addinfo = JSONUtil.getString(catinfo, "addinfo");
                if (!TextUtils.isEmpty(addinfo)) {
                    final View tiplayout = findViewById(R.id.tiplayout);
                    tiplayout.setVisibility(View.VISIBLE);
                    View clearV = findViewById(R.id.clear);
                    clearV.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            tiplayout.setVisibility(View.GONE);
                        }
                    });
                    TextView addinfoV = (TextView) findViewById(R.id.addinfo);
                    addinfoV.setVisibility(View.VISIBLE);

                    addinfoV.setText(addinfo);

                    findViewById(R.id.addinfoline).setVisibility(View.VISIBLE);
                }

                final View boxV = findViewById(R.id.threadtypesbox);
                JSONArray threadtypes = JSONUtil.getJSONArray(catinfo, "threadtypes");


                // Shared by every chip: it resets all chips to the unselected style, then selects
                // the tapped one or, if it was already selected, leaves none selected.
                View.OnClickListener onclick = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ViewGroup lineV = (ViewGroup) findViewById(R.id.threadtypes);
                        for (int i = 0; i < lineV.getChildCount(); i++) {
                            TextView textV = (TextView) lineV.getChildAt(i);
                            textV.setBackgroundResource(R.drawable.btn_round_write_n);
                            textV.setTextColor(getResources().getColor(R.color.grey_dark));
                        }
                        TextView currentV = (TextView) v;
                        // Example: threadtype is 3 and the chip tagged 3 is tapped; every chip is
                        // reset and threadtype becomes 0. Tapping the chip tagged 5 instead
                        // highlights it and sets threadtype to 5.
                        if (threadtype != (Integer) v.getTag()) {
                            currentV.setBackgroundResource(R.drawable.btn_round_link_n);
                            currentV.setTextColor(getResources().getColor(R.color.white));
                            threadtype = (Integer) v.getTag();
                        } else {
                            threadtype = 0;
                        }
                    }
                };

                if (threadtypes != null && threadtypes.length() > 0) {
                    boxV.setVisibility(View.VISIBLE);
                    ViewGroup lineV = (ViewGroup) findViewById(R.id.threadtypes);
                    // Clearing first means each run of this callback rebuilds the chips instead of
                    // adding a second set.
                    lineV.removeAllViews();

                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    int pad = DhUtil.dip2px(getActivity(), 5);
                    for (int i = 0; i < threadtypes.length(); i++) {

                        JSONObject jo = JSONUtil.getJSONObjectAt(threadtypes, i);
                        TextView v = (TextView) inflater.inflate(R.layout.discuss_cat_item, null);
                        ViewUtil.bindView(v, JSONUtil.getString(jo, "name"));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.leftMargin = pad;
                        params.rightMargin = pad;
                        params.topMargin = pad;
                        params.bottomMargin = pad;

                        lineV.addView(v, params);
                        // The tag holds the type id as an Integer, which the click listener
                        // unboxes to compare with threadtype.
                        v.setTag(JSONUtil.getInt(jo, "id"));
                        v.setOnClickListener(onclick);
                    }
                } else {
                    boxV.setVisibility(View.GONE);
                }

            }

        });

    }

    /**
     * A new popup is built on each tap; when it returns a file, the player shows it and the upload
     * starts at once.
     */
    public void onRecord(View view) {
        popWindow = new RecordPopWindow(getActivity(), new RecordPopWindow.RecordCallback() {

            @Override
            public void callback(File file, int length) {
                voicePlayV.setFile(file, length);
                voiceFile = file;
                voicePlayV.setVisibility(View.VISIBLE);
                uploadVoice(file, length);
            }
        });
        popWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popWindow.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A failed result while isFrist is still true closes the screen; later failures are
        // ignored.
        if (resultCode != RESULT_OK) {
            if (isFrist)
                finishWithoutAnim();
        } else {
            if (requestCode == Code_Get_Position) {
                // type 1 carries a chosen place with name and coordinates; any other type means
                // the user chose to hide the location.
                int type = data.getIntExtra("type", 0);
                if (type == 1) {
                    locplaceV.setText(data.getStringExtra("name"));
                    address = data.getStringExtra("name");
                    lat = data.getDoubleExtra("lat", 0);
                    lng = data.getDoubleExtra("lng", 0);
                } else {
                    locplaceV.setText("隐藏位置");
                    // An empty address keeps location params out of the post even though lat and
                    // lng are set to 0.
                    address = "";
                    lat = 0.0;
                    lng = 0.0;
                }
            } else {
                // The first successful picture result also makes the main layout visible, and
                // isFrist is cleared so later cancels no longer close the screen.
                if (isFrist)
                    findViewById(R.id.layout).setVisibility(View.VISIBLE);
                isFrist = false;
                // Every request code except the position code is passed on to the picture layout.
                picUploadLayout.onActivityResult(requestCode, resultCode, data);
            }


        }
    }

    /**
     * The spinning voiceUploadV marks an upload in progress; postShow treats it being visible as
     * "still uploading", so every outcome path below hides it.
     */
    private void uploadVoice(File file, int length) {
        voiceUploadV.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        voiceUploadV.startAnimation(anim);
        DhNet net = new DhNet("http://app.magsite.example/pro_attachment_uploadatt");
        net.addParam("userid", perference.uid);
        net.addParam("modelname", "Wshare");
        net.addParam("time", length);
        net.upload("Filedata", file, new NetTask(getActivity()) {

            // doInUI may run more than once for one upload; this flag keeps the result from being
            // stored twice.
            boolean uploadok = false;

            @Override
            public void onErray(Response response) {
                super.onErray(response);
                voiceUploadV.clearAnimation();
                voiceUploadV.setVisibility(View.GONE);
            }

            @Override
            public void doInUI(Response response, Integer transfer) {
                if (response.isSuccess()) {
                    // The uploading flag is false on the final callback; only then is the server's
                    // id, path and time read.
                    Boolean uploading = (Boolean) response.getBundle("uploading");
                    if (!uploading && !uploadok) { // 上传完成
                        uploadok = true;
                        JSONObject jo = new JSONObject();
                        try {
                            jo.put("id", JSONUtil.getString(response.jSON(), "id"));
                            jo.put("src", JSONUtil.getString(response.jSON(), "path"));
                            jo.put("time", JSONUtil.getString(response.jSON(), "time"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A fresh array means a new recording replaces the earlier clip instead of
                        // adding to it.
                        voiceArray = new JSONArray();
                        voiceArray.put(jo);
                        voiceUploadV.clearAnimation();
                        voiceUploadV.setVisibility(View.GONE);
                    }

                } else {
                    voiceUploadV.clearAnimation();
                    voiceUploadV.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void finish() {
        if (TextUtils.isEmpty(contentV.getText().toString())
                && picUploadLayout.getPicNum() <= 0) {
            superfinish();
        } else {
            dialoger.showDialog(getActivity(), "提示", "你确定返回吗?", new DialogCallBack() {

                @Override
                public void onClick(int arg0) {
                    if (arg0 == DialogInterface.BUTTON_POSITIVE) {
                        superfinish();
                    }
                }
            });

        }

    }

    /**
     * Closes without the confirm check, deletes the local recording and fires share_new, on cancel
     * as well as after a post.
     */
    public void superfinish() {
        super.finish();
        if (voiceFile != null && voiceFile.exists()) {
            voiceFile.delete();
        }
        eventbus.fireEvent("share_new");
    }

    /**
     * Cleared when a post request starts and set again only on failure or error; after success the
     * screen closes.
     */
    boolean canPost = true;


    /**
     * Posts only when picture uploads are done and no voice upload is running; otherwise it shows
     * a wait message and sends nothing.
     */
    public void postShow() {
        if (!picUploadLayout.checkPicUpload()) {
            showToast("图片/语音上传中…请稍后");
        } else {//图片已经上传
            if (voiceUploadV.getVisibility() == View.VISIBLE) {
                showToast("图片/语音上传中…请稍后");
            } else {

                canPost = false;
                DhNet net = new DhNet("http://app.magsite.example/pro_group_add");

                // slidepic and slideatt carry the already uploaded pictures and voice clip as
                // strings, so no files are sent here.
                net.addParam("fromtype", 2);
                net.addParam("content", contentV.getText().toString());
                net.addParam("title", titleV.getText().toString());
                net.addParam("slidepic", picUploadLayout.getPicParam());
                net.addParam("slideatt", voiceArray.toString());
                net.addParam("threadtype", threadtype);
                net.addParam("catid", catid);

                if (!TextUtils.isEmpty(address)) {
                    net.addParam("address", address);
                    net.addParam("lng", lng);
                    net.addParam("lat", lat);
                }

                net.doPostInDialog(new NetTask(this) {
                    @Override
                    public void doInUI(Response response, Integer transfer) {
                        if (response.isSuccess()) {
                            try {
                                // The first picture's URL and the server's jump_url feed the share
                                // chain; a JSONException here, such as with no picture, skips all
                                // sharing, but the event and close below still run.
                                final JSONObject jo = picUploadLayout.getPics().getJSONObject(0);
                                shareWeixin(contentV.getText().toString() + "", API.fixUrl(jo.getString("picurl")), API.fixUrl(response.jSON().getString("jump_url")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            eventbus.fireEvent("topic_post");
                            superfinish();
                        } else {
                            canPost = true;
                        }
                        // The server message is shown for both success and failure.
                        showToast(response.msg);

                    }

                    @Override
                    public void onErray(Response response) {
                        super.onErray(response);
                        // A network error unblocks the post button so the user can try again.
                        canPost = true;
                    }
                });
            }
        }

    }

    /**
     * First link of the share chain: it shares to WeChat Moments if checked and moves to shareQQ
     * when that completes, or straight away if unchecked.
     */
    public void shareWeixin(final String content, final String img, final String url) {
        if (weichatV.isChecked()) {
            ShareSdk.sharePlatform(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, content, content, img, url, new ShareSdk.ShareCompleteCallBack() {

                @Override
                public void onComplete(SHARE_MEDIA share_media, Boolean aBoolean) {
                    shareQQ(content, img, url);
                }
            });
        } else {
            shareQQ(content, img, url);
        }

    }

    /**
     * Last link: it shares to Weibo if checked; any exception is swallowed so the post flow is not
     * interrupted.
     */
    public void shareSina(final String content, final String img, final String url) {
        if (weiboV.isChecked()) {
            try {
                ShareSdk.sharePlatform(getActivity(), SHARE_MEDIA.SINA, content, content, img, url, new ShareSdk.ShareCompleteCallBack() {
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, Boolean aBoolean) {
                    }
                });
            } catch (Exception e) {

            }
        }

    }

    /**
     * Second link: it shares to QZone if checked and calls shareSina when that completes; if
     * unchecked it moves straight on to shareSina.
     */
    public void shareQQ(final String content, final String img, final String url) {
        if (!qzoneV.isChecked()) {
            shareSina(content, img, url);
            return;
        }
        try {
            // throws when no picture was uploaded, which skips the QZone share
            picUploadLayout.getPics().getJSONObject(0);

            ShareSdk.sharePlatform(getActivity(), SHARE_MEDIA.QZONE, content, content, img, url, new ShareSdk.ShareCompleteCallBack() {
                @Override
                public void onComplete(SHARE_MEDIA share_media, Boolean aBoolean) {
                    shareSina(content, img, url);
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * The picked place comes back in onActivityResult under Code_Get_Position.
     */
    public void toSelectPosition(View view) {
        Intent intent = new Intent(getActivity(), CirclePostPositionActivity.class);
        startActivityForResult(intent, Code_Get_Position);
    }
}
