package net.duohuo.core.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * A server reply: a JSON object with "success", "code", "msg", and the payload under "data",
 * "list" or other keys.
 */
public class Result {

    JSONObject json;

    /**
     * True when the reply was read from the cache because the server could not be reached.
     */
    public boolean cache;

    public Result(String text) {
        json = JSON.parseObject(text);
        if (json == null) {
            json = new JSONObject();
        }
    }

    public JSONObject json() {
        return json;
    }

    public boolean success() {
        return json.getBooleanValue("success");
    }

    public String code() {
        return json.getString("code");
    }

    public String msg() {
        return json.getString("msg");
    }

    public JSONObject getData() {
        return json.getJSONObject("data");
    }

    public JSONArray getList() {
        return json.getJSONArray("list");
    }

    public Object get(String key) {
        return json.get(key);
    }
}
