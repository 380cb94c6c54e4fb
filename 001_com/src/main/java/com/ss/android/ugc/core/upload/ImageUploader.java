/*
 * Declares an image upload by local file path, with the outcome delivered as an Observable of
 * UploadResult.
 */
package com.ss.android.ugc.core.upload;

import io.reactivex.Observable;

public interface ImageUploader {
    Observable<UploadResult> uploadImage(String imagePath);
}
