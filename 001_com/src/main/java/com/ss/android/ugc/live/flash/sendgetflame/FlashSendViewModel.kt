/*
 * Sends a flame to a user through FlashApi and publishes the returned FlashSendInfo in sendInfo.
 * The request runs on the io scheduler, and its result is delivered on the main thread. register
 * ties the subscription to this view model. The send-popup guide is shown only until the
 * preference is set.
 */
package com.ss.android.ugc.live.flash.sendgetflame

import android.arch.lifecycle.MutableLiveData
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.live.flash.base.model.FlashSendInfo
import com.ss.android.ugc.live.setting2.PreferenceKeys
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class FlashSendViewModel(val api: FlashApi) : RxViewModel() {

    val sendInfo: MutableLiveData<FlashSendInfo> = MutableLiveData()
    val fakeSendInfo: MutableLiveData<String> = MutableLiveData()

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * This returns true until the preference has been set to true, and false from then on.
     */
    fun isShowSendPopupGuide() : Boolean = !PreferenceKeys.VIGO_FLASH_SEND_POP_UP_SHOW.value

    fun setSendPopupGuideShow(show: Boolean) {
        PreferenceKeys.VIGO_FLASH_SEND_POP_UP_SHOW.value = show
    }

    fun sendFlashStart(toUserId: Long, source: String, mediaId: Long) {
        register(api.sendFlame(toUserId, source, mediaId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Response<FlashSendInfo>> {
                    // The LiveData is set on the main thread, so its observers run there as well.
                    sendInfo.value = it.data
                }))
    }

}
