/*
 * Runs a circle join through the repository and reports the outcome through LiveData, with the
 * joined id on success and the error on failure. The mutable fields are exposed for Java callers,
 * and read-only views are exposed for observers.
 */
package com.ss.android.ugc.live.newdiscovery.circle.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.live.newdiscovery.circle.repository.CircleJoinRepository

class JoinCircleViewModel(val repository: CircleJoinRepository) : RxViewModel() {

    @JvmField
    val joinSuccess = MutableLiveData<Long>()

    @JvmField
    val joinException = MutableLiveData<Throwable>()

    val joinMomentFailed: LiveData<Throwable>
        get() = joinException

    val joinMomentSuccess: LiveData<Long>
        get() = joinSuccess

    fun joinMoment(id: Long) {
        // Assigning value directly requires emission on the main thread, which the repository
        // supplies.
        register(repository.joinMoment(id).subscribe(
                { joinSuccess.value = id },
                { joinException.value = it }
        ))
    }
}
