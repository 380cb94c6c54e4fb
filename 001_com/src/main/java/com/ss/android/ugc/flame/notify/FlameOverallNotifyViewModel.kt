/*
 * Carries a hide-keyboard event from one screen part to observers.
 */
package com.ss.android.ugc.flame.notify

import android.arch.lifecycle.MutableLiveData
import com.ss.android.ugc.core.rxutils.RxViewModel

class FlameOverallNotifyViewModel : RxViewModel() {
    val hideInputEvent = MutableLiveData<Boolean>()
    /**
     * Setting value directly requires the main thread.
     */
    fun hideSoftInput() {
        hideInputEvent.value = true
    }
}
