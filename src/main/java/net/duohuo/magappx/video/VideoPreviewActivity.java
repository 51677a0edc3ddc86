/*
 * Shows a just-captured photo or video, lets the user apply a filter and background music, and
 * saves the edited video back to the caller. onCreate chooses the mode from the "name" extra: an
 * empty value shows the file from "path" as a still image, and any other value plays the file in
 * the GL surface through a PLShortVideoEditor with that built-in filter. mShortVideoEditorStatus
 * tracks playback so startPlayback can either start or resume, and onStop and onRestart stop and
 * restart it. Saving runs in the background: nextClick shows the progress dialog and calls save,
 * and the save listener puts the output path and duration into the result before finishing.
 */
package net.duohuo.magappx.video;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.FileInputStream;
import java.io.IOException;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.LogUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.user.view.ShortPopWindow;
import net.duohuo.magappx.video.util.Config;
import net.duohuo.magappx.video.videorecord.view.CustomProgressDialog;
import net.duohuo.magappx.video.widget.MusicPopWindow;

public class VideoPreviewActivity extends MagBaseActivity {


    @BindView(R.id.preview_video)
    GLSurfaceView preview;

    @BindView(R.id.pic)
    ImageView picV;

    @BindView(R.id.next)
    View nextV;

    @BindView(R.id.bottom_item)
    View bottomItemV;

    @BindView(R.id.filter_text)
    TextView filterTextV;

    @BindView(R.id.filter_icon)
    View fileterIconV;

    @BindView(R.id.right_item)
    View rightItemV;

    @BindView(R.id.music_text)
    TextView musicTextV;

    @BindView(R.id.music_icon)
    View musicIconV;

    private PLShortVideoEditor plShortVideoEditor;

    private PLVideoEditSetting setting;

    /**
     * The editor's playback state is kept here rather than read back from the editor, so every
     * start, resume, pause or stop must also update this field.
     */
    private enum PLShortVideoEditorStatus {Idle, Playing, Paused}

    private PLShortVideoEditorStatus mShortVideoEditorStatus = PLShortVideoEditorStatus.Idle;

    /**
     * Source path from the "path" extra, used either as the image file or as the editor's source
     * video.
     */
    String filePath = "";

    /**
     * Empty selects image mode; otherwise it is the active built-in filter name, replaced whenever
     * the user picks another filter.
     */
    String name = "";

    int color = R.color.grey_shallow;

    private CustomProgressDialog mProcessingDialog;

    private MusicPopWindow musicPopWindow;
    /**
     * Index of the last chosen track, updated from the music window callback; the window is built
     * in onCreate, when this field still holds its default of 0.
     */
    private int musicPosition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_preview_pop_window);
        setSwipeBackEnable(false);

        filterTextV.setShadowLayer(8, 3, 3, color);

        musicTextV.setShadowLayer(8, 3, 3, color);

        // getStringExtra gives null for a missing extra, and TextUtils.isEmpty treats null as
        // empty, so a missing "name" also selects image mode.
        filePath = getIntent().getStringExtra("path");
        name = getIntent().getStringExtra("name");

        // Image mode: the GL preview, the right-side controls and the next button are hidden, and
        // no editor, dialog or music window is created.
        if (TextUtils.isEmpty(name)) {
            preview.setVisibility(View.GONE);
            picV.setVisibility(View.VISIBLE);
            // getLoacalBitmap returns null when the file cannot be read, in which case the
            // ImageView is left showing nothing.
            picV.setImageBitmap(getLoacalBitmap(filePath));
            rightItemV.setVisibility(View.GONE);
            nextV.setVisibility(View.GONE);
            bottomItemV.setVisibility(View.VISIBLE);
        } else {
            // The music window exists only in video mode; musicClick returns early when it is
            // null.
            musicPopWindow = new MusicPopWindow(getActivity(), musicPosition);
            preview.setVisibility(View.VISIBLE);
            picV.setVisibility(View.GONE);
            // The filter controls appear only when the starting filter is exactly "normal".
            filterTextV.setVisibility("normal".equals(name) ? View.VISIBLE : View.GONE);
            fileterIconV.setVisibility("normal".equals(name) ? View.VISIBLE : View.GONE);
            SiteConfig siteConfig = Ioc.get(SiteConfig.class);
            // The music controls follow a site configuration flag read through
            // SafeJsonUtil.getBoolean.
            musicTextV.setVisibility(SafeJsonUtil.getBoolean(siteConfig.globalCirlceSeniorShootVoice) ? View.VISIBLE : View.GONE);
            musicIconV.setVisibility(SafeJsonUtil.getBoolean(siteConfig.globalCirlceSeniorShootVoice) ? View.VISIBLE : View.GONE);
            nextV.setVisibility(View.VISIBLE);
            bottomItemV.setVisibility(View.GONE);

            this.setting = new PLVideoEditSetting();
            this.setting.setSourceFilepath(filePath);
            // Every save writes to the same fixed path from Config, and setKeepOriginFile(true)
            // asks the editor to leave the source file in place.
            this.setting.setDestFilepath(Config.EDITED_FILE_PATH);
            this.setting.setKeepOriginFile(true);

            plShortVideoEditor = new PLShortVideoEditor(preview, this.setting);
            plShortVideoEditor.setBuiltinFilter(name);
            // The status is still Idle at this point, so startPlayback calls the editor's
            // startPlayback and marks the state Playing.
            startPlayback();


            mProcessingDialog = new CustomProgressDialog(getActivity(), "处理中...");
            // Cancelling the progress dialog cancels the running save through cancelSave.
            mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    plShortVideoEditor.cancelSave();
                }
            });
            plShortVideoEditor.setVideoSaveListener(new PLVideoSaveListener() {
                @Override
                public void onSaveVideoSuccess(String s) {
                    mProcessingDialog.dismiss();
                    LogUtil.i("xsx", "s：" + s);
                    // The duration is read before switching to the UI thread; the result reuses
                    // the launching intent, so the caller gets its own extras back plus "video"
                    // (the output path) and "duration" in milliseconds.
                    final long time = plShortVideoEditor.getDurationMs();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = getIntent();
                            intent.putExtra("video", s);
                            intent.putExtra("duration", time);
                            setResult(RESULT_OK, intent);
                            stopPlayback();
                            finish();
                        }
                    });
                }

                @Override
                public void onSaveVideoFailed(final int i) {
                    VideoPreviewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.i("xsx", "错误码： " + i);
                            mProcessingDialog.dismiss();
                            Toast.makeText(VideoPreviewActivity.this, "保存失败： " + i, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onSaveVideoCanceled() {
                    LogUtil.i("xsx", "取消");
                }

                @Override
                public void onProgressUpdate(float percentage) {
                    // The fraction is scaled to a whole percent, and the cast truncates, so 0.457
                    // becomes 45.
                    mProcessingDialog.setProgress((int) (100 * percentage));
                }
            });
        }
    }

    @OnClick(R.id.black)
    public void blackClick() {
        // In image mode there is no editor, so playback is stopped only when a filter name is set.
        if (!TextUtils.isEmpty(name)) {
            stopPlayback();
        }
        finish();
    }

    @OnClick({R.id.filter_text, R.id.filter_icon})
    public void filterClick() {
        // The chosen value replaces name and is applied at once to the live preview.
        ShortPopWindow shortPopWindow = new ShortPopWindow(getActivity(), 2, 1);
        shortPopWindow.show(getActivity());
        shortPopWindow.setAddOnClickListener(new ShortPopWindow.AddOnClickListener() {
            @Override
            public void addOnClickListener(String typeValue) {
                name = typeValue;
                plShortVideoEditor.setBuiltinFilter(name);
            }
        });
    }

    @OnClick({R.id.music_text, R.id.music_icon})
    public void musicClick() {
        if (musicPopWindow == null) return;
        musicPopWindow.show(getActivity());
        musicPopWindow.setAddOnClickListener(new MusicPopWindow.AddOnClickListener() {
            @Override
            public void addOnClickListener(String url, int index) {
                // The previous mix file is cleared before the newly chosen URL is set.
                plShortVideoEditor.setAudioMixFile(null);
                plShortVideoEditor.setAudioMixFile(url);
                musicPosition = index;
            }
        });
    }

    @OnClick(R.id.next)
    public void nextClick() {
        // The next button and the dialog exist only in video mode, where onCreate creates
        // mProcessingDialog.
        mProcessingDialog.show();
        plShortVideoEditor.save();
    }

    @OnClick(R.id.delete_video)
    public void deleteVideoClick() {
        finish();
    }

    @OnClick(R.id.concat)
    public void concatClick() {
        // Returns RESULT_OK with the unchanged launching intent, so unlike a save, no "video"
        // extra is added.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * Does nothing while Playing or when there is no editor, so onRestart does no harm in image
     * mode.
     */
    private void startPlayback() {
        if (plShortVideoEditor != null) {
            if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Idle) {
                plShortVideoEditor.startPlayback();
                mShortVideoEditorStatus = PLShortVideoEditorStatus.Playing;
            } else if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Paused) {
                plShortVideoEditor.resumePlayback();
                mShortVideoEditorStatus = PLShortVideoEditorStatus.Playing;
            }
        }
    }

    /**
     * Resets the state to Idle, so the next startPlayback does a full start instead of a resume.
     */
    private void stopPlayback() {
        if (plShortVideoEditor != null) {
            plShortVideoEditor.stopPlayback();
            mShortVideoEditorStatus = PLShortVideoEditorStatus.Idle;
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        startPlayback();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopPlayback();
    }

    private void pausePlayback() {
        plShortVideoEditor.pausePlayback();
        mShortVideoEditorStatus = PLShortVideoEditorStatus.Paused;

    }

    /**
     * Returns null when the file cannot be opened. The stream is closed after decoding.
     */
    public static Bitmap getLoacalBitmap(String url) {
        // A file that opens but does not decode as an image also gives null, because decodeStream
        // returns null.
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.i("xsx", "error: " + e.getMessage());
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Same path as the back button in the layout: stop playback only in video mode, then
        // finish.
        if (!TextUtils.isEmpty(name)) {
            stopPlayback();
        }
        finish();
    }
}
