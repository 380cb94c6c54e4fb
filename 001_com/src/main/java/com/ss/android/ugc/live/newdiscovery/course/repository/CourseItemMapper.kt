/*
 * Turns a course list API response into the list-and-extra pair the pager consumes; when the
 * response has no data the list half is null, and the extra passes through unchanged.
 */
package com.ss.android.ugc.live.newdiscovery.course.repository

import android.util.Pair
import com.ss.android.ugc.core.model.Extra
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.live.newdiscovery.model.ApiResponse
import com.ss.android.ugc.live.newdiscovery.subpage.data.VideoListStruct as VideoList
import io.reactivex.functions.Function

object CourseItemMapper : Function<ApiResponse<VideoList>, Pair<List<Media>, Extra>> {
    override fun apply(response: ApiResponse<VideoList>): Pair<List<Media>, Extra> {
        return Pair(response.data?.videoItems, response.extra)
    }
}
