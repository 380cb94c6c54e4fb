/*
 * Unwraps a Response to its data. It is the map step in ShareDialogService.showShareDialog, so the
 * next consumer gets the CommandResponse directly.
 */
package com.ss.android.ugc.live.ug.activities.share

import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.ug.model.CommandResponse

import io.reactivex.functions.Function

internal object ShareCommandMapper : Function<Response<CommandResponse>, CommandResponse> {
    override fun apply(it: Response<CommandResponse>): CommandResponse {
        return it.data
    }
}
