package com.ss.android.chat.session

import com.bytedance.ies.api.exceptions.server.ApiServerException
import com.bytedance.im.core.model.i

/**
 * A null error still yields an exception, with code -1, so callers can always emit onError.
 */
fun i?.toServerException(): ApiServerException {
    return if (this == null ) {
        ApiServerException(-1)
    } else {
        IMApiServerException(this)
    }
}

/**
 * Null-safe, so log lines can include an error that may be null.
 */
fun i?.info(): String {
    if (this == null) {
        return "null"
    }
    val code = this.code
    val status = this.status
    val statusMsg = this.statusMsg
    val check = this.check
    val checkMsg = this.checkMsg
    return "code: $code, status: $status, statusMsg: $statusMsg, check: $check, checkMsg: $checkMsg"
}
