package com.qiniu.pili.droid.shortvideo;

/**
 * Stand-in for Qiniu's short video SDK PLFaceBeautySetting, which no registry serves: the levels
 * of the camera's face beauty filter, 0 to 1, and whether it is on.
 */
public class PLFaceBeautySetting {
	final float beautyLevel;
	final float whiten;
	final float redden;
	boolean enable = true;

	public PLFaceBeautySetting(float beautyLevel, float whiten, float redden) {
		this.beautyLevel = beautyLevel;
		this.whiten = whiten;
		this.redden = redden;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}
}
