/*
 * Implements ManagerRepository by calling CircleManagerApi and passing each result through the
 * same three steps. It maps the Response to its data field, runs the network call on the io
 * scheduler, and delivers results on the Android main thread. Each response type has its own
 * stateless mapper object that holds no state.
 */
package com.ss.android.ugc.live.community.manager.repository

import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.live.community.manager.model.CircleManagerMission
import com.ss.android.ugc.live.community.manager.model.CircleManagerPopUp
import com.ss.android.ugc.live.community.manager.model.CircleManagerPrivilege
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class ManagerRepositoryImpl(private val api: CircleManagerApi) : ManagerRepository {

    /**
     * observeOn comes last, so the mapped value and any error from the request or the mapper both
     * reach the subscriber on the main thread.
     */
    override fun resign(circleId: Long): Observable<Any>
            = api.resignManager(circleId)
            .map(ResignDataMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getManagerMission(circleId: Long, version: Long)
            : Observable<CircleManagerMission>
            = api.queryManagerMission(circleId, version)
            .map(MissionDataMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getManagerPopUpList(circleId: Long, type: List<Int>)
            : Observable<List<CircleManagerPopUp>>
            = api.queryManagerPopUp(circleId, type)
            .map(PopUpListMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getManagerPrivilegeList(circleId: Long, type: List<Int>)
            : Observable<List<CircleManagerPrivilege>>
            = api.queryManagerPrivilege(circleId, type)
            .map(PrivilegeListMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Returns the data field unchanged. RxJava 2 rejects null from a map function, so a Response
     * whose data is null ends the stream with an error rather than emitting an empty list.
     */
    private object PopUpListMapper : Function<Response<List<CircleManagerPopUp>>, List<CircleManagerPopUp>> {
        override fun apply(t: Response<List<CircleManagerPopUp>>)
                : List<CircleManagerPopUp> = t.data
    }

    private object PrivilegeListMapper : Function<Response<List<CircleManagerPrivilege>>, List<CircleManagerPrivilege>> {
        override fun apply(t: Response<List<CircleManagerPrivilege>>)
                : List<CircleManagerPrivilege> = t.data
    }

    private object MissionDataMapper : Function<Response<CircleManagerMission>, CircleManagerMission> {
        override fun apply(t: Response<CircleManagerMission>)
                : CircleManagerMission = t.data
    }

    /**
     * Resign has no typed payload, so subscribers receive the raw data object as Any, and the same
     * null rule applies.
     */
    private object ResignDataMapper : Function<Response<Any>, Any> {
        override fun apply(t: Response<Any>): Any = t.data
    }

}
