/*
 * Both methods default to empty bodies, so an implementer overrides only the send outcome it
 * handles.
 */
package com.ss.android.ugc.flameapi.animation

import com.bytedance.ies.api.exceptions.server.ApiServerException
import com.ss.android.ugc.flameapi.pojo.FlameSendResult

interface FlameCallback {

    fun sendSuccess(sendResult: FlameSendResult) {

    }

    fun sendError(errorEx: ApiServerException) {

    }

}
