/*
 * Lets a screen take a photo or pick one from the album, shows that image in a given view and
 * uploads it, handing the outcome to the upload callback. The caller starts getPicFromCamera or
 * getPicFromPhoto, then forwards its own onActivityResult here together with the view to fill. The
 * two request codes tell the sources apart. The camera's target path is kept in picTemp between
 * those two calls, so the same instance must handle the result.
 */
package net.duohuo.magappx.chat.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;

import java.io.File;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.FileUtil;
import net.duohuo.magapp.R;
import net.duohuo.uikit.picpick.PicPickAlbumActivity;
import net.duohuo.magappx.common.service.file.FileUploader;
import net.duohuo.magappx.common.util.PermissionChecker;
import net.duohuo.magappx.common.view.RichContent;

/**
 * 群头像：拍照或从相册选一张图，显示出来并上传，上传的结果交给回调
 */
public class ChatPicUpLoad {

    /**
     * Request code for the camera. When it comes back to onActivityResult, the image path is read
     * from picTemp.
     */
    public static final int code_camera = 4097;

    /**
     * Request code for the album picker. Its result carries a JSON array of file paths under the
     * "result" extra.
     */
    public static final int code_photo = 4098;

    Activity activity;

    /**
     * Optional; when it is null the upload still runs, but its outcome goes nowhere.
     */
    UploadCallback uploadCallback;

    /**
     * 拍照的图片存放的路径
     */
    String picTemp;

    public ChatPicUpLoad(Activity activity) {
        this.activity = activity;
    }

    public void setUploadCallBack(UploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    public void getPicFromCamera() {
        // 没有拍照权限时先申请，结果回到界面的 onRequestPermissionsResult
        if (!new PermissionChecker(activity).hasCameraPermission(activity)) {
            return;
        }
        // Each shot gets a new file in the cache directory, named by the current millisecond, and
        // the camera writes into it.
        File file = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + ".jpg");
        picTemp = file.getAbsolutePath();
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(activity, "net.duohuo.magapp.hiyili.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The photo comes back through the activity's onActivityResult with code_camera, which
        // must be forwarded here.
        activity.startActivityForResult(intent, code_camera);
    }

    public void getPicFromPhoto() {
        Intent intent = new Intent(activity, PicPickAlbumActivity.class);
        // Asks the picker for one picture; only the first entry of its result is read in any case.
        intent.putExtra("single", true);
        activity.startActivityForResult(intent, code_photo);
    }

    /**
     * 拍照或选图回来：显示在 imageView 上并上传
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, ImageView imageView) {
        // resultCode is not read; a path passes only if a file really exists there.
        String path = null;
        if (requestCode == code_camera) {
            path = picTemp;
        } else if (requestCode == code_photo && data != null) {
            // For example, a result of ["/sdcard/a.jpg"] gives the path /sdcard/a.jpg, while an
            // empty array leaves path null.
            JSONArray array = JSONArray.parseArray(data.getStringExtra("result"));
            path = array == null || array.isEmpty() ? null : array.getString(0);
        }
        if (path == null || !new File(path).exists()) {
            return;
        }
        // A Fresco view loads the file itself, with the default colour as placeholder; a plain
        // ImageView decodes the whole file at full size on this thread.
        if (imageView instanceof FrescoImageView) {
            ((FrescoImageView) imageView).loadLocalImage(path, R.color.image_def);
        } else {
            imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        }
        // Wraps the local path as a picture not yet uploaded; the uploader reports back through
        // the callback set below.
        RichContent.Pic pic = new RichContent.Pic();
        pic.url = path;
        pic.isUpload = false;
        pic.setMediaUploadCallback(new RichContent.Pic.MediaUploadCallback() {
            @Override
            public void sucess(RichContent.Pic pic) {
                if (uploadCallback != null) {
                    uploadCallback.onSucess(pic);
                }
            }

            @Override
            public void failed(RichContent.Pic pic) {
                if (uploadCallback != null) {
                    uploadCallback.onFail();
                }
            }
        });
        // The upload starts right after the preview is shown. Success hands the uploaded picture
        // to onSucess; failure calls onFail with nothing.
        Ioc.get(FileUploader.class).uploadPic(pic);
    }

    public interface UploadCallback {
        void onSucess(RichContent.Pic pic);

        void onFail();
    }
}
