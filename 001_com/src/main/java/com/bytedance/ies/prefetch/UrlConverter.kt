/*
 * Rewrites a URL string; shouldConvert reports whether a given URL needs rewriting.
 */
package com.bytedance.ies.prefetch

interface UrlConverter {

    fun convert(url: String): String

    fun shouldConvert(url: String): Boolean
}
