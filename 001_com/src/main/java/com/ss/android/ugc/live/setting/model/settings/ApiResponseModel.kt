/*
 * Holds one JSON response as a Response body plus an HTTP status; httpCode starts at 200 unless
 * http_code is present.
 */
package com.ss.android.ugc.live.setting.model.settings

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.Response

open class ApiResponseModel<T> {
    @field:SerializedName("body")
    @field:JSONField(name = "body")
    var body: Response<T>? = null

    @field:SerializedName("http_code")
    @field:JSONField(name = "http_code")
    var httpCode = 200
}
