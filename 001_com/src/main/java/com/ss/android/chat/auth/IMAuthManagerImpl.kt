/*
 * Manages the IM client session. Construction runs init, which configures IMClient with the
 * options below, installs the token bridge and sets the monitor. login fetches a token first if
 * none is stored, then logs in on the main thread. logout also runs on the main thread, and both
 * toggle a shared flag. Because login and logout are posted to the same main looper, they run one
 * at a time in posting order.
 */
package com.ss.android.chat.auth

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.bytedance.im.core.api.IMClient
import com.bytedance.im.core.api.IMOptions
import com.bytedance.im.core.monitor.IMMonitorManager
import com.ss.android.chat.BuildConfig
import com.ss.android.chat.receiver.MessageObserver
import com.ss.android.chat.setting.IMSettingKeys
import com.ss.android.chat.utils.HsImLog
import com.ss.android.chat.utils.ImMonitorAdapter
import com.ss.android.chat.utils.exec
import com.ss.android.common.AppContext
import com.ss.android.ugc.core.di.GraphProvider
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class IMAuthManagerImpl @Inject constructor(val app: Application,
                                             val imBridge: IMTokenBridge,
                                             val appContext: AppContext) : IMAuthManager {
    /**
     * Written only inside main-thread posts; it is atomic so isLogin() can be read from any
     * thread.
     */
    val isLogin = AtomicBoolean(false)

    val handler = Handler(Looper.getMainLooper())

    companion object {
        val host = if (BuildConfig.I18N) "https://chat-intl.example/" else "https://chat.example/"
    }

    /**
     * Runs during construction, so an injected instance has already configured IMClient before any
     * login call.
     */
    init {
        this.init()
    }

    override fun clearToken() {
        imBridge.clearToken()
    }

    override fun isLogin(): Boolean {
        return isLogin.get()
    }

    override fun logout() {
        handler.post {
            log("logout")
            isLogin.set(false)
            IMClient.inst().logout()
            MessageObserver.getInstance().unRegisterObserver()
        }
    }

    fun init() {
        log("init")
        IMClient.inst().init(app, getOptions())
        // IMClient obtains its token through this bridge, the same object login checks and
        // refreshes.
        IMClient.inst().bridge = imBridge
        IMMonitorManager.setMonitor(ImMonitorAdapter())
    }

    override fun login() {
        log("login")
        if (TextUtils.isEmpty(imBridge.getToken())) {
            log("login: token is empty")
            // When the refresh completes, exec's callback calls login again, so the token is
            // checked again before logging in.
            imBridge.refreshToken().exec {
                login()
            }
        } else {
            handler.post {
                // Login is skipped if it already happened, which prevents a second IMClient login
                // and a second observer registration.
                if (isLogin.get()) {
                } else {
                    log("login: do Login")
                    IMClient.inst().login()
                    MessageObserver.getInstance().registerObserver()
                    // The flag is set after the client login and observer registration, inside the
                    // same main-thread task.
                    isLogin.set(true)
                }
            }
        }
    }

    fun getOptions(): IMOptions {
        val options = IMOptions()
        options.httpHost = host
        options.netType = 0
        options.logMode = 2
        options.logOpen = false
        options.passWord = "im"
        options.pullConversationMode = 2
        options.httpContentType = 1
        options.supportInboxType = intArrayOf(0)
        // Retry count and retry interval come from settings instead of fixed values.
        options.wsMaxRetry = IMSettingKeys.IM_WS_SEND_RETRY_TIME.value
        options.wxRetryInterval = IMSettingKeys.IM_WS_SEND_TIME_OUT.value
        options.versionCode = appContext.versionCode
        val bootService = GraphProvider.combinationGraph().provideBootService()
        // Only when the boot service reports a nonzero value is a ChatExecutor supplied, built
        // with 1, 1, 8 seconds and an unbounded LinkedBlockingQueue. Otherwise defaultExecutor is
        // left unset.
        if (bootService.getEnableDispatchOther() != 0) {
            options.defaultExecutor = ChatExecutor(1, 1, 8L, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>())
        }
        return options
    }

    fun log(msg: String) {
        HsImLog.d("IMAuth: $msg")
    }
}
