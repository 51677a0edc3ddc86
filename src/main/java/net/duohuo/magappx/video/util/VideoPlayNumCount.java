package net.duohuo.magappx.video.util;

import android.text.TextUtils;

import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magappx.API;

/**
 * 记录播放次数: tells the server that the content's video was played once, out of sight.
 */
public class VideoPlayNumCount {

    public static void videoPlayNumCount(String contentId) {
        if (TextUtils.isEmpty(contentId)) {
            return;
        }
        Net.url(API.Video.videoPlayNumCount).param("content_id", contentId).showProgress(false).showToast(false).get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
            }
        });
    }
}
