package net.duohuo.core.util;

import android.graphics.Color;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Typed reads of JSON that don't throw: a missing object, a missing key or a value of another
 * type gives the empty value of the asked type ("", false, 0 or null).
 */
public class SafeJsonUtil {

    public static String getString(JSONObject json, String key) {
        if (json == null || json.get(key) == null) {
            return "";
        }
        return json.getString(key);
    }

    public static int getInteger(JSONObject json, String key) {
        try {
            Integer value = json.getInteger(key);
            return value == null ? 0 : value;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * true for true, "true", or a number other than 0 ("1", 1).
     */
    public static boolean getBoolean(JSONObject json, String key) {
        return json != null && getBoolean(json.getString(key));
    }

    public static boolean getBoolean(String value) {
        if (value == null) {
            return false;
        }
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        try {
            return Double.parseDouble(value) != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        try {
            return json.getJSONObject(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONArray getJSONArray(JSONObject json, String key) {
        try {
            return json.getJSONArray(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject getJSONObjectFromArray(JSONArray array, int index) {
        try {
            return array.getJSONObject(index);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject parseJSONObject(String text) {
        try {
            return JSON.parseObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONArray parseJSONArray(String text) {
        try {
            return JSON.parseArray(text);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * "#ff0000" or "ff0000" gives that colour; anything else gives black.
     */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }
}
