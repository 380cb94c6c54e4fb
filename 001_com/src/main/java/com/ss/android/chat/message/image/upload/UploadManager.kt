/*
 * Uploads chat images one at a time through a queue of path and callback pairs, where the head of
 * the queue is the upload in flight. For each image, it checks the file and makes a compressed
 * copy and a check copy on an io thread. Then, on the main thread, it fetches an auth key and
 * uploads the check copy unencrypted. Only after that succeeds does it upload the real image
 * encrypted. Both uploads fill one shared EncryptedImageMessage, which is passed to onComplete.
 * Every success and failure path ends in onUploadEnd, which drops the head and starts the next
 * entry; if that call were skipped, the queue would stall.
 */
package com.ss.android.chat.message.image.upload

import android.text.TextUtils
import com.ss.android.chat.message.image.util.ImageCompressUtils
import com.ss.android.chat.model.EncryptedImageMessage
import com.ss.android.ugc.core.upload.ImageAuthKeyRepository
import com.ss.android.ugc.imageupload.BaseUploadCallback
import com.ss.android.ugc.imageupload.IUploadService
import com.ss.android.ugc.imageupload.UploadHelper
import com.ss.android.ugc.imageupload.UploadImageInfo
import com.ss.android.ugc.imageupload.UploadImageTask
import com.ss.android.ugc.imageupload.UploadTask
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class UploadManager(val imageAuthRepository: ImageAuthKeyRepository,
                    val uploadService: IUploadService) : ImageUploader {

    /**
     * Index 0 is the upload that is running; later entries wait until onUploadEnd removes it.
     */
    private val pendingUploads = CopyOnWriteArrayList<Pair<String, UploadCallback>>()

    companion object {
        // Mutable and shared by every instance; buildTask reads it for both maxFailTime and
        // sliceTimeout, so a change affects only tasks built afterwards.
        var UPLOAD_PIC_TIME_OUT = 15
    }

    /**
     * These codes reach callers through onFailed as decimal strings, for example "96" for
     * IMAGE_PATH_ERROR, while failures from the service use the "code , message" form instead.
     */
    annotation class ErrorCode {
        companion object {
            val ERROR = -1
            val IMAGE_FILE_COMPRESS_ERROR = 94
            val IMAGE_FILE_NOT_EXIST = 95
            val IMAGE_PATH_ERROR = 96
            val IMAGE_UPLOAD_CONFIG_ERROR = 97
            val IMAGE_UPLOADER_ERROR = 98
            val NETWORK_ERROR = 99
            val EXCEPTION = 100
            val VIDEO_FILE_NOT_EXIST = 101
            val VIDEO_PATH_ERROR = 102
            val VIDEO_UPLOAD_CONFIG_ERROR = 103
            val VIDEO_UPLOADER_ERROR = 104
            //鉴权过期
            val AUTH_KEY_EXPIRED = 10401
            //Access Key不存在
            val ACCESS_KEY_NOT_EXIST =  10402
            //鉴权header缺失
            val AUTH_KEY_HEADER_MISSING = 10403
            //鉴权Key错误
            val AUTH_KEY_ERROR = 10408
        }
    }

    override fun uploadImage(path: String?, uploadCallback: UploadCallback) {
        // An empty or null path fails at once and is never queued, so onUploadEnd is not involved.
        if (TextUtils.isEmpty(path)) {
            uploadCallback.onFailed(ErrorCode.IMAGE_PATH_ERROR.toString())
            return
        }
        log("uploadImage current size : " + pendingUploads.size)
        // The upload starts before the add, so the new pair lands at index 0 and is the entry
        // onUploadEnd later removes. Trace: A arrives on an empty list, A starts and the list is
        // [A]; B arrives, the list is [A, B] and nothing starts; A ends, the list is [B] and B
        // starts.
        if (pendingUploads.isEmpty()) {
            compressAndUpload(path!!, uploadCallback)
        }
        pendingUploads.add(Pair(path!!, uploadCallback))
    }

    fun onUploadEnd() {
        log("onUploadEnd left size : " + pendingUploads.size)
        // Guarded so that a call on an empty list does not throw.
        if (pendingUploads.isNotEmpty()) {
            pendingUploads.removeAt(0)
        }
        if (pendingUploads.isNotEmpty()) {
            val pair = pendingUploads[0]
            compressAndUpload(pair.first, pair.second)
        }
    }

    fun deleteCacheImg(checkPic: String, compressPath: String) {
        // Removal runs on the io scheduler and its result is only logged; errors are swallowed,
        // and the caller does not wait for it.
        Single.create(CacheDeleteTask(checkPic, compressPath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            log("deleteCacheImg " + it)
                        },
                        { }
                )
    }

    private fun compressAndUpload(path: String, callback: UploadCallback) {
        // uploadPath stays the original path unless compression returns 3 or 4; compressPath and
        // urlModel are captured by the callbacks below and written from different threads.
        var uploadPath = path
        var compressPath = ""
        val urlModel = EncryptedImageMessage()
        Single.create(SingleOnSubscribe<String>() {
            val file = File(path)
            // For a missing file or a directory, the emitter error reaches the last error handler,
            // which also calls onUploadEnd.
            if (!file.exists() || !file.isFile) {
                callback.onFailed(ErrorCode.IMAGE_FILE_NOT_EXIST.toString())
                it.onError(Throwable(" file not exist"))
                return@SingleOnSubscribe
            }
            compressPath = ImageCompressUtils.getCompressFileName(path)
            // Writes a compressed copy to compressPath with the limits 1500 and 3000; the return
            // code decides which file the encrypted upload sends.
            val result = ImageCompressUtils.checkCompressImage(path, compressPath, 1500, 3000)

            if (result == 3 || result == 4) {
                //压缩成功，则上传原图的压缩图，否则上传原图
                uploadPath = compressPath
            }

            val checkPictureName = ImageCompressUtils.getCheckPictureName(path)
            // A second copy, limited by 240 and 240, becomes the check picture that is uploaded
            // first.
            val check = ImageCompressUtils.checkCompressImage(path, checkPictureName, 240, 240)
            log("compress image " + compressPath + ", result: " + result + ", "
                    + "check: " + checkPictureName + " , result: " + check)

            // check 1 sends the original file as the check picture, 2 fails the chain with
            // IMAGE_FILE_COMPRESS_ERROR, and any other value sends the generated check picture.
            when (check) {
                1 -> {
                    //不压缩，则上传原图
                    it.onSuccess(path)
                }
                2 -> {
                    //异常，出错回调
                    it.onError(Throwable(" compress result: " + check))
                }
                else -> {
                    it.onSuccess(checkPictureName)
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ checkpicPath ->
                    imageAuthRepository.getImageAuthKey("YOUR_UPLOAD_APP_KEY")
                            .subscribe({ auth ->
                                //new taskbuilder
                                val checkTask = buildTask(checkpicPath, false, auth)
                                // The check picture goes first with encryption off; the same auth
                                // key is reused for the real upload.
                                uploadService.startUpload(checkTask, object : BaseUploadCallback() {
                                    override fun onSingleUploadSuccess(info: UploadImageInfo) {
                                        log("onSingleUploadSuccess check  " + info.imageUri)
                                        // Each call replaces checkPics with a one-item list, so
                                        // only the latest URI is kept.
                                        urlModel.checkPics = ArrayList<String>().apply { add(info.imageUri) }

                                    }

                                    // The encrypted upload of uploadPath starts only from here,
                                    // after the check task reports success.
                                    override fun onUploadSuccess(url: String?) {
                                        log("onUploadSuccess check ")

                                        //new taskbuilder
                                        val realTask = buildTask(uploadPath, true, auth)
                                        uploadService.startUpload(realTask, object : BaseUploadCallback() {
                                            override fun onSingleUploadSuccess(info: UploadImageInfo) {
                                                log("onSingleUploadSuccess real $info")

                                                // resource maps the service's objectId, secretKey
                                                // and sourceMd5 to oid, skey and md5.
                                                urlModel.resource = EncryptedResourceUrl(info.objectId, info.secretKey, info.sourceMd5)
                                                //删除待上传文件
                                                deleteCacheImg(checkpicPath, compressPath)
                                                // onComplete runs before onUploadEnd, so the caller
                                                // gets this result before the next queued image
                                                // starts; the cache delete above is not awaited.
                                                callback.onComplete(path, urlModel)
                                                onUploadEnd()

                                            }

                                            override fun onUploadFail(errCode: Int, errMsg: String?) {
                                                log("failure: errorCode real: $errCode log: $errMsg")
                                                // Service failures arrive as errCode and errMsg
                                                // joined by a comma, not as an ErrorCode value.
                                                callback.onFailed("$errCode , $errMsg")
                                                onUploadEnd()

                                            }
                                        })
                                    }

                                    override fun onUploadFail(errCode: Int, errMsg: String?) {
                                        log("onUploadFail check: errorCode: $errCode log: $errMsg")
                                        // A failed check upload ends this image without attempting
                                        // the real upload.
                                        callback.onFailed("$errCode , $errMsg")
                                        onUploadEnd()

                                    }

                                })
                            }, { e ->
                                callback.onFailed(ErrorCode.IMAGE_UPLOAD_CONFIG_ERROR.toString())
                                // When the auth key cannot be fetched, the failure is reported as
                                // IMAGE_UPLOAD_CONFIG_ERROR, and the queue still advances.
                                onUploadEnd()
                            })


                }) { e ->
                    callback.onFailed(ErrorCode.IMAGE_FILE_COMPRESS_ERROR.toString())
                    // Any error from the file and compression step, including a missing file,
                    // lands here and advances the queue.
                    onUploadEnd()

                }
    }


    /**
     * Builds a one-file task; encryptedImage is false for the check picture and true for the real
     * image, and both tasks use the share cookie, HTTPS and UPLOAD_PIC_TIME_OUT.
     */
    fun buildTask(path: String, encryptedImage: Boolean, authKey: String): UploadTask {
        val builder = UploadImageTask.Builder()
        // filePath takes an array, so the single path is wrapped.
        val single = arrayOf(path)
        return builder.setEncryption(encryptedImage)
                .filePath(single)
                .auth(authKey)
                .uploadCookie(UploadHelper.getShareCookie())
                .enableHttps(1)
                .maxFailTime(UPLOAD_PIC_TIME_OUT)
                .sliceTimeout(UPLOAD_PIC_TIME_OUT)
                .build()
    }

    /**
     * The body is empty, so the log calls above print nothing, although their message strings are
     * still built.
     */
    fun log(msg: String) {
    }
}
