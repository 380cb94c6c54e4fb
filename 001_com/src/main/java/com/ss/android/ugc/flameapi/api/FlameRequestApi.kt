/*
 * Declares flame requests: sending a flame count for an id, reporting back only through an
 * optional callback, and fetching the caller's own earnings as an Observable.
 */
package com.ss.android.ugc.flameapi.api

import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.operators.base.ChildEventReceiver
import com.ss.android.ugc.flameapi.animation.FlameCallback
import com.ss.android.ugc.flameapi.earnings.FlameEarnings

import io.reactivex.Observable

interface FlameRequestApi: ChildEventReceiver {
    fun sendFlame(
            id: String, count: Long, source: Int = 0, sourceId: String = "", extra: String = "",
            showType: Int = 0, couponId: String = "",
            callBack: FlameCallback? = null)

    fun getSelfFlameInfo() : Observable<Response<FlameEarnings>>
}
