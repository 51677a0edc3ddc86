/*
 * An image view that gets a picture from the camera or the album picker, crops or compresses it,
 * shows the local result at once and uploads it as either the user's avatar or a background
 * picture. The host Activity starts the flow with getPicfromCamera or getPicFromPhoto, which
 * reserve a cache path in pictemp, and must then pass its own activity results to
 * onActivityResult. There, the camera result (4097) and the album result (4098) go to a crop
 * screen that writes into pictemp, and its result is uploaded as an avatar. The background codes
 * go through compressPhotoBg instead.
 */
package net.duohuo.magappx.main.user.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Toast;

import cn.tongdun.android.shell.FMAgent;

import java.io.File;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.uikit.picpick.PicPickAlbumActivity;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.util.PermissionChecker;
import net.duohuo.magappx.main.login.model.UserPreference;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PicView extends FrescoImageView {
    /**
     * The constructor's context is cast to Activity, so inflating this view with any other context
     * throws ClassCastException; it is used to start activities for result and to show toasts.
     */
    private Activity mActivity;
    /**
     * Absolute path reserved by the last getPic call; the camera and the crop step write into it,
     * and later callbacks read it back, so it must outlive the call that started the flow.
     */
    String pictemp = "";
    /**
     * Optional listener; uploadPic checks it for null before calling it.
     */
    private UploadSuccess uploadSuccess;

    public PicView(Context context) {
        super(context);
        mActivity = (Activity) context;
    }

    public PicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = (Activity) context;
    }


    /**
     * Returns without starting anything when the checker reports no camera permission; otherwise
     * the camera writes a full photo to a cache file named after the current milliseconds.
     */
    public void getPicfromCamera(int code){
        PermissionChecker checker = new PermissionChecker(mActivity);
        if(!checker.hasCameraPermission(mActivity)){
            return;
        }
        File file = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + ".jpg");
        pictemp = file.getAbsolutePath();
        Uri uri  = null;
        if(Build.VERSION.SDK_INT >= 24){
            uri = FileProvider.getUriForFile(mActivity, "net.duohuo.magapp.hiyili.fileprovider", file);
        }else{
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        mActivity.startActivityForResult(intent, code);
    }


    /**
     * pictemp is reserved here only as the crop output; the picker returns the chosen picture's
     * path in the "result" extra as a JSON array, and "single" asks it for one picture.
     */
    public void getPicFromPhoto(int code) {
        File file = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + ".jpg");
        pictemp = file.getAbsolutePath();

        Intent intent = new Intent(mActivity, PicPickAlbumActivity.class);
        intent.putExtra("single", true);
        mActivity.startActivityForResult(intent, code);
    }

    /**
     * Only requestCode is checked, not a result code, so the caller decides which results to
     * forward.
     */
    public void onActivityResult(int requestCode, Intent data) {
        if (requestCode == 4097) {
            // The camera photo in pictemp is cropped back onto the same path, with compress set to
            // "30".
            UrlSchemeProxy.image_zoom(mActivity).file(pictemp).topath(pictemp).compress("30")
                    .goForResult(IntentUtils.code_image_zoom);
        }else if(requestCode == 4098){
            String string = data.getStringExtra("result");
            try {
                JSONArray array = new JSONArray(string);
                // The first picked path is the crop input, and its output goes to pictemp, so the
                // picked original is not overwritten.
                UrlSchemeProxy.image_zoom(mActivity).file(array.getString(0)).topath(pictemp).compress("30")
                        .goForResult(IntentUtils.code_image_zoom);
            }catch (Exception e){

            }
        } else if (requestCode == IntentUtils.code_image_zoom) {
            // PhotoUtil.onPhotoZoom gets pictemp with 200, 200 and 30; a null return stops the
            // flow with a toast and no upload.
            File file = PhotoUtil.onPhotoZoom(pictemp, 200, 200, 30);
            if (file == null) {
                showToast("文件不存在");
                return;
            }
            loadLocalImage(file.getAbsolutePath(), R.drawable.default_avatar);
            // Code 1 selects the avatar endpoint in uploadPic.
            uploadPic(1,file);
        }else if(requestCode == IntentUtils.code_bg_came){
            // Only checks that a path was reserved, not that the camera wrote a file there;
            // exceptions thrown while starting compression become a toast.
            if(StringUtils.isEmpty(pictemp)){
                showToast("文件不存在");
                return;
            }
            try {
                compressPhotoBg(pictemp);
            }catch (Exception e){
                showToast("拍照出现异常");
            }
        }else if(requestCode == IntentUtils.code_bg_pick){
            String string = data.getStringExtra("result");
            try {
                JSONArray array = new JSONArray(string);
                // An empty selection returns quietly with nothing shown or uploaded.
                if(array.length() == 0){
                    return;
                }
                compressPhotoBg(array.getString(0));
            }catch (Exception e){

            }
        }
    }

    /**
     * Compresses asynchronously with Luban into the cache dir, using the quality from SiteConfig
     * and 100 as the ignoreBy threshold; on success the file is shown and uploaded with code 2,
     * and errors are ignored.
     */
    public void compressPhotoBg(String path){
        Luban.with(mActivity)
                .load(path)                                   // 传入要压缩的图片
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .setCompressQuality(Ioc.get(SiteConfig.class).getPicCompressRatio())   //图片压缩
                .setTargetDir(FileUtil.getCacheDir().getAbsolutePath())                        // 设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs are excluded, case-insensitively: "a.GIF"
                        // lowercases to "a.gif", so apply returns false.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })                                  // 设置压缩规则
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(File file)   {
                        loadLocalImage(file.getAbsolutePath(), R.color.image_def);
                        uploadPic(2,file);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    /**
     * Code 1 posts to the avatar endpoint under the "image" param, and any other code goes to the
     * background endpoint under "file". The "auth" value is added only when the partner key string
     * resource is non-empty.
     */
    private void uploadPic(final int code, File file) {
        Net request = Net.url(code == 1 ? "https://m.site.example/mag/user/v1/user/changUserHead" : "https://m.site.example/mag/user/v1/User/changeHeadpic");
        request.param(code == 1 ? "image" :"file", file);
        request.param("user_id", Ioc.get(UserPreference.class).getUserId());
        if(!TextUtils.isEmpty(Ioc.getApplicationContext().getString(R.string.android_partner_key))){
            request.param("auth", FMAgent.onEvent(Ioc.getApplicationContext()));
        }
        request.upload(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // Failed results are dropped silently; on success only an avatar upload passes the
                // response's "data" string on to the chat profile, and then the listener runs for
                // either kind.
                if(result.success()){
                    if(code == 1){
                        syncChatInfor(result.json().getString("data"));
                    }
                    if(uploadSuccess != null){
                        uploadSuccess.onPicSuccess();
                    }
                }
            }
        });
    }

    /**
     * 同步头像到聊天用户信息
     */
    private void syncChatInfor(String url) {
        // Sends the given URL as icon_url in a GET request whose result is ignored.
        Net request = Net.url("https://m.site.example/mag/easemob/ChatGroups/updateUserInfo");
        request.param("icon_url",url);
        request.get(new Task() {
            @Override
            public void onResult(Object taskResult) {
            }
        });
    }


    public void showToast(String msg){
        // A null message shows nothing.
        if(msg == null){
            return;
        }
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }


    public void setUploadSuccess(UploadSuccess uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }

    /**
     * Called once per successful upload, whether avatar or background.
     */
    public interface UploadSuccess{
        void onPicSuccess();
    }

}
