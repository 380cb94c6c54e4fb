/*
 * Holds flash panel data in LiveData for observers. requestInfo fetches on the io scheduler and
 * posts the data on the main thread. setFlashCount changes the held struct in place and assigns it
 * back, so observers hear of the change.
 */
package com.ss.android.ugc.live.flash.sendgetflame

import android.arch.lifecycle.MutableLiveData

import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.live.flash.base.model.FlashPannelStruct

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FlashPannelViewModel(val api : FlashPannelApi) : RxViewModel() {

    var flashpannelInfo: MutableLiveData<FlashPannelStruct?> = MutableLiveData()

    fun requestInfo() {

        register(api.getPannelInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    flashpannelInfo.value = it.data
                }))
    }

    fun setFlashCount(count: Int) {
        val info = flashpannelInfo.value
        // If nothing has loaded yet, observers are simply given null again.
        info?.flashCount = count
        flashpannelInfo.value = info

    }
}
