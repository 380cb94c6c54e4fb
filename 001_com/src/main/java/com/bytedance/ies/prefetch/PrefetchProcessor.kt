package com.bytedance.ies.prefetch

/**
 * The prefetch engine. Use the companion: `PrefetchProcessor.config()...apply()` sets it up, and
 * the companion itself is the engine's PrefetchManager.
 */
interface PrefetchProcessor : PrefetchManager {
    /**
     * Replaces the rules and APIs with those of the given config files' contents.
     */
    fun updateConfig(configs: List<String>)

    companion object : PrefetchProcessor by PrefetchEngine {
        @JvmStatic
        fun config(): PrefetchEnvConfig = PrefetchEnvConfig()

        internal fun conditionHolds(condition: String): Boolean = PrefetchEngine.conditionHolds(condition)
    }
}
