@file:JvmName("HostFinderKt")
package com.bytedance.jedi.ext.adapter

/**
 * Resolves the Fragment or Activity that a list is shown in, starting from a holder's host; a holder
 * hosted by another holder leads to that holder's host.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any.findHost(): T = e.findHost(this) as T

object e {
    @JvmStatic
    fun findHost(host: Any): Any {
        var current: Any = host
        while (current is JediViewHolder<*, *>) {
            current = current.host
        }
        return current
    }
}
