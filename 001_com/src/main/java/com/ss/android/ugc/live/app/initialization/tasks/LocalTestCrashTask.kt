/*
 * Crashes startup on purpose to exercise launch-crash handling, but only for the local_test
 * channel and only between two fixed epoch-millisecond bounds. Outside that window, or on any
 * other channel, execute() does nothing. The lower bound is checked first, so the lazy AppContext
 * is read only after it passes.
 */
package com.ss.android.ugc.live.app.initialization.tasks

import com.ss.android.common.AppContext
import com.ss.android.ugc.horn.Trigger
import com.ss.android.ugc.horn.annotation.TaskAction
import com.ss.android.ugc.horn.annotation.TaskDescription
import com.ss.android.ugc.live.app.initialization.BootTask
import dagger.Lazy

/**
 * Mock Launch Crash测试：local_test 渠道在指定时间段内抛出异常
 */
@TaskDescription(stage = "appCreateBegin", track = "immediate", constrains = arrayOf("mainProcess"))
class LocalTestCrashTask(val appContext: Lazy<AppContext>) : BootTask(), Trigger {

    @TaskAction
    fun action() {
        run()
    }

    override fun execute() {
        if (System.currentTimeMillis() > 1543075200000 /*2018-11-25 00:00 GMT+8*/) {
            if ("local_test" == appContext.get().channel && System.currentTimeMillis() < 1543161600000 /*2018-11-26 00:00 GMT+8*/) {
                throw RuntimeException("second level crash")
            }
        }
    }

    companion object
}
