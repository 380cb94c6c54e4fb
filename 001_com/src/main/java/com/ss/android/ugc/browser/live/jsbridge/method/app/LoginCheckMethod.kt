/*
 * Answers a JS bridge request for the user's login state, and asks the user to log in when needed.
 * call saves the message's callback id into callbackId and then runs checkLogin. checkLogin either
 * reports success at once or opens the login flow and reports later from its callback.
 * onLoginSuccess and onLoginFailed both read callbackId, so it must be set before either runs, and
 * a reply is dropped if the bridge is gone or the id is null or empty.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app

import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import com.bytedance.ies.web.jsbridge.IJavaMethod
import com.bytedance.ies.web.jsbridge.JsMsg
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.ResourceUtils
import org.json.JSONObject
import java.lang.ref.WeakReference

class LoginCheckMethod(val contextRef: WeakReference<Context>, val bridgeRef: WeakReference<JsBridgeRegistry>) : IJavaMethod {
    /**
     * Each call overwrites this, so a second call before the first login flow ends makes both
     * replies use the newer id.
     */
    private var callbackId: String? = null

    private fun checkLogin() {
        val iUserCenter = GraphProvider.combinationGraph().provideIUserCenter()
        // A cleared reference gives null, which also fails this check, so a page whose context is
        // gone reports not logged in instead of opening login.
        if (contextRef.get() !is FragmentActivity) {
            onLoginFailed()
            return
        }
        if (!iUserCenter.isLogin) {
            val builder = ILogin.LoginInfo.builder(5)
                    .promptImg(ResourceUtils.getString(R.string.js6))
            val iLogin = GraphProvider.combinationGraph().provideILogin()
            iLogin.login(contextRef.get() as FragmentActivity, object : ILogin.Callback {
                // Only the two-argument onSuccess replies to JS; this overload does nothing.
                override fun onSuccess(user: IUser?) {}
                override fun onSuccess(user: IUser?, bundle: Bundle?) {
                    onLoginSuccess()
                }

                override fun onError(bundle: Bundle) {
                    onLoginFailed()
                }

                override fun onCancel() {
                    onLoginFailed()
                }

            }, builder.build())
        } else {
            onLoginSuccess()
        }
    }

    fun onLoginFailed() {
        if (bridgeRef.get() != null && !callbackId.isNullOrEmpty()) {
            try {
                val jsonObject = JSONObject()
                val dataObject = JSONObject()
                // The failure and success replies share one shape: code 0 or 1, plus is_login both
                // at the top level and again under data.
                jsonObject.put("code", 0)
                jsonObject.put("is_login", false)
                dataObject.put("is_login", false)
                jsonObject.put("data", dataObject)
                bridgeRef.get()?.invokeJsCallback(callbackId, jsonObject)
            } catch (ignore: Exception) {
            }

        }
    }

    fun onLoginSuccess() {
        if (bridgeRef.get() != null && !callbackId.isNullOrEmpty()) {
            try {
                val jsonObject = JSONObject()
                val dataObject = JSONObject()
                jsonObject.put("code", 1)
                jsonObject.put("is_login", true)
                dataObject.put("is_login", true)
                jsonObject.put("data", dataObject)
                bridgeRef.get()?.invokeJsCallback(callbackId, jsonObject)
            } catch (ignore: Exception) {
            }

        }
    }

    override fun call(msg: JsMsg?, res: JSONObject?) {
        // Turned off because the result reaches JS only later, through invokeJsCallback with the
        // saved id.
        msg?.needCallback = false
        callbackId = msg?.callback_id
        checkLogin()
    }
}
