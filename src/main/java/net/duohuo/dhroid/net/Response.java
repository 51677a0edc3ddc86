/*
 * Wraps a response body, parsing it once into a JSONObject and reading the success flag and
 * message at construction. Text that is not JSON yields an empty object, so success is false and
 * msg is empty. A bundle map lets callers attach extra objects to the response.
 */
package net.duohuo.dhroid.net;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.dhroid.Const;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一次请求的应答：原文、其JSON，以及按Const中的键名读出的成败与消息
 */
public class Response {

	String plain;
	JSONObject jo;
	public boolean success;
	public String msg;
	// 取自缓存
	public boolean isCache = false;
	Map<String, Object> bundle = new HashMap<String, Object>();

	public Response(String plain) {
		this.plain = plain;
		try {
			jo = new JSONObject(plain);
		} catch (Exception e) {
			jo = new JSONObject();
		}
		// Both values are fixed here and are not re-read from jo later.
		success = JSONUtil.getBoolean(jo, Const.response_success);
		msg = JSONUtil.getString(jo, Const.response_msg);
	}

	public String plain() {
		return plain;
	}

	/**
	 * 原文不是JSON时为空对象
	 */
	public JSONObject jSON() {
		return jo;
	}

	public JSONObject jSONFrom(String key) {
		return JSONUtil.getJSONObject(jo, key);
	}

	public JSONObject jSONFromData() {
		return jSONFrom(Const.response_data);
	}

	public JSONArray jSONArrayFrom(String key) {
		// 请求失败时没有应答，也就没有数组
		return plain == null ? null : JSONUtil.getJSONArray(jo, key);
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMsg() {
		return msg;
	}

	public boolean isCache() {
		return isCache;
	}

	public Object getBundle(String key) {
		return bundle.get(key);
	}

	public void addBundle(String key, Object value) {
		bundle.put(key, value);
	}
}
