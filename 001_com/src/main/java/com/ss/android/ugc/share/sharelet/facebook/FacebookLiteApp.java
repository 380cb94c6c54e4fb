/*
 * Lazily created singleton for the Facebook Lite app; it only supplies the package name and leaves
 * availability and sharing to ShareAppBase.
 */
package com.ss.android.ugc.share.sharelet.facebook;

import com.bytedance.ies.share.core.ShareAppBase;

public class FacebookLiteApp extends ShareAppBase {

    private FacebookLiteApp() {
    }

    private static class InstanceHolder {
        public static FacebookLiteApp instance = new FacebookLiteApp();
    }

    public static FacebookLiteApp getInstance() {
        return FacebookLiteApp.InstanceHolder.instance;
    }

    @Override
    public String getPackageName() {
        return "com.facebook.lite";
    }
}
