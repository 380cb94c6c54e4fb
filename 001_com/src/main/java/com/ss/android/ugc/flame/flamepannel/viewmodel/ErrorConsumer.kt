/*
 * Sends any Rx error it receives to the shared API error handler, along with the activity that the
 * app's activity monitor reports as current.
 */
package com.ss.android.ugc.flame.flamepannel.viewmodel

import android.content.Context
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.di.GraphProvider
import io.reactivex.functions.Consumer

internal object ErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ApiErrorHelper.handleException(GraphProvider.combinationGraph().activityMonitor().currentActivity() as Context, t)
    }
}
