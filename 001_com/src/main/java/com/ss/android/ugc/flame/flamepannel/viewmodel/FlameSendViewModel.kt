/*
 * Sends flames and flame posts through the API off the main thread and publishes the results as
 * LiveData for observers. sendFlame allows only one request in flight, using the isSent flag, and
 * logs how long each round trip takes. It also pushes the user's new flame total to the shared
 * notification manager. Its failures go to the shared error handler, and server errors are also
 * published to errorInfo. postMessage has no such guard and hands its failures to ErrorConsumer.
 */
package com.ss.android.ugc.flame.flamepannel.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import com.bytedance.ies.api.exceptions.server.ApiServerException
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.flame.flamepannel.FlamePannelApi
import com.ss.android.ugc.flame.notify.FlameNotiManager
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct
import com.ss.android.ugc.flameapi.pojo.FlameSendResult
import com.ss.android.ugc.flameapi.switches.FlameSettings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class FlameSendViewModel(var api: FlamePannelApi) : RxViewModel() {

    /**
     * True from the moment a send is subscribed until its success or error callback clears it;
     * sendFlame calls made while it is true do nothing.
     */
    @JvmField
    var isSent = false
    companion object {
    }

    var sendStru = MutableLiveData<FlameSendResult>()
    var postContentRep = MutableLiveData<FlameRankStruct>()
    var errorInfo = MutableLiveData<ApiServerException>()
    var flameNotiMan = FlameNotiManager.flameNotiManager

    fun postMessage(toUid: String, content: String, imageUr: String = "", mediaId: String, rankType: String) {
        register(api.sendFlamePost(toUid, content, imageUr, mediaId, rankType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Response<FlameRankStruct>> {
                    postContentRep.value = it?.data
                }, ErrorConsumer)
        )
    }


    @JvmOverloads
    fun sendFlame(toUid: String, count: Long, costType: Int = 0, mediaId: String? = "", sendFlameFrom: String? = "", autoCostDiamond: Int = 0, region: String? = "") {
        if(!isSent) {
            // When the diamond-charge setting is off, the cost sent is 2 no matter what
            // autoCostDiamond is; otherwise the caller's value is used, with a default of 0.
            val cost = if (!FlameSettings.getFlameDiamondChargeEnable()) 2 else autoCostDiamond;
            val enqueueTime = TimeFormatUtils2.currentTimeMillis()
            register(api.sendFlame(toUid, count, costType, mediaId ?: "", sendFlameFrom ?: "", cost, region ?: "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Response<FlameSendResult>> {
                        isSent = false
                        if (it != null) {
                            val executeTime = TimeFormatUtils2.currentTimeMillis()
                            // The duration is the milliseconds from just before subscribing to the
                            // main-thread callback; a request queued at t and answered at t+1200
                            // logs 1200.
                            V3Utils.newEvent().put("duration", executeTime - enqueueTime).submit("rd_flash_send")
                            sendStru.value = it?.data
                            flameNotiMan.setAndNotifyFlameChange(it.data?.userStats?.flame ?: -1L, true)
                        }
                    }, Consumer<Throwable> {
                        isSent = false
                        ApiErrorHelper.handleException(GraphProvider.combinationGraph().activityMonitor().currentActivity() as Context, it)
                        if (it is ApiServerException) {
                            errorInfo.value = it
                        }
                    })
            )
            // Marks the request as pending; the callbacks, delivered through the main-thread
            // scheduler, reset the flag.
            isSent = true
        }
    }

}
