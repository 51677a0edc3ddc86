/*
 * Holds a raw JSON configuration string in config and parses it on each call, into a fastjson
 * object or an org.json object.
 */
package net.duohuo.magapp.perference;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.dhroid.util.Perference;

import org.json.JSONException;

public class AppConfig extends Perference {
	public String config = "";

	public JSONObject getJSON() {
		return JSONObject.parseObject(config);
	}
	public org.json.JSONObject getJson(){
		org.json.JSONObject jsonObject = null;
		try {
			// Unlike getJSON, a parse failure is caught here, printed, and returns null.
			jsonObject = new org.json.JSONObject(config);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
}
