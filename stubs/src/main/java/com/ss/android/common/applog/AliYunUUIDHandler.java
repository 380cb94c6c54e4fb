// Stand-in for the app log library's extra device-id source (not served by any registry).
package com.ss.android.common.applog;

public class AliYunUUIDHandler {
    private static final AliYunUUIDHandler INSTANCE = new AliYunUUIDHandler();

    public static AliYunUUIDHandler inst() {
        return INSTANCE;
    }
}
