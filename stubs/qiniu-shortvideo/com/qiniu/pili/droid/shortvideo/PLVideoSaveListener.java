package com.qiniu.pili.droid.shortvideo;

/**
 * Stand-in for Qiniu's short video SDK PLVideoSaveListener, which no registry serves: told how a
 * save by PLShortVideoEditor goes.
 */
public interface PLVideoSaveListener {
	void onSaveVideoSuccess(String filePath);

	void onSaveVideoFailed(int errorCode);

	void onSaveVideoCanceled();

	void onProgressUpdate(float percentage);
}
