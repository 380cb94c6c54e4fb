package com.ss.android.chat.session

import android.text.TextUtils
import com.bytedance.ies.api.exceptions.server.ApiServerException
import com.bytedance.im.core.model.i
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils

class IMApiServerException(error: i) : ApiServerException(error.check.toInt()) {
    init {
        // Falls back to a fixed string resource when the server check message is null or empty, so
        // the prompt is never blank.
        setPrompt(if (TextUtils.isEmpty(error.checkMsg)) ResourceUtils.getString(R.string.j_3) else error.checkMsg)
    }
}
