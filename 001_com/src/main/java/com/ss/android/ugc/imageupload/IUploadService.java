package com.ss.android.ugc.imageupload;

/**
 * Uploads images, videos and zip files. Each startUpload runs one task; cancel stops the running
 * one.
 */
public interface IUploadService {
    /**
     * Gives the service the app hooks it reports through; shared by every instance.
     */
    void init(IUploadDepend depend);

    void startUpload(UploadTask task, IUploadCallback callback);

    void cancel();
}
