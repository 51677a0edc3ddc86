package net.duohuo.magappx.common.service.file;

import com.alibaba.fastjson.JSONObject;

import java.io.File;

import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.view.RichContent;

/**
 * Uploads the pictures of posts and messages to the server.
 */
public class FileUploader {

	/**
	 * Uploads the picture's local file; the reply's data gives its aid and url, and the picture
	 * counts as uploaded. Its callback hears the outcome.
	 */
	public void uploadPic(final RichContent.Pic pic) {
		Net net = Net.url(API.host + "/mag/core/v1/attachment/upload");
		net.param("file", new File(pic.url));
		net.showProgress(false);
		net.upload(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				if (!result.success()) {
					failed();
					return;
				}
				JSONObject data = result.getData();
				pic.aid = SafeJsonUtil.getString(data, "aid");
				pic.url = SafeJsonUtil.getString(data, "url");
				pic.isUpload = true;
				if (pic.mediaUploadCallback != null) {
					pic.mediaUploadCallback.sucess(pic);
				}
			}

			@Override
			public void onError() {
				failed();
			}

			void failed() {
				if (pic.mediaUploadCallback != null) {
					pic.mediaUploadCallback.failed(pic);
				}
			}
		});
	}
}
