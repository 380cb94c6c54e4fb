/*
 * JSON both ways. ExperimentManager stores and parses experiment values with it.
 */
package com.bytedance.dataplatform;

import java.lang.reflect.Type;

public interface JsonConverter {
    String object2Json(Object object);

    <T> T parseObject(String str, Type type);
}
