/*
 * Keeps one static page string that can be read only once.
 */
package com.ss.android.ugc.core.share;

public class ShareRemindPrefs {
    private static String remindPopupPage = "";

    /**
     * Returns the stored value and resets it to "", so a second call returns "".
     */
    public static String getOnceTimeShareRemindPopupPage() {
        String result = remindPopupPage;
        remindPopupPage = "";
        return result;
    }

    public static void setVideoShareRemindPopupPage(String remindPopupPage) {
        ShareRemindPrefs.remindPopupPage = remindPopupPage;
    }
}
