/*
 * Upload callback for comment pictures. Each successful image writes its meta info into the shared
 * auth info by index, and overall success stores the returned uris there and hands the auth info
 * on. Overall failure goes to the UploadCallback with its code, while single failures are only
 * logged.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.imageupload.BaseUploadCallback
import com.ss.android.ugc.live.detail.comment.model.UploadAuthInfo
import com.ss.android.ugc.live.detail.comment.model.UploadCallback
import org.json.JSONObject

class PicUploadCallback(
        private val authInfo: UploadAuthInfo,
        private val callback: UploadCallback
) : BaseUploadCallback() {
    override fun onSingleUploadFail(index: Int) {
        ALogWrapper.d("JediComment", "pic_upload_single_failed: $index")
    }

    override fun onSingleUploadSuccess(index: Int, metaInfo: String) {
        ALogWrapper.d("JediComment", "pic_upload_single_success: $index")
        // Indexes past the metaInfos size are dropped rather than written.
        if (index < authInfo.metaInfos.size) {
            authInfo.metaInfos[index] = metaInfo
        }
    }

    override fun onProgressChanged(progress: Int) {
    }

    override fun onUploadFail(errorCode: Int, errorLog: String?) {
        ALogWrapper.d("JediComment", "pic_upload_failure: errorCode: $errorCode log: $errorLog")
        callback.onFail(errorCode, Throwable(" onUploadFail errorCode: $errorCode"))
    }

    override fun onUploadSuccess(response: String?) {
        ALogWrapper.d("JediComment", "pic_upload_success: $response")
        try {
            val json = JSONObject(response)
            // A response without a uris key, or one that fails to parse, never reaches the
            // callback.
            if (json.has("uris")) {
                val uris = json.optString("uris")
                authInfo.uris = uris
                callback.onUploadSuccess(authInfo)
            }
        } catch (e: Exception) {
        }
    }
}
