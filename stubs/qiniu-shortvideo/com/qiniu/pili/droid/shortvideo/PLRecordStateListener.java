package com.qiniu.pili.droid.shortvideo;

/**
 * Stand-in for Qiniu's short video SDK PLRecordStateListener, which no registry serves: told how a
 * recording by PLShortVideoRecorder goes, section by section, durations in milliseconds.
 */
public interface PLRecordStateListener {
	void onReady();

	void onError(int errorCode);

	void onRecordStarted();

	void onRecordStopped();

	void onSectionIncreased(long incDuration, long totalDuration, int sectionCount);

	void onSectionDecreased(long decDuration, long totalDuration, int sectionCount);

	void onRecordCompleted();
}
