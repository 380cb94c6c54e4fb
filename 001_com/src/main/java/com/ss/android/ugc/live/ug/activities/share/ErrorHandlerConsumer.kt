/*
 * Sends any error from the share-command request to ApiErrorHelper with the activity. It is the
 * error callback in ShareDialogService.showShareDialog.
 */
package com.ss.android.ugc.live.ug.activities.share

import android.support.v4.app.FragmentActivity

import com.ss.android.ugc.core.dialog2.ApiErrorHelper

import io.reactivex.functions.Consumer

internal class ErrorHandlerConsumer(private val activity: FragmentActivity) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ApiErrorHelper.handleException(activity, e)
    }
}
