/*
 * Holds download settings that a Builder fills before it builds the config. The url, save path and
 * name are required when the builder is created. Retry count defaults to 3, the notification flag
 * to false and queue placement to ENQUEUE_NONE. The private constructor copies the builder's
 * fields once, so builder calls made after build() don't change a config that already exists.
 */
package com.ss.android.ugc.live.shortvideo.bridge;

public class DownServiceConfig {
    public enum EnqueueType {
        ENQUEUE_NONE, ENQUEUE_HEAD, ENQUEUE_TAIL
    }

    private final String url;
    private final String savePath;
    private final String name;
    private final int retryCount;
    private final boolean showNotification;
    private final EnqueueType enqueueType;

    /**
     * Only build() calls this, so every config comes from a Builder.
     */
    private DownServiceConfig(Builder builder) {
        this.url = builder.url;
        this.savePath = builder.savePath;
        this.name = builder.name;
        this.retryCount = builder.retryCount;
        this.showNotification = builder.showNotification;
        this.enqueueType = builder.enqueueType;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getName() {
        return name;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean getShowNotification() {
        return showNotification;
    }

    public EnqueueType getEnqueueType() {
        return enqueueType;
    }

    public static class Builder {
        private final String url;
        private final String savePath;
        private final String name;
        /**
         * Used unless retryCount is called, and any int is accepted, including zero or a negative
         * value.
         */
        private int retryCount = 3;
        private boolean showNotification;
        private EnqueueType enqueueType = EnqueueType.ENQUEUE_NONE;

        public Builder(String url, String savePath, String name) {
            this.url = url;
            this.savePath = savePath;
            this.name = name;
        }

        /**
         * Each setter returns the same builder, so calls can be chained before build().
         */
        public Builder retryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        public Builder enqueueType(EnqueueType enqueueType) {
            this.enqueueType = enqueueType;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current state, so one builder can
         * produce several configs.
         */
        public DownServiceConfig build() {
            return new DownServiceConfig(this);
        }
    }
}
