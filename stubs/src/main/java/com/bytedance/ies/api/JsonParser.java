// Stand-in for the ies api library's JSON parser (not served by any registry).
package com.bytedance.ies.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.bytedance.ies.api.exceptions.local.JSONParseException;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Reads classes annotated for fastjson with fastjson, all others with Gson. */
public class JsonParser {
    private static final Gson GSON = new Gson();
    private static final Map<Class<?>, Boolean> FASTJSON_TYPES = new ConcurrentHashMap<>();

    public static <T> T parseObject(String json, Class<T> clazz) throws JSONParseException {
        if (json == null || clazz == null) {
            return null;
        }
        try {
            if (usesFastjson(clazz)) {
                return JSON.parseObject(json, clazz);
            }
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            throw new JSONParseException(e.getMessage(), e);
        }
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) throws JSONParseException {
        if (json == null || clazz == null) {
            return null;
        }
        try {
            if (usesFastjson(clazz)) {
                return JSON.parseArray(json, clazz);
            }
            JsonArray array = GSON.fromJson(json, JsonArray.class);
            if (array == null) {
                return null;
            }
            List<T> list = new ArrayList<>(array.size());
            for (JsonElement element : array) {
                list.add(GSON.fromJson(element, clazz));
            }
            return list;
        } catch (RuntimeException e) {
            throw new JSONParseException(e.getMessage(), e);
        }
    }

    public static String toJSONString(Object object) {
        if (object == null) {
            return null;
        }
        return usesFastjson(object.getClass()) ? JSON.toJSONString(object) : GSON.toJson(object);
    }

    static boolean usesFastjson(Class<?> clazz) {
        Boolean cached = FASTJSON_TYPES.get(clazz);
        if (cached != null) {
            return cached;
        }
        boolean found = false;
        for (Class<?> c = clazz; c != null && c != Object.class && !found; c = c.getSuperclass()) {
            if (c.isAnnotationPresent(JSONType.class)) {
                found = true;
                break;
            }
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(JSONField.class)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(JSONField.class)) {
                        found = true;
                        break;
                    }
                }
            }
        }
        FASTJSON_TYPES.put(clazz, found);
        return found;
    }
}
