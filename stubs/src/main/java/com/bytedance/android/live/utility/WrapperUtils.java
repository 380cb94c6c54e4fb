// Stand-in for the live-stream SDK's interface wrapper helper.
package com.bytedance.android.live.utility;

public final class WrapperUtils {
    private WrapperUtils() {
    }

    public static <T> T wrapper(T impl, Class<T> clazz) {
        return impl;
    }
}
