/*
 * Keeps one process-wide cache of per-image load statistics, keyed by URL string. Callers get the
 * single instance through inst() and then read an entry with getImageInfoOrNull, store one with
 * put, or fetch-or-create one with getImageInfoWithDefault. An ImageInfo2 setter changes the
 * object and returns it, so setters chained on an entry taken from the cache change the cached
 * entry in place. Every access to the map goes through a synchronized method of the instance, but
 * the fields inside an ImageInfo2 have no locking of their own.
 */
package com.ss.android.ugc.core.image;

import com.bytedance.common.utility.collection.MaxSizeLinkedHashMap;

import java.util.Map;

public class ImageInfoCache {

    public static final ImageInfoCache inst() {
        return SingletonHolder.SINGLE;
    }

    /**
     * The holder class is initialized only when inst() first reads SINGLE, so the cache is built
     * on first use, and JVM class initialization runs that construction once.
     */
    private static final class SingletonHolder {
        public static final ImageInfoCache SINGLE = new ImageInfoCache();
    }

    /**
     * Keyed by URL; read and written only inside the synchronized methods below.
     */
    private Map<String, ImageInfo2> imageInfos = new MaxSizeLinkedHashMap<>(255, 32);

    /**
     * Plain holder for one image load's measurements. Numeric fields start at zero and the flags
     * at false until a setter is called.
     */
    public static class ImageInfo2 {
        private int bmpHeight;

        private int bmpWidth;

        private int decodeDuration;

        private int fileSize;

        private String imageType;

        private int itemType;

        private int netDuration;

        private int queueDuration;

        private boolean rgb565;

        private boolean success;

        private String url;

        private int totalDuration;

        private int retryCount;

        public int getBmpHeight() {
            return bmpHeight;
        }

        public int getBmpWidth() {
            return bmpWidth;
        }

        public int getDecodeDuration() {
            return decodeDuration;
        }

        public int getFileSize() {
            return fileSize;
        }

        public String getImageType() {
            return imageType;
        }

        public int getItemType() {
            return itemType;
        }

        public int getNetDuration() {
            return netDuration;
        }

        public int getQueueDuration() {
            return queueDuration;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public int getTotalDuration() {
            return totalDuration;
        }

        public String getUrl() {
            return url;
        }

        public boolean isRGB565() {
            return rgb565;
        }

        public boolean isSuccess() {
            return success;
        }

        /**
         * Puts the smaller side first whatever the orientation, so width 1080 with height 720 and
         * width 720 with height 1080 both give "720×1080". The separator is a multiplication sign,
         * not the letter x.
         */
        public String getBmpSize() {
            int min = Math.min(bmpWidth, bmpHeight);
            int max = Math.max(bmpWidth, bmpHeight);
            return min + "×" + max;
        }

        public ImageInfo2 setBmpHeight(int bmpHeight) {
            this.bmpHeight = bmpHeight;
            return this;
        }

        public ImageInfo2 setBmpWidth(int bmpWidth) {
            this.bmpWidth = bmpWidth;
            return this;
        }

        public ImageInfo2 setDecodeDuration(int decodeDuration) {
            this.decodeDuration = decodeDuration;
            return this;
        }

        public ImageInfo2 setFileSize(int fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public ImageInfo2 setImageType(String imageType) {
            this.imageType = imageType;
            return this;
        }

        public ImageInfo2 setItemType(int itemType) {
            this.itemType = itemType;
            return this;
        }

        public ImageInfo2 setNetDuration(int netDuration) {
            this.netDuration = netDuration;
            return this;
        }

        public ImageInfo2 setQueueDuration(int queueDuration) {
            this.queueDuration = queueDuration;
            return this;
        }

        public ImageInfo2 setRGB565(boolean rgb565) {
            this.rgb565 = rgb565;
            return this;
        }

        public ImageInfo2 setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public ImageInfo2 setSuccess(boolean success) {
            this.success = success;
            return this;
        }

        public ImageInfo2 setTotalDuration(int totalDuration) {
            this.totalDuration = totalDuration;
            return this;
        }

        public ImageInfo2 setUrl(String url) {
            this.url = url;
            return this;
        }
    }

    private ImageInfoCache() {
    }

    public synchronized ImageInfo2 getImageInfoOrNull(String url) {
        return imageInfos.get(url);
    }

    public synchronized void put(String url, ImageInfo2 imageInfo) {
        imageInfos.put(url, imageInfo);
    }

    /**
     * On a miss it creates an empty entry and stores it, so the returned object is the one held in
     * the map and later setter calls on it update the cache.
     */
    public synchronized ImageInfo2 getImageInfoWithDefault(String url) {
        ImageInfo2 info = imageInfos.get(url);
        if (info == null) {
            info = new ImageInfo2();
            imageInfos.put(url, info);
        }
        return info;
    }
}
