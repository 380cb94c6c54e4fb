/*
 * Queues file downloads from a URL and returns a long id for each task. The overloads add a file
 * name, whether a default name is allowed, a MIME type and extra headers. They also add flags for
 * a toast, for a notification and for waiting for Wi-Fi.
 */
package com.ss.android.ugc.core.depend.update;

import android.content.Context;

import com.ss.android.http.legacy.b_2;

import java.util.List;

public interface IInsideDownloadManager {
    long addDownloadTask(String url, Context context);

    long addDownloadTask(String url, Context context, boolean showNotification, boolean needWifi);

    long addDownloadTask(String url, String name, boolean allowDefaultName, Context context, String mimeType, List<b_2> headers);

    long addDownloadTask(String url, String name, boolean allowDefaultName, Context context, String mimeType, List<b_2> headers, boolean showToast);

    long addDownloadTask(String url, String name, boolean allowDefaultName, Context context, String mimeType, List<b_2> headers, boolean showNotification, boolean needWifi);

    long addDownloadTask(String url, String name, boolean allowDefaultName, Context context, String mimeType, List<b_2> headers, boolean showToast, boolean showNotification, boolean needWifi);
}
