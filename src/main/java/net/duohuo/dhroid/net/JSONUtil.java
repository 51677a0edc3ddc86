/*
 * Reads typed values from a JSONObject and returns a default instead of throwing on a null object,
 * null key, missing key or JSON null. A dotted key that is not itself present is split at its last
 * dot and resolved recursively. For example, getString(jo, "a.b.c") reads key "c" of
 * getJSONObject(jo, "a.b").
 */
package net.duohuo.dhroid.net;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 从JSON中取值，没有或取不到时给出缺省值，不抛异常
 */
public class JSONUtil {

	public static String getString(JSONObject jo, String key) {
		return getString(jo, key, "");
	}

	public static String getString(JSONObject jo, String key, String def) {
		if (isPath(jo, key)) {
			return getString(getJSONObject(jo, parent(key)), child(key), def);
		}
		if (jo == null || key == null || jo.isNull(key)) {
			return def;
		}
		// Non-string values such as numbers come back as their text.
		return jo.optString(key, def);
	}

	public static int getInt(JSONObject jo, String key) {
		return getInt(jo, key, 0);
	}

	public static int getInt(JSONObject jo, String key, int def) {
		return getInt(jo, key, Integer.valueOf(def));
	}

	/**
	 * The boxed default lets callers get null back for a missing value.
	 */
	public static Integer getInt(JSONObject jo, String key, Integer def) {
		if (isPath(jo, key)) {
			return getInt(getJSONObject(jo, parent(key)), child(key), def);
		}
		if (jo == null || key == null || jo.isNull(key)) {
			return def;
		}
		try {
			// getInt also converts numeric strings such as "12"; anything it cannot convert yields
			// def.
			return jo.getInt(key);
		} catch (Exception e) {
			return def;
		}
	}

	/**
	 * Unlike getString and getInt, this does not follow dotted paths; a missing value gives 0.
	 */
	public static long getLong(JSONObject jo, String key) {
		if (jo == null || key == null || jo.isNull(key)) {
			return 0;
		}
		return jo.optLong(key, 0);
	}

	public static double getDouble(JSONObject jo, String key) {
		if (jo == null || key == null || jo.isNull(key)) {
			return 0;
		}
		return jo.optDouble(key, 0);
	}

	/**
	 * true、"true"和非0的数都为真
	 */
	public static boolean getBoolean(JSONObject jo, String key) {
		if (jo == null || key == null || jo.isNull(key)) {
			return false;
		}
		Object value = jo.opt(key);
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		// Other values are judged by their text: "TRUE" is true, "0.0" false, "2" true and "yes"
		// false.
		String str = value.toString();
		if ("true".equalsIgnoreCase(str)) {
			return true;
		}
		try {
			return Double.parseDouble(str) != 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * 没有该数组时给出空数组
	 */
	public static JSONArray getJSONArray(JSONObject jo, String key) {
		if (isPath(jo, key)) {
			return getJSONArray(getJSONObject(jo, parent(key)), child(key));
		}
		// The empty fallback array is not added to jo; it only lets callers loop without a null
		// check.
		JSONArray array = jo == null || key == null ? null : jo.optJSONArray(key);
		return array == null ? new JSONArray() : array;
	}

	public static JSONObject getJSONObject(JSONObject jo, String key) {
		if (isPath(jo, key)) {
			return getJSONObject(getJSONObject(jo, parent(key)), child(key));
		}
		return jo == null || key == null ? null : jo.optJSONObject(key);
	}

	public static JSONObject getJSONObjectAt(JSONArray array, int index) {
		return array == null ? null : array.optJSONObject(index);
	}

	/**
	 * 本层没有而带点的键是一条路径，如"system_more.wallet.jump_url"，逐层往下取
	 */
	private static boolean isPath(JSONObject jo, String key) {
		// The dot must come after the first character and the whole key must be absent, so a
		// literal key such as "a.b" in {"a.b":1} is read directly.
		return jo != null && key != null && key.indexOf('.') > 0 && !jo.has(key);
	}

	private static String parent(String key) {
		return key.substring(0, key.lastIndexOf('.'));
	}

	private static String child(String key) {
		return key.substring(key.lastIndexOf('.') + 1);
	}
}
