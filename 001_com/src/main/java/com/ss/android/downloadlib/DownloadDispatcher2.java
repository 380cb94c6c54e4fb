/*
 * Keeps one download handler per download URL and routes bind, action, cancel, status and unbind
 * calls to it. It also fans download lifecycle events out to registered completed-listeners on the
 * main thread. A singleton from getInstance owns two collections: activeHandlers maps a URL to the
 * handler bound for it, and pooledHandlers holds handlers whose binding was released. bind must
 * come before action, cancel or isStarted for a URL, because those act only on an active handler.
 * unbind moves a freed handler into the pool for reuse by a later bind and triggers periodic
 * trimming of idle pooled handlers.
 */
package com.ss.android.downloadlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.download.listener.DownloadCompletedListener;
import com.ss.android.downloadlib.addownload.AdDownloadController;
import com.ss.android.downloadlib.addownload.CommonDownloadHandler;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadDispatcher2 implements DownloadDispatcher {

    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly
     * constructed instance to another thread.
     */
    private static volatile DownloadDispatcher2 instance;

    /**
     * Handlers released by unbind; bindFromPool reuses the oldest first, and releaseIdleHandlers
     * drops those idle too long.
     */
    private final List<AdDownloadController> pooledHandlers = new CopyOnWriteArrayList<>();
    /**
     * Handlers currently bound, keyed by the download URL of their bound DownloadModel; every
     * per-URL operation looks the handler up here.
     */
    private final Map<String, AdDownloadController> activeHandlers = new ConcurrentHashMap<>();
    /**
     * Time of the last idle sweep in milliseconds; it starts at zero, so the first check in
     * cleanIdleHandlers always passes.
     */
    private long lastCleanTime;

    // Releases idle pooled handlers at most once every two minutes.
    private void cleanIdleHandlers() {
        final long time = System.currentTimeMillis();
        // With lastCleanTime 100000 and now 200000, the 100000 ms gap is under 120000, so nothing
        // happens. The timestamp is set before the empty check, so even an empty pool restarts the
        // two-minute wait.
        if (time - lastCleanTime < 2 * 60 * 1000) {
            return;
        }
        lastCleanTime = time;
        if (pooledHandlers.isEmpty()) {
            return;
        }
        releaseIdleHandlers();
    }

    public static DownloadDispatcher2 getInstance() {
        if (instance == null) {
            synchronized (DownloadDispatcher2.class) {
                if (instance == null) {
                    instance = new DownloadDispatcher2();
                }
            }
        }
        return instance;
    }

    private DownloadDispatcher2() {
    }

    /**
     * Walks the pool and evicts each unbound handler whose last work is more than 120000 ms old,
     * resetting it first; bound handlers are skipped whatever their age.
     */
    private void releaseIdleHandlers() {
        final long time = System.currentTimeMillis();
        List<AdDownloadController> list = new ArrayList<>();
        for (AdDownloadController handler : pooledHandlers) {
            if (handler.isBind()) {
                continue;
            }
            // For example, a handler last working 150 s ago is reset and evicted, while one idle
            // for 90 s stays in the pool.
            if (time - handler.getLastWorkTime() > 2 * 60 * 1000) {
                handler.resetHandlerInfo();
                list.add(handler);
            }
        }
        // Evicted handlers are removed in one removeAll call, so the copy-on-write pool is copied
        // once rather than once per evicted handler.
        if (!list.isEmpty()) {
            pooledHandlers.removeAll(list);
        }
    }


    /**
     * Listeners called by the notify methods; the copy-on-write list lets a listener register or
     * unregister during a notification without breaking the iteration.
     */
    public final CopyOnWriteArrayList<DownloadCompletedListener> mDownloadCompletedListenerList = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper, so every notify method delivers its callbacks on the main thread,
     * whatever thread reports the event.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void addDownloadCompletedListener(DownloadCompletedListener downloadCompletedListener) {
        // Null listeners are dropped so the notification loops never hit null; duplicates are not
        // filtered, so a listener added twice is called twice.
        if (downloadCompletedListener != null) {
            mDownloadCompletedListenerList.add(downloadCompletedListener);
        }
    }

    @Override
    public void cancel(String downloadUrl) {
        // Cancels while keeping cached data, with deleteCache false.
        cancel(downloadUrl, false);
    }

    @Override
    public void removeDownloadCompletedListener(DownloadCompletedListener downloadCompletedListener) {
        mDownloadCompletedListenerList.remove(downloadCompletedListener);
    }

    public void notifyDownloadCanceled(DownloadInfo downloadInfo) {
        // Posting makes each notification asynchronous: listeners run later on the main thread and
        // see the listener list as it is when the runnable runs.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadCompletedListener downloadCompletedListener :
                        mDownloadCompletedListenerList) {
                    downloadCompletedListener.onCanceled(downloadInfo);
                }
            }
        });
    }

    @Override
    public boolean isStarted(String downloadUrl) {
        // False for an empty URL or a URL with no active handler; pooled handlers are never
        // consulted.
        if (!TextUtils.isEmpty(downloadUrl)) {
            AdDownloadController handler = activeHandlers.get(downloadUrl);
            return handler != null && handler.isDownloadStarted();
        }
        return false;
    }

    /**
     * Yields null when nothing is bound, when the URL is empty, or when the active handler for
     * that URL is another AdDownloadController subtype.
     */
    public CommonDownloadHandler getCommonDownloadHandler(String downloadUrl) {
        if (activeHandlers == null || activeHandlers.size() == 0) {
            return null;
        }
        if (!TextUtils.isEmpty(downloadUrl)) {
            AdDownloadController handler = activeHandlers.get(downloadUrl);
            if (handler instanceof CommonDownloadHandler) {
                return (CommonDownloadHandler) handler;
            }
        }
        return null;

    }

    public void notifyDownloadFinished(DownloadInfo downloadInfo, final String sha1) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadCompletedListener downloadCompletedListener :
                        mDownloadCompletedListenerList) {
                    downloadCompletedListener.onDownloadFinished(downloadInfo, sha1);
                }
            }
        });
    }

    public void notifyInstalled(DownloadInfo downloadInfo, final String sha1) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadCompletedListener downloadCompletedListener :
                        mDownloadCompletedListenerList) {
                    downloadCompletedListener.onInstalled(downloadInfo, sha1);
                }
            }
        });
    }


    @Override
    public void cancel(String downloadUrl, boolean deleteCache) {
        if (!TextUtils.isEmpty(downloadUrl)) {
            AdDownloadController handler = activeHandlers.get(downloadUrl);
            if (handler != null) {
                // Only an active handler is cancelled; a URL that was never bound or is already
                // unbound is ignored.
                handler.cancelDownload(deleteCache);
            }
        }
    }

    @Override
    public void unbind(String downloadUrl, int id) {
        if (!TextUtils.isEmpty(downloadUrl)) {
            AdDownloadController handler = activeHandlers.get(downloadUrl);
            if (handler != null) {
                // onUnbind decides whether the handler is now free; only then is it moved to the
                // pool. Adding it to the pool before removing it from the map means it is never
                // absent from both.
                if (handler.onUnbind(id)) {
                    pooledHandlers.add(handler);
                    activeHandlers.remove(downloadUrl);
                }
                // Runs whenever a handler was found, even if it stays bound, so every effective
                // unbind attempts the sweep, throttled to once per two minutes.
                cleanIdleHandlers();
            }
        }

    }

    @Override
    public void action(String downloadUrl, long adId, int downloadModel) {
        // Short form that passes null for both the event config and the controller.
        action(downloadUrl, adId, downloadModel, null, null);
    }

    public void notifyDownloadFailed(DownloadInfo downloadInfo, BaseException e, final String sha1) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadCompletedListener downloadCompletedListener :
                        mDownloadCompletedListenerList) {
                    downloadCompletedListener.onDownloadFailed(downloadInfo, e, sha1);
                }
            }
        });
    }


    public void notifyDownloadStart(final DownloadModel downloadModel, final DownloadController downloadController, final DownloadEventConfig downloadEventConfig) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadCompletedListener downloadCompletedListener :
                        mDownloadCompletedListenerList) {
                    downloadCompletedListener.onDownloadStart(downloadModel, downloadController, downloadEventConfig);
                }
            }
        });
    }

    /**
     * The size is rechecked inside the lock because the pool may have emptied since bind checked
     * it; in that case a new handler is created instead.
     */
    private synchronized void bindFromPool(Context context, int id, DownloadStatusChangeListener listener, DownloadModel model) {
        if (pooledHandlers.size() <= 0) {
            bindNew(context, id, listener, model);
            return;
        }
        // Takes the oldest pooled handler, rebinds it to the new context, listener and model, and
        // files it under the model's URL.
        AdDownloadController handler = pooledHandlers.remove(0);
        handler.setContext(context).addStatusChangeListener(id, listener).setDownloadModel(model).onBind();
        activeHandlers.put(model.getDownloadUrl(), handler);
    }

    private void bindNew(Context context, int id, DownloadStatusChangeListener listener, DownloadModel model) {
        if (model != null) {
            // Every newly created handler is a CommonDownloadHandler, which is the type
            // getCommonDownloadHandler later looks for.
            AdDownloadController handler = new CommonDownloadHandler();
            handler.setContext(context).addStatusChangeListener(id, listener).setDownloadModel(model).onBind();
            activeHandlers.put(model.getDownloadUrl(), handler);
        }
    }

    @Override
    public void bind(Context context, int id, DownloadStatusChangeListener listener, DownloadModel model) {
        // A model without a URL cannot be keyed, so the call does nothing.
        if (model == null || TextUtils.isEmpty(model.getDownloadUrl())) {
            return;
        }
        AdDownloadController handler = activeHandlers.get(model.getDownloadUrl());
        // Binding an already active URL hands the new listener, id and model to the same handler
        // instead of creating a second one.
        if (handler != null) {
            handler.setContext(context).addStatusChangeListener(id, listener).setDownloadModel(model).onBind();
        } else {
            if (!pooledHandlers.isEmpty()) {
                bindFromPool(context, id, listener, model);
            } else {
                bindNew(context, id, listener, model);
            }
        }
    }

    @Override
    public void action(String downloadUrl, long adId, int downloadModel, DownloadEventConfig eventConfig, DownloadController downloadController) {

        // Acts only when the URL has an active handler; the event config and controller, possibly
        // null, are set on it before handleDownload receives adId and downloadModel.
        if (!TextUtils.isEmpty(downloadUrl)) {
            AdDownloadController handler = activeHandlers.get(downloadUrl);
            if (handler != null) {
                handler.setDownloadEventConfig(eventConfig).setDownloadController(downloadController).handleDownload(adId, downloadModel);
            }
        }

    }

    @Override
    public void action(String downloadUrl, long adId, int downloadModel, DownloadEventConfig eventConfig, DownloadController downloadController, DownloadModel model) {
        // Replaces the handler's model first, so the delegated action runs handleDownload against
        // the given model.
        if (!TextUtils.isEmpty(downloadUrl)) {
            final AdDownloadController handler = activeHandlers.get(downloadUrl);
            if (handler != null) {
                handler.setDownloadModel(model);
            }
            action(downloadUrl, adId, downloadModel, eventConfig, downloadController);
        }
    }
}
