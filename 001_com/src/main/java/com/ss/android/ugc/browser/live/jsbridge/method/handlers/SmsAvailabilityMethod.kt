/*
 * Tells JS whether SMS can be sent. It sets code 1 only when the SIM state is ready and at least
 * one activity resolves the smsto probe intent. Otherwise it sets code 0 with a message that names
 * which check failed.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.handlers

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.telephony.TelephonyManager
import com.bytedance.ies.web.jsbridge.IJavaMethod
import com.bytedance.ies.web.jsbridge.JsMsg
import com.ss.android.ugc.core.utils.ResourceUtils
import org.json.JSONObject

class SmsAvailabilityMethod : IJavaMethod {
    // Probe intent used to check whether any app can handle smsto: URIs
    private fun buildSmsIntent(): Intent = Intent(Intent.ACTION_VIEW, Uri.parse("smsto:10086"))
    override fun call(msg: JsMsg?, res: JSONObject?) {
        val telephonyManager = ResourceUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // A missing telephony service is treated the same as a SIM that is not ready.
        if (telephonyManager != null && telephonyManager.simState == TelephonyManager.SIM_STATE_READY) {
            val packageManager: PackageManager? = ResourceUtils.getContext().packageManager
            // MATCH_DEFAULT_ONLY counts only activities that accept default-category intents,
            // which are the ones startActivity can pick from.
            val activities = if (packageManager != null) ActivityQuery.queryActivities(
                packageManager,
                buildSmsIntent(),
                PackageManager.MATCH_DEFAULT_ONLY) else null
            // A null package manager gives null activities, so it leads to the same "sms app not
            // exist" reply as an empty match list.
            if (activities == null || activities.isEmpty()) {
                res?.put("code", 0)
                res?.put("message", "sms app not exist")
            } else {
                res?.put("code", 1)
            }
        } else {
            res?.put("code", 0)
            res?.put("message", "sms not ready")
        }
    }
}
