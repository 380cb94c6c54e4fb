/*
 * Uses the hook callback only as the point at which to install the QueuedWork hook, and never
 * consumes a message.
 */
package com.ss.android.ugc.live.hook

import android.os.Handler
import android.os.Message

import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.core.setting.QualitySettingKeys
import com.ss.android.ugc.live.hook.spanr.QueuedWorkHookInstaller

class MessageHookInterceptor : CallbackHook {
    override fun onCallbackHooked(originalCallback: Handler.Callback?, originalHandler: Handler) {
        // Installs only when the SP ANR setting is on and the Godzilla setting is off, so the two
        // paths do not both run.
        if (CoreSettingKeys.SP_ANR_OPT.value && !QualitySettingKeys.USE_GODZILLA.value) {
            QueuedWorkHookInstaller.hookQueuedWork()
        }
    }

    override fun onMessageCall(message: Message, originalCallback: Handler.Callback?, originalHandler: Handler): Boolean {
        return false
    }
}
