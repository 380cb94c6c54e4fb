/*
 * Queues a download with Android's DownloadManager and returns its id, or -1 on any failure. The
 * shorter overloads pass null name, mime type and headers, allowDefaultName false and showToast
 * true. The full version picks a file name, builds a Request with headers, notification and title,
 * saves into the public Downloads directory with roaming disallowed, enqueues, then optionally
 * shows a toast.
 */
package com.ss.android.ugc.live.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.ss.android.http.legacy.b_2;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.update.ISystemDownloadManager;

import java.io.File;
import java.util.List;

public class SystemDownloadManager implements ISystemDownloadManager {
    @Override
    public long addDownloadTask(String url, Context context) {
        return addDownloadTask(url, null, false, context, null, null);
    }

    @Override
    public long addDownloadTask(String url, String name, boolean allowDefaultName, Context context, String mimeType, List<b_2> headers) {
        return addDownloadTask(url, name, allowDefaultName, context, mimeType, headers, true);
    }

    @Override
    public long addDownloadTask(String url, String name, boolean allowDefaultName, Context context, String mimeType, List<b_2> headers, boolean showToast) {
        if (context == null) {
            return -1;
        }

        DownloadManager downloadManager;
        try {
            // A missing service or an exception while looking it up returns -1 before the url is
            // even parsed.
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (downloadManager == null) {
                return -1;
            }
        } catch (Exception e) {
            return -1;
        }

        try {
            Uri uri = Uri.parse(url);

            // File name order: the URL's last path segment, else the given name, else
            // "default.apk" when allowDefaultName is set, else -1. Example: a URL whose path ends
            // in app.apk, with an empty name, saves app.apk and also uses app.apk as the title.
            String tempName = uri.getLastPathSegment();
            if (StringUtils.isEmpty(tempName)) {
                if (!StringUtils.isEmpty(name)) {
                    //使用传递下来的name当做fileName使用
                    tempName = name;
                } else if (allowDefaultName) {
                    tempName = "default.apk";
                } else {
                    return -1;
                }
            }

            // When both exist they can differ: the file is saved as tempName while name only sets
            // the title.
            if (StringUtils.isEmpty(name)) {
                name = tempName;
            }

            DownloadManager.Request request;
            request = new DownloadManager.Request(uri);
            if (headers != null) {
                for (b_2 header : headers) {
                    request.addRequestHeader(header.getName(), header.getValue());
                }
            }

            // setNotificationVisibility exists only from API 11, so the helper is called only on
            // that level or later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                new VisibleNotifyHelper().addVisibleNotify(request);
            }

            if (!StringUtils.isEmpty(mimeType)) {
                request.setMimeType(mimeType);
            }

            // for download manager
            request.setTitle(name);

            File externalPublicDir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // A null directory does not stop the request; only an absent directory that mkdirs
            // cannot create gives -1.
            if (externalPublicDir != null && !externalPublicDir.exists() && !externalPublicDir.mkdirs()) {
                return -1;
            }

            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                    tempName);

            request.setAllowedOverRoaming(false);
            long downloadId = downloadManager.enqueue(request);
            if (showToast) {
                UIUtils.displayToastWithIcon(context, R.drawable.cdf, R.string.kuw);
            }
            return downloadId;
        } catch (Throwable ignored) {
            return -1;
        }
    }

    private static class VisibleNotifyHelper {
        public void addVisibleNotify(DownloadManager.Request request) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
    }
}
