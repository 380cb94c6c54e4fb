/*
 * Starts file downloads through the socialbase Downloader and reports their outcome to a
 * shortvideo OnDownloadListener. One overload takes every setting from a DownServiceConfig. The
 * other takes a url, path and name, and fixes the rest at three retries, a shown notification and
 * head-of-queue placement. Both attach a main-thread listener that reports success, whole-number
 * percent progress and failures, each keyed by the url. The listener may be null.
 */
package com.ss.android.ugc.live.shortvideo.proxy.depend;

import android.content.Context;

import com.ss.android.socialbase.downloader.constants.EnqueueType;
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.ugc.live.shortvideo.bridge.DownServiceConfig;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IDownService;
import com.ss.android.ugc.live.shortvideo.bridge.provide.OnDownloadListener;
import com.ss.android.ugc.live.shortvideo.proxy.convert.BaseExceptionWapper;

import javax.inject.Inject;

public class IDownServiceImpl implements IDownService {
    /**
     * Maps the bridge enqueue type to the downloader's type; any value other than head or tail
     * becomes ENQUEUE_NONE. A null type throws a NullPointerException at the switch.
     */
    private static EnqueueType convert(DownServiceConfig.EnqueueType type) {
        switch (type) {
            case ENQUEUE_HEAD:
                return EnqueueType.ENQUEUE_HEAD;
            case ENQUEUE_TAIL:
                return EnqueueType.ENQUEUE_TAIL;
            default:
                return EnqueueType.ENQUEUE_NONE;
        }
    }


    @Override
    public void downloadWithNewLib(Context context, DownServiceConfig config, OnDownloadListener listener) {
        // The chain configures one request, and download() submits it; callbacks arrive through
        // the listener given to mainThreadListener.
        Downloader.with(context).url(config.getUrl()).savePath(config.getSavePath())
                .retryCount(config.getRetryCount())
                .name(config.getName())
                .showNotification(config.getShowNotification())
                .enqueueType(convert(config.getEnqueueType()))
                .mainThreadListener(new AbsDownloadListener() {
                    @Override
                    public void onSuccessed(DownloadInfo downloadInfo) {
                        if (listener != null) {
                            listener.onDownloadSuccess(config.getUrl());
                        }
                    }

                    @Override
                    public void onProgress(DownloadInfo downloadInfo) {
                        // Progress is skipped while the total size is zero or less, which also
                        // keeps the division below from failing.
                        if (downloadInfo.getTotalBytes() > 0L) {
                            // Multiplying by 100 in long arithmetic before dividing keeps integer
                            // precision. For example, 512 of 2048 bytes gives 51200 / 2048 = 25.
                            int downloadProcess = (int) (downloadInfo.getCurBytes() * 100L / downloadInfo.getTotalBytes());
                            if (listener != null) {
                                listener.onDownloadProgress(config.getUrl(), downloadProcess);
                            }
                        }
                    }

                    @Override
                    public void onFailed(DownloadInfo downloadInfo, BaseException baseException) {
                        if (listener != null) {
                            // The library exception is wrapped, so the listener receives a
                            // BaseExceptionWapper. A null cause is passed on as null, and the
                            // third argument is false in this callback.
                            BaseExceptionWapper exception = baseException != null ? new BaseExceptionWapper(baseException) : null;
                            listener.onDownloadFailed(config.getUrl(), exception,
                                    false);
                        }
                    }
                }).download();

    }

    @Override
    public void downloadWithNewLib(Context context, String url, String savePath, String name, OnDownloadListener listener) {

        // Same flow as the config overload, but with fixed settings, and callbacks report the url
        // argument.
        Downloader.with(context).url(url).savePath(savePath)
                .retryCount(3)
                .name(name)
                .showNotification(true)
                .enqueueType(EnqueueType.ENQUEUE_HEAD)
                .mainThreadListener(new AbsDownloadListener() {
                    @Override
                    public void onSuccessed(DownloadInfo downloadInfo) {
                        if (listener != null) {
                            listener.onDownloadSuccess(url);
                        }
                    }

                    @Override
                    public void onProgress(DownloadInfo downloadInfo) {
                        if (downloadInfo.getTotalBytes() > 0L) {
                            // Same percent calculation as the config overload, for example 300 of
                            // 1200 bytes gives 25.
                            int downloadProcess = (int) (downloadInfo.getCurBytes() * 100L / downloadInfo.getTotalBytes());
                            if (listener != null) {
                                listener.onDownloadProgress(url, downloadProcess);
                            }
                        }
                    }

                    @Override
                    public void onFailed(DownloadInfo downloadInfo, BaseException baseException) {
                        if (listener != null) {
                            BaseExceptionWapper exception = baseException != null ? new BaseExceptionWapper(baseException) : null;
                            // Failures carry the wrapped exception, or null, with the third
                            // argument set to false, matching the config overload.
                            listener.onDownloadFailed(url, exception,
                                    false);
                        }
                    }
                }).download();

    }

    @Inject
    public IDownServiceImpl() {
    }
}
