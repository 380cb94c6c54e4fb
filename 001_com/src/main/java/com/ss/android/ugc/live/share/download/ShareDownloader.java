/*
 * Starts video downloads through the socialbase Downloader library and relays its events to a
 * small four-method listener. downloadNew handles one URL: it creates the target folder, sends the
 * current cookie as a request header, records the start time in DownloadStats, and asks the
 * library for three retries, a notification and main-thread callbacks. download adds an extra
 * start notification before calling downloadNew. downloadForList and recursiveDownloadUrlList try
 * a list of URLs one at a time, moving to the next only after the previous one fails, with every
 * file going to the same folder and name.
 */
package com.ss.android.ugc.live.share.download;

import android.content.Context;

import com.bytedance.common.utility.Lists;
import com.ss.android.socialbase.downloader.constants.EnqueueType;
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.android.ugc.core.utils.CookieHelper;
import com.ss.android.ugc.core.utils.DownloadStats;
import com.ss.android.ugc.core.utils.StorageFileUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class ShareDownloader {
    private static OkHttpClient client = new OkHttpClient();

    /**
     * Callback contract used by callers of download and downloadNew; every call site checks the
     * listener for null first, so passing null is allowed.
     */
    public interface DownloadListener2 {
        void onDownloadStart(String url);

        void onDownloadSuccess(String url);

        void onDownloadProgress(String url, int progress);

        void onDownloadFailed(String url, Exception e, boolean isNetworkError);
    }

    private static Call currentCall;

    public static void cancel() {
        if (currentCall != null) {
            currentCall.cancel();
        }
    }

    public static void download(final Context context, final String url, final String saveDir, final String saveName, final DownloadListener2 listener) {
        if (null != listener) {
            listener.onDownloadStart(url);
        }
        downloadNew(context, url, saveDir, saveName, listener);
    }

    /**
     * An empty list returns without any callback; otherwise the walk starts at index 0 and later
     * indices are reached only through failures.
     */
    public static void downloadForList(final Context context1, List<String> downloadUrls, final String saveDir, final String saveName, final DownloadListener2 listener) {
        if (Lists.isEmpty(downloadUrls)) {
            return;
        }
        recursiveDownloadUrlList(context1, downloadUrls, 0, saveDir, saveName, listener);
    }

    public static void downloadNew(Context context, String downloadUrl, String saveFolder, String saveName, DownloadListener2 listener) {
        // The folder must exist before the library writes into it, so it is created first.
        StorageFileUtils.ensureDirExists(saveFolder);

        if (null != listener) {
            listener.onDownloadStart(downloadUrl);
        }
        List<HttpHeader> list = new ArrayList<>();

        list.add(new HttpHeader("Cookie", CookieHelper.getCookie()));

        DownloadStats.setStartTime(System.currentTimeMillis());

        final String url = downloadUrl;
        // ENQUEUE_HEAD places this task at the front of the library's queue, and
        // mainThreadListener makes the callbacks below run on the main thread.
        Downloader.with(context)
                .url(downloadUrl)
                .extraHeaders(list)
                .savePath(saveFolder)
                .retryCount(3)
                .name(saveName)
                .showNotification(true)
                .enqueueType(EnqueueType.ENQUEUE_HEAD)
                .mainThreadListener(new AbsDownloadListener() {

                    @Override
                    public void onSuccessed(DownloadInfo info) {
                        if (null != listener) {
                            listener.onDownloadSuccess(url);
                        }
                    }

                    @Override
                    public void onProgress(DownloadInfo info) {
                        // A total of 0 means the size is not yet known, so no progress is sent and
                        // division by zero is avoided.
                        if (info.getTotalBytes() > 0) {
                            // Multiplying before dividing keeps integer division meaningful: 512
                            // of 2048 bytes gives 51200 / 2048 = 25.
                            int progress = (int) (info.getCurBytes() * 100 / info.getTotalBytes());
                            if (null != listener) {
                                listener.onDownloadProgress(url, progress);
                            }
                        }
                    }

                    @Override
                    public void onFailed(DownloadInfo info, BaseException e) {
                        if (null != listener) {
                            // Library failures are always passed on with isNetworkError set to
                            // false.
                            listener.onDownloadFailed(url, e, false);
                        }
                    }
                })
                .download();
    }

    /**
     * Downloads downloadUrls.get(index) and, on failure, calls itself with index + 1; an index
     * past the end ends the chain with no callback.
     */
    public static void recursiveDownloadUrlList(final Context context1, final List<String> downloadUrls, final int index, final String saveDir, final String saveName, final DownloadListener2 listener) {
        if (Lists.isEmpty(downloadUrls)) {
            return;
        }
        if (index >= downloadUrls.size()) {
            return;
        }

        // Wrapper listener that passes start, success and progress straight through but turns a
        // failure into a move to the next URL.
        DownloadListener2 newListener = new DownloadListener2() {
            @Override
            public void onDownloadStart(String url) {
                if (null != listener) {
                    listener.onDownloadStart(url);
                }
            }

            @Override
            public void onDownloadSuccess(String url) {
                if (null != listener) {
                    listener.onDownloadSuccess(url);
                }
            }

            @Override
            public void onDownloadProgress(String url, int progress) {
                if (null != listener) {
                    listener.onDownloadProgress(url, progress);
                }
            }

            @Override
            public void onDownloadFailed(String url, Exception e, boolean isNetWorkError) {
                if (null != listener) {
                    // Only the last URL's failure reaches the caller. With three URLs, failing at
                    // index 0 starts index 1, failing at index 1 starts index 2, and a failure at
                    // index 2 calls onDownloadFailed and then recurses with index 3, which returns
                    // at once. The chain advances only while listener is non-null.
                    if (index == downloadUrls.size() - 1) {
                        listener.onDownloadFailed(url, e, isNetWorkError);
                    }
                    recursiveDownloadUrlList(context1, downloadUrls, index + 1, saveDir, saveName, listener);
                }
            }
        };
        download(context1, downloadUrls.get(index), saveDir, saveName, newListener);
    }

}
