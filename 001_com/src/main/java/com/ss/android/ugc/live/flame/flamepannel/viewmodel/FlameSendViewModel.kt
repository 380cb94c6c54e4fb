/*
 * Sends flames and flame posts through the API on an IO thread and delivers results on the main
 * thread through LiveData fields. sendFlame skips any call while isSent shows a request in flight.
 * On success it publishes the result to sendStru and pushes the new flame balance to the
 * notification manager. For the circle source it also forwards the result to circleDataCenter.
 * Failures of both calls are shown as tips on the current activity. Only server exceptions from
 * sendFlame also reach errorInfo.
 */
package com.ss.android.ugc.live.flame.flamepannel.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.util.Pair
import com.bytedance.ies.api.exceptions.server.ApiServerException
import com.ss.android.ugc.core.error.tips.MediaTipsHelper
import com.ss.android.ugc.core.di.CombinationGraphHolder
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.core.utils.TimeUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.community.model.datacenter.CircleDataCenter
import com.ss.android.ugc.live.flame.flamepannel.FlamePannelApi
import com.ss.android.ugc.live.flame.notify.FlameNotificationManager
import com.ss.android.ugc.live.flame.pojo.FlameRankStruct
import com.ss.android.ugc.live.flame.pojo.FlameSendStruct
import dagger.MembersInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class FlameSendViewModel(api: FlamePannelApi, val injector: MembersInjector<FlameSendViewModel>) : RxViewModel() {

    var api: FlamePannelApi = api
    @Inject
    lateinit var flameNotiMan: FlameNotificationManager
    @Inject
    lateinit var circleDataCenter: CircleDataCenter

    /**
     * isSent is true from subscribing until the success or error callback runs, and sendFlame does
     * nothing while it is true.
     */
    var isSent = false

    init {
        injector.injectMembers(this)
    }

    var sendStru: MutableLiveData<FlameSendStruct> = MutableLiveData()

    var postContentRep: MutableLiveData<FlameRankStruct> = MutableLiveData()

    var errorInfo: MutableLiveData<ApiServerException> = MutableLiveData()

    companion object

    /**
     * Unlike sendFlame, this has no in-flight guard, so repeated calls each send a post. Errors
     * are only shown as tips and never reach errorInfo.
     */
    fun postMessage(toUid: String, content: String, imageUr: String = "", mediaId: String, rankType: String) {
        register(api.sendFlamePost(toUid, content, imageUr, mediaId, rankType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer {
                            // A null response posts null to observers.
                            postContentRep.value = it?.data
                        },
                        Consumer<Throwable> {
                            MediaTipsHelper.handleException(CombinationGraphHolder.combinationGraph()
                                    .activityMonitor().currentActivity(), it)
                        })
        )
    }

    /**
     * @param count 所使用火苗的数量
     * @param autoCostDiamond 是否自动使用钻石
     */
    @JvmOverloads
    fun sendFlame(toUid: String, count: Long, costType: Int = 0, targetId: String? = "",
                  sourceType: String? = "", autoCostDiamond: Int = 0, region: String? = "") {
        // 避免请求多发
        if (!isSent) {
            // 上报使用
            val startTime = TimeUtils.currentTimeMillis()
            // When sendFlame is called on the main thread, the main-thread callbacks are posted to
            // run later, so isSent is set true below before either callback resets it.
            register(
                api.sendFlame(toUid, count, costType, targetId ?: "", sourceType
                ?: "", autoCostDiamond, region ?: "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                isSent = false
                                it?.let {
                                    V3Utils.newEvent()
                                            .put("duration", TimeUtils.currentTimeMillis() - startTime)
                                            .submit("rd_flash_send")
                                    sendStru.value = it?.data
                                    // The new balance comes from userStats.flame, or -1 when any
                                    // part of that chain is null. The extra true argument is
                                    // passed on to the manager.
                                    flameNotiMan.setAndNotifyFlameChange(it.data?.userStats?.flame ?: -1, true)

                                    if ("circle" == sourceType) {
                                        // 火苗是从圈子发送的，需要通知圈子刷新
                                        it.data?.let {
                                            // targetId个这帖子的群Id
                                            circleDataCenter.sendFlameObservable.onNext(
                                                    Pair(targetId?.toLong() ?: 0L, it))
                                        }
                                    }
                                }
                            },
                            {
                                isSent = false
                                MediaTipsHelper.handleException(CombinationGraphHolder.combinationGraph()
                                        .activityMonitor().currentActivity(), it)
                                // Any other throwable is only shown as a tip and leaves errorInfo
                                // unchanged.
                                if (it is ApiServerException) {
                                    errorInfo.value = it
                                }
                            }
                            )
            )
            isSent = true
        }
    }

}
