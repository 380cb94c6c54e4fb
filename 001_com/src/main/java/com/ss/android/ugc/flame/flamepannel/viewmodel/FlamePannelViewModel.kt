/*
 * Holds the flame panel's state as LiveData: the recharge info loaded from the API and the chosen
 * flame option, which starts as a zero-count option. requestInfo fetches the info on an IO thread
 * and posts it on the main thread. It then passes the flame count to the shared notification
 * manager. The subscription is registered with the view model, which ties its lifetime to the view
 * model.
 */
package com.ss.android.ugc.flame.flamepannel.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.flame.flamepannel.FlamePannelApi
import com.ss.android.ugc.flame.notify.FlameNotiManager
import com.ss.android.ugc.flameapi.pojo.FlameOption
import com.ss.android.ugc.flameapi.pojo.FlameRechargeInfo
import dagger.MembersInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class FlamePannelViewModel(api: FlamePannelApi, val injector: MembersInjector<FlamePannelViewModel>) : RxViewModel() {
    var flamePannInfo = MutableLiveData<FlameRechargeInfo>()
    val selectFlameNum = MutableLiveData<FlameOption>()
    lateinit var api: FlamePannelApi
    val flameNotiMan = FlameNotiManager.flameNotiManager

    init {
        this.api = api
        injector.injectMembers(this)
        selectFlameNum.value = FlameOption(0L)
    }

    fun requestInfo() {
        register(api.pannelInfo
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer <Response <FlameRechargeInfo>> {
                    flamePannInfo.value = it.data
                    // When the response carries no data, the manager is told the flame count is
                    // -1.
                    flameNotiMan.setAndNotifyFlameChange(it.data?.flameCount ?: -1L)
                })
        )
    }

    fun setSelectFlameNum(countStruct: FlameOption) {
        selectFlameNum.value = countStruct
    }

}
