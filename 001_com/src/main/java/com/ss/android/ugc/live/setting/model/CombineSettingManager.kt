/*
 * Sends one combined settings request for five endpoints and hands the result to five independent
 * consumers. The request result goes through a PublishSubject, and each consumer subscribes to it
 * in the constructor. Each consumer uses its own part only when that part passed its status
 * checks; otherwise it calls that service's own request. A network error is passed to all five, so
 * each one falls back. The subject completes after the first result, so it delivers at most one
 * result per manager.
 */
package com.ss.android.ugc.live.setting.model

import android.text.TextUtils
import com.bytedance.android.livesdkproxy.settings.SettingCallback
import com.bytedance.android.livesdkapi.util.LiveSDKConstUtil
import com.google.gson.Gson
import com.ss.android.ugc.core.aurora.AuroraRepository
import com.ss.android.ugc.core.depend.antispam.IAntiSpam
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.setting.ISettingService
import com.ss.android.ugc.live.session.AppApi
import com.ss.android.ugc.live.setting.api.SettingCombineApi
import com.ss.android.ugc.live.setting.model.settings.CombineSettingModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject

class CombineSettingManager(private val combineApi: SettingCombineApi,
                            val liveSettingApi: SettingCallback,
                            val auroraApi: AuroraRepository,
                            val antspamApi: IAntiSpam,
                            val checkinApi: AppApi,
                            val ttsettingApi: ISettingService,
                            val userCenter: IUserCenter,
                            val gson: Gson) {
    companion object {
    }

    /**
     * The comma-joined paths go to updateSetting as a single string argument.
     */
    val apiList = "/webcast/setting/," +
            "/hotsoon/checkin/," +
            "/hotsoon/activity/task/task_list/," +
            "/ies/antispam/settings/," +
            "/service/settings/v2/"

    @JvmField
    val combineModel = PublishSubject.create<CombineSettingModel>()

    init {
        // Subscribers must exist before updateCombineSetting emits, or they miss the only result.
        register()
    }

    // Each part of the combined response is handed to its owner; a missing or failed part falls back to that owner's own request.
    fun register() {
        combineModel.subscribe({
            // A part counts only if httpCode is 200, statusCode is 0 and data is non-null. For
            // example, httpCode 500 gives null and triggers checkIn(). The check-in data itself is
            // never forwarded.
            val data = it?.checkinModel?.takeIf { it.httpCode == 200 }?.body?.takeIf { it.statusCode == 0 }
            if (data?.data == null) {
                checkinApi.checkIn()
            }
        }, {
            // An error on the subject reaches every subscriber, so each service falls back to its
            // own request.
            checkinApi.checkIn()
        })

        combineModel.subscribe({
            val data = it?.taskListModel?.takeIf { it.httpCode == 200 }?.body?.takeIf { it.statusCode == 0 }?.data
            if (data == null) {
                auroraApi.initAllTask("")
            } else {
                auroraApi.onQueryTasksSuccess(data)
            }
        }, {
            auroraApi.initAllTask("")
        })


        combineModel.subscribe({
            val data = it?.webcastSettingModel?.takeIf { it.httpCode == 200 }?.body?.takeIf { it.statusCode == 0 }?.data
            if (data == null) {
                liveSettingApi.update()
            } else {
                liveSettingApi.onSuccess(data)
            }
        }, {
            liveSettingApi.update()
        })

        combineModel.subscribe({
            val data = it?.antiSpamSettingModel?.takeIf { it.httpCode == 200 }?.body?.takeIf { it.statusCode == 0 }?.data
            if (data == null) {
                antspamApi.initAntiSpamSettings()
            } else {
                antspamApi.onSettingSuccess(data)
            }
        }, {
            antspamApi.initAntiSpamSettings()
        })

        combineModel.subscribe({
            // This part passes only when the message equals "success", not when the status code is
            // checked. Its data is re-parsed through toString() into a JSONObject.
            val data = it?.ttSettingModel?.takeIf { it.httpCode == 200 }?.body?.takeIf { TextUtils.equals("success", it.message) }?.data
            if (data == null) {
                ttsettingApi.forceUpdateTTSetting()
            } else {
                ttsettingApi.onTTSettingSuccess(JSONObject(data.toString()))
            }
        }, {
            ttsettingApi.forceUpdateTTSetting()
        })
    }

    fun updateCombineSetting() {
        val params = ttsettingApi.getTTSettingParams()
        combineApi
                .updateSetting(apiList,
                        params.first,
                        params.second,
                        LiveSDKConstUtil.getSdkVersion())
                .map(CombineModelMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    combineModel.onNext(it)
                    // Completing right after the single value ends the subject, so later onNext
                    // calls reach no subscriber.
                    combineModel.onComplete()
                }, {
                    combineModel.onError(it)
                })

    }

    /**
     * Unwraps the Response envelope so subscribers receive only its data payload.
     */
    private object CombineModelMapper : Function<Response<CombineSettingModel>, CombineSettingModel> {
        override fun apply(res: Response<CombineSettingModel>): CombineSettingModel {
            return res.data
        }

    }
}
