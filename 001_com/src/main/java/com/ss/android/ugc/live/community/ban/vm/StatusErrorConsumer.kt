/*
 * Handles checkBanStatus failures the same way: the throwable goes to ApiErrorHelper with the
 * current foreground activity as the Context.
 */
package com.ss.android.ugc.live.community.ban.vm

import android.content.Context

import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.di.GraphProvider

import io.reactivex.functions.Consumer

internal object StatusErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ApiErrorHelper.handleException(GraphProvider.combinationGraph().activityMonitor().currentActivity() as Context, e)
    }
}
