package com.ss.android.ugc.effectmanager.listener;

/**
 * Json 字符串与对象之间的相互转换
 */
public interface IJsonConverter {
    <T> T convertJsonToObj(String json, Class<T> type);
    <T> String convertObjToJson(T object);
}
