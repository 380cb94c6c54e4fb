package com.ss.android.ugc.core.utils;

/**
 * {@link JsonUtils} under the name that some callers use.
 */
public final class JsonUtil extends JsonUtils {

    private JsonUtil() {
    }
}
