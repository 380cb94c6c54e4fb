package com.ss.android.ugc.imageupload;

/**
 * Results of one upload started with {@link IUploadService#startUpload}. Every call arrives on the
 * main thread.
 */
public interface IUploadCallback {
    /**
     * All files are uploaded; response is the JSON the uploader returned (the uploaded objects).
     */
    void onUploadSuccess(String response);

    /**
     * The upload failed: 1 no network, 2 an uploader error (message holds its detail), 3 a task
     * the service cannot run.
     */
    void onUploadFail(int errorCode, String errorMessage);

    /**
     * One image of a multi-image task is uploaded.
     */
    void onSingleUploadSuccess(UploadImageInfo info);

    /**
     * One file of a task is uploaded; fileKey is its object id.
     */
    void onSingleUploadSuccess(int fileIndex, String fileKey);

    void onSingleUploadFail(int fileIndex);

    /**
     * Upload progress, 0 to 100.
     */
    void onProgressChanged(int progress);
}
