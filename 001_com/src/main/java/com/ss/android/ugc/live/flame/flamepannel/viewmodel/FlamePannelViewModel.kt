/*
 * Holds the flame panel's data for the UI. The constructor injects members before anything else,
 * so flameNotiMan is ready before any request. requestInfo fetches panel info on an IO thread and
 * publishes it to flamePannInfo on the main thread. It also pushes the flame count to the
 * notification manager. The selected flame count starts as zero and changes only through
 * setSelectFlameNum.
 */
package com.ss.android.ugc.live.flame.flamepannel.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.live.flame.flamepannel.FlamePannelApi
import com.ss.android.ugc.live.flame.notify.FlameNotificationManager
import com.ss.android.ugc.live.flame.pojo.FlameCountStruct
import com.ss.android.ugc.live.flame.pojo.FlamePannelInfo
import dagger.MembersInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class FlamePannelViewModel(api: FlamePannelApi, val injector: MembersInjector<FlamePannelViewModel>) : RxViewModel() {

    lateinit var api: FlamePannelApi
    @Inject
    lateinit var flameNotiMan: FlameNotificationManager

    var flamePannInfo: MutableLiveData<FlamePannelInfo> = MutableLiveData()

    val selectFlameNum: MutableLiveData<FlameCountStruct> = MutableLiveData()

    init {
        this.api = api
        // Injection must run in init, because requestInfo's callback uses flameNotiMan.
        injector.injectMembers(this)
        selectFlameNum.value = FlameCountStruct(0)
    }

    fun requestInfo() {
        register(api.getPannelInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { response ->
                    flamePannInfo.value = response.data

                    val pannInfo = response.data
                    if (pannInfo != null) {
                        flameNotiMan.setAndNotifyFlameChange(pannInfo.flameCount)
                    } else {
                        // A response without data still notifies, using -1 as the flame count.
                        flameNotiMan.setAndNotifyFlameChange(-1)
                    }
                }
        )
    }

    fun setSelectFlameNum(countStruct: FlameCountStruct) {
        selectFlameNum.value = countStruct
    }
}
