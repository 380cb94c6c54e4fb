/*
 * Host callback used by LarkSSOActivity; only saveSSOTimestamp must be implemented, and the other
 * hooks default to doing nothing.
 */
package com.bytedance.sso.lark;

public abstract class SSOCallback {
    public abstract void saveSSOTimestamp(long time);

    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    }

    public void printLog(String tag, String log) {
    }

    public void onUserInfoAcquired(String userInfo) {

    }

    public void onSSOSuccess() {

    }
}
