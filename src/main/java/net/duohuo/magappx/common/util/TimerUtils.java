package net.duohuo.magappx.common.util;

/**
 * Durations as text.
 */
public class TimerUtils {

	/**
	 * A duration in seconds as a clock: 75 gives "01:15", 3725 gives "1:02:05".
	 */
	public static String getTime(long seconds) {
		long hours = seconds / 3600;
		String time = String.format("%02d:%02d", seconds % 3600 / 60, seconds % 60);
		return hours > 0 ? hours + ":" + time : time;
	}

	/**
	 * A duration in seconds the way a voice clip shows it before its '': 12 gives "12", 75 gives
	 * "1'15".
	 */
	public static String getTypeTime(int seconds) {
		if (seconds < 60) {
			return String.valueOf(seconds);
		}
		return seconds / 60 + "'" + String.format("%02d", seconds % 60);
	}
}
