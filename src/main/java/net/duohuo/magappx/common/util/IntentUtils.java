package net.duohuo.magappx.common.util;

/**
 * The request codes of the screens that are opened for a result.
 */
public class IntentUtils {

	public static final int code_image_zoom = 1001;
	public static final int code_bg_came = 1002;
	public static final int code_bg_pick = 1003;
	public static final int code_start_userinfo = 1004;
	public static final int code_video_edit = 1005;
}
