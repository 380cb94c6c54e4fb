/*
 * Queries and collects flash rewards for a media item, passing the token through FlashInfoHolder.
 * queryFlashInfo stores the response data in the holder and emits it on flashInfo. getFlashGift
 * then spends that stored token, emits on flashGetResult and resets the holder, so each collect
 * needs a query before it.
 */
package com.ss.android.ugc.live.flash.getflash

import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.flash.base.model.FlashCountInfo
import com.ss.android.ugc.live.flash.base.model.FlashReceiveResponse
import com.ss.android.ugc.live.flash.sendgetflame.FlashApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class FlashRepository(api: FlashApi) {
    lateinit var api: FlashApi
    var flashInfo: PublishSubject<Response<FlashCountInfo>> = PublishSubject.create()
    var flashGetResult: PublishSubject<Response<FlashReceiveResponse>> = PublishSubject.create()

    init {
        this.api = api
    }

    fun getFlashGift(mediaId: Long, source: String?) {
        // A zero token, as in a freshly reset holder, means there is nothing to collect, so no
        // request is sent.
        if (FlashInfoHolder.flashInfo == null || FlashInfoHolder.flashInfo.token == 0L) {
            return
        }
        api.collectFlame(FlashInfoHolder.flashInfo.token, source ?: "", mediaId)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    flashGetResult.onNext(it)
                    // Resetting spends the token, so later collects return early until the next
                    // successful query.
                    FlashInfoHolder.resetFlashInfo()
                }, {
                })
    }

    fun queryFlashInfo(mediaId: Long, source: String?) {
        api.queryFlameInfo(mediaId, source ?: "", FlashInfoHolder.flashInfo?.token ?: 0L)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { res -> res.data != null }
                .subscribe({
                    FlashInfoHolder.updateFlashInfo(it.data!!)
                    flashInfo.onNext(it)
                })
    }

}
