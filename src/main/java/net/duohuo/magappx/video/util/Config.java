package net.duohuo.magappx.video.util;

import android.os.Environment;

/**
 * Where the short video tools keep their files on the device.
 */
public class Config {

	public static final String VIDEO_STORAGE_DIR = Environment.getExternalStorageDirectory() + "/ShortVideo/";
	public static final String EDITED_FILE_PATH = VIDEO_STORAGE_DIR + "edited.mp4";
	public static final String TRANSCODE_FILE_PATH = VIDEO_STORAGE_DIR + "transcoded.mp4";
	public static final String RECORD_FILE_PATH = VIDEO_STORAGE_DIR + "record.mp4";
}
