/*
 * Exposes a static method, callable from Java as a plain static, that accepts an activity and a
 * URI.
 */
package com.ss.android.ugc.live.wallet.mvp.presenter

import android.app.Activity
import android.net.Uri
import kotlin.jvm.JvmStatic

class FangxinjieLauncher {
    companion object {

        @JvmStatic
        fun startFangxinjie(activity: Activity, uri: Uri){
            // No-op: nothing is launched here
        }
    }
}
