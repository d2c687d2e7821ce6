/*
 * Thin wrappers over fastjson that parse JSON text into beans or lists and serialize objects back,
 * returning null for null objects or for null, empty or whitespace-only text.
 */
package com.beltaNor.dress.tool.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Json 数据转化
 */
public class ToolJson {
    private static final String contentType_default = "json";

    public static <T> T toBean(String jsonDate, Class<T> classes) {
        if (isNull(jsonDate)) {
            return null;
        }
        return JSON.parseObject(jsonDate, classes);
    }

    public static <T> List<T> toListBean(String jsonDate, Class<T> classes) {
        if (isNull(jsonDate)) {
            return null;
        }
        List<T> list = new ArrayList();

        // Parses the array into a generic List; each element must be a JSON object for the cast
        // below.
        List subStrList = toBean(jsonDate, List.class);
        for (int i = 0; i < subStrList.size(); i++) {
            // Each element is serialized again and parsed as the target class.
            T bean = toBean(((JSONObject) subStrList.get(i)).toString(), classes);
            list.add(bean);
        }

        return list;
    }


    /**
     * Takes a Type so parameterized targets, such as a typed list, can be parsed.
     */
    public static <T> T toBean(String jsonDate, Type typeOfT) {
        if (isNull(jsonDate)) {
            return null;
        }
        return JSON.parseObject(jsonDate, typeOfT);
    }

    private static boolean isNull(String jsonDate) {
        return jsonDate == null || jsonDate.trim().length() == 0;
    }

    public static String toJson(Map<String, String> params) {
        if (params == null) {
            return null;
        }
        return JSON.toJSONString(params);
    }

    public static String toJson(Object o) {
        if (o == null) {
            return null;
        }
        return JSON.toJSONString(o);
    }


}
