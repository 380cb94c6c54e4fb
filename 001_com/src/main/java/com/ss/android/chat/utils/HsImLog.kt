/*
 * Forwards messages at five log levels to ALogWrapper under the one tag HS_IM_LOG, turning any
 * object into its string and null into null.
 */
package com.ss.android.chat.utils

import com.ss.android.ugc.core.analytics.ALogWrapper

class HsImLog {
    companion object {
        @JvmStatic
        fun e(msg: Any?) = ALogWrapper.e("HS_IM_LOG", msg?.toString())
        @JvmStatic
        fun w(msg: Any?) = ALogWrapper.w("HS_IM_LOG", msg?.toString())
        @JvmStatic
        fun i(msg: Any?) = ALogWrapper.i("HS_IM_LOG", msg?.toString())
        @JvmStatic
        fun d(msg: Any?) = ALogWrapper.d("HS_IM_LOG", msg?.toString())
        @JvmStatic
        fun v(msg: Any?) = ALogWrapper.v("HS_IM_LOG", msg?.toString())
    }
}
