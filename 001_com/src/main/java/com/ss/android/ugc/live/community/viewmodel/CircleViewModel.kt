/*
 * Loads a circle by id from the repository and publishes the result on two LiveData streams, one
 * for the loaded circle and one for the query error. Callers call queryCircle and observe the
 * read-only getters.
 */
package com.ss.android.ugc.live.community.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.live.community.model.CircleRepository
import io.reactivex.functions.Consumer

class CircleViewModel(private val repository: CircleRepository): RxViewModel(){

    private val mutableCircleData = MutableLiveData<Circle>()
    private val mutableCircleQueryError = MutableLiveData<Throwable>()

    fun getCircleData(): LiveData<Circle> = mutableCircleData

    fun getCircleQueryError(): LiveData<Throwable> = mutableCircleQueryError

    fun queryCircle(circleId: Long) {
        // Each call registers a new subscription. It uses setValue, so the repository must emit on
        // the main thread. A later success leaves an earlier error in place.
        register(repository.queryCircle(circleId).subscribe(Consumer<Circle> {
            mutableCircleData.value = it
        }, Consumer<Throwable> {
            mutableCircleQueryError.value = it
        }))
    }

}
