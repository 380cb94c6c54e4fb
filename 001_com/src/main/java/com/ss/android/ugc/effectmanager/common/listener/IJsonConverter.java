package com.ss.android.ugc.effectmanager.common.listener;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream based json conversion for the effect manager's responses and cache.
 */
public interface IJsonConverter {
    <T> T convertJsonToObj(InputStream stream, Class<T> clazz);

    <T> void convertObjToJson(T obj, OutputStream stream) throws Exception;
}
