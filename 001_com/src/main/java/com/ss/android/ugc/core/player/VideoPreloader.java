/*
 * Declares a video preload engine: init takes a cache directory, size limit, retry count and
 * Context. It fetches videos by uri and url list, answers per cache key with file path, error and
 * preloaded and total length, cancels or clears entries, and reports network events to
 * NetworkStatusListener observers.
 */
package com.ss.android.ugc.core.player;

import android.content.Context;

import java.io.File;

import org.json.JSONObject;

public interface VideoPreloader {

    void init(File cacheDir, long maxCache, int retryCount, Context context);

    void preload(int type, String uri, String sourceId, String... urls);

    PlayItem getPreloadCache(boolean enableTTNet, String useBashSource, String sourceId, String... useBashSources);

    String getPreloadVideoFileWhileComplete(String cacheKey);

    void clearCache(String key);

    String getPreloadError(String cacheKey);

    long getPreloadLength(String cacheKey);

    long getVideoLength(String cacheKey);

    void cancelPreload(String cacheKey);

    void cancelAll();

    void start();

    void setTimeout(int connect, int read, int write);

    void removeNetworkStatusObserver(NetworkStatusListener listener);

    void addNetworkStatusObserver(NetworkStatusListener listener);

    /**
     * Callback set added through addNetworkStatusObserver and removed through
     * removeNetworkStatusObserver; most callbacks carry the cache key or url they concern.
     */
    public static abstract interface NetworkStatusListener {
        void on416(JSONObject json);

        void onSpeedInfo(String cacheKey, int risk, long kbps, long time);

        void onError(String cacheKey, Object error);

        void onDownloadProgressUpdate(String cacheKey, int segment, int total);

        void onCacheInfo(String url, boolean completed, long position, long preloadSize, long videoSize, long cacheSize, String cacheFile);

        /**
         * Implements all five callbacks as empty methods, so a subclass overrides only the ones it
         * needs.
         */
        public static class NoOpNetworkStatusListener implements NetworkStatusListener {
            @Override
            public void on416(JSONObject json) {

            }

            @Override
            public void onSpeedInfo(String cacheKey, int risk, long kbps, long time) {

            }

            @Override
            public void onError(String cacheKey, Object error) {

            }

            @Override
            public void onDownloadProgressUpdate(String cacheKey, int segment, int total) {

            }


            @Override
            public void onCacheInfo(String url, boolean completed, long position, long preloadSize, long videoSize, long cacheSize, String cacheFile) {

            }
        }
    }
}
