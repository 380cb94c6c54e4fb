/*
 * Subclass builders fill these settings in a fixed way. A subclass build() creates its task, calls
 * build(task) to copy the shared settings, then sets its own fields. Auth, cookie and https are
 * always copied. File retry, slice timeout and max fail time are copied only when their setter was
 * called. Socket count, slice size and slice retry count have no setter, so every task keeps the
 * field values below.
 */
package com.ss.android.ugc.imageupload;

/**
 * Settings shared by every upload task: the authorization and cookie from the auth-key request,
 * https, and the retry, timeout and slice settings handed to the uploader. A value left unset keeps
 * the uploader's own default.
 */
public abstract class UploadTask {
    private String auth;
    private String uploadCookie;
    private boolean enableHttps;
    private int fileRetryCount = 1;
    private int socketNum = 1;
    private int sliceTimeout = 40;
    private int maxFailTime = 30;
    /**
     * 512 * 1024 gives 524288.
     */
    private int sliceSize = 512 * 1024;
    private int sliceRetryCount = 2;

    public String getAuth() {
        return auth;
    }

    public String getUploadCookie() {
        return uploadCookie;
    }

    public boolean getEnableHttps() {
        return enableHttps;
    }

    public int getFileRetryCount() {
        return fileRetryCount;
    }

    public int getSocketNum() {
        return socketNum;
    }

    public int getSliceTimeout() {
        return sliceTimeout;
    }

    public int getMaxFailTime() {
        return maxFailTime;
    }

    public int getSliceSize() {
        return sliceSize;
    }

    public int getSliceRetryCount() {
        return sliceRetryCount;
    }

    public abstract static class Builder {
        private String auth;
        private String uploadCookie;
        private boolean enableHttps;
        /**
         * Boxed so that null means the setter was never called; build(task) then keeps the task's
         * field default, for example fileRetryCount stays 1.
         */
        private Integer fileRetryCount;
        private Integer sliceTimeout;
        private Integer maxFailTime;

        /**
         * Each subclass returns its own task type and must call build(task) so the shared settings
         * reach that task.
         */
        public abstract UploadTask build();

        /**
         * Copies the shared settings into a task made by a subclass's build().
         */
        protected void build(UploadTask task) {
            // Copied even when null, so a builder with no auth set yields a task whose auth is
            // null.
            task.auth = auth;
            task.uploadCookie = uploadCookie;
            task.enableHttps = enableHttps;
            if (fileRetryCount != null) {
                task.fileRetryCount = fileRetryCount;
            }
            if (sliceTimeout != null) {
                task.sliceTimeout = sliceTimeout;
            }
            if (maxFailTime != null) {
                task.maxFailTime = maxFailTime;
            }
        }

        public Builder auth(String auth) {
            this.auth = auth;
            return this;
        }

        public Builder uploadCookie(String uploadCookie) {
            this.uploadCookie = uploadCookie;
            return this;
        }

        public Builder enableHttps(boolean enableHttps) {
            this.enableHttps = enableHttps;
            return this;
        }

        public Builder fileRetryCount(int fileRetryCount) {
            this.fileRetryCount = fileRetryCount;
            return this;
        }

        public Builder sliceTimeout(int sliceTimeout) {
            this.sliceTimeout = sliceTimeout;
            return this;
        }

        public Builder maxFailTime(int maxFailTime) {
            this.maxFailTime = maxFailTime;
            return this;
        }
    }
}
