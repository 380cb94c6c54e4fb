/*
 * Answers the page's "apiParam" call with the app's common network parameters as one flat JSON
 * object. Entries whose key and value are both non-empty are copied in, token header entries are
 * merged over them, and the result goes back in a single onSuccess call.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.v2

import com.bytedance.common.utility.StringUtils
import com.ss.android.account.token.TokenManager
import com.ss.android.common.applog.NetUtil
import com.ss.android.ugc.core.bridge.BridgeContext
import com.ss.android.ugc.core.bridge.BridgeMethodAdapter
import com.ss.android.ugc.core.bridge.IBridgeCallback
import com.ss.android.ugc.core.config.ApiConstants
import com.ss.android.ugc.core.setting.CoreSettingKeys

import org.json.JSONObject

/**
 * html 获取通用参数
 */
class ApiParamMethod : BridgeMethodAdapter() {

    override fun changeToMainProcess(): Boolean {
        return true
    }

    override fun getName() = "apiParam"

    override fun adaptOldVersion() = true

    override fun callASync(bridgeContext: BridgeContext, inputJson: JSONObject, callback: IBridgeCallback) {
        val out = JSONObject()
        val params = LinkedHashMap<String, String>()
        NetUtil.putCommonParams(params, false)
        if (!params.isEmpty()) {
            for (key in params.keys) {
                val value = params[key]
                if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
                    out.put(key, value)
                }
                // Token headers are fetched again for each parameter key and written with
                // lowercased names, so a header with the same name as a parameter replaces it; a
                // null or empty map adds nothing.
                val tokenHeaderMap = TokenManager.getTokenHeaderMap(ApiConstants.API_URL_PREFIX_I)
                if (tokenHeaderMap == null || tokenHeaderMap.isEmpty()) {
                    continue
                }
                for (en in tokenHeaderMap.entries) {
                    out.put(en.key.toLowerCase(), en.value)
                }
            }
            // isVcd is written as 1 or 0 only when at least one common parameter was collected;
            // with an empty map the page gets an empty object.
            out.put("isVcd", if (CoreSettingKeys.KEY_VCD_START.value) 1 else 0)
        }
        callback.onSuccess(out)
    }
}
