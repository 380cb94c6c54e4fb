/*
 * Implements CircleRepository on top of CircleApi. It unwraps the Response envelope to its data,
 * runs the request on the io scheduler and delivers the result on the Android main thread.
 */
package com.ss.android.ugc.live.community.model

import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.live.community.model.api.CircleApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class CircleRepositoryImpl(private val api: CircleApi) : CircleRepository {

    override fun queryCircle(circleId: Long): Observable<Circle> {
        return api.queryCircle(circleId).map(CircleInfoMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns the envelope's data field as the emitted Circle.
     */
    private object CircleInfoMapper : Function<Response<Circle>, Circle> {
        override fun apply(it: Response<Circle>): Circle {
            return it.data
        }
    }
}
