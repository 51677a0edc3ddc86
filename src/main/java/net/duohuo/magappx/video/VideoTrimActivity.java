package net.duohuo.magappx.video;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * 视频裁剪: plays the video of the "key_video_editer_path" extra; "完成" hands it back as "result",
 * with its "duration" in milliseconds as text. Cutting a range out of it is the short video SDK's
 * codec, which is not rebuilt here, so the whole video goes back.
 */
public class VideoTrimActivity extends MagBaseActivity {

    String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_trim_activity);
        setTitle("视频裁剪");
        videoPath = getIntent().getStringExtra("key_video_editer_path");
        VideoView preview = (VideoView) findViewById(R.id.preview);
        preview.setVideoPath(videoPath);
        preview.start();
        getNavigator().setActionText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                intent.putExtra("result", videoPath);
                intent.putExtra("duration", String.valueOf(getDuration()));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    long getDuration() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
    }
}
