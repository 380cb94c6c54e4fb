/*
 * Pairs of helpers turn lists and string maps into JSON text through JsonUtils and parse that text
 * back, so structured post fields fit in single text values. Each serializer returns an empty
 * string when JsonUtils throws JsonParseException. Each parser catches any exception and returns a
 * new empty list or map, so unreadable text reads back as empty instead of failing.
 */
package com.ss.android.ugc.circle.post.pictext.cache;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PicTextTypeConverters {
    public static String fromTextExtraList(List<TextExtraStruct> textExtraStructList) {
        // The fallback is an empty string, not null; runtime exceptions other than
        // JsonParseException are not caught and propagate.
        String result = "";
        try {
            result = JsonUtils.toJSONString(textExtraStructList);
        } catch (JsonParseException e) {
        }
        return result;
    }

    public  static String fromList(List<String> photoPathList) {
        String result = "";
        try {
            result = JsonUtils.toJSONString(photoPathList);
        } catch (JsonParseException e) {

        }
        return result;
    }

    public static String fromMapExt(Map<String,String> map) {
        String result = "";
        try {
            result = JsonUtils.toJSONString(map);
        } catch (JsonParseException e) {
        }
        return result;
    }

    public static List<String> fromString(String s) {
        List<String> result;
        try {
            result = (List<String>) JsonUtils.parse(s, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            result = new ArrayList<>();
        }
        return result;
    }

    public static List<TextExtraStruct> fromTextExtraString(String s) {
        List<TextExtraStruct> result;
        try {
            result = (List<TextExtraStruct>) JsonUtils.parse(s, new TypeToken<List<TextExtraStruct>>() {
            }.getType());
        } catch (Exception e) {
            result = new ArrayList<>();
        }
        return result;
    }

    public static Map<String, String> fromExtStr(String s) {
        Map<String, String> result;
        try {
            result = (Map<String, String>) JsonUtils.parse(s, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Exception e) {
            result = new HashMap<>();
        }
        return result;
    }

}
