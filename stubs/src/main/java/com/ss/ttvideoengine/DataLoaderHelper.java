// Stand-in for the video player engine (ttvideoengine)'s DataLoaderHelper: a preload cache that downloads nothing (not served by any registry).
package com.ss.ttvideoengine;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataLoaderHelper {
    private static final DataLoaderHelper INSTANCE = new DataLoaderHelper();

    private final Map<String, Integer> intValues = new ConcurrentHashMap<>();
    private final Map<String, String> stringValues = new ConcurrentHashMap<>();
    private final Map<String, Long> tasks = new ConcurrentHashMap<>();
    private volatile DataLoaderListener listener;
    private volatile boolean started;

    public static DataLoaderHelper getDataLoader() {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }

    public boolean isRunning() {
        return started;
    }

    public void setListener(DataLoaderListener listener) {
        this.listener = listener;
    }

    public DataLoaderListener getListener() {
        return listener;
    }

    public void setIntValue(int key, int value) {
        intValues.put(String.valueOf(key), value);
    }

    public int getIntValue(int key) {
        Integer v = intValues.get(String.valueOf(key));
        return v == null ? 0 : v;
    }

    public void setStringValue(int key, String value) {
        if (value == null) {
            stringValues.remove(String.valueOf(key));
        } else {
            stringValues.put(String.valueOf(key), value);
        }
    }

    public String getStringValue(int key) {
        return stringValues.get(String.valueOf(key));
    }

    /**
     * Here addTask only records the key with its preload size and downloads nothing, though the
     * real loader fetches the data; hasTask stays true until cancelTask or cancelAllTasks removes
     * the key.
     */
    public void addTask(String key, String videoId, String[] urls, long preloadSize) {
        if (key != null) {
            tasks.put(key, preloadSize);
        }
    }

    public void cancelTask(String key) {
        if (key != null) {
            tasks.remove(key);
        }
    }

    public void cancelAllTasks() {
        tasks.clear();
    }

    public boolean hasTask(String key) {
        return key != null && tasks.containsKey(key);
    }

    /** Nothing is ever cached, so there is no local proxy address to give. */
    public String proxyUrl(String key, String videoId, String[] urls, Resolution resolution, String extra) {
        return null;
    }

    public long getCacheFileSize(String key) {
        return 0;
    }

    public DataLoaderCacheInfo getCacheInfo(String key) {
        return null;
    }

    public void removeCacheFile(String key) {
    }

    public static class DataLoaderCacheInfo {
        public String mKey;
        public String mLocalFilePath;
        public long mMediaSize;
        public long mCacheSizeFromZero;
    }

    public static class DataLoaderTaskProgressInfo {
        public String mKey;
        public String mVideoId;
        public String mLocalFilePath;
        public long mMediaSize;
        public long mCacheSizeFromZero;
    }
}
