/*
 * Uploads the file at a path and reports to one callback with log lines, retries carrying an error
 * code, progress sizes, and success or failure for a vid.
 */
package com.ss.android.ugc.live.shortvideo.bridge.provide;

public interface IVideoUploadService {
    void upload(String filePath, UploadServiceCallback callback);

    interface UploadServiceCallback {
        void uploadLog(String message);

        void uploadRetry(int errorCode);

        void uploadProgressSuccess(String vid, String jsonStr);

        void uploadProgressFail(String vid, int errorCode, Throwable e);

        void uploadProgress(long sentSize, long totalSize, double progress);
    }
}
