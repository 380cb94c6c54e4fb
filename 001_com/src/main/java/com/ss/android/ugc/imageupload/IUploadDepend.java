package com.ss.android.ugc.imageupload;

/**
 * What the upload service needs from the app: a place to send the uploader's logs.
 */
public interface IUploadDepend {
    /**
     * Sends one upload log; logType is "image_upload" or "video_upload", content the uploader's
     * JSON log array.
     */
    void uploadLog(String logType, String content);
}
