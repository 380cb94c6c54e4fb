/*
 * Sends join and quit requests for a circle through the repository. Each result is written to
 * joinStatus and also sent on the shared circleJoinObservable as a (circleId, status) pair;
 * failures go to joinOrQuitError. Both operations share one circleId field and one isProcessing
 * flag. A repeat call for the same circle is ignored while a request is in flight.
 */
package com.ss.android.ugc.live.community.join.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.util.Pair

import com.bytedance.ies.api.exceptions.server.ApiServerException
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.live.community.join.repository.CircleJoinRepository
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository

class CircleJoinViewModel(private val repository: CircleJoinRepository, @JvmField val dataCenter: CommunityMediaRepository) : RxViewModel() {

    @JvmField
    var circleId: Long = 0
    @JvmField
    var isProcessing = false
    @JvmField
    val joinStatus = MutableLiveData<Int>()
    @JvmField
    val privateJoinPopup = MutableLiveData<Circle>()
    @JvmField
    val joinOrQuitError = MutableLiveData<Throwable>()

    fun getJoinOrQuitError(): LiveData<Throwable> = joinOrQuitError

    fun getJoinStatus(): LiveData<Int> = joinStatus

    fun getPrivateJoinPopup(): LiveData<Circle> = privateJoinPopup

    fun joinCircle(circle: Circle, reason: String? = null) {
        // Only a repeat for the same circle is blocked. For example, with a join for circle 5
        // pending, another call for 5 is dropped, but a call for 7 starts and sets circleId to 7.
        // Whichever request finishes first clears isProcessing.
        if (!isProcessing || circleId != circle.id) {
            isProcessing = true
            circleId = circle.id
            register(repository
                    .joinCircle(circleId, reason)
                    .subscribe({
                        // Any popup value other than 1 counts as joined and publishes status 2.
                        // Popup 1 instead hands the circle to privateJoinPopup and leaves
                        // joinStatus unchanged.
                        if (it.popup != 1) {
                            joinStatus.value = 2
                            dataCenter.circleJoinObservable.onNext(Pair(circleId, 2))
                        } else {
                            privateJoinPopup.value = circle
                        }
                        isProcessing = false
                    }) {
                        joinOrQuitError.value = it
                        // Every error is posted to joinOrQuitError first. Only this server error
                        // code also sets status 1 and publishes it.
                        if (it is ApiServerException && it.errorCode == 90452) {
                            joinStatus.value = 1
                            dataCenter.circleJoinObservable.onNext(Pair(circleId, 1))
                        }
                        isProcessing = false
                    })
        }
    }

    fun quitCircle(circleId: Long) {
        if (!isProcessing || this.circleId != circleId) {
            isProcessing = true
            this.circleId = circleId
            register(repository
                    .quitCircle(circleId)
                    .subscribe({
                        // A successful quit publishes status 0 using the parameter circleId, which
                        // shadows the field.
                        joinStatus.value = 0
                        dataCenter.circleJoinObservable.onNext(Pair(circleId, 0))
                        isProcessing = false
                    }) {
                        // A failed quit leaves joinStatus unchanged; only the error is reported.
                        joinOrQuitError.value = it
                        isProcessing = false
                    })
        }
    }

}
