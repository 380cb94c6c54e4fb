/*
 * Rx error handler that only closes the shared EnvUtils loading dialog, used by the video-tab
 * finish flow.
 */
package com.ss.android.ugc.live.tools.newalbum.usage

import com.ss.android.ugc.live.shortvideo.util.EnvUtils

import io.reactivex.functions.Consumer

internal object HideLoadingErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {

        EnvUtils.progressDialogHelper().hideLoadingDialog()
    }
}
