/*
 * Downloads a video to local storage on a small worker pool and reports progress and outcome to a
 * listener on the main thread. save() checks the model and storage, then enqueue() drops duplicate
 * requests, short-circuits files that are already fully downloaded, records the request in a deque
 * and a map, and submits a DownloadTask. The task tries each candidate URL in turn, streams the
 * body to the task's path, and posts integer status codes through a main-looper handler.
 * handleMsg() turns those codes into listener callbacks and clears the request's bookkeeping once
 * any code other than progress arrives.
 */
package com.ss.android.ugc.live.download2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.concurrent.SimpleThreadFactory;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.ugc.core.thread.HSThreadPoolType;
import com.ss.android.ugc.core.thread.ThreadPoolConfig;
import com.ss.android.ugc.core.utils.CookieUtils;
import com.ss.android.ugc.core.utils.DownloadStats;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.StorageFileUtils;
import com.ss.android.ugc.core.utils.UrlUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoDownloadManager implements WeakHandler.IHandler {
    /**
     * THREADS is the core size of the download pool; KEEP_ALIVE is passed only to the unified
     * pool's config.
     */
    private static final int THREADS = 3;
    private static final int KEEP_ALIVE = 15;
    private static VideoDownloadManager instance;

    private ExecutorService threadPool;
    private WeakHandler handler;
    /**
     * Requests that were submitted and have not ended yet, newest at the head; enqueue scans it
     * for duplicates by equals and handleMsg compares against its head.
     */
    private BlockingDeque<VideoDownloadTask> pendingQueue;
    private OkHttpClient httpClient;
    /**
     * Links each live request to its runnable so handleMsg can set that runnable's cancel flag.
     */
    private Map<VideoDownloadTask, DownloadTask> taskMap = new HashMap<>();

    /**
     * Holds the runnable from the most recent enqueue call and is overwritten by each later one.
     */
    private DownloadTask currentTask;

    /**
     * Absolute path of the external video cache directory, assigned in the constructor when that
     * directory is available and otherwise left as initialised.
     */
    public static String mCacheDir = "";

    /**
     * Lazily creates the single instance; the first call pays for building the HTTP client and the
     * worker pool in the constructor.
     */
    public static VideoDownloadManager inst() {
        if (instance == null) {
            instance = new VideoDownloadManager();
        }
        return instance;
    }

    private VideoDownloadManager() {
        File cachePath = StorageFileUtils.getExternalVideoCacheDir(ResourceUtils.getContext());
        if (cachePath != null) {
            mCacheDir = cachePath.getAbsolutePath();
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Adds the cookie header to every request made through this client, reading it per request
        // so later cookie changes take effect.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request newRequest = originalRequest.newBuilder().addHeader("Cookie", CookieUtils.getCookie())
                                .build();
                return chain.proceed(newRequest);
            }
        });

        // The dispatcher only governs calls started with enqueue on the client; DownloadTask uses
        // execute(), which runs on the calling pool thread.
        if (GlobalThreadPools.useUnifiedThreadPool()) {
            builder.dispatcher(new Dispatcher(GlobalThreadPools.apiDownloadExecutor()));
        }

        // Connect attempts time out after 5 seconds, and up to 5 idle connections are kept for one
        // minute.
        this.httpClient = builder.connectTimeout(5, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.MINUTES))
                .build();
        this.pendingQueue = new LinkedBlockingDeque<>();
        // Binding to the main looper makes handleMsg, and every listener callback it triggers, run
        // on the main thread.
        this.handler = new WeakHandler(Looper.getMainLooper(), this);

        // Both branches give a pool of THREADS daemon-named "video_thread" workers; with the
        // switch off, ThreadPoolFactory takes its own non-unified path.
        if (GlobalThreadPools.useUnifiedThreadPool()) {
            threadPool = GlobalThreadPools.createThreadPool(new ThreadPoolConfig.Builder(HSThreadPoolType.FIXED, "VideoManager")
                                     .setCorePoolSize(THREADS)
                                     .setKeepAliveTime(KEEP_ALIVE)
                                     .setThreadFactory(new SimpleThreadFactory("video_thread", true))
                                     .build());
        } else {
            threadPool = ThreadPoolFactory.createFixedThreadPool(THREADS, new SimpleThreadFactory("video_thread", true));
        }
    }

    /**
     * Ignores null, rejects a request equal to one still pending, reports an already completed
     * file as success without any network call, and otherwise submits a new download.
     */
    private void enqueue(VideoDownloadTask downloadTask) {
        if (downloadTask == null) {
            return;
        }

        boolean isInPendingQueue = false;
        for (VideoDownloadTask t : pendingQueue) {
            if (t.equals(downloadTask)) {
                isInPendingQueue = true;
                break;
            }
        }
        // A duplicate gets onSaveCanceled and a toast, while the matching request already running
        // continues untouched.
        if (isInPendingQueue) {
            if (downloadTask.getSaveVideoListener() != null) {
                downloadTask.getSaveVideoListener().onSaveCanceled(downloadTask.getVideoModel(),
                        downloadTask.saveTaskCate);
                IESUIUtils.displayToast(ResourceUtils.getContext(), R.string.lv3);
            }
            return;
        }

        // Looks up the save directory for a file recorded under the request's uri; a complete one
        // is returned by its stored path.
        DownloadInfo2 downloadInfo2 = DownloadFileUtils.getFileDownloadInfo(DownloadFileUtils.getSaveVideoDir(), downloadTask.uri);
        if (downloadInfo2 != null && downloadInfo2.isCompletely()) {
            if (downloadTask.getSaveVideoListener() != null) {
                downloadTask.getSaveVideoListener().onSaveSuccess(downloadTask.getVideoModel(),
                        downloadTask.saveTaskCate, downloadTask.getmUser(), downloadInfo2.getPath());
            }
            return;
        }

        // addFirst puts the newest request at the head, which handleMsg treats as the one allowed
        // to keep running.
        pendingQueue.addFirst(downloadTask);

        currentTask = new DownloadTask(httpClient, downloadTask, handler);
        // Progress reporting is switched on before submit so the very first chunk read can post a
        // progress message.
        currentTask.setCanReportProgress(true);
        threadPool.submit(currentTask);

        // The map entry lets a later message from a superseded request cancel this runnable.
        taskMap.put(downloadTask, currentTask);
    }

    @Override
    public void handleMsg(Message msg) {
        // The object is the VideoDownloadTask that DownloadTask.sendStatus attached to the
        // message.
        VideoDownloadTask task = (VideoDownloadTask) msg.obj;
        if (task == null) {
            return;
        }
        // Any message from a request that is not at the head removes it and cancels its runnable,
        // yet the message is still dispatched below. Example: A then B enqueued gives deque [B,
        // A]; A's next progress message removes and cancels A, and A later posts 3, which reaches
        // onSaveCanceled.
        if (!task.equals(pendingQueue.peekFirst())) {
            pendingQueue.remove(task);
            if (taskMap.get(task) != null) {
                taskMap.get(task).cancelTask();
                taskMap.remove(task);
            }
        }
        // Codes posted for type-1 requests: 0 progress, 1 success, 2 download failure, 3
        // cancelled, 8 no space or no path; codes 4, 5 and 6 fall through to default.
        switch (msg.what) {
            case 0:
                VideoDownloadTask saveTask = (VideoDownloadTask) msg.obj;
                if (saveTask != null && saveTask.getSaveVideoListener() != null) {
                    saveTask.getSaveVideoListener().onSaveProgress(saveTask.getVideoModel(),
                            saveTask.saveTaskCate, (int)(saveTask.curBytes * 100 / saveTask.totalBytes));
                }
                break;

            case 1:
                saveTask = (VideoDownloadTask) msg.obj;
                if (saveTask != null && saveTask.getSaveVideoListener() != null) {
                    saveTask.getSaveVideoListener().onSaveSuccess(saveTask.getVideoModel(),
                            saveTask.saveTaskCate, saveTask.getmUser(), saveTask.path);
                }
                break;

            case 2:
                saveTask = (VideoDownloadTask) msg.obj;
                if (saveTask != null && saveTask.getSaveVideoListener() != null) {
                    // Failure code 2 carries the errorJson built by downloadFile, holding the last
                    // URL tried and its error description.
                    saveTask.getSaveVideoListener().onSaveFailed(saveTask.getVideoModel(), saveTask.saveTaskCate, 2,
                            saveTask.errorJson);
                }
                break;

            case 3:
                saveTask = (VideoDownloadTask) msg.obj;
                if (saveTask != null && saveTask.getSaveVideoListener() != null) {
                    saveTask.getSaveVideoListener().onSaveCanceled(saveTask.getVideoModel(), saveTask.saveTaskCate);
                }
                break;
            case 8:
                saveTask = (VideoDownloadTask) msg.obj;
                if (saveTask != null && saveTask.getSaveVideoListener() != null) {
                    // Code 8 is forwarded as failure code 1 with no error details.
                    saveTask.getSaveVideoListener().onSaveFailed(saveTask.getVideoModel(), saveTask.saveTaskCate, 1,
                            null);
                }
                break;

            default:
                break;
        }

        // Every code except progress ends the request, so its entries are dropped and an equal
        // request can be enqueued again.
        if (msg.what != 0) {
            pendingQueue.remove(task);
            taskMap.remove(task);
        }
    }

    /**
     * isLow picks getUrlList, otherwise getDownloadList; empty strings are removed from that
     * returned list through its iterator, and the result is true only when a non-empty URL remains
     * and the model's uri is non-empty.
     */
    private boolean hasValidUrls(VideoModel videoModel, boolean isLow) {
        if (videoModel == null) {
            // A null model throws here rather than returning false.
            throw new IllegalArgumentException("VideoModel could not be null");
        } else {
            List list;
            if (isLow) {
                list = videoModel.getUrlList();
            } else {
                list = videoModel.getDownloadList();
            }

            if (list != null && !list.isEmpty()) {
                Iterator it = list.iterator();

                while (it.hasNext()) {
                    String s = (String) it.next();
                    if (TextUtils.isEmpty(s)) {
                        it.remove();
                    }
                }

                return !list.isEmpty() && !TextUtils.isEmpty(videoModel.getUri());
            } else {
                return false;
            }
        }
    }

    /**
     * Does nothing for null media; otherwise starts a GifConvertTask for the source with the given
     * listener.
     */
    public void video2gif(String source, GifConvertTask.GifConvertListener listener, Media media) {
        if (media != null) {
            GifConvertTask task = new GifConvertTask(source, listener, media);
            task.execute();
        }
    }

    /**
     * onSaveStart fires first; then failure code 3 means no usable download URL or uri, code 0
     * means storage is not writable, and otherwise a request is queued.
     */
    public void save(VideoModel videoModel, User user, int saveTaskCate, boolean needWatermark, SaveVideoListener saveVideoListener) {
        if (saveVideoListener != null) {
            saveVideoListener.onSaveStart(videoModel, saveTaskCate);
        }

        if (!hasValidUrls(videoModel, false)) {
            if (saveVideoListener != null) {
                saveVideoListener.onSaveFailed(videoModel, saveTaskCate,
                        3, null);
            }
        } else if (!StorageFileUtils.isSdcardWritable()) {
            if (saveVideoListener != null) {
                saveVideoListener.onSaveFailed(videoModel, saveTaskCate,
                        0, null);
            }
        } else {
            // Type 1 makes run() post the codes 1, 3 and 2 that handleMsg handles, rather than 4,
            // 6 and 5.
            VideoDownloadTask downloadTask = new VideoDownloadTask(videoModel, user,
                    1, saveTaskCate, needWatermark, saveVideoListener);
            enqueue(downloadTask);
        }
    }

    /**
     * Runs one request on a pool thread, trying each URL until one succeeds, is cancelled or hits
     * the space check, and reports the outcome as a handler message.
     */
    public static class DownloadTask implements Runnable {
        private VideoDownloadTask task;
        private OkHttpClient httpClient;
        private Handler handler;
        /**
         * Both flags are volatile because they may be written from a thread other than the one
         * running run(), which reads them between chunks.
         */
        private volatile boolean  cancelled;
        private volatile boolean reportProgress;

        public DownloadTask(OkHttpClient client, VideoDownloadTask task, Handler handler) {
            this.httpClient = client;
            this.task = task;
            this.handler = handler;
        }

        public void cancelTask() {
            this.cancelled = true;
        }

        @Override
        public void run() {
            if (task == null) {
                return;
            }

            List<String> downloadList;

            // URL source priority: a non-empty suffix-logo list, then the download list when
            // useWaterMarkUrl is set, else the plain URL list; a null list becomes empty, so the
            // loop is skipped and failure is posted.
            if (!CollectionUtils.isEmpty(task.getVideoModel().getSuffixLogoDownloadUrlList())) {
                downloadList = task.getVideoModel().getSuffixLogoDownloadUrlList();
            } else if (task.useWaterMarkUrl) {
                downloadList = task.getVideoModel().getDownloadList();
            } else {
                downloadList = task.getVideoModel().getUrlList();
            }

            if (downloadList == null) {
                downloadList = new ArrayList<>();
            }

            int status;
            for (String url : downloadList) {
                // The resolved URL is stored on the task so downloadFile requests it and records
                // it in errorJson; stats are reset for each attempt.
                task.url = UrlUtils.getFinalUrl(url);

                DownloadStats.setDownloadUrl(task.url);
                DownloadStats.setStartTime(System.currentTimeMillis());

                status = downloadFile(task);

                // Any result other than 0 deletes the partial file; codes 2 and 3 then stop, while
                // 1 moves on to the next URL. Example: with three URLs where the first two fail,
                // two files are deleted and the third's success posts status 1.
                if (status == 0) {
                    status = task.type == 1 ? 1 : 4;
                    sendStatus(status);
                    return;
                } else {
                    StorageFileUtils.removeFile(task.getRealPath());
                }

                if (status == 2) {
                    status = task.type == 1 ? 3 : 6;
                    sendStatus(status);
                    return;
                }

                if (status == 3) {
                    sendStatus(8);
                    return;
                }
            }

            // Reached when every URL failed, or when there were none.
            status = task.type == 1 ? 2 : 5;
            sendStatus(status);
        }

        public void setCanReportProgress(boolean can) {
            this.reportProgress = can;
        }

        /**
         * The request rides in msg.obj and the status in msg.what, for handleMsg on the main
         * thread.
         */
        private void sendStatus(int what) {
            Message msg = handler.obtainMessage(what, task);
            msg.sendToTarget();
        }

        /**
         * @return value=1: 下载失败
         * value=2: 取消下载
         * value=3: 空间不足或无保存路径
         * value=0: 下载成功
         */
        private int downloadFile(VideoDownloadTask task) {
            // 0：成功；1：下载失败；2：中途取消
            int errorType = 1;
            Response response;
            // errorType starts at 1, so a non-2xx response or any exception yields a plain
            // failure.
            Request request = new Request.Builder().url(task.url).build();
            InputStream bis = null;
            OutputStream fos = null;

            try {
                // The URL is recorded before the call so a later failure report names it; a JSON
                // error here is ignored.
                task.errorJson.put("errorUrl", request.url());
            } catch (JSONException e) {

            }

            try {
                response = this.httpClient.newCall(request).execute();
                if (response.isSuccessful()) {
                    // curBytes is reset so a retry on another URL restarts progress from zero.
                    task.totalBytes = Integer.parseInt(response.header("Content-Length"));
                    task.curBytes = 0;

                    // Too little free space returns 3 before the body stream is opened, which
                    // run() reports as code 8.
                    long sdSize = StorageFileUtils.getSDAvailableSize();
                    if (sdSize < task.totalBytes) {
                        errorType = 3;
                        return errorType;
                    }

                    bis = response.body().byteStream();

                    // An empty save path also yields 3, the same outcome as missing space.
                    if (!TextUtils.isEmpty(task.getRealPath())) {
                        int byteSum;
                        byte[] bytes;
                        fos = new FileOutputStream(task.getRealPath());
                        bytes = new byte[10*1024];
                        // Reads 10 KB chunks, posting progress after each one when enabled;
                        // cancellation is checked only after a chunk is written, so one more chunk
                        // may land after cancelTask.
                        while ((byteSum = bis.read(bytes)) != -1) {
                            fos.write(bytes, 0, byteSum);
                            task.curBytes += byteSum;
                            if (reportProgress) {
                                sendStatus(0);
                            }

                            if (this.cancelled) {
                                errorType = 2;
                                return errorType;
                            }
                        }

                        errorType = 0;
                    } else {
                        errorType = 3;
                    }
                } else {
                    // An unsuccessful HTTP status is stored as the error description, and
                    // errorType stays 1.
                    task.errorJson.put("errorDesc", response.code());
                }
            } catch (Exception e) {
                // Any exception, including a parse or stream error, is stored as text and returns
                // 1, so run() tries the next URL.
                try {
                    task.errorJson.put("errorDesc", e.toString());
                } catch (JSONException e1) {

                }
            } finally {
                // Runs on every exit, including the early returns for space and cancellation;
                // errors while closing are ignored.
                try {
                    if (bis != null) {
                        bis.close();
                    }

                    if (fos != null) {
                        fos.close();
                    }
                } catch (Exception e) {

                }
            }
            return errorType;
        }
    }

    /**
     * Callbacks for one save request; onSaveStart and the validation failures run on the caller of
     * save, and the rest mostly arrive on the main thread through handleMsg.
     */
    public interface SaveVideoListener {
        void onSaveStart(VideoModel videoModel, int taskCate);

        void onSaveProgress(VideoModel videoModel, int taskCate, int progress);

        void onSaveSuccess(VideoModel videoModel, int taskCate, User user, String path);

        /**
         * code is 0 for unwritable storage, 1 for no space or no path, 2 for a failed download
         * with errorJson, and 3 for missing URLs.
         */
        void onSaveFailed(VideoModel videoModel, int taskCate, int code, JSONObject errorJson);

        void onSaveCanceled(VideoModel videoModel, int taskCate);
    }
}
