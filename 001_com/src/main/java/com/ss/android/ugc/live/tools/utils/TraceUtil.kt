/*
 * Wraps android.os.Trace sections, recording the start time and stage name when a section begins.
 * Both calls skip Trace below SDK 18. Each begin must be paired with an end on the same thread, as
 * Trace requires.
 */
package com.ss.android.ugc.live.tools.utils

import android.os.Build
import android.os.Trace

class TraceUtil {
    companion object {
        private var startTime: Long = 0
        private var stage = ""

        @JvmStatic fun markTraceEnd() {
            val costTime = System.currentTimeMillis() - startTime
            if (Build.VERSION.SDK_INT >= 18) {
                //区间结束
                Trace.endSection()
            }
        }

        @JvmStatic fun markTraceBegin(name: String) {
            startTime = System.currentTimeMillis()
            stage = name
            if (Build.VERSION.SDK_INT >= 18) {
                //标记起点
                Trace.beginSection(name)
            }
        }
    }
}
