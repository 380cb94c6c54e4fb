/*
 * Queues downloads through AppDownloader: the shorter addDownloadTask overloads fill in defaults
 * and funnel into the nine-argument one. That version returns -1 for a null context or empty url,
 * copies each header's name and value into an HttpHeader, builds the task from the url and
 * options, may show a toast, and returns the id AppDownloader gives back.
 */
package com.ss.android.ugc.live.download;

import android.content.Context;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.http.legacy.b_2;
import com.ss.android.socialbase.appdownloader.AppDownloader;
import com.ss.android.socialbase.appdownloader.f;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.update.IInsideDownloadManager;

import java.util.ArrayList;
import java.util.List;

public class InsideDownloadManager implements IInsideDownloadManager {
    @Override
    public long addDownloadTask(String url, Context context) {
        // Passes showToast false; the seven-argument overload then adds notification on and Wi-Fi
        // not required, so this form queues with no toast.
        return addDownloadTask(url, null, false, context, null, null, false);
    }

    @Override
    public long addDownloadTask(String url, Context context, boolean showNotification, boolean needWifi) {
        // Goes through the eight-argument overload, which always turns the toast on, so only
        // notification and Wi-Fi are up to the caller.
        return addDownloadTask(url, null, false, context, null, null, showNotification, needWifi);
    }

    @Override
    public long addDownloadTask(String url, String name, boolean allowDefaultName, Context context, String mimeType, List<b_2> headers) {
        // Resulting defaults: toast shown, notification on, Wi-Fi not required.
        return addDownloadTask(url, name, allowDefaultName, context, mimeType, headers, true, false);
    }

    @Override
    public long addDownloadTask(String url, String name, boolean allowDefaultName, Context context, String mimeType, List<b_2> headers, boolean showToast) {
        return addDownloadTask(url, name, allowDefaultName, context, mimeType, headers, showToast, true, false);
    }

    @Override
    public long addDownloadTask(String url, String name, boolean allowDefaultName, Context context, String mimeType, List<b_2> headers, boolean showNotification, boolean needWifi) {
        return addDownloadTask(url, name, allowDefaultName, context, mimeType, headers, true, showNotification, needWifi);
    }

    @Override
    public long addDownloadTask(String url, String name, boolean allowDefaultName, Context context, String mimeType, List<b_2> headers, boolean showToast, boolean showNotification, boolean needWifi) {
        if (context == null || StringUtils.isEmpty(url)) {
            return -1;
        } else {
            // With no headers this stays null, so null rather than an empty list reaches
            // headers().
            List<HttpHeader> httpHeaders = null;
            if (headers != null) {
                httpHeaders = new ArrayList<>();
                for (b_2 header : headers) {
                    httpHeaders.add(new HttpHeader(header.getName(), header.getValue()));
                }
            }

            // The same name value is passed both to name() and to saveName().
            f task = new f(context, url).name(name).mimeType(mimeType)
                    .headers(httpHeaders)
                    .showNotification(showNotification)
                    .needWifi(needWifi)
                    .saveName(name);

            // The toast is shown before AppDownloader is called, whatever id it then returns.
            if (showToast) {
                IESUIUtils.displayToast(context, R.string.kuw);
            }
            return AppDownloader.getInstance().addDownloadTask(task);
        }
    }
}
