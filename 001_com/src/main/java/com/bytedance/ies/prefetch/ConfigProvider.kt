package com.bytedance.ies.prefetch

/**
 * Supplies the prefetch config files' contents, one JSON string per file.
 */
interface ConfigProvider {
    fun getConfigString(): List<String>
}
