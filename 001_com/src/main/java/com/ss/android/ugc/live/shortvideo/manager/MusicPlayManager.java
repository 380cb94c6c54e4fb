/*
 * Starts an online music download only after the directory in ShortVideoConfig.sDir exists and the
 * read-storage permission is granted. A grant hands the download to DownloadManager.downloadNew. A
 * denial reports a failure to the listener with a PermissionException marked as cancelled.
 */
package com.ss.android.ugc.live.shortvideo.manager;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.live.shortvideo.bridge.provide.OnDownloadListener;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.exception.PermissionException;

import java.io.File;

public class MusicPlayManager {

    private MusicPlayManager() {

    }

    public static void chooseIesOnlineMusic(final Activity activity, final String url, final String fileName,
                                            String name, final OnDownloadListener listener) {
        String path = ShortVideoConfig.sDir;
        // An empty directory setting returns without calling the listener at all.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            // mkdir creates only the last path segment, so its parent must already exist.
            file.mkdir();
        }

        PermissionRequest.with(activity).request(new PermissionCallback() {
            @Override
            public void onPermissionsGrant(String... permissionNames) {
                DownloadManager.downloadNew(activity, url, fileName, name, listener);
            }

            @Override
            public void onPermissionDenied(String... permissionNames) {
                if (listener != null) {
                    // The true flag marks the failure as cancelled, the same flag the OkHttp
                    // download path sets for cancelled calls.
                    listener.onDownloadFailed(url, new PermissionException("permissionDenied"), true);
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE);

    }
}
