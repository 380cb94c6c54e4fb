/*
 * Gives a group's info to the UI. It requests 10 members from the repository, unwraps each
 * response to its GroupInfo, and caps topMembers at 10 entries. IO and main-thread scheduling is
 * applied again here.
 */
package com.ss.android.group.profile.viewmodel

import com.ss.android.group.profile.model.GroupInfo
import com.ss.android.group.profile.repository.GroupInfoRepository
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.rxutils.RxViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class GroupInfoViewModel(val repository: GroupInfoRepository) : RxViewModel() {

    fun getGroupInfo(sessionId: String): Observable<GroupInfo> {
        return repository.queryGroupInfo(sessionId, 10)
            .map(TopMembersTrimmer)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        private object TopMembersTrimmer : Function<Response<GroupInfo>, GroupInfo> {

            override fun apply(it: Response<GroupInfo>): GroupInfo {
                    val data = it.data
                    val topMemberCount = data?.topMembers?.size ?: 0
                    // For example, 15 top members are cut to the first 10. data cannot be null
                    // inside this branch, because a null data gives a count of 0.
                    if (topMemberCount > 10) {
                        data!!.topMembers = data.topMembers.subList(0, 10)
                    }

                    return it.data
            }
        }
    }
}
