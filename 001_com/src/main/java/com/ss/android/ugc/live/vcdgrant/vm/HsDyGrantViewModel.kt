/*
 * Holds page-level state for a grant flow as MutableLiveData: the next fragment to show and
 * whether the back and skip controls are visible.
 */
package com.ss.android.ugc.live.vcdgrant.vm

import android.arch.lifecycle.MutableLiveData
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.live.vcdgrant.ui.VcdGrantBaseFragment2

class HsDyGrantViewModel : RxViewModel() {
    val showBack = MutableLiveData<Boolean>()
    val showSkip = MutableLiveData<Boolean>()
    val nextPage = MutableLiveData<VcdGrantBaseFragment2>()
    /**
     * A null page is dropped, so this method never publishes null.
     */
    fun goNextPage(page: VcdGrantBaseFragment2?){
        page?.let {
            nextPage.value = it
        }
    }
    fun showBack(show: Boolean){
        showBack.value = show
    }
    fun showSkip(show: Boolean){
        showSkip.value = show
    }
}
