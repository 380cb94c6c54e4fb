/*
 * Thin fastjson wrappers that swallow failures: serializing null or failing gives an empty string,
 * and parsing empty text or failing gives null.
 */
package com.ss.android.ugc.live.tools.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

public class JsonUtils {

  public static <T> String toJSONString(T object) {
    String json = "";
    if (object != null) {
      try {
        json = JSON.toJSONString(object);
      } catch (Exception ignored) {
      }
    }
    return json;
  }

  public static <T> T toJSON(String json, Class<T> clazz) {
    T result = null;
    if (!TextUtils.isEmpty(json)) {
      try {
        result = JSON.parseObject(json, clazz);
      } catch (Exception ignored) {
      }
    }
    return result;
  }

}
