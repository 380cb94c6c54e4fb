/*
 * Adapts IBridgeMethod implementations to the jsbridge library's IJavaMethod interface.
 * getJavaMethod wraps a method in JavaMethodImpl, which builds an H5 BridgeContext for every call,
 * with an event sender over the host. It then either runs the method synchronously and writes into
 * the library's response object, or runs it asynchronously and answers later through the registry
 * by callback id. Every response has one shape: "code" 1 with "data" on success, or another code
 * with "errMsg".
 */
package com.ss.android.ugc.browser.live.jsbridge.method.v2

import android.app.Activity
import com.bytedance.ies.web.jsbridge.IJavaMethod
import com.bytedance.ies.web.jsbridge.JsMsg
import com.ss.android.ugc.core.bridge.BridgeContext
import com.ss.android.ugc.core.bridge.BridgeType
import com.ss.android.ugc.core.bridge.IBridgeCallback
import com.ss.android.ugc.core.bridge.IBridgeMethod
import com.ss.android.ugc.core.bridge.IEventSender
import org.json.JSONArray
import org.json.JSONObject

object JsBridgeHelper {
    /**
     * Passes events straight to the host's sendJsEvent, with name and params unchanged.
     */
    private class EventSenderImpl(val bridge: com.bytedance.ies.web.jsbridge2.JsBridgeHost) : IEventSender {
        override fun sendEventMsg(eventName: String, params: JSONObject) {
            bridge.sendJsEvent(eventName, params)
        }
    }

    fun getEventSender(bridge: com.bytedance.ies.web.jsbridge2.JsBridgeHost): IEventSender {
        return EventSenderImpl(bridge)
    }

    /**
     * A method named "isAppInstalled" whose adaptOldVersion is true is exposed as
     * "hts_isAppInstalled"; other names are used as they are.
     */
    fun getName(bridgeMethod: IBridgeMethod): String {
        return if (bridgeMethod.adaptOldVersion()) {
            "hts_" + bridgeMethod.name
        } else {
            bridgeMethod.name
        }
    }

    fun wrapSuccessResponse(data: JSONArray, response: JSONObject) {
        response.put("code", 1)
        response.put("data", data)
    }

    fun wrapSuccessResponse(data: JSONObject, response: JSONObject) {
        response.put("code", 1)
        response.put("data", data)
    }

    /**
     * The async callback always passes 0 here, while the sync path passes the method's own failing
     * code.
     */
    fun wrapFailResponse(code: Int, errorMsg: String, response: JSONObject) {
        response.put("code", code)
        response.put("errMsg", errorMsg)
    }

    fun getJavaMethod(bridgeMethod: IBridgeMethod, activity: Activity, jsBridge: com.bytedance.ies.web.jsbridge2.JsBridgeRegistry, bridge: com.bytedance.ies.web.jsbridge2.JsBridgeHost): IJavaMethod {
        return JavaMethodImpl(activity, bridge, bridgeMethod, jsBridge)
    }

    private class JavaMethodImpl(val activity: Activity, val bridge: com.bytedance.ies.web.jsbridge2.JsBridgeHost, val bridgeMethod: IBridgeMethod, val jsBridge: com.bytedance.ies.web.jsbridge2.JsBridgeRegistry) : IJavaMethod {
        override fun call(msg: JsMsg, res: JSONObject) {
            val bridgeContext = BridgeContext(BridgeType.TYPE_H5, activity, getEventSender(bridge))
            if (bridgeMethod.isASync) {
                // For async methods, res is left as it is. The answer is sent through
                // invokeJsCallback with the message's callback id, possibly after call has
                // returned.
                msg.needCallback = false
                val iBridgeCallback: IBridgeCallback = object : IBridgeCallback {
                    override fun onFailed(errorMsg: String) {
                        val json = JSONObject()
                        wrapFailResponse(0, errorMsg, json)
                        jsBridge.invokeJsCallback(msg.callback_id, json)
                    }

                    override fun onSuccess(response: JSONArray) {
                        val json = JSONObject()
                        wrapSuccessResponse(response, json)
                        jsBridge.invokeJsCallback(msg.callback_id, json)
                    }

                    override fun onSuccess(response: JSONObject) {
                        val json = JSONObject()
                        wrapSuccessResponse(response, json)
                        jsBridge.invokeJsCallback(msg.callback_id, json)
                    }
                }
                // An exception from callASync becomes a failure carrying the exception's string.
                // For example, a failed FragmentActivity cast in InnerShareMethod.showIm reaches
                // the page as code 0 with that text.
                try {
                    bridgeMethod.callASync(bridgeContext, msg.params, iBridgeCallback)
                } catch (e: Exception) {
                    iBridgeCallback.onFailed(e.toString())
                }
            } else {
                // Sync path: a code of 1 puts the response data under "data", and any other code
                // is copied with errorMsg. Exceptions from callSync are not caught here.
                msg.needCallback = true
                val bridgeResponse = bridgeMethod.callSync(bridgeContext, msg.params)
                if (bridgeResponse.code == 1) {
                    wrapSuccessResponse(bridgeResponse.data, res)
                } else {
                    wrapFailResponse(bridgeResponse!!.code, bridgeResponse.errorMsg, res)
                }
            }
        }

    }
}
