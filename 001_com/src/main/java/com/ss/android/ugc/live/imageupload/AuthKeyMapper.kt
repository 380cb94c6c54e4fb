/*
 * Pulls the upload auth key string out of the auth-key API response for the uploader's map step.
 */
package com.ss.android.ugc.live.imageupload

import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.upload.UploadAuthKey
import io.reactivex.functions.Function

internal object AuthKeyMapper :
    Function<Response<UploadAuthKey>, String> {
    override fun apply(it: Response<UploadAuthKey>): String {
        return it.data.authKey
    }
}
