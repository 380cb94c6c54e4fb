/*
 * Holds one LiveData flag that tells observers whether to show playable content.
 */
package com.ss.android.ugc.live.detail.vm

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

class PlayableAdViewModel : ViewModel() {
    val showPlayable = MutableLiveData<Boolean>()
}
