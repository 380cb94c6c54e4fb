/*
 * Opens a screenshot share panel for a web page. Text, image URL, size, platform list and degrade
 * flags are read from the params, a share request is built on the share service, and two Runnable
 * wrappers around the bridge callback report the outcome. The host must be a FragmentActivity
 * because the panel needs its support fragment manager; otherwise the call fails at once.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.v2

import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.ss.android.ugc.core.bridge.BridgeContext
import com.ss.android.ugc.core.bridge.BridgeMethodAdapter
import com.ss.android.ugc.core.bridge.IBridgeCallback
import com.ss.android.ugc.core.di.GraphProvider
import org.json.JSONException
import org.json.JSONObject

/** 分享截图 */
class ShareSnapshotMethod : BridgeMethodAdapter() {

    override fun getName(): String {
        return "shareSnapshot"
    }

    override fun callASync(bridgeContext: BridgeContext, param: JSONObject, callback: IBridgeCallback) {
        val context = bridgeContext.activityWef.get()
        if (context == null || context !is FragmentActivity) {
            callback.onFailed("context is null")
            return
        }
        var desc = param.optString("share_panel_title")
        if (!TextUtils.isEmpty(desc)) {
            // Turns literal backslash-n pairs sent by the page into real line breaks; a title sent
            // as a, backslash, n, b becomes two lines.
            desc = desc.replace("\\n", "\n")
        }
        val trigger = param.optString("source")
        val enterFrom = param.optString("page")
        val imageUrl = param.optString("url")
        val width = param.optInt("width")
        val height = param.optInt("height")
        val shareWays = param.optString("share_ways")
        val gson = GraphProvider.depends().gson()
        var sharePlatformList: List<String>? = null
        if (!TextUtils.isEmpty(shareWays)) {
            // share_ways is parsed as a JSON array of strings into a list; when the field is empty
            // the list stays null, and malformed text makes gson throw before any panel opens.
            sharePlatformList = gson.fromJson(shareWays, object : TypeToken<List<String>>() {}.type)
        }
        // Each degrade flag defaults to 0 and is replaced only when share_degrade holds an integer
        // under that key; a missing or non-integer value keeps 0.
        var weixinDegrade = 0
        var weixinMomentDegrade = 0
        var qqDegrade = 0
        var qzoneDegrade = 0
        val shareDegrade = param.optJSONObject("share_degrade")
        if (shareDegrade != null) {
            try {
                weixinDegrade = shareDegrade.getInt("weixin")
            } catch (ignored: Exception) {
            }

            try {
                weixinMomentDegrade = shareDegrade.getInt("weixin_timeline")
            } catch (ignored: JSONException) {
            }

            try {
                qqDegrade = shareDegrade.getInt("qq")
            } catch (ignored: JSONException) {
            }

            try {
                qzoneDegrade = shareDegrade.getInt("qzone")
            } catch (ignored: JSONException) {
            }

        }
        val fragmentManager = context.getSupportFragmentManager()
        // The chained calls configure the request that shareScreenshot returns; SuccessRunnable
        // and FailureRunnable are handed over as the completion hooks that answer the page.
        GraphProvider.combinationGraph().provideShare()
                .shareScreenshot(fragmentManager, desc, imageUrl, width, height, enterFrom, trigger, null, SuccessRunnable(callback), FailureRunnable(callback))
                .weiXinDegrade(weixinDegrade).weiXinMomentDegrade(weixinMomentDegrade).qqDegrade(qqDegrade).qZoneDegrade(qzoneDegrade).sharePlatformList(sharePlatformList)

    }

    class SuccessRunnable(private val callback: IBridgeCallback) : Runnable {

        /**
         * Replies with an empty JSON object, so the page learns only that sharing succeeded.
         */
        override fun run() {
            this.callback.onSuccess(JSONObject())
        }
    }

    class FailureRunnable(private val callback: IBridgeCallback) : Runnable {

        override fun run() {
            // Reports the same fixed message whatever the cause of the failure.
            this.callback.onFailed("rxjava error")
        }
    }
}
