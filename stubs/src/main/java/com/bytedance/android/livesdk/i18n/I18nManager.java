// Stand-in for the live-stream SDK's server-side string table (empty here).
package com.bytedance.android.livesdk.i18n;

public final class I18nManager {
    private static final I18nManager INSTANCE = new I18nManager();

    private I18nManager() {
    }

    public static I18nManager inst() {
        return INSTANCE;
    }

    public String get(String key) {
        return null;
    }
}
