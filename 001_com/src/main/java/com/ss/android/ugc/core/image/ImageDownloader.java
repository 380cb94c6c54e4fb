/*
 * Downloads an image or a video to local storage by trying candidate URLs in order, each URL with
 * its own headers. The public overloads expand a primary URI plus a URL-list string into that
 * candidate list. The retry methods then call the network download helpers until an attempt
 * completes or the three-attempt limit is reached. Image downloads add the saved file's size to a
 * shared download counter. Both paths stop early when a context is given and the network is
 * unavailable.
 */
package com.ss.android.ugc.core.image;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.util.IDownloadPublisher;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.TaskInfo;
import com.ss.android.http.legacy.client.HttpResponseException;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.client.RedirectHandler;

public class ImageDownloader {
    /**
     * Convenience form that reuses fileName as the cache name.
     */
    public static boolean downloadImage(Context context, int maxSize, String uri, String urlList, String path, String tempPath, String fileName, IDownloadPublisher<String> fetcherPulisher, TaskInfo info) throws Throwable {
        return downloadImage(context, maxSize, uri, urlList, path, tempPath, fileName, fetcherPulisher, fileName, info);
    }

    public static boolean downloadImage(Context context, int maxSize, String uri, String urlList, String path, String tempPath, String fileName, IDownloadPublisher<String> fetcherPulisher, String cacheName, TaskInfo info) throws Throwable {
        // Builds the candidate list from the primary uri and the urlList string, then retries over
        // it.
        return downloadImageWithRetry(context, maxSize, uri, ImageInfo.extractImageUrlList(uri, urlList), path, tempPath, fileName, fetcherPulisher, cacheName, info);
    }

    public static boolean downloadImageWithRetry(Context context, int maxSize, String uri, List<UrlWithHeaders> urls, String path, String tempPath, String fileName, IDownloadPublisher<String> fetcherPulisher, String cacheName, TaskInfo info) throws Throwable {
        int trial = 0;
        boolean result = false;
        // A non-positive limit falls back to 20971520 bytes, which is 20 MiB.
        if (maxSize <= 0) {
            maxSize = 20971520;
        }
        if (urls == null || urls.isEmpty()) {
            return false;
        }
        for (UrlWithHeaders urlTemp : urls) {
            if (urlTemp != null) {
                String url = urlTemp.mUrl;
                if (!StringUtils.isEmpty(url)) {
                    // Only non-null entries with a non-empty URL count as attempts. For the list
                    // [null, "", a, b, c, d], URLs a, b and c are tried, and reaching d returns
                    // the last result.
                    trial++;
                    if (trial > 3) {
                        return result;
                    }
                    if (Logger.debug()) {
                    }
                    // Single-element arrays act as out-parameters that the download helper can
                    // fill with a forward URL and a status value.
                    String[] forwardUrl = new String[1];
                    int[] status = new int[1];
                    try {
                        // When a context is given, an unavailable network ends the loop with false
                        // without attempting; a null context skips this check.
                        if (context != null && !NetworkUtils.isNetworkAvailable(context)) {
                            result = false;
                            break;
                        }

                        result = NetworkUtils.downloadFile(maxSize, url, path, tempPath, fileName, fetcherPulisher, cacheName, info, urlTemp.mHeaders, forwardUrl, status);
                        if (result) {
                            try {
                                File file = new File(path, fileName);
                                if (file.isFile()) {
                                    long fileSize = file.length();
                                    if (fileSize > 0) {
                                        // Adds the saved file's byte count to the shared
                                        // download-size counter. Errors while inspecting the file
                                        // are ignored, so they never change the result.
                                        CacheSizeManager.DOWNLOAD_SIZE.addAndGet(fileSize);
                                        // If the helper left no positive status, the file length
                                        // is stored there, but only when it fits in an int (below
                                        // 2147483647).
                                        if (status[0] <= 0 && fileSize < 2147483647L) {
                                            status[0] = (int) fileSize;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                        // Returns after the first attempt that finishes without throwing, whether
                        // it succeeded or not; only a thrown error leads to the next URL.
                        return result;
                    } catch (Throwable e) {
                        // Socket, IO, timeout and HTTP response errors are treated as retryable;
                        // any other Throwable propagates to the caller.
                        if (e instanceof SocketException || e instanceof IOException || e instanceof SocketTimeoutException || e instanceof HttpResponseException) {
                        } else {
                            throw e;
                        }
                        // After a retryable error, a null context stops retrying at once, and a
                        // lost network stops it with false.
                        if (context == null) {
                            break;
                        } else if (!NetworkUtils.isNetworkAvailable(context)) {
                            result = false;
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    public static boolean downloadVideo(Context context, int maxSize, String url, String path, StringBuffer fileNamebuffer, StringBuffer inBuffer, StringBuffer deBuffer, IDownloadPublisher<String> fetcherPulisher, String cacheName, TaskInfo info, RedirectHandler redirectHandler) throws Throwable {
        // Passes url as the primary URI and path as the URL-list string when building the
        // candidates.
        return downloadVideoWithRetry(context, maxSize, url, ImageInfo.extractImageUrlList(url, path), fileNamebuffer, inBuffer, deBuffer, fetcherPulisher, cacheName, info, redirectHandler);
    }

    /**
     * Uses the same attempt limit and network check as the image retry. It returns the video
     * helper's result directly and does no size accounting.
     */
    public static boolean downloadVideoWithRetry(Context context, int maxSize, String path, List<UrlWithHeaders> urls, StringBuffer fileNamebuffer, StringBuffer inBuffer, StringBuffer deBuffer, IDownloadPublisher<String> fetcherPulisher, String cacheName, TaskInfo info, RedirectHandler redirectHandler) throws Throwable {
        int trial = 0;
        boolean result = false;
        if (maxSize <= 0) {
            maxSize = 20971520;
        }
        if (urls == null || urls.isEmpty()) {
            return false;
        }
        for (UrlWithHeaders urlTemp : urls) {
            if (urlTemp != null) {
                String url = urlTemp.mUrl;
                if (!StringUtils.isEmpty(url)) {
                    trial++;
                    if (trial > 3) {
                        return result;
                    }
                    if (Logger.debug()) {
                    }
                    String[] forwardUrl = new String[1];
                    int[] status = new int[1];
                    try {
                        if (context != null && !NetworkUtils.isNetworkAvailable(context)) {
                            result = false;
                            break;
                        }

                        return NetworkUtils.downloadVideo(maxSize, url, fileNamebuffer, inBuffer, deBuffer, fetcherPulisher, cacheName, info, urlTemp.mHeaders, forwardUrl, status, redirectHandler);
                    } catch (Throwable e) {
                        // any failure moves on to the next url
                    }
                }
            }
        }
        return result;
    }
}
