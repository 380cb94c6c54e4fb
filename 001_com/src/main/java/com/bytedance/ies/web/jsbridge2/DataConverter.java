package com.bytedance.ies.web.jsbridge2;

import java.lang.reflect.Type;

/**
 * Turns call parameters from their raw JSON text into objects and results back into JSON text.
 */
public interface DataConverter {
    <T> String toRawData(T object);

    <T> T fromRawData(String data, Type type);
}
