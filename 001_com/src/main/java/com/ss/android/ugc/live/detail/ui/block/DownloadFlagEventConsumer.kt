/*
 * Records on an event builder whether the media may be downloaded, writing is_allow_download as
 * "1" when SharePermissions allows it and "0" otherwise.
 */
package com.ss.android.ugc.live.detail.ui.block

import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.feed2.SharePermissions

import io.reactivex.functions.Consumer

internal class DownloadFlagEventConsumer(private val media: Media) : Consumer<V3Utils.EventBuilder> {

    override
    fun accept(event: V3Utils.EventBuilder) {
        event.put("is_allow_download", if (SharePermissions.isAllowDownload(media)) "1" else "0")
    }
}
