/*
 * Starts a download of a web URL once storage write permission is granted, logging popup show and
 * click events around the permission dialog. The download runs only in onPermissionsGrant. A
 * denial logs a click with false and downloads nothing.
 */
package com.ss.android.ugc.browser.live.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.browser.live.utils.DownloadUtils;
import com.ss.android.ugc.browser.live.hybrid.PopupEventLogger;

public class DownloadHelper {

    /**
     * context must be an Activity because it is cast for the permission request, so a plain
     * Context throws ClassCastException. A null context or an empty url returns before any dialog
     * is shown.
     */
    public static void downloadTT(final Context context, final String url, final String mimetype) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        final PermissionCallback callback = new PermissionCallback() {
            @Override
            public void onPermissionDenied(String... permissions) {
                PopupEventLogger.onEventV3Click(Manifest.permission.WRITE_EXTERNAL_STORAGE, false, null);
            }

            @Override
            public void onPermissionsGrant(String... permissions) {
                DownloadUtils.downloadUrlLink(url, mimetype, context, true, null);
            }
        };
        PermissionRequest.with((Activity) context).noPermissionBefore(new Runnable() {//点击前
            @Override
            public void run() {
                PopupEventLogger.onEventV3Show(Manifest.permission.WRITE_EXTERNAL_STORAGE, null);
            }
        }).grantPermissionNow(new Runnable() {//点击立即允许
            @Override
            public void run() {
                PopupEventLogger.onEventV3Click(Manifest.permission.WRITE_EXTERNAL_STORAGE, true, null);
            }
        }).request(callback, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
