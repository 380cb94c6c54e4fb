/*
 * Handles one ActivityThread handler message itself and lets every other message pass by returning
 * false.
 */
package com.ss.android.ugc.live.hook

import android.os.Handler
import android.os.Message

/**
 * 该类处理provider connection错误一类的问题
 */
class CallbackHookInterceptor : CallbackHook {

    companion object {
        //ActivityThread$H message whose handling may fail with "not a ContentProviderConnection"
        private const val PROVIDER_CONNECTION_MESSAGE = 131
    }

    override fun onCallbackHooked(originalCallback: Handler.Callback?, originalHandler: Handler) {

    }

    override fun onMessageCall(message: Message, originalCallback: Handler.Callback?, originalHandler: Handler): Boolean {
        return when(message.what) {
            PROVIDER_CONNECTION_MESSAGE -> {
                try {
                    // The result is null when there is no callback, so either a missing callback
                    // or one returning false sends the message to the handler.
                    if (originalCallback?.handleMessage(message) != true) {
                        originalHandler.handleMessage(message)
                    }
                    true
                } catch (e: Throwable) {
                    // A SecurityException counts as handled. An IllegalArgumentException with a
                    // message returns true only if it names ContentProviderConnection. Anything
                    // else is rethrown.
                    if (e !is SecurityException) {
                        if (e is IllegalArgumentException && e.message != null) {
                            //only the ContentProviderConnection failure counts as handled
                            return e.message!!.contains("not a ContentProviderConnection")
                        }
                        throw e
                    }
                    true
                }
            }
            else -> false
        }
    }
}
