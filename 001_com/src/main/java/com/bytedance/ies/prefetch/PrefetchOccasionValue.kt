/*
 * A PrefetchValue subtype that only passes its string to the superclass.
 */
package com.bytedance.ies.prefetch

class PrefetchOccasionValue(value: String) : PrefetchValue(value)
