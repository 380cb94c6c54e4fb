/*
 * JSON helpers over Gson. Serialisation and typed parsing use the Gson instance from
 * GraphFacade.depends(), while the raw JsonObject parse uses a shared static JsonParser. Failures
 * are handled differently: some methods wrap errors in JsonParseException, while parse returns
 * null.
 */
package com.ss.android.ugc.core.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.live.basegraph.GraphFacade;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonUtils {
    private static JsonParser parser = new JsonParser();

    /**
     * An anonymous subclass such as new TypeHolder<List<String>>(){} captures a generic type for
     * parse(json, type).
     */
    public static class TypeHolder<T> extends TypeToken<T> {
    }

    /**
     * Empty or null input gives null. Valid JSON that is not an object, such as "[1]", fails
     * getAsJsonObject and is rethrown as JsonParseException.
     */
    public static JsonObject parseObject(String json) throws JsonParseException {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return parser.parse(json).getAsJsonObject();
        } catch (Throwable ex) {
            throw new JsonParseException(ex);
        }
    }

    /**
     * A null object gives an empty string.
     */
    public static String toJSONString(Object object) throws JsonParseException {
        if (object == null) {
            return "";
        }
        try {
            return GraphFacade.depends().gson().toJson(object);
        } catch (Throwable ex) {
            throw new JsonParseException(ex);
        }
    }

    /**
     * Returns null for null input and for any Exception during conversion.
     */
    public static <T> T parse(String json, Type t) {
        T t2 = null;
        if (json != null) {
            try {
                t2 = GraphFacade.depends().gson().fromJson(json, t);
            } catch (Exception e) {
            }
        }
        return t2;
    }

    public static <T> List<T> toList(String json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        return (List) GraphFacade.depends().gson().fromJson(json, new TypeToken<T>() {
        }.getType());
    }

    public static <T> T parseObject(String json, Class<T> classOfT) throws JsonParseException {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GraphFacade.depends().gson().fromJson(json, classOfT);
        } catch (Throwable ex) {
            throw new JsonParseException(ex);
        }
    }

    /**
     * Parses data as a JSON array and converts each element to cls. Returns an empty list when the
     * Gson instance is null.
     */
    public static <T> ArrayList<T> stringToList(String data, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        Gson gson = GraphFacade.depends().gson();
        if (gson != null) {
            for (JsonElement e : new JsonParser().parse(data).getAsJsonArray()) {
                list.add(gson.fromJson(e, cls));
            }
        }
        return list;
    }
}
