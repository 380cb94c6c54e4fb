/*
 * Hooks prefetching into a JsBridgeHost by registering a stateful bridge method named "__prefetch"
 * through a provider.
 */
package com.bytedance.ies.prefetch

import com.bytedance.ies.web.jsbridge2.JsBridgeHost
import com.bytedance.ies.web.jsbridge2.StatefulMethod

object PrefetchBridgeRegistrar : PrefetchBridgePlugin() {

    fun onJbBridgeCreated(jsBridge2: JsBridgeHost) {
        jsBridge2.registerStatefulMethod("__prefetch", PrefetchMethodProvider)
    }

    private object PrefetchMethodProvider : StatefulMethod.Provider {

        override fun provideMethod(): PrefetchBridgeMethod {
            // Builds a new PrefetchBridgeMethod on every call instead of reusing one instance.
            return PrefetchBridgeMethod()
        }
    }
}
