package net.duohuo.magappx;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The site's settings, read from the app's preferences ("SiteConfig"); a value not set there takes
 * the default below. Flags that the server sends as "1"/"0" or "true"/"false" stay strings.
 */
public class SiteConfig {

	public String countryCode;
	public int global_coding_open_status;
	public int isOpenMoreData;
	public String open_invite_register;
	public String global_invite_register_tip;
	public String register_invite_code_required;
	public String ksw_app_key;
	public String globalCirlceSeniorShootVoice;
	public String jump_to_circle;
	public String jump_to_forum;
	int picCompressRatio;

	public SiteConfig(Context context) {
		SharedPreferences sp = context.getSharedPreferences("SiteConfig", Context.MODE_PRIVATE);
		countryCode = sp.getString("countryCode", "");
		global_coding_open_status = sp.getInt("global_coding_open_status", 0);
		isOpenMoreData = sp.getInt("isOpenMoreData", 0);
		open_invite_register = sp.getString("open_invite_register", "0");
		global_invite_register_tip = sp.getString("global_invite_register_tip", "");
		register_invite_code_required = sp.getString("register_invite_code_required", "0");
		ksw_app_key = sp.getString("ksw_app_key", "");
		globalCirlceSeniorShootVoice = sp.getString("globalCirlceSeniorShootVoice", "0");
		jump_to_circle = sp.getString("jump_to_circle", "");
		jump_to_forum = sp.getString("jump_to_forum", "");
		picCompressRatio = sp.getInt("picCompressRatio", 80);
	}

	/**
	 * The JPEG quality, 0 to 100, that pictures are compressed to before upload.
	 */
	public int getPicCompressRatio() {
		return picCompressRatio;
	}
}
