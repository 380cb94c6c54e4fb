package com.bytedance.ies.prefetch

/**
 * A typed string value (an occasion or a scheme).
 */
open class PrefetchValue(val value: String) {
    override fun toString(): String = value
}
