/*
 * Receives the fetched CommandResponse on the main thread and shows ActivitiesShareDialog2 with
 * it. It passes along the event page and module that were given to
 * ShareDialogService.showShareDialog.
 */
package com.ss.android.ugc.live.ug.activities.share

import android.support.v4.app.FragmentActivity

import com.ss.android.ugc.live.ug.model.CommandResponse

import io.reactivex.functions.Consumer

internal class ShowDialogConsumer(private val activity: FragmentActivity, private val eventPage: String,
                                  private val eventModule: String) : Consumer<CommandResponse> {
    override fun accept(it: CommandResponse) {
        ActivitiesShareDialog2.show(activity, it, eventPage, eventModule)
    }
}
