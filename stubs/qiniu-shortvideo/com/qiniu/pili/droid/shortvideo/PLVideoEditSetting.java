package com.qiniu.pili.droid.shortvideo;

/**
 * Stand-in for Qiniu's short video SDK PLVideoEditSetting, which no registry serves: the file an
 * edit reads, the file it writes, and whether the first is kept.
 */
public class PLVideoEditSetting {
	String sourceFilepath;
	String destFilepath;
	boolean keepOriginFile;

	public void setSourceFilepath(String sourceFilepath) {
		this.sourceFilepath = sourceFilepath;
	}

	public void setDestFilepath(String destFilepath) {
		this.destFilepath = destFilepath;
	}

	public void setKeepOriginFile(boolean keepOriginFile) {
		this.keepOriginFile = keepOriginFile;
	}
}
