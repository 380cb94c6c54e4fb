/*
 * A PrefetchValue subtype that only passes its string to the superclass.
 */
package com.bytedance.ies.prefetch

class PrefetchSchemeValue(value: String) : PrefetchValue(value)
