/*
 * Fetches banner and tag data through CircleDiscoveryPreApi and hands back only the payload. The
 * request runs on the io scheduler and results arrive on the Android main thread.
 * BannerTagExtractor then strips the Response wrapper.
 */
package com.ss.android.ugc.live.community.discovery.repository

import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.community.discovery.model.CircleBannerTag
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class CircleBannerTagRepository(var api: CircleDiscoveryPreApi): BannerTagRepository {
    override fun getBannerAndTag(): Observable<CircleBannerTag> {
        return api.getBannerAndTag()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(BannerTagExtractor)
    }

    /**
     * A stateless singleton, so every call shares one instance. It sits after observeOn, so the
     * unwrapping runs on the main thread.
     */
    private object BannerTagExtractor : Function<Response<CircleBannerTag>, CircleBannerTag> {
        override fun apply(it: Response<CircleBannerTag>): CircleBannerTag = it.data
    }

    companion object

}
