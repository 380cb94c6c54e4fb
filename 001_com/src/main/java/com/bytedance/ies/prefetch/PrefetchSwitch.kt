package com.bytedance.ies.prefetch

/**
 * Global on/off switch: while off, nothing is prefetched and get() always goes to the network.
 */
object PrefetchSwitch {
    @Volatile
    @JvmStatic
    var isEnabled: Boolean = false
        private set

    @JvmStatic
    fun setEnable(enable: Boolean) {
        isEnabled = enable
    }
}
