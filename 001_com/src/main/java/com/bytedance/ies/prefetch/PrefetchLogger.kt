package com.bytedance.ies.prefetch

/**
 * One process-wide sink; assign logger to route messages elsewhere.
 */
object PrefetchLogger {

    // The default sink drops every message until another logger is set.
    var logger: LogSink = object : LogSink {
        override fun onLog(level: Int, message: String) {
        }

        override fun onLog(level: Int, message: String, throwable: Throwable) {
        }
    }

    // Levels: 0 debug, 1 info, 2 warn, 3 error.
    fun d(message: String) {
        logger.onLog(0, message)
    }

    fun i(message: String) {
        logger.onLog(1, message)
    }

    fun e(message: String, throwable: Throwable? = null) {
        // onLog returns Unit, never null, so the elvis branch runs only when throwable is null.
        throwable?.run {
            logger.onLog(3, message, throwable)
        } ?: logger.onLog(3, message)
    }

    fun w(message: String, throwable: Throwable? = null) {
        throwable?.run {
            logger.onLog(2, message, throwable)
        } ?: logger.onLog(2, message)
    }
}
