/*
 * Forwards log messages from the prefetch library to ALogWrapper under the IESPrefetch tag. Levels
 * 0 to 3 map to debug, info, warn and error, and any other level is dropped.
 */
package com.ss.android.ugc.prefetch

import com.bytedance.ies.prefetch.LogSink
import com.ss.android.ugc.core.analytics.ALogWrapper

class PrefetchLogger : LogSink {
    override fun onLog(level: Int, message: String) {
        when (level) {
            0 -> {
                ALogWrapper.d("IESPrefetch", message)
            }
            1 -> {
                ALogWrapper.i("IESPrefetch", message)
            }
            2 -> {
                ALogWrapper.w("IESPrefetch", message)
            }
            3 -> {
                ALogWrapper.e("IESPrefetch", message)
            }
        }
    }

    override fun onLog(level: Int, message: String, throwable: Throwable) {

    }

    companion object
}
