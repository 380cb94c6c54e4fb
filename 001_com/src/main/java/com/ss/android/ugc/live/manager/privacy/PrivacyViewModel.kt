/*
 * Decides at startup whether to show the privacy policy dialog, then opens it. startCheck first
 * accepts the agreements for a logged-in existing user on first launch. It then reads a stored
 * status: 0 is not yet handled, 1 is set when the dialog is opened, and 2 stops the dialog. If the
 * dialog is due, it waits one second on the main thread and opens it only when the top activity is
 * MainActivity. International builds never show it.
 */
package com.ss.android.ugc.live.manager.privacy

import android.content.Context
import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.config.AppVersionProvider
import com.ss.android.ugc.core.depend.IPrivacyCheck
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.live.main.MainActivity
import com.ss.android.ugc.live.setting2.PreferenceKeys
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class PrivacyViewModel(val activityMonitor: ActivityMonitor, val iHostApp: AppVersionProvider, val iPrivacyCheck: IPrivacyCheck, val userCenter: IUserCenter) : RxViewModel() {


    fun startCheck() {
        autoSelectAppProtocol()
        checkShowDialog()
    }

    /**
     * 已登录的老用户首次启动时，调用 checkAllInVCD 自动勾选
     */
    private fun autoSelectAppProtocol() {
        if (!iHostApp.isNewUser && iHostApp.isFirstLaunch && userCenter.isLogin) {
            iPrivacyCheck.checkAllInVCD()
        }
        log("autoSelectAppProtocol login: ${userCenter.isLogin}, newuser: ${iHostApp.isNewUser}, firstlaunch ${iHostApp.isFirstLaunch}")
    }

    /**
     * Returns true only for non-international builds whose status isn't 2. As a side effect it
     * turns an existing user's 0 into 2. Examples: an existing user at 0 is set to 2 and gets
     * false, a new user at 0 gets true, and any user at 1 gets true.
     */
    private fun needShowPrivacyDialog(): Boolean {
        var needShow = false
        if (!AppConfig2.IS_I18N) { // 只国内版判断
            if (!iHostApp.isNewUser) {
                if (PreferenceKeys.SHOW_PRIVACY_POLICY_DIALOG_STATUS.value == 0) { // 老用户，第一次抓起，标记已看过隐私政策，不再弹出
                    PreferenceKeys.SHOW_PRIVACY_POLICY_DIALOG_STATUS.setValue(2)
                }
                log("needShowPrivacyDialog not newuser ")
            }
            needShow = PreferenceKeys.SHOW_PRIVACY_POLICY_DIALOG_STATUS.value != 2
        }
        return needShow
    }

    private fun checkShowDialog() {
        val needShow = needShowPrivacyDialog()
        val showDialogStatus = PreferenceKeys.SHOW_PRIVACY_POLICY_DIALOG_STATUS.value
        log("checkShowDialog " + needShow + " , " + showDialogStatus + ", firstlaunch: " + iHostApp.isFirstLaunch)
        // On top of needShow, this needs a new user or status 1. An existing user gets here only
        // with status 1, because needShowPrivacyDialog has already turned their 0 into 2.
        if (needShow && (iHostApp.isNewUser || showDialogStatus == 1)) { // 新用户，或者已弹出过但状态未完成
            // topActivity is read one second later on the main thread. If another activity is on
            // top by then, nothing is shown and no retry is queued.
            register(Observable.just("").delay(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({
                log( "checkShowDialog onNext " + activityMonitor.topActivity() + " ")
                if (activityMonitor.topActivity() is MainActivity) {
                    showPrivacyDialog(activityMonitor.topActivity())
                }
            }, { }))
        }
    }

    fun log(msg: String){
        ALogWrapper.d("PrivacyViewModel",msg)
    }

    fun showPrivacyDialog(context: Context?) {
        log("showPrivacyDialog start")
        if (context == null) {
            log( "showPrivacyDialog context null")
            return
        }
        // Checked again because the stored status may have changed since checkShowDialog queued
        // this call.
        val needShow = needShowPrivacyDialog()
        if (needShow) {
            log("showPrivacyDialog")
            PrivacyPolicyActivity.showPrivacyDialog(context)
            // The status is set to 1 right after launch, so each later start shows the dialog
            // again until the status becomes 2.
            PreferenceKeys.SHOW_PRIVACY_POLICY_DIALOG_STATUS.setValue(1)
        }
    }

    companion object {

    }
}
