/*
 * Holds one observable drag flag: writers push it and observers read it only as LiveData.
 */
package com.ss.android.ugc.live.moment.discovery.model

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

class BottomUpDragViewModel : ViewModel() {

    private val dragState = MutableLiveData<Boolean>()

    fun detectBottomUpDrag(): LiveData<Boolean> {
        return dragState
    }

    fun updateBottomUpDragState(dragging: Boolean) {
        // setValue must run on the main thread.
        dragState.value = dragging
    }
}
