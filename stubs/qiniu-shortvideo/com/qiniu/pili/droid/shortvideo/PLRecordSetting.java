package com.qiniu.pili.droid.shortvideo;

/**
 * Stand-in for Qiniu's short video SDK PLRecordSetting, which no registry serves: how long a
 * recording may last, in milliseconds, and the file its sections are joined into.
 */
public class PLRecordSetting {
	long maxRecordDuration;
	String videoFilepath;

	public void setMaxRecordDuration(long maxRecordDuration) {
		this.maxRecordDuration = maxRecordDuration;
	}

	public void setVideoFilepath(String videoFilepath) {
		this.videoFilepath = videoFilepath;
	}
}
