/*
 * Drives debate creation as an optional image upload followed by the create request, with results
 * published through LiveData. createDebate is the entry point: with no image paths it calls
 * startCreate directly, otherwise it fetches an upload auth key, uploads the images, stores the
 * returned uris on the DebateCreateInfo and then creates the debate. The processing flag blocks
 * overlapping requests and is cleared on each success or failure. Subscriptions are passed to
 * register from RxViewModel.
 */
package com.ss.android.ugc.circle.debate.create.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.bytedance.ies.api.exceptions.server.ApiServerException
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.circle.debate.create.model.DebateCreateInfo
import com.ss.android.ugc.circle.debate.create.repository.CircleDebateCreateRepository
import com.ss.android.ugc.core.model.circle.CircleDebate
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.imageupload.BaseUploadCallback
import com.ss.android.ugc.imageupload.IUploadService
import com.ss.android.ugc.imageupload.UploadHelper
import com.ss.android.ugc.imageupload.UploadImageTask
import org.json.JSONObject

class CircleDebateCreateViewModel(
        private val repository: CircleDebateCreateRepository,
        private val uploadService: IUploadService
) : RxViewModel() {

    private val createSuccess = MutableLiveData<CircleDebate>()
    private val createError = MutableLiveData<Throwable>()
    /**
     * Set only by createDebate; cleared on create success, auth key failure, upload failure or
     * create failure.
     */
    private var processing = false

    fun isProcessing() = processing

    fun getCreateError(): LiveData<Throwable> = createError

    fun getCreateSuccess(): LiveData<CircleDebate> = createSuccess

    private fun uploadWithAuthKey(createInfo: DebateCreateInfo) {
        // The auth key is written into createInfo before uploadImages reads it to build the upload
        // task.
        register(repository.imageAuthKey.subscribe({
            createInfo.authKey = it.authKey
            uploadImages(createInfo)
        }, {
            processing = false
            createError.value = it
        }))
    }

    fun startCreate(createInfo: DebateCreateInfo) {
        // Calling this directly skips the processing guard, but both outcomes still clear the
        // flag.
        register(repository.createDebate(createInfo).subscribe({
            processing = false
            createSuccess.value = it
        }, {
            processing = false
            createError.value = it
        }))
    }

    fun createDebate(createInfo: DebateCreateInfo) {
        if (!processing) {
            processing = true
            // isNullOrEmpty treats a null list and an empty list alike, so no auth key is fetched
            // in either case.
            if (createInfo.imagePaths.isNullOrEmpty()) {
                startCreate(createInfo)
            } else {
                uploadWithAuthKey(createInfo)
            }
        }
    }

    fun uploadImages(createInfo: DebateCreateInfo) {
        val imagePaths = createInfo.imagePaths
        if (imagePaths.isNullOrEmpty()) startCreate(createInfo)
        val uploadTask = UploadImageTask.Builder().filePath(imagePaths!!.toTypedArray())
                .auth(createInfo.authKey)
                .uploadCookie(UploadHelper.getShareCookie())
                .enableHttps(1)
                .build()
        uploadService.startUpload(uploadTask, object : BaseUploadCallback() {
            override fun onUploadSuccess(response: String) {
                // The uris value from the upload response JSON is stored on createInfo as a raw
                // string; if the field is absent, optString returns an empty string.
                val uris = JSONObject(response).optString("uris") ?: ""
                createInfo.uris = uris
                startCreate(createInfo)
            }

            override fun onUploadFail(errorCode: Int, errorLog: String?) {
                processing = false
                // The upload error code is wrapped in an ApiServerException carrying a fixed
                // user-facing prompt, so createError observers receive the same Throwable type
                // they get from the other failure paths' exceptions.
                val exception = ApiServerException(errorCode)
                exception.setPrompt(ResourceUtils.getString(R.string.cbe))
                createError.value = exception
            }
        })
    }

}
