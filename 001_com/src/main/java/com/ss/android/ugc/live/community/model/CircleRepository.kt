/*
 * Contract for loading a single circle by its id as an Observable.
 */
package com.ss.android.ugc.live.community.model

import com.ss.android.ugc.core.model.circle.Circle
import io.reactivex.Observable

interface CircleRepository {

    fun queryCircle(circleId: Long): Observable<Circle>
}
