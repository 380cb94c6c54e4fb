/*
 * Calls the group info API and passes a response on only when it carries data. The request runs on
 * the IO scheduler and results are delivered on the Android main thread.
 */
package com.ss.android.group.profile.repository

import com.ss.android.group.profile.api.GroupInfoApi
import com.ss.android.group.profile.model.GroupInfo
import com.ss.android.ugc.core.model.Response

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

class GroupInfoRepositoryImpl(val api: GroupInfoApi) : GroupInfoRepository {

    override fun queryGroupInfo(sessionId: String, memberCount: Int): Observable<Response<GroupInfo>> {
        return api.queryGroupInfo(sessionId, memberCount)
            .filter(SuccessDataPredicate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Drops a response whose data is null, so nothing is emitted for it instead of an error.
     */
    private object SuccessDataPredicate : Predicate<Response<GroupInfo>> {
        override fun test(it: Response<GroupInfo>): Boolean {
            return it.data != null
        }
    }
}
