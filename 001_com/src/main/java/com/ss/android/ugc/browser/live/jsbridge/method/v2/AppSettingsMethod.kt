/*
 * Gives web pages single server-setting values. The stored settings JSON is read from shared
 * preferences once per instance and then looked up by key, and the requested type decides how the
 * value is read. The reply always goes through onSuccess, either as {"value": ...} or as an empty
 * object.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.v2

import android.content.Context
import android.text.TextUtils

import com.ss.android.ugc.core.bridge.BridgeContext
import com.ss.android.ugc.core.bridge.BridgeMethodAdapter
import com.ss.android.ugc.core.bridge.IBridgeCallback
import com.ss.android.ugc.core.di.GraphProvider

import org.json.JSONObject

/**
 * web端参数化配置
 * 用法：
 * ## bridge.call('appSettings',  {
 * ##     key:'核心要获取的字段',
 * ##     type: 'string | number | object | bool | array'
 * ## }, function(){
 * ##
 * ## });
 */
class AppSettingsMethod : BridgeMethodAdapter() {

    /**
     * Filled on the first call and reused afterwards, so this instance does not see later changes
     * to the preferences.
     */
    private var cachedSettings: JSONObject? = null

    override fun changeToMainProcess(): Boolean {
        return true
    }

    override fun getName() = "appSettings"

    override fun callASync(bridgeContext: BridgeContext, inputJson: JSONObject, callback: IBridgeCallback) {
        if (cachedSettings == null) {
            val preferences = GraphProvider.depends().context().getSharedPreferences("sp_live_new_setting", Context.MODE_PRIVATE)
            cachedSettings = JSONObject(preferences.getString("SERVER_SETTING_VALUES", ""))
        }

        // Both fields default to empty. An empty key or type, or a key the settings lack, leads to
        // the empty reply at the end.
        val key = inputJson.optString("key", "")
        val type = inputJson.optString("type", "")
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(type) && cachedSettings != null && cachedSettings!!.has(key)) {
            val result = JSONObject()
            when (type) {
                "string" -> {
                    val str = cachedSettings!!.optString(key)
                    if (str != null) {
                        result.put("value", str)
                    }
                }
                "number" -> {
                    val num = cachedSettings!!.optString(key)
                    // Double or long is chosen from the stored value's string form: "3.5" contains
                    // a dot and gives 3.5, while "42" gives the long 42.
                    if (num.contains(".")) {
                        result.put("value", cachedSettings!!.optDouble(key))
                    } else {
                        result.put("value", cachedSettings!!.optLong(key))
                    }
                }
                "bool" -> result.put("value", cachedSettings!!.optBoolean(key))
                "array" -> {
                    // Arrays and objects are added only when the stored value has that shape;
                    // otherwise the reply, like one for an unknown type, is an empty object.
                    val array = cachedSettings!!.optJSONArray(key)
                    if (array != null) {
                        result.put("value", array)
                    }
                }
                "object" -> {
                    val obj = cachedSettings!!.optJSONObject(key)
                    if (obj != null) {
                        result.put("value", obj)
                    }
                }
            }

            callback.onSuccess(result)
            return
        }

        callback.onSuccess(JSONObject())
    }
}
