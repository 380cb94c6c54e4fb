package com.bytedance.ies.prefetch

/**
 * Receives the prefetch logs. Levels: 0 debug, 1 info, 2 warn, 3 error.
 */
interface LogSink {
    fun onLog(level: Int, message: String)

    fun onLog(level: Int, message: String, throwable: Throwable)
}
