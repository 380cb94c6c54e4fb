/*
 * Routes each message of the main thread's ActivityThread handler through a chain of interceptors
 * before the handler's own callback. execute() uses reflection to read the handler mH and its
 * existing mCallback, stores both, installs the local callback in their place, and then notifies
 * each interceptor. The installed callback offers each message to the interceptors in list order.
 * The first one that returns true consumes it. Otherwise the saved callback handles it, or the
 * callback returns false so the handler's own handleMessage runs.
 */
package com.ss.android.ugc.live.app.initialization.tasks

import android.os.Handler
import com.bytedance.common.utility.reflect.JavaCalls
import com.ss.android.ugc.horn.Trigger
import com.ss.android.ugc.horn.annotation.TaskAction
import com.ss.android.ugc.horn.annotation.TaskDescription
import com.ss.android.ugc.live.app.initialization.BootTask
import com.ss.android.ugc.live.app.mainprocess.hook.ActivityThreadHook
import com.ss.android.ugc.live.hook.CallbackHook
import com.ss.android.ugc.live.hook.CallbackHookInterceptor
import com.ss.android.ugc.live.hook.MessageHookInterceptor

/**
 * 替换 ActivityThread 中 mH 的 mCallback，让拦截器先处理主线程消息，未处理的再交给原有 Callback。
 */
@TaskDescription(stage = "appCreateBegin",track = "immediate",constrains = arrayOf("mainProcess", "otherProcess"))
open class HandlerCallbackHookTask : BootTask(), Trigger {

    @JvmField
    var originalHandler: Handler? = null
    @JvmField
    var originalCallback: Handler.Callback? = null
    @JvmField
    val interceptors: MutableList<CallbackHook> = ArrayList()
    private val callback: Handler.Callback
    init {
        interceptors.add(MessageHookInterceptor())
        interceptors.add(CallbackHookInterceptor())
        callback = Handler.Callback { msg ->
            if (msg != null) {
                for (interceptor in interceptors) {
                    // execute() assigns originalHandler before the callback is installed, so the
                    // !! holds for any message that reaches here.
                    val hook = interceptor.onMessageCall(msg, originalCallback, originalHandler!!)
                    if (hook) {
                        return@Callback true
                    }
                }
            }

            return@Callback originalCallback?.handleMessage(msg) ?: false
        }
    }

    @TaskAction
    fun action() {
        run()
    }

    override fun execute() {
        try {
            originalHandler = JavaCalls.getField(ActivityThreadHook.currentActivityThread(), "mH") as Handler?
            originalCallback = JavaCalls.getField(originalHandler, "mCallback") as Handler.Callback?

            JavaCalls.setField(originalHandler, "mCallback", callback)

            for (interceptor in interceptors) {
                interceptor.onCallbackHooked(originalCallback, originalHandler!!)
            }
        } catch (ignored: Exception) {
        }

    }

    companion object
}
