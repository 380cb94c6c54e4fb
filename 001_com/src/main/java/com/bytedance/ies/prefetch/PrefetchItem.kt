/*
 * Pairs an integer type with string content and prints a short "Item" form.
 */
package com.bytedance.ies.prefetch

data class PrefetchItem(val type: Int, val content: String) {

    override fun toString(): String = "Item(type=$type, content=$content)"
}
