/*
 * Handles changes to the minor-control setting. It can start the verification screen, store a
 * password hash on the device, and send status or password changes to the server. A local status
 * change updates MinorStatusManager at once, while a remote one updates it only after the server
 * accepts. Both then call back with the requested status. A remote password change logs an event
 * and closes the given activity on success, and passes any failure to the caller.
 */
package com.ss.android.ugc.live.minor

import android.app.Activity
import android.support.v7.app.AppCompatActivity
import com.bytedance.common.utility.DigestUtils
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.minor.MinorStatusManager
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.minor.request.PasswordChecker
import com.ss.android.ugc.live.minor.request.RequestExecutor
import com.ss.android.ugc.live.minor.request.UpdateAllowRequest
import com.ss.android.ugc.live.minor.request.UpdatePasswordRequest

class MinorControlViewModel(val minorControlService: MinorStatusManager) :
    RxViewModel() {

    fun startMinorVerify(ctx: Activity) {
        ctx.startActivity(
            GraphProvider.combinationGraph().provideIVerify()
                .getMinorVerifyIntent(ctx)
        )
    }

    /**
     * Stores only the MD5 hex digest of the password in UNLOGIN_MINOR_PWD, never the plain text.
     */
    fun updatePwdLocal(newPwd: String) {
        MinorStatusManager.UNLOGIN_MINOR_PWD.value = DigestUtils.md5Hex(newPwd)
    }

    fun updateStatusRemote(changeToStatus: Int, doAfter: (Int, Exception?) -> Unit) {
        register(
            RequestExecutor.get(
                UpdateAllowRequest("minor_control_status", changeToStatus, 2), object :
                    PasswordChecker<Any> {
                    // The local status is changed, with an empty password, only after the server
                    // succeeds, and doAfter then receives a null exception.
                    override fun onDataSuccess(t: Any) {
                        minorControlService.updateMinorStatus(changeToStatus, "")
                        doAfter(changeToStatus, null)
                    }

                    // On failure the local status is left unchanged and doAfter receives the
                    // requested status together with the exception.
                    override fun onDataFail(e: Exception) {
                        doAfter(changeToStatus, e)
                    }
                })
        )
    }

    fun updatePwdRemote(activity: AppCompatActivity, newPwd: String,
                        doWhenFail: (Exception) -> Unit) {
        RequestExecutor.get(
            UpdatePasswordRequest(newPwd),
            object : PasswordChecker<Any> {
                override fun onDataFail(e: Exception) {
                    doWhenFail(e)
                }

                // On success this logs password_confirm_success with type change and then finishes
                // the activity. Failures only reach doWhenFail.
                override fun onDataSuccess(t: Any) {
                    V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.SYSTEM,
                        "password_second_confirm")
                        .put("type", "change")
                        .submit("password_confirm_success")
                    activity.finish()
                }
            })

    }

    /**
     * Calls doAfter synchronously with the requested value even when it was not 1. For example, 2
     * stores status 0 with an empty password, yet doAfter still receives 2.
     */
    fun updateStatusLocal(changeToStatus: Int, newPwd: String, doAfter: (Int) -> Unit) {
        // Status 1 enables the control and stores the hashed password; any other value turns it off
        if (changeToStatus == 1) {
            minorControlService.updateMinorStatus(
                1,
                DigestUtils.md5Hex(newPwd))
        } else
            minorControlService
                .updateMinorStatus(0, "")
        doAfter(changeToStatus)
    }
}
