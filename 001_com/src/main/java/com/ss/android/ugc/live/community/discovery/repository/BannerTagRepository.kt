/*
 * Declares how to fetch the combined banner and tag data as a stream of CircleBannerTag values.
 */
package com.ss.android.ugc.live.community.discovery.repository

import com.ss.android.ugc.live.community.discovery.model.CircleBannerTag
import io.reactivex.Observable

interface BannerTagRepository {
    fun getBannerAndTag(): Observable<CircleBannerTag>
}
