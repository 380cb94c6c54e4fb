/*
 * Loads circle-manager pop-ups, privileges and missions through the repository and republishes
 * selected items as LiveData for observers, and sends a manager's resignation. Each query's Rx
 * subscription is handed to register from RxViewModel. Pop-ups pass through checkRealShouldShow,
 * which keeps only type 1 entries whose preference flag is not false. Privileges are narrowed to
 * the entry named "at_all_member". Only the mission query has an error path that reaches
 * observers; resignation errors go to ApiErrorHelper instead.
 */
package com.ss.android.ugc.live.community.manager.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import com.bytedance.ies.utility.SharedPrefHelper
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.community.manager.model.CircleManagerMission
import com.ss.android.ugc.live.community.manager.model.CircleManagerPopUp
import com.ss.android.ugc.live.community.manager.model.CircleManagerPrivilege
import com.ss.android.ugc.live.community.manager.repository.ManagerRepository
import io.reactivex.functions.Consumer

class CircleManagerViewModel(
    private val repository: ManagerRepository
) : RxViewModel() {
    /**
     * Set once for each type 1 pop-up that passes the preference check, so after one response it
     * holds the last such pop-up.
     */
    private val _managerLevelChangeAlertData = MutableLiveData<CircleManagerPopUp>()
    val managerLevelChangeAlertData: LiveData<CircleManagerPopUp>
        get() = _managerLevelChangeAlertData

    private val _managerAtAllMemberData = MutableLiveData<CircleManagerPrivilege>()
    val managerAtAllMemberData: LiveData<CircleManagerPrivilege>
        get() = _managerAtAllMemberData

    private val _managerMissionData = MutableLiveData<CircleManagerMission>()
    val managerMissionData: LiveData<CircleManagerMission>
        get() = _managerMissionData

    /**
     * Fed only by queryManagerMissionData; the pop-up and privilege queries subscribe without an
     * error consumer.
     */
    private val _missionError = MutableLiveData<Throwable>()
    val missionError: LiveData<Throwable>
        get() = _missionError

    fun queryManagerPopUpData(circleId: Long, type: List<Int>) {
        register(repository.getManagerPopUpList(circleId, type).subscribe(Consumer { list ->
            this.checkRealShouldShow(list)
        }))
    }

    fun queryManagerPrivilegeData(circleId: Long, type: List<Int>) {
        register(repository.getManagerPrivilegeList(circleId, type)
            .subscribe(Consumer { list ->
                list.forEach l@{
                    when (it.name) {
                        "at_all_member" -> {
                            _managerAtAllMemberData.value = it
                            return@l
                        }
                    }
                }
            })
        )
    }

    /**
     * The version is passed to the repository unchanged.
     */
    fun queryManagerMissionData(circleId: Long, version: Long) {
        register(repository.getManagerMission(circleId, version).subscribe(Consumer { data ->
            _managerMissionData.value = data
        }, Consumer { e ->
            _missionError.value = e
        })
        )
    }

    /**
     * The context is used only to report a failure; a successful resignation produces no output.
     */
    fun resignManager(context: Context, circleId: Long) {
        register(repository.resign(circleId)
            .subscribe(ResignSuccessConsumer, ResignErrorConsumer(context)))
    }

    /**
     * Entries whose type is not 1 are dropped without any effect.
     */
    fun checkRealShouldShow(popUpList: List<CircleManagerPopUp>) {
        popUpList.forEach {
            when (it.type) {
                // level change alert, shown only while its preference flag is still set
                1 -> {
                    // The default of true means a key that was never written counts as "show". For
                    // example, an absent key publishes the pop-up, while a stored false skips it.
                    if (SharedPrefHelper.from(ResourceUtils.getContext())
                            .getBoolean(it.key, true)
                    ) {
                        _managerLevelChangeAlertData.value = it
                    }
                }
            }
        }
    }

    /**
     * Accepts and ignores the resign response.
     */
    private object ResignSuccessConsumer : Consumer<Any> {
        override fun accept(t: Any) {
        }
    }

    /**
     * Keeps the context passed to resignManager so the error can be shown through ApiErrorHelper.
     */
    private class ResignErrorConsumer(private val context: Context) :
        Consumer<Throwable> {
        override fun accept(t: Throwable) {
            ApiErrorHelper.handleException(context, t)
        }
    }
}
