/*
 * Dispatches JavaScript bridge calls from an ad card page to an AdCardListener. call compares
 * msg.func with a fixed set of names, reads the arguments from msg.params, forwards them to the
 * listener and writes status fields into res. The context and the listener are weak references; if
 * either has been collected, call returns without touching res. A func name outside the set leaves
 * res unchanged.
 */
package com.ss.android.ugc.browser.live.fragment.ad.jsbridge

import android.content.Context
import android.text.TextUtils
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.web.jsbridge.IJavaMethod
import com.bytedance.ies.web.jsbridge.JsMsg
import com.google.gson.JsonObject
import java.lang.ref.WeakReference
import org.json.JSONObject

class AdJsMessageHandler(val contextRef: WeakReference<Context>?,val listenerRef:WeakReference<AdCardListener>?) : IJavaMethod {
    interface AdCardListener{
        fun getPageData(): JsonObject
        fun setCard(width: Int, height: Int): Boolean
        fun cardStatus(status: Int)
        fun cardClick(openUrl: String, webUrl: String, webTitle: String): Pair<Int, Int>
        fun closeCardDialog(submitResult: Int)
        fun sendAdLog(tag: String, label: String, extJson: JSONObject?): Boolean
        fun cardAction(action: String, params: Map<String, Any?>)
    }

    interface AdCardEvents:AdCardListener

    companion object {}

    override fun call(msg: JsMsg?, res: JSONObject?) {
        val context = contextRef?.get() ?: return
        val cardListener = listenerRef?.get() ?: return
        if (TextUtils.equals(msg?.func, "getPageData")) {
            res?.put("card_data", cardListener.getPageData())
        }else if(TextUtils.equals(msg?.func,"setCard")) {
            // When params are missing, it writes code 0 and returns; the empty let turns the put
            // result into Unit so it fits the return.
            val params = msg?.params ?: return res?.put("code", 0).let { }
            // A missing width or height falls back to 280 by 224 dp, converted to pixels for this
            // context.
            val switchSuccess = cardListener.setCard(params.optInt("width", UIUtils.dip2Px(context, 280F).toInt()), params.optInt("height", UIUtils.dip2Px(context, 224F).toInt()))
            res?.put("code", if (switchSuccess) 1 else 0)
        }else if(TextUtils.equals(msg?.func,"cardStatus")) {
            // The status defaults to 2 when the key is absent; with no params at all, the listener
            // is not called.
            cardListener.cardStatus(msg?.params?.optInt("status", 2) ?: return)
        }else if(TextUtils.equals(msg?.func,"cardClick")) {
            val params = msg?.params ?: return
            val openUrl = params.optString("open_url", "")
            val webUrl = params.optString("web_url", "")
            val webTitle = params.optString("web_title", "")
            val result = cardListener.cardClick(openUrl, webUrl, webTitle)
            // The listener's pair maps its first value to open_status and its second to
            // web_status.
            res?.put("open_status", result.first)
            res?.put("web_status", result.second)
        }else if(TextUtils.equals(msg?.func,"closeCardDialog")) {
            // Unlike the other branches, missing params still reach the listener, with status 0.
            cardListener.closeCardDialog(msg?.params?.optInt("cardStatus", 0) ?: 0)
        }else if(TextUtils.equals(msg?.func,"sendAdLog")) {
            val params = msg?.params ?: return res?.put("code", 0).let { }
            val tag = params.optString("tag")
            val label = params.optString("label")
            val extJson = params.optJSONObject("extParam")
            // A missing or empty tag or label answers code 0 without calling the listener.
            if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(label)) {
                return res?.put("code", 0).let { }
            }
            val sendSuccess = cardListener.sendAdLog(tag, label, extJson)
            res?.put("code", if (sendSuccess) 1 else 0)
        }else if(TextUtils.equals(msg?.func,"cardAction")) {
            val params = msg?.params ?: return
            val action = params.optString("action")
            val data = HashMap<String, Any?>()
            // Every parameter is copied as-is, including the action key itself.
            for (key in params.keys()) {
                data[key] = params[key]
            }
            cardListener.cardAction(action, data)
        }
    }
}
