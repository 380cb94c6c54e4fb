// Stand-in for the ByteDance TTUploader SDK: there is no upload engine, so start() reports a
// failure (event 2) to the listener and nothing is uploaded.
package com.ss.ttuploader;

public class TTImageUploader {
    private TTImageUploaderListener listener;

    public TTImageUploader() {
    }

    public TTImageUploader(int type) {
    }

    public void setListener(TTImageUploaderListener listener) {
        this.listener = listener;
    }

    public void setFileUploadDomain(String domain) {
    }

    public void setImageUploadDomain(String domain) {
    }

    public void setFileRetryCount(int count) {
    }

    public void setSocketNum(int num) {
    }

    public void setSliceTimeout(int timeout) {
    }

    public void setUploadCookie(String cookie) {
    }

    public void setUserKey(String userKey) {
    }

    public void setMaxFailTime(int time) {
    }

    public void setSliceSize(int size) {
    }

    public void setSliceReTryCount(int count) {
    }

    public void setFilePath(int num, String[] paths) {
    }

    public void setAuthorization(String auth) {
    }

    public void setProcessAction(String action) {
    }

    public void setEnableHttps(boolean enable) {
    }

    public void setOpenBoe(boolean open) {
    }

    /**
     * This stub uploads nothing: start() at once calls the listener with event 2 and a null info,
     * while the real uploader sends the set files.
     */
    public void start() {
        if (listener != null) {
            listener.onNotify(2, 0L, null);
        }
    }

    public void stop() {
    }

    public void close() {
    }
}
