package net.duohuo.core.dataview;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * An item of a list of mixed rows: its data and its "type", by which an adapter picks the data
 * view that shows it.
 */
public class TypeBean {

    public String type;

    public Object data;

    public TypeBean(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Each object of the JSON array, as the given class, with the object's "type" key.
     */
    public static List<TypeBean> parseList(String json, Class clazz) {
        List<TypeBean> list = new ArrayList<>();
        JSONArray array = JSON.parseArray(json);
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.size(); i++) {
            list.add(new TypeBean(array.getJSONObject(i).getString("type"), array.getJSONObject(i).toJavaObject(clazz)));
        }
        return list;
    }
}
