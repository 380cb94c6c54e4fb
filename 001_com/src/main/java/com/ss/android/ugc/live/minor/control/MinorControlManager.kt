/*
 * Tracks whether minor control is on and publishes status changes to subscribers. The constructor
 * runs init, which counts main-activity creations up to 2, listens to user state changes and sets
 * the starting status; in the I18N build init returns early and none of this is set up. When
 * control is applicable, the status comes from the logged-in user's profile; otherwise it comes
 * from the locally stored unlogin preferences. updateStatusValue is the only place in this class
 * that emits on the status subject. updateMinorStatus writes either the profile or the local
 * preferences, then reports the status.
 */
package com.ss.android.ugc.live.minor.control

import android.text.TextUtils
import com.bytedance.common.utility.DigestUtils
import com.ss.android.ugc.core.analytics.MonitorManager
import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.minor.MinorStatusManager
import com.ss.android.ugc.live.AppInfo
import com.ss.android.ugc.live.setting.SettingKeys2
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlin.math.min

class MinorControlManager(
    val userCenter: IUserCenter,
    val activityMonitor: Lazy<ActivityMonitor>
) : MinorStatusManager {

    //app启动次数
    @JvmField
    val mainCreateTimes = PreferenceItem<Int>("main_create_times", 0)
    //导流活动是否展示
    private var minorGuideDialogShowing = false
    //未成年开关状态
    private val minorStatusSubject = PublishSubject.create<Int>()
    /**
     * Replays the latest dialog status to new subscribers; this class never emits on it, so
     * callers push the values.
     */
    private val minorGuideDialogStatusSubject = BehaviorSubject.create<Int>()

    /**
     * Stays -1 until init sets it; the state-change listener compares against it so an unchanged
     * status is not emitted again.
     */
    @JvmField
    var statusValue = -1

    init {
        init()
    }

    override fun enableMinorGuide(): Boolean {
        return mainCreateTimes.value > 1
    }

    override fun isMinorGuideDialogShowing(): Boolean {
        return minorGuideDialogShowing
    }

    override fun minorGuideDialogStatus(): BehaviorSubject<Int> {
        return minorGuideDialogStatusSubject
    }

    override fun minorStatusChanged(): Observable<Int> {
        // Consecutive equal statuses are dropped; because the source is a PublishSubject, late
        // subscribers get no current value.
        return minorStatusSubject.distinctUntilChanged()
    }

    override fun currentStatusOpen(): Boolean {
        if (AppInfo.I18N) {
            return false
        }
        // Example: with the unlogin setting at 1 and no login, the stored unlogin status decides;
        // with the setting at 0, a missing user gives null, which counts as closed.
        val currentStatus = if (isMinorControlApplicable()) {
            userCenter.currentUser()?.minorControlInfo?.minorControlStatus
        } else {
            MinorStatusManager.UNLOGIN_MINOR_STATUS.value
        }
        return currentStatus != null && currentStatus == 1
    }

    override fun checkLocalPassword(pwd: String?): Boolean {
        // The input is hashed to MD5 hex and compared with the hash that updateMinorStatus stored
        // from the caller's localPwdMd5.
        return TextUtils.equals(DigestUtils.md5Hex(pwd), MinorStatusManager.UNLOGIN_MINOR_PWD.value)
    }

    override fun updateMinorGuideDialogStatus(status: Boolean) {
        minorGuideDialogShowing = status
    }

    override fun updateMinorStatus(status: Int, localPwdMd5: String) {
        // The logged-in path only sends a profile update whose result is ignored; statusValue is
        // not changed here.
        if (isMinorControlApplicable()) {
            userCenter.currentUserUpdater.update("minor_control", status)
                .applyUpdate(EmptyUpdateCallback)
        } else {
            // The logged-out path stores the status and the password hash locally, then emits at
            // once.
            MinorStatusManager.UNLOGIN_MINOR_STATUS.value = status
            MinorStatusManager.UNLOGIN_MINOR_PWD.value = localPwdMd5
            updateStatusValue(status)
        }
        //上报当前结果
        reportMinorStatus(status)
    }

    fun init() {
        //国际化版本不启用
        if (AppInfo.I18N) {
            return
        }
        // min keeps the stored count at 2 or below, which is all enableMinorGuide checks.
        activityMonitor.get().activityStatus().filter(MainCreatePredicate)
            .subscribe { mainCreateTimes.value = min(mainCreateTimes.value + 1, 2) }
        userCenter.currentUserStateChange()
            .subscribe {
                val status = it.status
                // A null status is handled the same way as Update.
                when (status ?: IUserCenter.Status.Update) {
                    IUserCenter.Status.Login,
                    IUserCenter.Status.Update -> {
                        // A missing user or missing info maps to 0, and nothing is emitted when
                        // statusValue already matches.
                        val minorControlStatus =
                            it.user?.minorControlInfo?.minorControlStatus ?: 0
                        if (statusValue != minorControlStatus) {
                            updateStatusValue(minorControlStatus)
                        }
                    }
                    IUserCenter.Status.Logout -> {
                        // On logout the stored unlogin status is emitted only when unlogin control
                        // is on; otherwise the previous status stays.
                        if (SettingKeys2.MINOR_UNLOGIN_CONTROL.value.minorUnloginControl == 1) {
                            updateStatusValue(MinorStatusManager.UNLOGIN_MINOR_STATUS.value)
                        }
                    }
                    else -> {
                    }
                }
            }
        // Sets the starting statusValue from the same source that currentStatusOpen reads.
        if (isMinorControlApplicable()) {
            updateStatusValue(userCenter.currentUser()?.minorControlInfo?.minorControlStatus ?: 0)
        } else {
            updateStatusValue(MinorStatusManager.UNLOGIN_MINOR_STATUS.value)
        }
    }

    private fun isMinorControlApplicable(): Boolean {
        // False only when unlogin control is on (1 or another non-zero value) and no user is
        // logged in.
        return SettingKeys2.MINOR_UNLOGIN_CONTROL.value.minorUnloginControl == 0 || userCenter.isLogin()
    }

    private fun reportMinorStatus(status: Int) {
        MonitorManager.monitorStatusRate(
            "minor_control_status",
            status, null
        )
    }

    fun updateStatusValue(status: Int) {
        // The field is written before the emit, so subscribers that read statusValue see the new
        // value.
        statusValue = status
        minorStatusSubject.onNext(statusValue)
    }

    companion object

}
