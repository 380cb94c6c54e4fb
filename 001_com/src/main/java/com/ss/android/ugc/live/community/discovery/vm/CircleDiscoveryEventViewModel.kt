/*
 * Carries UI events for the circle discovery screen through LiveData. Each refresh notification
 * posts a new Any() instance, so every call is a distinct value. The values are set with setValue,
 * which LiveData requires on the main thread.
 */
package com.ss.android.ugc.live.community.discovery.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

class CircleDiscoveryEventViewModel : ViewModel() {
    private val refreshEvent = MutableLiveData<Any>()
    private val bottomUpDragging = MutableLiveData<Boolean>()

    private val refreshAllEvent = MutableLiveData<Any>()

    fun detectBottomUpDrag(): LiveData<Boolean> {
        return bottomUpDragging
    }

    fun getRefreshAllEvent(): LiveData<Any> {
        return refreshAllEvent
    }

    fun notifyRefreshAll() {
        refreshAllEvent.value = Any()
    }

    /**
     * The drag flag keeps its last value, so a new observer receives it at once.
     */
    fun updateBottomUpDragState(shouldDrag: Boolean) {
        bottomUpDragging.value = shouldDrag
    }

    fun getRefreshEvent(): LiveData<Any> {
        return refreshEvent
    }

    fun notifyRefresh() {
        refreshEvent.value = Any()
    }
}
