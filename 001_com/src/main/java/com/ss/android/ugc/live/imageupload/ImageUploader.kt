/*
 * Uploads one image file as a stream of results. It fetches an auth key, starts an upload task
 * with it, and turns the upload callbacks into progress events followed by a success or an error.
 * Failures are emitted as Error items followed by completion, so subscribers never get onError
 * from this code.
 */
package com.ss.android.ugc.live.imageupload

import com.ss.android.ugc.core.upload.ImageAuthKeyApi
import com.ss.android.ugc.core.upload.UploadError
import com.ss.android.ugc.core.upload.UploadResult
import com.ss.android.ugc.imageupload.BaseUploadCallback
import com.ss.android.ugc.imageupload.UploadHelper
import com.ss.android.ugc.imageupload.UploadImageTask
import com.ss.android.ugc.imageupload.UploadService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class ImageUploader(
    val imageAuthApi: ImageAuthKeyApi,
    val uploadService: UploadService
) : com.ss.android.ugc.core.upload.ImageUploader {
    override fun uploadImage(imgFilePath: String): Observable<UploadResult> {
        // Work is requested on an IO thread, while the outer observeOn delivers every result to
        // subscribers on the Android main thread.
        return Observable.create<UploadResult> { emitter ->
            imageAuthApi.getAuthKey()
                .map(AuthKeyMapper)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { authKey ->
                        val taskBuilder = UploadImageTask.Builder()
                            .filePath(imgFilePath)
                            .auth(authKey)
                            .enableHttps(1)
                            .fileRetryCount(3)
                            .uploadCookie(UploadHelper.getShareCookie())
                            .sliceTimeout(15)
                            .maxFailTime(15)
                        // The task starts only after the key arrives; HTTPS is enabled and a file
                        // is retried up to three times.
                        uploadService.startUpload(
                            taskBuilder.build(),
                            object : BaseUploadCallback() {
                                override fun onProgressChanged(progress: Int) {
                                    emitter.onNext(UploadResult.Progress(progress))
                                }

                                override fun onUploadSuccess(response: String) {
                                    // optString returns an empty string when the uris key is
                                    // missing, so Success2 then carries an empty uri.
                                    val uri = JSONObject(response)
                                        .optString("uris").orEmpty()
                                    emitter.onNext(UploadResult.Success2(uri))
                                    emitter.onComplete()
                                }

                                // The upload library's code and log pass through unchanged, unlike
                                // key-fetch failures, which use -1.
                                override fun onUploadFail(errorCode: Int, errorLog: String?) {
                                    emitter.onNext(UploadResult.Error(UploadError(errorCode, errorLog)))
                                    emitter.onComplete()
                                }
                            })
                    },
                    UploadErrorConsumer(emitter))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    companion object
}
