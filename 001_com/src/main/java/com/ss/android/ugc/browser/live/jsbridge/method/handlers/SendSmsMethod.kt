/*
 * Opens the SMS composer from the top activity, addressed to phone_number with sms_content filled
 * in, when both parameters are non-empty. Otherwise it does nothing, and it never writes to res.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.handlers

import android.content.Intent
import android.net.Uri
import com.bytedance.ies.web.jsbridge.IJavaMethod
import com.bytedance.ies.web.jsbridge.JsMsg
import com.ss.android.ugc.core.di.GraphProvider
import org.json.JSONObject

class SendSmsMethod : IJavaMethod {
    override fun call(msg: JsMsg?, res: JSONObject?) {
        val phoneNumber = msg?.params?.getString("phone_number")
        val smsContent = msg?.params?.getString("sms_content")
        if (!phoneNumber.isNullOrEmpty() && !smsContent.isNullOrEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("smsto:" + phoneNumber))
            intent.putExtra("sms_body", smsContent)
            intent.putExtra("exit_on_sent", true)
            // If no activity is on top, the safe call skips startActivity and nothing opens.
            GraphProvider.combinationGraph().activityMonitor()
                .topActivity()?.startActivity(intent)
        }
    }
}
