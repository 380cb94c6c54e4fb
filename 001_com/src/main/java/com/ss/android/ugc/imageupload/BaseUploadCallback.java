package com.ss.android.ugc.imageupload;

/**
 * Upload callback whose methods do nothing, so a caller overrides only the results it needs.
 */
public class BaseUploadCallback implements IUploadCallback {
    @Override
    public void onUploadSuccess(String response) {
    }

    @Override
    public void onUploadFail(int errorCode, String errorMessage) {
    }

    @Override
    public void onSingleUploadSuccess(UploadImageInfo info) {
    }

    @Override
    public void onSingleUploadSuccess(int fileIndex, String fileKey) {
    }

    @Override
    public void onSingleUploadFail(int fileIndex) {
    }

    @Override
    public void onProgressChanged(int progress) {
    }
}
