/*
 * Computes the image cache size on a background thread and reports it to registered listeners on
 * the main thread. A caller passes an ImageLoaderCallback to requestCalcCacheSize, which starts a
 * CacheSizeThread under the lock. The thread stores the callback's size, zeroes DOWNLOAD_SIZE and
 * posts mCacheSizeTask to the main-looper handler, which runs notifyCacheListeners. The size
 * reported is the stored result plus the current DOWNLOAD_SIZE value. The clear-cache time is kept
 * apart from this and persisted through saveData and loadData.
 */
package com.ss.android.ugc.core.image;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Message;

import com.bytedance.common.utility.collection.WeakContainer;
import com.bytedance.common.utility.collection.WeakHandler;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicLong;

public class CacheSizeManager implements WeakHandler.IHandler {
    public static CacheSizeManager inst = new CacheSizeManager();
    /**
     * Shared by every instance and reset to zero each time a calculation finishes, so getCacheSize
     * adds only what was counted here after the last calculation.
     */
    public final static AtomicLong DOWNLOAD_SIZE = new AtomicLong();
    
    public interface CacheSizeListener {
        public void onCacheSizeCalculated(int count, long size);
    }
    
    private final Object lock = new Object();
    /**
     * Held weakly so a queued re-run does not keep the callback alive; once the reference is
     * cleared, notifyCacheListeners skips the re-run.
     */
    private WeakReference<ImageLoaderCallback> pendingSource;
    /**
     * requestCount counts accepted requests and calculatedRequestCount the count already handed to
     * a calculation; both are written only while holding lock.
     */
    private int requestCount = 0;
    private int calculatedRequestCount = 0;
    private long clearCacheTime;
    
    public long getClearCacheTime() {
        return this.clearCacheTime;
    }
    
    public boolean isCacheSizeCalculated() {
        return this.mCacheSizeCalulated;
    }
    
    public long getCacheSize() {
        return this.mCacheSize.get() + DOWNLOAD_SIZE.get();
    }
    
    public final AtomicLong mCacheSize = new AtomicLong(0);
    public boolean mCacheSizeCalulated = false;
    public WeakHandler mHandler = new WeakHandler(Looper.getMainLooper(), this);
    private final WeakContainer<CacheSizeListener> cacheListeners = new WeakContainer<CacheSizeListener>();
    public final Runnable mCacheSizeTask = new Runnable() {
        public void run() {
            notifyCacheListeners();
        }
    };

    class CacheSizeThread extends Thread {
        final ImageLoaderCallback source;
        
        CacheSizeThread(ImageLoaderCallback source) {
            super("CacheSizeThread");
            this.source = source;
        }

        /**
         * Runs off the main thread; the flag and size are set before the post, so
         * notifyCacheListeners reads the new values when the posted task runs.
         */
        public void run() {
            long time1 = System.currentTimeMillis();
            long size = source.getCacheSize();
            long time2 = System.currentTimeMillis();
            mCacheSizeCalulated = true;
            mCacheSize.set(size);
            DOWNLOAD_SIZE.set(0);
            mHandler.post(mCacheSizeTask);
        }
    }

    private CacheSizeManager() {
    }

    /**
     * Runs on the main thread through mCacheSizeTask. Each listener gets calculatedRequestCount
     * and the summed size; afterwards, if more requests were counted than calculated, the counts
     * are made equal and a new thread is started for the latest source.
     */
    public void notifyCacheListeners () {
        long size = getCacheSize();
        for (CacheSizeListener listener : cacheListeners) {
            if (listener != null) {
                listener.onCacheSizeCalculated(this.calculatedRequestCount, size);
            }
        }
        ImageLoaderCallback source = null;
        synchronized (lock) {
            // Requests that arrived while calculating trigger one more run.
            if (this.requestCount != this.calculatedRequestCount) {
                this.calculatedRequestCount = this.requestCount;
                if (this.pendingSource != null) {
                    source = this.pendingSource.get();
                }
                if (source != null) {
                    ThreadStarter.startNamedThread(new CacheSizeThread(source));
                }
            }
        }
    }
    
    public void handleMsg(Message msg) {
        
    }
    
    public void setClearCacheTime(long time) {
        this.clearCacheTime = time;
    }
    
    public void addCacheListener(CacheSizeListener listener) {
        this.cacheListeners.add(listener);
    }
    
    public void removeCacheListener(CacheSizeListener listener) {
        this.cacheListeners.remove(listener);
    }
    
    public void saveData(SharedPreferences.Editor editor) {
        editor.putLong("clear_cache_time", this.clearCacheTime);
    }
    
    /**
     * Keeps the current value when the preferences have no such key.
     */
    public void loadData(SharedPreferences config) {
        this.clearCacheTime = config.getLong("clear_cache_time", this.clearCacheTime);
    }

    /**
     * Returns 0 for a null source, otherwise the new request count. Example: with both counts at
     * 0, pending is false, so requestCount and calculatedRequestCount become 1, a thread starts
     * and 1 is returned. Each call replaces pendingSource with the latest source.
     */
    public int requestCalcCacheSize(ImageLoaderCallback source) {
        if (source == null) {
            return 0;
        }
        synchronized (lock) {
            boolean pending = this.requestCount > this.calculatedRequestCount;
            this.requestCount += 1;
            this.pendingSource = new WeakReference<ImageLoaderCallback>(source);
            if (!pending) {
                this.calculatedRequestCount = this.requestCount;
                ThreadStarter.startNamedThread(new CacheSizeThread(source));
            }
            return this.requestCount;
        }
    }
}
