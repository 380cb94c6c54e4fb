/*
 * Same shape as ApiResponseModel, but the body is a TTResponse; fields map to body and http_code,
 * and httpCode defaults to 200.
 */
package com.ss.android.ugc.live.setting.model.settings

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ttapi.TTResponse

open class TtApiResponseModel<T> {
    @field:SerializedName("body")
    @field:JSONField(name = "body")
    var body: TTResponse<T>? = null

    @field:SerializedName("http_code")
    @field:JSONField(name = "http_code")
    var httpCode = 200
}
