package com.ss.android.ugc.live.hook

import android.os.Handler
import android.os.Message

/**
 * 该接口主要是拦截Hook到的ActivityThread$H的回调，包括自定义的Handler.CallBack
 */
interface CallbackHook {

    /**
     * 当ActivityThread$H的回调被拦截时回调
     *
     * @param originalCallback 之前设置的回调
     * @param originalHandler ActivityThread$H的实例
     */
    fun onCallbackHooked(originalCallback: Handler.Callback?, originalHandler: Handler)

    /**
     * ActivityThread$H收到的消息
     *
     * @param message 收到的消息
     * @param originalCallback 之前设置的回调
     * @param originalHandler ActivityThread$H的实例
     *
     * @return true代表已经处理，外面就不需要处理了，false则交予原生代码处理
     */
    fun onMessageCall(message: Message, originalCallback: Handler.Callback?, originalHandler: Handler): Boolean
}
