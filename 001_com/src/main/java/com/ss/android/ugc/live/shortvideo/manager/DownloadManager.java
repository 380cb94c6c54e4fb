/*
 * Starts file downloads along two paths. A private OkHttp path streams a response into a local
 * file and reports progress; the downloadNew methods hand the job to the Downloader library with
 * main-thread callbacks. Both paths call onDownloadStart before any work and report percentages
 * only when the total size is known. State is static: mCall holds the most recent OkHttp call,
 * which cancel acts on, and downloadListenerMap keeps listeners by URL, when a setting allows,
 * until removeDownLoadListener drops them.
 */
package com.ss.android.ugc.live.shortvideo.manager;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.constants.EnqueueType;
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.live.shortvideo.bridge.DownServiceConfig;
import com.ss.android.ugc.live.shortvideo.bridge.provide.OnDownloadListener;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class DownloadManager {

    private DownloadManager() {
    }

    /**
     * Only the latest call started by download is kept, so cancel reaches that call and not
     * earlier ones still running.
     */
    private static Call mCall;
    /**
     * One client is shared by all OkHttp downloads: 60-second connect, read and write timeouts,
     * retry on connection failure, and a pool that keeps at most 5 idle connections for 1 minute.
     */
    private static OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .writeTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(true)
            .connectionPool(new ConnectionPool(5, 1, TimeUnit.MINUTES))
            .build();
    /**
     * Keyed by URL, so a second download of the same URL replaces the earlier listener. Filled
     * only when the memory-leak-fix setting's getDownloadManagerMap returns false.
     */
    private static Map<String, OnDownloadListener> downloadListenerMap = new HashMap<>();

    /**
     * Has no effect on downloads started through downloadNew, which never touch mCall.
     */
    public static void cancel() {
        if (mCall != null) {
            mCall.cancel();
        }
    }

    public static void setNull(OnDownloadListener listener) {
    }

    /**
     * Maps the bridge enqueue type onto the downloader's enum. ENQUEUE_NONE keeps the ENQUEUE_NONE
     * default set before the switch.
     */
    private static EnqueueType convert(DownServiceConfig.EnqueueType downServiceEnqueueType) {
        EnqueueType type = EnqueueType.ENQUEUE_NONE;
        switch (downServiceEnqueueType) {
            case ENQUEUE_HEAD:
                type = EnqueueType.ENQUEUE_HEAD;
                break;
            case ENQUEUE_NONE:
                // skip
                break;
            case ENQUEUE_TAIL:
                type = EnqueueType.ENQUEUE_TAIL;
                break;
        }
        return type;
    }

    /**
     * Does nothing for a URL that was never stored, for example when the setting kept downloadNew
     * from registering it.
     */
    public static void removeDownLoadListener(String url) {
        if (downloadListenerMap.containsKey(url)) {
            setNull(downloadListenerMap.get(url));
            downloadListenerMap.remove(url);
        }
    }

    /**
     * An empty URL or file name returns with no failure callback, even though the public overload
     * has already sent onDownloadStart.
     */
    private static void download(final String url, final String fileName, final OnDownloadListener listener) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName))
            return;
        final Request request = new Request.Builder()
                .url(url)
                .build();
        // Overwrites mCall before enqueueing, so from here on cancel targets this request.
        mCall = sClient.newCall(request);
        // enqueue runs these callbacks on OkHttp worker threads, so the listener is not called on
        // the main thread here, unlike on the downloadNew paths.
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    // The third argument tells the listener whether the failure came from cancel.
                    listener.onDownloadFailed(url, e, null != call && call.isCanceled());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // Is -1 when the server sends no length, which turns off progress reports below.
                long total = body.contentLength();
                long sum = 0;
                BufferedSource source = body.source();
                BufferedSink sink = null;
                // Opening the sink creates or truncates the file at this path; its parent
                // directory is not created here.
                File dest = new File(fileName);
                try {
                    sink = Okio.buffer(Okio.sink(dest));
                } catch (FileNotFoundException e) {
                    if (listener != null) {
                        listener.onDownloadFailed(url, e, call != null && call.isCanceled());
                    }
                    safeClose(sink);
                    return;
                }
                long len;
                while (true) {
                    try {
                        // Reads up to 2048 bytes at a time into the sink's buffer; -1 marks the
                        // end of the body and leaves the loop.
                        if (!((len = source.read(sink.buffer(), 2048)) != -1))
                            break;
                    } catch (IOException e) {
                        if (listener != null) {
                            listener.onDownloadFailed(url, e, call != null && call.isCanceled());
                        }
                        safeClose(sink);
                        return;
                    }
                    sum += len;
                    // content length is unknown (-1) for chunked responses
                    if (total > 0) {
                        //计算下载百分比
                        int progress = (int) (sum * 100 / total);
                        // 下载中
                        if (listener != null) {
                            // With total 10000 and sum 4096 this reports 4096*100/10000 = 40. The
                            // product is formed in long before dividing, so the result rounds down
                            // without losing the small fractions an early integer divide would
                            // drop.
                            listener.onDownloadProgress(url, progress);
                        }
                    }
                }
                try {
                    // Drains anything still left in the source into the sink before closing.
                    sink.writeAll(source);
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onDownloadFailed(url, e, call != null && call.isCanceled());
                    }
                    safeClose(sink);
                    return;
                }
                // The flush and close run before onDownloadSuccess, so the file contents are
                // written by the time the listener hears of success.
                safeClose(sink);
                // 下载完成
                if (listener != null) {
                    listener.onDownloadSuccess(url);
                }
            }

            // Flush and close errors are swallowed, so a write error at this point does not reach
            // the listener.
            private void safeClose(BufferedSink sink) {
                if (sink != null) {
                    try {
                        sink.flush();
                        sink.close();
                    } catch (IOException ignore) {
                    }
                }
            }
        });
    }

    /**
     * Creates the save directory, may register the listener, and sends onDownloadStart on the
     * calling thread. It then hands the job to Downloader with every option taken from config.
     */
    public static void downloadNew(Context context, DownServiceConfig config, OnDownloadListener listener) {
        EnvUtils.graph().getFileOperation().ensureDirExists(config.getSavePath());
        // When getDownloadManagerMap is true the listener is not stored, so a later
        // removeDownLoadListener finds nothing for this URL.
        if (!CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.getValue().getDownloadManagerMap()) {
            downloadListenerMap.put(config.getUrl(), listener);
        }
        if (listener != null) {
            listener.onDownloadStart(config.getUrl());
        }
        Downloader.with(context)
                .url(config.getUrl())
                .savePath(config.getSavePath())
                .retryCount(config.getRetryCount())
                .name(config.getName())
                .showNotification(config.getShowNotification())
                .enqueueType(convert(config.getEnqueueType()))
                .mainThreadListener(new AbsDownloadListener() {
                    @Override
                    public void onSuccessed(DownloadInfo downloadInfo) {
                        // 下载完成
                        if (listener != null) {
                            listener.onDownloadSuccess(config.getUrl());
                        }
                    }

                    @Override
                    public void onProgress(DownloadInfo downloadInfo) {
                        // Progress is skipped while the total is zero or unknown, which also
                        // avoids dividing by zero; 3 MB of 12 MB reports 25.
                        if (downloadInfo.getTotalBytes() > 0) {
                            int progress = (int) (downloadInfo.getCurBytes() * 100 / downloadInfo.getTotalBytes());
                            // 下载中
                            if (listener != null) {
                                listener.onDownloadProgress(config.getUrl(), progress);
                            }
                        }
                    }

                    @Override
                    public void onFailed(DownloadInfo downloadInfo, BaseException e) {
                        if (listener != null) {
                            // Failures from Downloader are passed as not cancelled.
                            listener.onDownloadFailed(config.getUrl(), e, false);
                        }
                    }
                }).download();

    }

    /**
     * Sends onDownloadStart on the calling thread before the OkHttp request is queued, so start
     * comes before any progress callback.
     */
    public static void download(final String url, final String fileName, final OnDownloadListener listener, long delay) {
        if (listener != null) {
            listener.onDownloadStart(url);
        }
        download(url, fileName, listener);
    }

    /**
     * Same flow as the config overload but with fixed options: 3 retries, a notification shown,
     * and ENQUEUE_HEAD. fileName serves as the directory passed to both ensureDirExists and
     * savePath.
     */
    public static void downloadNew(Context context, final String url, final String fileName, final String name, final OnDownloadListener listener) {
        EnvUtils.graph().getFileOperation().ensureDirExists(fileName);
        if (!CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.getValue().getDownloadManagerMap()) {
            downloadListenerMap.put(url, listener);
        }
        if (listener != null) {
            listener.onDownloadStart(url);
        }
        Downloader.with(context)
                .url(url)
                .savePath(fileName)
                .retryCount(3)
                .name(name)
                .showNotification(true)
                .enqueueType(EnqueueType.ENQUEUE_HEAD)
                .mainThreadListener(new AbsDownloadListener() {
                    @Override
                    public void onSuccessed(DownloadInfo downloadInfo) {
                        // 下载完成
                        if (listener != null) {
                            listener.onDownloadSuccess(url);
                        }
                    }

                    @Override
                    public void onProgress(DownloadInfo downloadInfo) {
                        if (downloadInfo.getTotalBytes() > 0) {
                            int progress = (int) (downloadInfo.getCurBytes() * 100 / downloadInfo.getTotalBytes());
                            // 下载中
                            if (listener != null) {
                                listener.onDownloadProgress(url, progress);
                            }
                        }
                    }

                    @Override
                    public void onFailed(DownloadInfo downloadInfo, BaseException e) {
                        if (listener != null) {
                            listener.onDownloadFailed(url, e, false);
                        }
                    }
                }).download();
    }
}
