/*
 * Defines the data-layer contract for circle manager screens. It returns unwrapped models as
 * Observables, so callers never handle the server Response wrapper, and ManagerRepositoryImpl
 * backs it with CircleManagerApi.
 */
package com.ss.android.ugc.live.community.manager.repository

import com.ss.android.ugc.live.community.manager.model.CircleManagerMission
import com.ss.android.ugc.live.community.manager.model.CircleManagerPopUp
import com.ss.android.ugc.live.community.manager.model.CircleManagerPrivilege
import io.reactivex.Observable

interface ManagerRepository {

    fun getManagerMission(circleId : Long, version: Long)
            : Observable<CircleManagerMission>

    fun getManagerPopUpList(circleId : Long, type: List<Int>)
            : Observable<List<CircleManagerPopUp>>

    fun getManagerPrivilegeList(circleId: Long, type: List<Int>)
            : Observable<List<CircleManagerPrivilege>>

    fun resign(circleId: Long)
            : Observable<Any>

}
