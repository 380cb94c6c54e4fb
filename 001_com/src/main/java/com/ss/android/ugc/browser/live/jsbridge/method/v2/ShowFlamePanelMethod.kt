/*
 * Shows a flame panel dialog for a web page and, once the dialog is dismissed, answers the page
 * with the number of flames sent. callASync stores the callback, parseArgs flattens the page's
 * args object into string pairs, and openPanel builds the panel from them, tracks sends through
 * FlameCallback and shows it on the current foreground activity. The callback and sendFlameCount
 * are instance state shared across these steps, so a second call on the same instance replaces the
 * stored callback.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.v2

import android.support.v4.app.DialogDismissListener
import android.support.v4.app.FragmentActivity
import com.ss.android.ugc.core.bridge.BridgeContext
import com.ss.android.ugc.core.bridge.BridgeMethodAdapter
import com.ss.android.ugc.core.bridge.IBridgeCallback
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.utils.NumberParser
import com.ss.android.ugc.flameapi.animation.FlameCallback
import com.ss.android.ugc.flameapi.pojo.FlameSendResult
import org.json.JSONException
import org.json.JSONObject
import java.util.LinkedHashMap

class ShowFlamePanelMethod : BridgeMethodAdapter() {

    /**
     * Set by callASync and read on dismiss; while it is null onDestory sends nothing.
     */
    private var callback: IBridgeCallback?= null

    /**
     * Holds the latest flameSendNumReal reported, not a running sum; it stays 0 if nothing was
     * sent or the value was null.
     */
    var sendFlameCount : Long = 0

    override fun getName(): String {
        return "showFlamePanel"
    }

    override fun isASync(): Boolean {
        return true
    }

    fun onDestory(){
        if (callback != null){
            val result = JSONObject()
            try {
                result.put("count",sendFlameCount)
            }catch (e:JSONException){ }
            callback?.onSuccess(result)
        }
    }

    private fun parseArgs(json: JSONObject?): Map<String, String> {
        val args = LinkedHashMap<String, String>()
        // An absent args key or a non-object args value both yield an empty map.
        if (json != null && json.has("args")){
            val jsonParams:JSONObject = try{
                json.getJSONObject("args")
            }catch (e: JSONException){
                JSONObject()
            }
            val keys = jsonParams.keys()
            while (keys.hasNext()){
                val key = keys.next()
                // Each value is stored in its toString form: a number 3 becomes "3" and a nested
                // object becomes its JSON text.
                args[key] = jsonParams.opt(key).toString()
            }
        }
        return args
    }


    private fun openPanel(args: Map<String, String>) {
        val userId = args["user_id"]
        // Missing ids fall back to empty strings; tab_pos is passed to NumberParser.parseInt as
        // null when it is absent.
        val mUserId = args[EUID_KEY] ?: ""
        val mSouceId = args[TOP_EUID_KEY] ?: ""
        val mSouceTabType = NumberParser.parseInt(args["tab_pos"])

        val newArgs = LinkedHashMap<String, String>()
        // The full args map, including the ids read above, is also passed on as params.
        newArgs.putAll(args)

        val flamePannel = GraphProvider.combinationGraph().provideIFlameProvideService().provideFlamePannelDialogFrament(mUserId,mSouceId,mSouceTabType, params = newArgs,callback = object : FlameCallback {
            override fun sendSuccess(info: FlameSendResult?) {
                // Overwrites instead of adding, so after two sends the count is the second
                // result's value.
                sendFlameCount = info?.flameSendNumReal ?: 0
            }
        })
        // Dismissal is what delivers the reply; without this listener the page would never be
        // answered.
        flamePannel?.setDismissListener(object : DialogDismissListener{
            override fun dismiss() {
                this@ShowFlamePanelMethod.onDestory()
            }

        })

        // The panel is shown on the monitored foreground activity, not the bridge context's; with
        // no current activity or no panel nothing is shown, no dismiss occurs and the page gets no
        // reply.
        val activity = GraphProvider.combinationGraph().activityMonitor().currentActivity() as FragmentActivity?
        if (activity != null && flamePannel != null) {
            flamePannel.show(activity.supportFragmentManager,"flame_web_pannel")
        }
    }

    override fun callASync(bridgeContext: BridgeContext, inputJson: JSONObject, callback: IBridgeCallback) {
        this.callback = callback
        val args = parseArgs(inputJson)
        openPanel(args)

    }
    companion object {
        var TOP_EUID_KEY = "top_encrypted_id"
        var EUID_KEY = "encrypted_id"
        //延迟弹出
        var DELAY_POP = 50L
    }
}
